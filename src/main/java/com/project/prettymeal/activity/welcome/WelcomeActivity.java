/*
 * Shows four swipeable guide pages with indicator dots, then opens the login screen. onCreate sets
 * the layout, initView finds the pager and dot container, and initDatas inflates the pages and
 * hands everything to ViewPagerHelper. initView must run first, or the helper receives null views.
 */
package com.project.prettymeal.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.project.prettymeal.R;
import com.project.prettymeal.activity.login.LoginActivity;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:欢迎界面
 */
public class WelcomeActivity extends AppCompatActivity {

    /**
     * Pages in swipe order; only the last one has the control that leaves this screen.
     */
    private List<View> views;
    private ViewPager viewPager;
    private LinearLayout viewPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
        initDatas();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager);
        viewPoints = findViewById(R.id.dots_parent);
        CommonUtil.initStatus(this);
    }

    private void initDatas() {
        views = new ArrayList<>();
        // With a null parent, each page stays unattached until the pager adds it.
        View pview01 = LayoutInflater.from(this).inflate(R.layout.guide_page_item01, null);
        View pview02 = LayoutInflater.from(this).inflate(R.layout.guide_page_item02, null);
        View pview03 = LayoutInflater.from(this).inflate(R.layout.guide_page_item03, null);
        View pview04 = LayoutInflater.from(this).inflate(R.layout.guide_page_item04, null);

        views.add(pview01);
        views.add(pview02);
        views.add(pview03);
        views.add(pview04);
        //设置“立即体验”按钮点击事件
        View into = pview04.findViewById(R.id.into);
        into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first takes this screen off the back stack, so pressing Back from
                // login does not return here.
                WelcomeActivity.this.finish();
                WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
            }
        });
        // The helper instance is not kept; it is built only for what its constructor sets up on
        // the pager, pages and dots.
        new ViewPagerHelper(false, viewPager, views, viewPoints, R.drawable.pointfocus, R.drawable.pointnormal);
    }
}
