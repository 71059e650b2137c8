/*
 * Draws a row of dot views, one per page, and marks the dot for the current page as selected so
 * its selector drawable can show it differently. Dot count, size and spacing come from the
 * constructor or from the PageIndicator attributes. setNumPages rebuilds the dots, while pageLeft,
 * pageRight and setSelectedPage only move the selection among the existing dots.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import au.com.pelladex.myraa.R;

public class PageIndicator extends LinearLayout {

	private int size;
	private int current;
	private int spacing;
	private int numPages;

	public PageIndicator(Context context) {
		this(context, 1, 20);
	}

	/**
	 * Size is in pixels and is raised to 0 if negative; spacing keeps its field default of 0 on
	 * this path, so the dots sit edge to edge.
	 */
	public PageIndicator(Context context, int numPages, int size) {
		super(context);
		this.setOrientation(HORIZONTAL);
		this.numPages = numPages;
		this.size = size;
		if (this.size < 0)
			this.size = 0;
		this.current = 0;
		setNumPages(numPages);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set orientation
		this.setOrientation(HORIZONTAL);

		// Some defaults...
		this.numPages = 1;
		this.size = 10;
		this.current = 0;
		this.spacing = -1;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);
        final int N = a.getIndexCount();

		for (int i = 0; i < N; i++) {
			int attr = a.getIndex(i);

			// Attribute indices: 0 = size, 1 = spacing, 2 = number of pages
			switch (attr) {
				case 0:
					// The dimension is in pixels and is truncated to int by the cast.
					this.size = (int) a.getDimension(attr, 0);
					if (size < 0)
						size = 0;
					break;
				case 1:
					this.spacing = (int) a.getDimension(attr, 0);
					break;
				case 2:
					this.numPages = (int) a.getInt(attr, 1);
					break;
			}
		}
		a.recycle();

		// A spacing of -1 means the layout gave no spacing attribute, and such a layout gets a gap
		// equal to one dot.
		if (this.spacing < 0)
			this.spacing = this.size; // Default spacing is the dot size

		// Set the views
		setNumPages(this.numPages);
	}

	public void setNumPages(int numPages) {
		// Negative counts become 1; a count of zero is kept and leaves no dots.
		if (numPages < 0)
			numPages = 1;

		// Keeps current in range: with current 4 and a new count of 3 it becomes 2, and with a
		// count of 0 it becomes 0.
		if (numPages <= this.current)
			this.current = Math.max(numPages - 1, 0);

		this.numPages = numPages;

		// Remove the old ones
		this.removeAllViews();

		// Setup the new ones
		for (int i = 0; i < numPages; i++) {
			View dot = new View(getContext());
			dot.setBackgroundResource(R.drawable.page_indicator_selector);

			LayoutParams params = new LayoutParams(this.size, this.size);

            if (i == current) {
                dot.setSelected(true);
            } else {
                dot.setSelected(false);
            }

			// Only the gaps between dots get a margin, so the first dot starts flush with the left
			// edge.
			if (i != 0) {
				params.setMargins(this.spacing, 0, 0, 0);
			}

			this.addView(dot, params);
		}

		this.requestLayout();
		this.invalidate();
	}

	public int getNumPages() {
		return this.numPages;
	}

	public void pageLeft() {
		// Moves one step left and does nothing at the first page. pageRight likewise stops at the
		// last page: with 3 pages, a current of 2 stays 2.
		if (current > 0) {
            getChildAt(current).setSelected(false);
			current--;
            getChildAt(current).setSelected(true);
		}
	}

	public void pageRight() {
		if (current < this.numPages - 1) {
            getChildAt(current).setSelected(false);
			current++;
            getChildAt(current).setSelected(true);
		}
	}

    public void setSelectedPage(int page) {
        current = page;
        // A negative page is raised to 0 before every dot's selected state is reset.
        if (current < 0)
            current = 0;
        for (int i = 0; i < numPages; i++) {
            if (i == current) {
                getChildAt(i).setSelected(true);
            } else {
                getChildAt(i).setSelected(false);
            }
        }
    }

    public int getSelectedPage() {
        return current;
    }
}
