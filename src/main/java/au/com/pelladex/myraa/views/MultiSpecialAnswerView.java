/*
 * Shows answer options as check boxes and reports the checked ones as one pipe-joined string.
 * Construction inflates the container through the base class's init hook. setItems then fills it
 * with one check box per option, and getAnswer and validate read the boxes' current checked state.
 * setItems must run before getAnswer, because the check box list is null until then.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.arch.core.util.Function;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.utils.MyRAAUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiSpecialAnswerView extends SpecialAnswerView {

    /**
     * Assigned in init, which runs inside the base constructor; it has no initializer, so the
     * value is not reset after the base constructor returns.
     */
    LinearLayout linearLayout;
    List<CheckBox> checkBoxList = null;
    List<String> items = null;

    public MultiSpecialAnswerView(Context context) {
        super(context);
    }

    public MultiSpecialAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpecialAnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(AttributeSet attrs, int defStyle) {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_special_answer_multi, this);
        linearLayout = (LinearLayout) findViewById(R.id.special_answer_multi_view_layout);
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Clears both the tracked list and the container's children, so a second call replaces the
        // options rather than adding to them.
        checkBoxList = new ArrayList<>();
        linearLayout.removeAllViews();

        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance serves every check box: its left margin is the edit text
        // horizontal padding and its bottom margin the small spacing.
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.edit_text_horizontal_padding),
                0, 0, getResources().getDimensionPixelSize(R.dimen.default_spacing_small));

        for (String item : items) {
            final CheckBox checkBox =
                    (CheckBox) inflater.inflate(R.layout.view_checkbox, linearLayout, false);
            checkBox.setLayoutParams(params);
            checkBox.setText(item);
            checkBox.setContentDescription(item);
            checkBox.setId(MyRAAUtils.generateViewId());
            checkBoxList.add(checkBox);
            linearLayout.addView(checkBox);
        }
    }

    @Override
    public String getAnswer() {
        // Joins checked labels in display order with "|". With options A, B, C and A and C
        // checked, the result is "A|C"; with none checked it is empty.
        String answer = "";
        for (CheckBox cb : checkBoxList) {
            if (cb.isChecked()) {
                if (answer.length() > 0)
                    answer += "|";
                answer += cb.getText().toString();
            }
        }
        return answer;
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public Boolean validate(Function<String, Boolean> validator) {
        // The validator receives the joined string, so notEmpty passes when at least one box is
        // checked.
        return validator.apply(getAnswer());
    }

    @Override
    public View getView() {
        return this;
    }
}
