package au.com.pelladex.myraa.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Backdrop behind the campaign pager: rows of snow dots that drift sideways at a quarter of the
 * pager's scroll, so the background moves slower than the pages (parallax).
 */
public class CampaignPagerAnimatingBackground extends View {
    private static final float PARALLAX = 0.25f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;
    private float scroll;

    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scroll = (position + positionOffset) * getWidth() * PARALLAX;
            invalidate();
        }
    };

    public CampaignPagerAnimatingBackground(Context context) {
        this(context, null);
    }

    public CampaignPagerAnimatingBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(64, 255, 255, 255));
        spacing = 48 * getResources().getDisplayMetrics().density;
    }

    public ViewPager2.OnPageChangeCallback getPageChangeListener() {
        return pageChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float shift = scroll % spacing;
        float radius = spacing / 12;
        int row = 0;
        for (float y = spacing / 2; y < getHeight(); y += spacing, row++) {
            float rowOffset = (row % 2) * spacing / 2;
            for (float x = -shift + rowOffset - spacing; x < getWidth() + spacing; x += spacing) {
                canvas.drawCircle(x, y, radius, paint);
            }
        }
    }
}
