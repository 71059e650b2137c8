/*
 * Shows one labelled amount row by inflating a layout with label and value text views inside a
 * root group. Callers set the label together with either a number, shown as dollars with two
 * decimals, or ready-made text. Both text views can be restyled together or fetched one at a time.
 * The narrow padding switches change only the top or bottom padding of the root group and keep the
 * other sides.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.pelladex.myraa.R;

public class SavingsItem extends LinearLayout {
    private TextView labelView;
    private TextView valueView;
    private ViewGroup rootView;
    private Double amount = 0.0;

    public SavingsItem(Context context) {
        super(context);
        init(null, 0);
    }

    public SavingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SavingsItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Every constructor runs this, so the three child views are found before any setter can be
     * called.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_savings_item, this);
        labelView = (TextView) findViewById(R.id.savings_item_view_label);
        valueView = (TextView) findViewById(R.id.savings_item_view_value);
        rootView = (ViewGroup) findViewById(R.id.savings_item_view_root);
    }


    /**
     * Numbers go through setValue for currency formatting; the String overload shows the text
     * unchanged and leaves the stored amount as it was.
     */
    public void setData(String label, Double value) {
        labelView.setText(label);
        setValue(value);
    }

    public void setData(String label, String value) {
        labelView.setText(label);
        valueView.setText(value);
    }

    public void setTextColor(int color) {
        labelView.setTextColor(color);
        valueView.setTextColor(color);
    }

    public void setTextAppearance(int appearance) {
        labelView.setTextAppearance(appearance);
        valueView.setTextAppearance(appearance);
    }

    /**
     * The cast truncates the pixel dimension toward zero.
     */
    private int getSmallPadding() {
        return (int) getContext().getResources().getDimension(R.dimen.default_spacing_tiny);
    }

    private int getRegularPadding() {
        return (int) getContext().getResources().getDimension(R.dimen.default_spacing_medium);
    }

    public void useNarrowPaddingTop(boolean use) {
        // Narrow uses the tiny spacing and regular uses the medium spacing, so passing false
        // restores the regular top padding.
        final int padding = use ? getSmallPadding() : getRegularPadding();
        rootView.setPadding(rootView.getPaddingLeft(), padding, rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    public void useNarrowPaddingBottom(boolean use) {
        final int padding = use ? getSmallPadding() : getRegularPadding();
        rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), padding);
    }

    /**
     * Shows two decimals after a dollar sign, so 12.5 shows "$12.50" and 3 shows "$3.00"; null
     * clears the text.
     */
    public void setValue(Double value) {
        this.amount = value;
        if (value == null)
            valueView.setText("");
        else
            valueView.setText(String.format("$%.2f", value));
    }

    public View getLabelView() {
        return labelView;
    }

    public View getValueView() {
        return valueView;
    }
}
