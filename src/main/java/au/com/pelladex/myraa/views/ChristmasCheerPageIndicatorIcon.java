package au.com.pelladex.myraa.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import au.com.pelladex.myraa.R;

/**
 * A tab of the Christmas Cheer calendar: the day's number (the tab text, shown in text1) or a
 * gift for a day that is ready to open.
 */
public class ChristmasCheerPageIndicatorIcon extends FrameLayout {
    private View giftImage;

    public ChristmasCheerPageIndicatorIcon(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_christmas_cheer_page_indicator_icon, this);
        giftImage = findViewById(R.id.christmas_cheer_gift_image);
    }

    public void showGiftImage() {
        giftImage.setVisibility(View.VISIBLE);
    }

    public void hideGiftImage() {
        giftImage.setVisibility(View.GONE);
    }
}
