/*
 * Lets the user pick a star from three tabbed lists (all, Chinese, Japanese and Korean) and
 * returns the choice by posting a MessageChoseStarInfo on EventBus before closing. Three PageView
 * pages held in mViewList are shown by the inner pager adapter, whose titles come from mTitleList,
 * so both lists must stay in the same order. Pressing Enter in the search box reruns the star
 * query for the selected tab and passes the result to that tab's page.
 */
package com.project.prettymeal.activity.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.prettymeal.R;
import com.project.prettymeal.activity.message.MessageChoseStarInfo;
import com.project.prettymeal.activity.message.MessageEmpty;
import com.project.prettymeal.bean.StarListResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.AndroidWorkaround;
import com.project.prettymeal.widget.PageView;
import com.project.prettymeal.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StarsListActivity extends AppCompatActivity {

  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindView(R.id.sliding_tabs)
  TabLayout tabLayout;
  @BindView(R.id.search)
  SearchEditText search;
  @BindView(R.id.cancel)
  TextView cancel;
  PageView pageView1;
  PageView pageView2;
  PageView pageView3;
  private List<String> mTitleList = new ArrayList<>();//页卡标题集合
  private List<View> mViewList = new ArrayList<>();//页卡视图集合
  MyPagerAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chose_list);
    ButterKnife.bind(this);
    // Only devices reported to have a navigation bar get the workaround applied to the content
    // view.
    if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
      AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
    }
    // Registered for the activity's lifetime and paired with unregister in onDestroy.
    EventBus.getDefault().register(this);
    search.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter searches, so one press does not send two requests; returning
        // true consumes the key.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
          int type = -1;
          // The results go to the tab the search was made in
          final int tab = tabLayout.getSelectedTabPosition();
          // Tab positions map to server types: 0 gives -1, 1 gives 0, 2 gives 1, matching the
          // types the pages are built with; any other position keeps -1.
          switch (tab) {
            case 0://全部
              type = -1;
              break;
            case 1://华语
              type = 0;
              break;
            case 2://日韩
              type = 1;
              break;
          }
          // The typed text is the search keyword; a result with a null model leaves every page
          // unchanged.
          ApiUtils.INSTANCE.
              getStarList(new CustomSubscriber<StarListResponse>(StarsListActivity.this) {
                @Override
                public void onNext(StarListResponse starListResponse) {
                  if (starListResponse.getModel() != null) {
                    switch (tab) {
                      case 0://全部
                        // The listener is attached before the pages are created, so each page is
                        // null-checked before use.
                        if (pageView1 != null) {
                          pageView1.setData(StarsListActivity.this, starListResponse.getModel());
                        }
                        break;
                      case 1://华语
                        if (pageView2 != null) {
                          pageView2.setData(StarsListActivity.this, starListResponse.getModel());
                        }
                        break;
                      case 2://日韩
                        if (pageView3 != null) {
                          pageView3.setData(StarsListActivity.this, starListResponse.getModel());
                        }
                        break;
                    }
                  }
                }
              }, search.getText().toString(), type, 1, 50);
          return true;
        }
        return false;
      }
    });
    // The second constructor argument is the same type code that the search maps to, here -1 for
    // the all tab.
    pageView1 = new PageView(this, -1);
    pageView1.setOnItemClick(new PageView.OnItemClickListener() {
      @Override
      public void onItemClick(View itemView, int pos) {
        // The chosen star is read back from the item's text views; the starId text must parse as a
        // decimal long, or parseLong throws NumberFormatException.
        long starId = Long.parseLong(((TextView) itemView.findViewById(R.id.starId)).getText().toString());
        String starName = ((TextView) itemView.findViewById(R.id.starName)).getText().toString();
        String imgUrl = ((TextView) itemView.findViewById(R.id.starImgUrl)).getText().toString();
        MessageChoseStarInfo info = new MessageChoseStarInfo(starId, starName, imgUrl);
        // Subscribers to MessageChoseStarInfo receive the choice, then the activity closes and
        // returns to the caller.
        EventBus.getDefault().post(info);
        finish();
      }
    });
    mViewList.add(pageView1);
    pageView2 = new PageView(this, 0);
    pageView2.setOnItemClick(new PageView.OnItemClickListener() {
      @Override
      public void onItemClick(View itemView, int pos) {
        long starId = Long.parseLong(((TextView) itemView.findViewById(R.id.starId)).getText().toString());
        String starName = ((TextView) itemView.findViewById(R.id.starName)).getText().toString();
        String imgUrl = ((TextView) itemView.findViewById(R.id.starImgUrl)).getText().toString();
        MessageChoseStarInfo info = new MessageChoseStarInfo(starId, starName, imgUrl);
        EventBus.getDefault().post(info);
        finish();
      }
    });
    mViewList.add(pageView2);
    pageView3 = new PageView(this, 1);
    pageView3.setOnItemClick(new PageView.OnItemClickListener() {
      @Override
      public void onItemClick(View itemView, int pos) {
        long starId = Long.parseLong(((TextView) itemView.findViewById(R.id.starId)).getText().toString());
        String starName = ((TextView) itemView.findViewById(R.id.starName)).getText().toString();
        String imgUrl = ((TextView) itemView.findViewById(R.id.starImgUrl)).getText().toString();
        MessageChoseStarInfo info = new MessageChoseStarInfo(starId, starName, imgUrl);
        EventBus.getDefault().post(info);
        finish();
      }
    });
    mViewList.add(pageView3);
    mTitleList.add("全部");//添加页卡标题
    mTitleList.add("华语");
    mTitleList.add("日韩");
    // MODE_FIXED spreads the three tabs evenly across the bar instead of letting them scroll.
    tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
    tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(0)));//添加tab选项卡
    tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(1)));
    tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(2)));
    MyPagerAdapter mAdapter = new MyPagerAdapter();
    viewpager.setAdapter(mAdapter);//给ViewPager设置适配器
    // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so mTitleList supplies
    // the names shown and tab positions follow page positions.
    tabLayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager关联起来。
    tabLayout.setTabsFromPagerAdapter(mAdapter);//给Tabs设置适配器
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * The cancel text closes the picker without posting a choice.
   */
  @OnClick(R.id.cancel)
  public void onClick() {
    finish();
  }

  /**
   * Serves the prebuilt page views directly: each view is its own key object, added to the
   * container when shown and removed when paged away, while the views themselves live as long as
   * the activity.
   */
  class MyPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return mViewList.size();//页卡数
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the view itself as the key, so an identity check is enough.
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(mViewList.get(position));//添加页卡
      return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(mViewList.get(position));//删除页卡
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mTitleList.get(position);//页卡标题
    }
  }

  private int getType(int selectedTabPosition) {
    int type = -1;
    switch (tabLayout.getSelectedTabPosition()) {
      case 0://全部
        type = -1;
        break;
      case 1://华语
        type = 0;
        break;
      case 2://日韩
        type = 1;
        break;
    }
    return type;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEmpty event) {
  }
}
