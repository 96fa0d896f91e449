// Stand-in for the SwipeToLoadLayout library (not served by any registry): a vertical layout of
// three children (refresh header, scrolling target, load-more footer, in that order). Pulling
// down at the top of the target shows the header and calls OnRefreshListener; pulling up at the
// bottom shows the footer and calls OnLoadMoreListener; setRefreshing/setLoadingMore end them.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private View mHeader;
    private View mTarget;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private final int mTouchSlop;
    private float mDownY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int mDragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by position here, while the library finds them by the ids
        // swipe_refresh_header, swipe_target and swipe_load_more_footer.
        mHeader = getChildAt(0);
        mTarget = getChildAt(1);
        mFooter = getChildAt(2);
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !mRefreshing;
        mRefreshing = refreshing;
        mHeader.setVisibility(refreshing ? VISIBLE : GONE);
        requestLayout();
        if (start && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        boolean start = loadingMore && !mLoadingMore;
        mLoadingMore = loadingMore;
        mFooter.setVisibility(loadingMore ? VISIBLE : GONE);
        requestLayout();
        if (start && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int restHeight = height;
        for (View edge : new View[]{mHeader, mFooter}) {
            if (edge.getVisibility() != GONE) {
                measureChild(edge, childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                restHeight -= edge.getMeasuredHeight();
            }
        }
        mTarget.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(restHeight, 0), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = 0;
        if (mHeader.getVisibility() != GONE) {
            mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());
            top = mHeader.getMeasuredHeight();
        }
        mTarget.layout(0, top, width, top + mTarget.getMeasuredHeight());
        top += mTarget.getMeasuredHeight();
        if (mFooter.getVisibility() != GONE) {
            mFooter.layout(0, top, width, top + mFooter.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDragStart(ev.getY() - mDownY);
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(dy);
                if (mDragDirection != 0) {
                    // Only the target moves with the pull in this stub; the library also drags the
                    // header or footer into view and calls their SwipeTrigger callbacks, which
                    // this stub never calls.
                    mTarget.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTarget.setTranslationY(0);
                // Releasing after a pull of at least a quarter of the layout starts the action.
                boolean farEnough = Math.abs(dy) >= getHeight() / 4f;
                int direction = mDragDirection;
                mDragDirection = 0;
                if (farEnough && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0) {
                        setRefreshing(true);
                    } else if (direction < 0) {
                        setLoadingMore(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void checkDragStart(float dy) {
        if (mDragDirection != 0 || mRefreshing || mLoadingMore) {
            return;
        }
        if (dy > mTouchSlop && mRefreshListener != null && !mTarget.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && mLoadMoreListener != null && !mTarget.canScrollVertically(1)) {
            mDragDirection = -1;
        }
    }
}
