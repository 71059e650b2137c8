/*
 * Gives grid items even gaps: outer columns get the full padding on their outside edge and half on
 * inner edges, so two neighbouring halves add up to one full gap.
 */
package au.com.pelladex.myraa.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;
    private final int spanCount;

    public GridSpacingItemDecoration(int padding, int spanCount) {
        this.padding = padding;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int paddingHalf = padding / 2;
        int position = parent.getChildLayoutPosition(view);
        // With padding 16 and 3 columns, position 4 is the middle column and gets 8 on each side;
        // only the first row gets top padding.
        boolean isFirstColumn = (position % spanCount) == 0;
        boolean isLastColumn = (position % spanCount) == (spanCount - 1);

        outRect.left = isFirstColumn ? padding : paddingHalf;
        outRect.right = isLastColumn ? padding : paddingHalf;
        outRect.bottom = padding;

        if (parent.getChildLayoutPosition(view) < spanCount) {
            outRect.top = padding;
        }
    }

}
