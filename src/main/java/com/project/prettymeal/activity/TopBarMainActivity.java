package com.project.prettymeal.activity;

import com.project.prettymeal.R;

/**
 * A top bar screen whose transparent toolbar lies over the top of the content, with a white title.
 */
public abstract class TopBarMainActivity extends TopBarBaseActivity {

    @Override
    protected int getFrameLayout() {
        return R.layout.activity_top_bar_main;
    }
}
