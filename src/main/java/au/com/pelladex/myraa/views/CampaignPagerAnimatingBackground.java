package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Backdrop behind the campaign pager: a plain solid colour (the layout's background) that the
 * pager's page changes are handed to.
 */
public class CampaignPagerAnimatingBackground extends View {
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
    };

    public CampaignPagerAnimatingBackground(Context context) {
        this(context, null);
    }

    public CampaignPagerAnimatingBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2.OnPageChangeCallback getPageChangeListener() {
        return pageChangeListener;
    }
}
