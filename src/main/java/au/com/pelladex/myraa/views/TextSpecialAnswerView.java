/*
 * Collects a free-text answer through a ValidatingEditText inflated into this container. The
 * content description serves as the edit text's hint: a description present at init becomes the
 * hint, and later descriptions replace the hint. Errors appear on the edit text itself.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.arch.core.util.Function;

import au.com.pelladex.myraa.R;

public class TextSpecialAnswerView extends SpecialAnswerView {

    ValidatingEditText editText;

    public TextSpecialAnswerView(Context context) {
        super(context);
    }

    public TextSpecialAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSpecialAnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(AttributeSet attrs, int defStyle) {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_special_answer_text, this);
        // Assigned during the base constructor; the field has no initializer, so this value is not
        // cleared afterwards.
        editText = findViewById(R.id.special_answer_text_view_edit_text);
        if (getContentDescription() != null) editText.setHint(getContentDescription());
    }


    @Override
    public String getAnswer() {
        return editText.getText().toString();
    }

    @Override
    public void setContentDescription(CharSequence description) {
        // Before init has found the edit text, as during construction, the description is stored
        // on the container so that init can copy it into the hint.
        if (editText == null) {
            super.setContentDescription(description);
            return;
        }
        editText.setHint(description);
    }

    @Override
    public void showError(String error) {
        editText.setError(error);
    }

    @Override
    public Boolean validate(Function<String, Boolean> validator) {
        // The raw text is validated without trimming, so "   " passes notEmpty.
        return validator.apply(getAnswer());
    }

    @Override
    public View getView() {
        return this;
    }

}
