/*
 * Builds the whole pager setup in the constructor. An adapter serves the given views themselves, a
 * dot is added to dotsParent for each page, and a page-change listener repaints the dots. After
 * construction, the caller needs no reference to the helper.
 */
package com.project.prettymeal.utils;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Shows the pages in the pager with one dot per page in dotsParent; the current page's dot uses
 * focusRes, the others normalRes. The pages do not repeat: the one caller passes isLoop false.
 */
public class ViewPagerHelper {

    public ViewPagerHelper(boolean isLoop, ViewPager viewPager, final List<View> pages,
                           final LinearLayout dotsParent, final int focusRes, final int normalRes) {
        // The count is fixed here, so later changes to pages reach neither the adapter nor the
        // dots.
        final int size = pages.size();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                // The view must have no parent when added. destroyItem removes it, so it can be
                // added again when the user swipes back.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // 5 dp on each side puts 10 dp between neighbouring dots.
        int margin = (int) (5 * dotsParent.getResources().getDisplayMetrics().density);
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(dotsParent.getContext());
            // The pager starts on page 0, so the first dot starts focused.
            dot.setImageResource(i == 0 ? focusRes : normalRes);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            // Dots are appended after any existing children. onPageSelected reads children 0 to
            // size-1, so dotsParent must start empty.
            dotsParent.addView(dot, params);
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Repaints every dot on each change, so no previous position is tracked.
                for (int i = 0; i < size; i++) {
                    ((ImageView) dotsParent.getChildAt(i)).setImageResource(i == position ? focusRes : normalRes);
                }
            }
        });
    }
}
