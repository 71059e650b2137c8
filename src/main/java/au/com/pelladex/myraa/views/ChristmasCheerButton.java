package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.pelladex.myraa.R;

/**
 * The home screen's Christmas Cheer button, with a badge counting the days not yet opened.
 */
public class ChristmasCheerButton extends FrameLayout {
    private TextView countView;

    public ChristmasCheerButton(Context context) {
        this(context, null);
    }

    public ChristmasCheerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_christmas_cheer_button, this);
        countView = findViewById(R.id.christmas_cheer_count);
        setClickable(true);
    }

    /**
     * No badge for a count of 0 or none.
     */
    public void setUnopenedCount(Integer count) {
        if (count == null || count <= 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setText(String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
        }
    }
}
