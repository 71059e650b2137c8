/*
 * Offers answer options in a spinner and reports the selected option's text as the answer. The
 * base constructor calls init, which inflates the spinner. Init also moves any content description
 * already set on this container onto the spinner and clears it from the container. Descriptions
 * set later go straight to the spinner.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.arch.core.util.Function;

import au.com.pelladex.myraa.R;

import java.util.List;

public class SingleSpecialAnswerView extends SpecialAnswerView {

    Spinner spinner;

    public SingleSpecialAnswerView(Context context) {
        super(context);
    }

    public SingleSpecialAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialAnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(AttributeSet attrs, int defStyle) {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_special_answer_single, this);
        spinner = (Spinner) findViewById(R.id.special_answer_single_view_spinner);
        CharSequence description = getContentDescription();
        if (description != null) {
            spinner.setContentDescription(description);
            // Clearing it here means the container and the spinner do not both hold the same
            // description.
            super.setContentDescription(null);
        }
    }

    @Override
    public String getAnswer() {
        // With no items nothing is selected and this returns null; the cast relies on the adapter
        // holding strings.
        return (String) spinner.getSelectedItem();
    }

    @Override
    public void setContentDescription(CharSequence description) {
        // Calls that come before init has inflated the spinner, as during construction, are kept
        // on the container, and init then moves them across.
        if (spinner == null) {
            super.setContentDescription(description);
            return;
        }
        spinner.setContentDescription(description);
    }

    public void setItems(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_item, items);
        spinner.setAdapter(adapter);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public Boolean validate(Function<String, Boolean> validator) {
        return validator.apply(getAnswer());
    }

    @Override
    public View getView() {
        return this;
    }

}
