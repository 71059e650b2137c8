/*
 * Inflates a title and a subtitle into a vertical, centred layout and lets callers replace their
 * texts.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.pelladex.myraa.R;

/**
 * Shown in place of an empty list: a title and a subtitle, with default texts from the layout.
 */
public class EmptyView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Orientation and gravity are set on this view before inflating, so the inflated children
        // are stacked and centred by this LinearLayout itself.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_empty, this);
        titleView = findViewById(R.id.empty_title);
        subtitleView = findViewById(R.id.empty_subtitle);
    }

    /**
     * Replaces the layout's default title; passing null leaves it empty.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }
}
