// Stand-in for the SwipeToLoadLayout library (not served by any registry): called when a
// pull-down at the top of the target starts a refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
