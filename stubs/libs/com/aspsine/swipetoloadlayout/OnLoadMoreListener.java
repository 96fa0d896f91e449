// Stand-in for the SwipeToLoadLayout library (not served by any registry): called when a
// pull-up at the bottom of the target starts loading more.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
