/*
 * Tests the star chooser: a tabbed pager whose grids list stars by country, a name search, refresh
 * and load-more paging, and recovery when a grid's first page came back empty. It also hosts
 * PageFragment and CardLayout outside their usual screens. The grid, awaitNames and
 * layoutFullScreen helpers lay views out at 480 x 800 so the pager places its pages and the
 * RecyclerViews create rows. awaitNames polls because the lists fill from network replies. Tab 1
 * holds the first five stars of ALL, tab 2 the last five, and tab 0 all ten.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.FollowHomeActivity;
import com.project.prettymeal.activity.main.PageFragment;
import com.project.prettymeal.activity.main.StarsListActivity;
import com.project.prettymeal.activity.main.StartFollowActivity;
import com.project.prettymeal.bean.HomeResponse;
import com.project.prettymeal.bean.LogOutResponse;
import com.project.prettymeal.bean.StartFollowStarResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.widget.CardLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StarGridTest extends AppTestBase {

    /**
     * Every star name the grids show, in the order they show them.
     */
    private static final List<String> ALL = Arrays.asList("林晓星", "陈雨桐", "周子墨", "王若溪", "李星河",
            "佐藤美咲", "金敏俊", "山田光", "朴智妍", "中村葵");

    @Test
    public void pageFragmentAndCardWorkWhereHosted() {
        login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its grid can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PageFragment.newInstance(1)).commitNow();
        // Page 1 shows the last five names, the same stars as tab 2 below.
        awaitNames((RecyclerView) host.findViewById(R.id.pageData), ALL.subList(5, 10));

        CardLayout card = new CardLayout(host);
        host.setContentView(card);
        // Model 0 is the start card; both of its views open the start-follow screen.
        card.setModel(0);
        card.findViewById(R.id.startFlow).performClick();
        assertTrue(launchNext() instanceof StartFollowActivity);
        card.findViewById(R.id.ll_start_card).performClick();
        assertTrue(launchNext() instanceof StartFollowActivity);

        // Id 7 shows up below as 金敏俊, the seventh name in ALL.
        AppTestBase.<StartFollowStarResponse>ask(s -> ApiUtils.INSTANCE.startFollowStar(s, 7, System.currentTimeMillis()));
        List<HomeResponse.ModelEntity.UserStarRelationsEntity> followed =
                AppTestBase.<HomeResponse>ask(s -> ApiUtils.INSTANCE.getHomeInfo(s)).getModel().getUserStarRelations();
        // Model 1 shows the followed star passed to setData.
        card.setModel(1);
        card.setData(followed.get(0));
        assertTrue(visibleTexts(host).contains("金敏俊"));
        card.findViewById(R.id.ll_normal_card).performClick();
        FollowHomeActivity starHome = (FollowHomeActivity) launchNext();
        assertEquals("金敏俊", ((TextView) starHome.findViewById(R.id.tvTitle)).getText().toString());
        await(() -> starHome.findViewById(R.id.notice).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tabsFilterByCountrySearchByNameAndGridPages() {
        login();
        StarsListActivity list = Robolectric.buildActivity(StarsListActivity.class).setup().get();
        awaitNames(grid(list, 1), ALL.subList(0, 5));
        awaitNames(grid(list, 2), ALL.subList(5, 10));

        // The search asks for the selected tab's country and fills that tab's grid.
        EditText search = list.findViewById(R.id.search);
        search.setText("星");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The tab last selected is 2, and none of its five names contains 星, so its grid empties.
        awaitNames(grid(list, 2), Collections.<String>emptyList());
        RecyclerView all = grid(list, 0);
        // Tab 0 was not touched by that search and still shows all ten names.
        awaitNames(all, ALL);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Of the ten names, only 林晓星 and 李星河 contain 星.
        awaitNames(all, Arrays.asList("林晓星", "李星河"));
        // After being filled three times, the grid still holds a single item decoration.
        assertEquals(1, all.getItemDecorationCount());

        // Refresh asks for page 1 and replaces the list; load-more asks for the next page and
        // appends it (empty: every star fits on page 1), so refresh must start again at page 1.
        SwipeToLoadLayout swipe = ((View) all.getParent()).findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        awaitNames(all, ALL);
        // Two load-more rounds move the page count past 2 before the final refresh; each round
        // ends when the footer hides.
        for (int i = 0; i < 2; i++) {
            swipe.setLoadingMore(true);
            await(() -> swipe.findViewById(R.id.swipe_load_more_footer).getVisibility() == View.GONE);
        }
        awaitNames(all, ALL);
        // The hidden header marks the end of the refresh before the names are compared.
        swipe.setRefreshing(true);
        await(() -> swipe.findViewById(R.id.swipe_refresh_header).getVisibility() == View.GONE);
        awaitNames(all, ALL);
    }

    @Test
    public void aGridLeftWithoutItsFirstPageIsBuiltByRefresh() {
        // opened once the session has ended, the grids' first pages come back without stars
        login();
        AppTestBase.<LogOutResponse>ask(s -> ApiUtils.INSTANCE.logOut(s));
        StarsListActivity list = Robolectric.buildActivity(StarsListActivity.class).setup().get();
        RecyclerView all = grid(list, 0);
        // Waits for the loading dialog to close, by which time the empty first pages have been
        // handled.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no stars on its first page, the grid never got an adapter.
        assertNull(all.getAdapter());
        // Signing in again gives the refresh below a session to fetch with.
        login();
        ((SwipeToLoadLayout) ((View) all.getParent()).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        awaitNames(all, ALL);
    }

    /** Selects the tab as the user does and returns the grid of the page the pager shows for it. */
    private static RecyclerView grid(Activity list, int tab) {
        ((TabLayout) list.findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
        // Lets the pager handle the tab selection before its pages are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        layoutFullScreen(list.getWindow().getDecorView());
        ViewPager pager = list.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side, so with a 480-wide pager tab 2's page starts at 960;
            // matching by position is needed because child order need not follow tab order.
            if (pager.getChildAt(i).getLeft() == tab * pager.getWidth()) {
                return (RecyclerView) pager.getChildAt(i).findViewById(R.id.swipe_target);
            }
        }
        // Reached only when no page lies at the tab's offset.
        throw new AssertionError("no page for tab " + tab);
    }

    /** Waits until the grid, laid out as on a 480 x 800 screen, shows these star names. */
    private static void awaitNames(RecyclerView grid, List<String> expected) {
        // The names must match exactly and in order, so extra or missing rows keep the wait going;
        // an empty list matches a grid with no children.
        await(() -> {
            layoutFullScreen(grid);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < grid.getChildCount(); i++) {
                names.add(((TextView) grid.getChildAt(i).findViewById(R.id.starName)).getText().toString());
            }
            return names.equals(expected);
        });
    }

    /**
     * Measuring with EXACTLY specs and then laying out gives the view its size and children
     * without a real window.
     */
    private static void layoutFullScreen(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
