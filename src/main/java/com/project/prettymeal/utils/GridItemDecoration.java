package com.project.prettymeal.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even 10dp spacing around and between the cells of a GridLayoutManager grid.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int spacing = (int) (10 * parent.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // each column gets the same total width of offsets
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
