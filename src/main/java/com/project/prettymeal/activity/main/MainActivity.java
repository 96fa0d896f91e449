/*
 * Home screen: fetches the user's profile, totals and star relations with getHomeInfo, fills the
 * header, keeps the profile in preferences and in three string fields, and builds the star list.
 * initData runs again after a star is favorited and whenever a StartFollowStarResponse or
 * MessageUpdate event arrives, and each run rebuilds the whole adapter. The settings button sends
 * the kept profile strings as a sticky MessageUserInfo, and a sticky MessageUserInfoBack updates
 * the header in return. Back needs a second press within 2 seconds, which opens LoginActivity and
 * sends a logout broadcast limited to this package. A bottom popup appears on window focus only
 * while a stored flag says it has not been shown.
 */
package com.project.prettymeal.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.login.LoginActivity;
import com.project.prettymeal.activity.message.MessageStarInfo;
import com.project.prettymeal.activity.message.MessageUpdate;
import com.project.prettymeal.activity.message.MessageUserInfo;
import com.project.prettymeal.activity.message.MessageUserInfoBack;
import com.project.prettymeal.adapter.CommonRecyclerViewAdapter;
import com.project.prettymeal.adapter.RecyclerViewHolder;
import com.project.prettymeal.adapter.animator.AnimationEnum;
import com.project.prettymeal.bean.CancleFollowStarResponse;
import com.project.prettymeal.bean.FavoriteStarResponse;
import com.project.prettymeal.bean.HomeResponse;
import com.project.prettymeal.bean.StartFollowStarResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.GlideCircleTransform;
import com.project.prettymeal.utils.SharePrefenceUtil;
import com.project.prettymeal.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends TopBarBaseActivity {

    /**
     * Preference key that records whether the bottom popup has been shown.
     */
    private static final String IS_SHOW_BOTTOM_BEFORE = "IS_SHOW_BOTTOM_BEFORE";
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userSign)
    TextView userSign;
    @BindView(R.id.ll_user)
    RelativeLayout llUser;

    @BindView(R.id.count_pay)
    TextView countPay;
    @BindView(R.id.count_far)
    TextView countFar;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.count_photo)
    TextView countPhoto;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.count_event)
    TextView countEvent;

    @BindView(R.id.ll_data)
    RecyclerView llData;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_envet)
    RelativeLayout llEnvet;

    @BindView(R.id.ll_main)
    RelativeLayout llMain;

    @BindView(R.id.ll_event1)
    LinearLayout llEvent1;
    private static final String TAG = "MainActivity";
    /**
     * These three hold the latest profile from the server or the settings event; they stay null
     * until initData first succeeds, and they feed MessageUserInfo.
     */
    private String userNameStr;
    private String userInfoStr;
    private String userImgUrlStr;

    private List<HomeResponse.ModelEntity.UserStarRelationsEntity> data;
    private CommonRecyclerViewAdapter adapter;
    /**
     * True for 2 seconds after the first back press.
     */
    private boolean mIsExit;
    /**
     * Reread from preferences on each showPop call.
     */
    private boolean isShowBottomBefore = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        setTitle("追星历程");
        setTopRightButton("set", R.drawable.set2, new OnClickListener() {
            @Override
            public void onClick() {
                // Sent as sticky before the settings screen starts, carrying the current strings,
                // which are null if the home info has not loaded yet.
                EventBus.getDefault().postSticky(new MessageUserInfo(userNameStr, userInfoStr, userImgUrlStr));
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
        toolbar.setBackgroundColor(Color.parseColor("#FAFAFA"));

        // Once registered, a MessageUserInfoBack already posted as sticky is handed to onEvent at
        // once.
        EventBus.getDefault().register(this);
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained many times; showPop checks the stored flag, so the popup is not
        // repeated once it is set.
        if (hasFocus) {
            showPop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An intent with TAG_EXIT set to true finishes this activity; others are ignored.
            boolean isExit = intent.getBooleanExtra("TAG_EXIT", false);
            if (isExit) {
                this.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not run.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press while the flag is still set goes to login and sends the logout
            // broadcast.
            if (mIsExit) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                // setPackage limits the broadcast to receivers in this app.
                sendBroadcast(new Intent("android.app.logout").setPackage(getPackageName()));
            } else {
                ToastUtil.info(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mIsExit = true;
                // Clears the flag after 2000 ms. Pressing at 0 s shows the toast, pressing at 1.5
                // s exits, but a press at 2.5 s only shows the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
        } else {
            //反之直接传递事件
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    private void showPop() {
        isShowBottomBefore = SharePrefenceUtil.getInstance().getValue(IS_SHOW_BOTTOM_BEFORE);
        if (!isShowBottomBefore) {
            // The flag is stored before the popup is shown, so later focus changes skip it.
            SharePrefenceUtil.getInstance().setValue(IS_SHOW_BOTTOM_BEFORE, true);

            // Inflated with no parent; the builder sets full width and wrapped height.
            View contentview = getLayoutInflater().inflate(R.layout.poplayout_main_bottom, null);
            // Touching outside also dismisses it.
            final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //显示大小
                    .setView(contentview)
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .create()//显示PopupWindow
                    .showAtLocation(llMain, Gravity.BOTTOM, 0, 0);
            // The popup reference is final so this click listener can dismiss it.
            contentview.findViewById(R.id.pop_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomPopWindow.dissmiss();
                }
            });
        }
    }

    private void initData() {
        ApiUtils.INSTANCE.getHomeInfo(new CustomSubscriber<HomeResponse>(this) {
            @Override
            public void onNext(HomeResponse homeResponse) {
                // On failure only the error code is shown and the header and list are left as they
                // were.
                if (homeResponse.getSuccess()) {
                    // Loads the avatar center-cropped to 100x100, then masked to a circle.
                    Glide.with(MainActivity.this).load(homeResponse.getModel().getLoginUserInfo().getAvatar()).centerCrop().override(100, 100).transform(new GlideCircleTransform(MainActivity.this)).into(userImg);
                    userName.setText(homeResponse.getModel().getLoginUserInfo().getNick());
                    // An empty or null signature hides the view instead of leaving a blank line.
                    if (!TextUtils.isEmpty(homeResponse.getModel().getLoginUserInfo().getSignature())) {
                        userSign.setVisibility(View.VISIBLE);
                        userSign.setText(homeResponse.getModel().getLoginUserInfo().getSignature());
                    } else {
                        userSign.setVisibility(View.GONE);
                    }
                    userNameStr = homeResponse.getModel().getLoginUserInfo().getNick();
                    userInfoStr = homeResponse.getModel().getLoginUserInfo().getSignature();
                    userImgUrlStr = homeResponse.getModel().getLoginUserInfo().getAvatar();
                    // Persists the profile under the keys userImg, userName and userSign.
                    SharePrefenceUtil.getInstance().setValue("userImg", userImgUrlStr);
                    SharePrefenceUtil.getInstance().setValue("userName", userNameStr);
                    SharePrefenceUtil.getInstance().setValue("userSign", userInfoStr);

                    countEvent.setText(homeResponse.getModel().getLoginUserInfo().getTotalEventNum() + "");
                    countPhoto.setText(homeResponse.getModel().getLoginUserInfo().getTotalPicNum() + "");
                    // Divides the cost by 100.0 before formatting, so 12345 becomes 123.45.
                    countPay.setText(CommonUtil.formatPriceDivide(homeResponse.getModel().getLoginUserInfo().getTotalCost() / 100.0));
                    // Divides by 1000 and then doubles; if the getter returns an integer type the
                    // division truncates first, so 2500 gives 2 then 4.
                    countFar.setText(homeResponse.getModel().getLoginUserInfo().getTotalMileate() / 1000 * 2 + "");
                    // Replaces the star list with a new adapter on each successful load.
                    initStarsData(homeResponse.getModel().getUserStarRelations());
                } else {
                    ToastUtil.error(MainActivity.this, "错误编号：" + homeResponse.getErrCode()).show();
                }
            }
        });

    }

    /**
     * Each call builds a new adapter and sets it on llData, dropping the previous one.
     */
    private void initStarsData(final List<HomeResponse.ModelEntity.UserStarRelationsEntity> data) {
        //1.初始化装载数据
        adapter = new CommonRecyclerViewAdapter<HomeResponse.ModelEntity.UserStarRelationsEntity>(this, R.layout.activity_stars_list_item, data) {
            @Override
            public void bindData(RecyclerViewHolder holder, final HomeResponse.ModelEntity.UserStarRelationsEntity itemValue) {
                SimpleDraweeView starimg = (SimpleDraweeView) holder.getImageView(R.id.starImg);
                starimg.setImageURI(Uri.parse(itemValue.getStarInfo().getAvator()));
                holder.getTextView(R.id.starName).setText(itemValue.getStarInfo().getStarName());

                // The timestamp is turned into a string before it is passed to stampToDateSpace.
                holder.getTextView(R.id.starSubTime).setText(CommonUtil.stampToDateSpace(itemValue.getAccompanyStartTime() + ""));

                // Favorite rows show both the label and the focus icon; the else branch resets
                // recycled holders.
                if (itemValue.getFavoriteStatus() == 1) {
                    holder.getTextView(R.id.starSub).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.focusImg).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.starSub).setVisibility(View.GONE);
                    holder.getImageView(R.id.focusImg).setVisibility(View.GONE);
                }
                // The red dot follows the item's redPoint flag on each bind.
                if (itemValue.getRedPoint()) {
                    holder.getImageView(R.id.red_icon).setVisibility(View.VISIBLE);
                } else {
                    holder.getImageView(R.id.red_icon).setVisibility(View.GONE);
                }
                holder.getButton(R.id.btnSetSub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Success reloads all home data instead of changing statuses locally.
                        // Failure shows the server's message, or a fixed text if that message is
                        // empty, and a null response is ignored.
                        ApiUtils.INSTANCE.setFavoriteStar(new CustomSubscriber<FavoriteStarResponse>(MainActivity.this) {
                            @Override
                            public void onNext(FavoriteStarResponse favoriteStarResponse) {
                                if (favoriteStarResponse != null) {
                                    if (favoriteStarResponse.getSuccess()) {
                                        initData();
                                    } else {
                                        if (!TextUtils.isEmpty(favoriteStarResponse.getErrMsg())) {
                                            ToastUtil.error(MainActivity.this, favoriteStarResponse.getErrMsg()).show();
                                        }else{
                                            ToastUtil.error(MainActivity.this, "设置本命有误").show();
                                        }
                                    }
                                }
                            }
                        }, itemValue.getStarInfo().getId());
                    }
                });

                holder.getButton(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApiUtils.INSTANCE.cancleFollowStar(new CustomSubscriber<CancleFollowStarResponse>(MainActivity.this) {

                            @Override
                            public void onNext(CancleFollowStarResponse cancleFollowStarResponse) {
                                if (cancleFollowStarResponse != null) {
                                    if (cancleFollowStarResponse.getSuccess()) {
                                        // Removes the row locally with no refetch, so the header
                                        // counters stay as they were until the next initData.
                                        data.remove(itemValue);
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        if (!TextUtils.isEmpty(cancleFollowStarResponse.getErrMsg())) {
                                            ToastUtil.error(MainActivity.this, cancleFollowStarResponse.getErrMsg()).show();
                                        }else{
                                            ToastUtil.error(MainActivity.this, "删除明星有误").show();
                                        }
                                    }
                                }
                            }
                        }, itemValue.getStarInfo().getId());
                    }
                });

                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the dot on this view only; itemValue's redPoint is not changed, so
                        // a later rebind from the same data shows it again.
                        holder.getImageView(R.id.red_icon).setVisibility(View.GONE);
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, FollowHomeActivity.class);
                        startActivity(intent);
                        // Posted after startActivity, but as sticky it stays available when the
                        // next screen registers.
                        EventBus.getDefault().postSticky(new MessageStarInfo(itemValue.getStarInfo().getId(), itemValue.getStarInfo().getStarName()));
                    }
                });
            }
        };

        adapter.setAnimation(AnimationEnum.ALPHA);
        adapter.setLoadAnimationOnece(true);
        llData.setHasFixedSize(true);
        llData.setLayoutManager(new LinearLayoutManager(this));
        llData.setAdapter(adapter);
    }

    /**
     * The add row opens StartFollowActivity, like the add button in FollowedStarsActivity.
     */
    @OnClick(R.id.ll_add)
    public void onClick() {
        Intent intent = new Intent();
        intent.setClass(this, StartFollowActivity.class);
        startActivity(intent);
    }

    /**
     * Sticky so that an event posted while this screen was not registered is still delivered;
     * removing it first makes sure it is handled once and not sent again on the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageUserInfoBack userInfo) {
        EventBus.getDefault().removeStickyEvent(MessageUserInfoBack.class);
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getUserImg()).centerCrop().override(100, 100).transform(new GlideCircleTransform(this)).into(userImg);
            userName.setText(userInfo.getUserName());
            userSign.setText(userInfo.getUserSign());
            SharePrefenceUtil.getInstance().setValue("userImg", userInfo.getUserImg());
            SharePrefenceUtil.getInstance().setValue("userName", userInfo.getUserName());
            SharePrefenceUtil.getInstance().setValue("userSign", userInfo.getUserSign());
            userNameStr = userInfo.getUserName();
            userInfoStr = userInfo.getUserSign();
            userImgUrlStr = userInfo.getUserImg();
            // Empty signature hides the line, matching the rule in initData.
            if (TextUtils.isEmpty(userInfo.getUserSign())) {
                userSign.setVisibility(View.GONE);
            } else {
                userSign.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A successful follow elsewhere triggers a full reload of home data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartFollowStarResponse startFollowStarResponse) {
        initData();
    }

    /**
     * A general update event also reloads everything through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageUpdate update) {
        initData();
    }
}
