package com.project.prettymeal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled a little past its top and bottom and springs back on release.
 * It reports every scroll change to its listener.
 */
public class ReboundScrollView extends ScrollView {

    /**
     * How far, in dp, the content can be pulled past an edge.
     */
    private static final int MAX_OVERSCROLL_DP = 100;

    private final int maxOverscroll;
    private ScrollViewListener scrollViewListener;

    public ReboundScrollView(Context context) {
        this(context, null);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxOverscroll = (int) (MAX_OVERSCROLL_DP * getResources().getDisplayMetrics().density);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * The platform springs back from overscroll on release; this only allows the pull.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, isTouchEvent ? maxOverscroll : maxOverScrollY, isTouchEvent);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ReboundScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
