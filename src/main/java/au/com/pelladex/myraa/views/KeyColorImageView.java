/*
 * Tints an image view with a colour state list, so the image colour follows its drawable state
 * such as pressed or selected. The list comes from the KeyColor styleable attribute or from
 * setColor, and each state change reapplies it as a SRC_ATOP colour filter.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import au.com.pelladex.myraa.R;

/**
 * An image view tinted with a colour state list that follows the drawable state.
 */
public class KeyColorImageView extends ImageView
{
    /**
     * Stays null until the layout attribute or setColor provides it; while null, state changes
     * apply no filter.
     */
    private ColorStateList tint;

    public KeyColorImageView(Context context)
    {
        this(context, null);
    }

    public KeyColorImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public KeyColorImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (attrs == null)
        {
            return;
        }

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyColor,
                defStyleAttr, 0);
        if (a != null)
        {
            // Reads the first attribute of the KeyColor styleable, which is null when the layout
            // omits it.
            tint = a.getColorStateList(0);
        }
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (tint != null)
            updateTintColor();
    }

    public void setColor(final int color)
    {
        // The argument is a colour resource id, not a packed colour; it becomes a single-colour
        // list that matches every state.
        tint = ColorStateList.valueOf(getResources().getColor(color));
        updateTintColor();
    }

    private void updateTintColor()
    {
        setColorFilter(tint.getColorForState(getDrawableState(), 0),
                PorterDuff.Mode.SRC_ATOP);
    }
}
