/*
 * Shows the home page for one followed star: a header with cover image, follow duration, cost,
 * distance and medal totals, plus a paged timeline of the user's events for that star. The star
 * comes from a sticky MessageStarInfo that EventBus delivers while init registers, so starId and
 * starName are set before initToolbar, loadData and loadFutureEvent use them. loadData fills the
 * header and then calls loadEventList, which builds the timeline adapter; scrolling to the end of
 * a full page fetches the next one. loadFutureEvent may open a popup of suggested events or a
 * medal web page. Changes to the cover, start date or events post EventBus messages, and several
 * of them lead back to loadData for a full refresh.
 */
package com.project.prettymeal.activity.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.TimePickerView;
import com.example.zhouwei.library.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarMainActivity;
import com.project.prettymeal.activity.define.Const;
import com.project.prettymeal.activity.listener.CustomAnimatorListener;
import com.project.prettymeal.activity.message.MessageFollowHomeToEdit;
import com.project.prettymeal.activity.message.MessageFollowHomeUpdate;
import com.project.prettymeal.activity.message.MessageHomeToDetail;
import com.project.prettymeal.activity.message.MessageStarInfo;
import com.project.prettymeal.activity.message.MessageToWeb;
import com.project.prettymeal.activity.message.MessageUpdate;
import com.project.prettymeal.adapter.CommonRecyclerViewAdapter;
import com.project.prettymeal.adapter.RecyclerViewHolder;
import com.project.prettymeal.adapter.animator.AnimationEnum;
import com.project.prettymeal.bean.EventAddOrEditRequest;
import com.project.prettymeal.bean.EventListResponse;
import com.project.prettymeal.bean.EventResponse;
import com.project.prettymeal.bean.FollowHomeResponse;
import com.project.prettymeal.bean.FutureEventResponse;
import com.project.prettymeal.bean.UpdateFollowStarDate;
import com.project.prettymeal.bean.UpdateStarPicResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.SharePrefenceUtil;
import com.project.prettymeal.utils.ToastUtil;
import com.project.prettymeal.utils.UploadUtil;
import com.project.prettymeal.widget.BasePopupWindow;
import com.project.prettymeal.widget.ReboundScrollView;
import com.soundcloud.android.crop.Crop;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowHomeActivity extends TopBarMainActivity {

    private static final String TAG = "FollowHomeActivity";
    /**
     * Star whose data this screen shows. Every request and web page URL uses it. It is assigned
     * only by the sticky MessageStarInfo handler.
     */
    private long starId;
    private String starName;
    /**
     * Year of the neighbouring row, used to decide whether a timeline row starts a new year group.
     * Zero means there is no earlier row, so the year header always shows on the first row.
     */
    private int preYear;
    /**
     * Timeline adapter. Each initEventItem call replaces it, and the paging scroll listener
     * appends to it.
     */
    private CommonRecyclerViewAdapter adapter;
    /**
     * Adapter for the suggested upcoming events shown in the task popup from loadFutureEvent.
     */
    private CommonRecyclerViewAdapter futureAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_flow_main2;
    }

    @BindView(R.id.base)
    RelativeLayout base;
    @BindView(R.id.ll_date_head)
    LinearLayout llDateHead;

    @BindView(R.id.ll_pay)
    RelativeLayout llPay;
    @BindView(R.id.payOut)
    ImageView payOut;
    @BindView(R.id.payTotal)
    TextView payTotal;

    @BindView(R.id.ll_far)
    RelativeLayout llFar;
    @BindView(R.id.farOut)
    ImageView farOut;
    @BindView(R.id.farTotal)
    TextView farTotal;

    @BindView(R.id.ll_achieve)
    RelativeLayout llAchieve;
    @BindView(R.id.achieveOut)
    ImageView achieveOut;
    @BindView(R.id.achieveTotal)
    TextView achieveTotal;
    @BindView(R.id.achieveUnit)
    TextView achieveUnit;

    @BindView(R.id.ll_event)
    RelativeLayout llEvent;
    @BindView(R.id.eventCount)
    TextView eventCount;

    @BindView(R.id.ll_total)
    LinearLayout llTotal;

    @BindView(R.id.round_main)
    TextView roundMain;
    @BindView(R.id.ll_head)
    RelativeLayout llHead;
    @BindView(R.id.bottomView)
    View bottomView;
    @BindView(R.id.title_img)
    SimpleDraweeView titleImg;
    @BindView(R.id.toTag)
    TextView toTag;
    @BindView(R.id.content_des)
    TextView contentDes;
    @BindView(R.id.line_wrap)
    View lineWrap;
    @BindView(R.id.content_des_tag)
    TextView contentDesTag;

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.ll_data_show)
    RelativeLayout llDataShow;
    /**
     * Not bound by ButterKnife because it lives in the popup layout, not the activity layout.
     * loadFutureEvent looks it up before initFutureAdapter uses it.
     */
    RecyclerView itemRecyclerData;

    @BindView(R.id.swipe_target)
    RecyclerView llData;
    @BindView(R.id.ll_content_main)
    LinearLayout llContentMain;
    @BindView(R.id.ll_notify_icon)
    LinearLayout llNotifyIcon;

    @BindView(R.id.notice)
    TextView notice;

    @BindView(R.id.yearTag)
    TextView yearTag;
    @BindView(R.id.yearCount)
    TextView yearCount;
    @BindView(R.id.eventTag)
    TextView eventTag;
    private String starTag;
    private String starImg;

    @BindView(R.id.isShowMedal)
    ImageView isShowMedal;

    @Override
    protected void init(Bundle bundle) {
        // Binding must run first, because every @BindView field below is null until then.
        ButterKnife.bind(this);
        titleImg.setDrawingCacheEnabled(true);
        // Registering on the main thread delivers the sticky MessageStarInfo at once, because its
        // handler is ThreadMode.MAIN. That sets starId and starName before the toolbar title and
        // the requests below read them.
        EventBus.getDefault().register(this);
        initToolbar();
        // The home data and the future-event check are independent requests, so the popup from
        // loadFutureEvent can appear while the header is still loading.
        loadData();
        loadFutureEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始记录页面
        MobclickAgent.onResume(this);
        //表示进入页面的时候触发
        MobclickAgent.onPageStart("idol_course_home");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //结束记录页面
        MobclickAgent.onPause(this);
        //表示离开页面的时候触发
        MobclickAgent.onPageEnd("idol_course_home");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus stops holding and calling this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //通过getMenuInflater()方法得到MenuInflater对象，再调用它的inflate()方法就可以给当前活动创建菜单了，第一个参数：用于指定我们通过哪一个资源文件来创建菜单；第二个参数：用于指定我们的菜单项将添加到哪一个Menu对象当中。
        getMenuInflater().inflate(R.menu.flow_menu, menu);
        //return true表示允许创建的菜单显示出来
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // When the activity is brought back with a boolean "result" extra of true, the home data
        // is reloaded. A missing extra counts as false and changes nothing.
        super.onNewIntent(intent);
        if (intent != null) {
            boolean result = intent.getBooleanExtra("result", false);
            if (result) {
                loadData();
            }
        }
    }

    /**
     * Prefix joined with imgRandomName to form the URL saved as the star cover after an upload.
     */
    private String baseUrl = Const.UPLOAD_IMAGE_BASE_URL;
    private File localFile;
    /**
     * Set in beginCrop and read when the upload succeeds, so it always names the file of the most
     * recent crop.
     */
    private String imgRandomName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Share results are forwarded before the crop checks so they are handled whatever the
        // request code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A successful pick starts cropping, and a cancelled pick is ignored. A crop result goes
        // to handleCrop for every result code, which then decides between success, error and
        // cancel.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }

    /**
     * 更新明星封面图片
     *
     * @param oosImg 上传后的图片地址
     */

    private void updateInfo(final String oosImg) {
        // The server record is updated first. The header only switches to the new URL after the
        // server reports success; otherwise the server's error message is shown as a toast.
        ApiUtils.INSTANCE.updateStarPic(new CustomSubscriber<UpdateStarPicResponse>(this) {
            @Override
            public void onNext(UpdateStarPicResponse updateStarPicResponse) {
                Log.d(TAG, "UpdateStarPic result: " + updateStarPicResponse.getSuccess());
                if (updateStarPicResponse.getSuccess()) {
                    titleImg.setImageURI(Uri.parse(oosImg));
                } else {
                    ToastUtil.error(FollowHomeActivity.this, updateStarPicResponse.getErrMsg()).show();
                }
            }
        }, starId, oosImg);

    }

    /*
    * 上传图片到oos
    * */
    private void uploadImg(File file) {
        // The listener is set on a shared instance right before upload, so it replaces any
        // listener set earlier. Both callbacks post to the main thread so the toast and the
        // follow-up request run there.
        UploadUtil.getInstance().setUploadListener(new UploadUtil.UploadListener() {
            @Override
            public void onSuccess(PutObjectResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The saved URL is rebuilt from baseUrl and the name chosen in beginCrop,
                        // not read from the upload result.
                        updateInfo(baseUrl + imgRandomName);
                    }
                });


            }

            @Override
            public void onFail(ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.error(FollowHomeActivity.this, "图片上传失败").show();
                    }
                });
            }
        });
        UploadUtil.getInstance().upload(file);
    }

    private void beginCrop(Uri source) {
        // A random 10-character prefix gives each crop its own file name in the cache directory.
        // The same name later forms the cover URL.
        imgRandomName = CommonUtil.getRandomStr(10) + "-cropped.jpeg";
        Uri destination = Uri.fromFile(new File(getCacheDir(), imgRandomName));
        // The crop is forced to a square. Its result comes back through onActivityResult with
        // Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            try {
                // The output Uri is turned into a File through java.net.URI. A malformed URI is
                // only logged, and nothing is uploaded.
                localFile = new File(new URI(Crop.getOutput(result).toString()));
                uploadImg(localFile);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // Shows the crop library's error message. Any other result code, such as a cancel,
            // does nothing.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initToolbar() {
        // Uses starName, which the sticky event handler has already set during init.
        setTitle(starName);
        setTopLeftButton(R.drawable.backicon_white, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each summary tile builds a page URL from base_web_url, the star id and a page
                // name, and passes it with its own code in MessageToWeb to openWeb.
                openWeb(new MessageToWeb(base_web_url + "starId=" + starId + "&page=cost-detail", 2));
            }
        });
        llFar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(new MessageToWeb(base_web_url + "starId=" + starId + "&page=mileage-detail", 3));
            }
        });
        llAchieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The medal dot is hidden as soon as the medal page opens. The star name is
                    // UTF-8 encoded for the query; if encoding throws, the error is only logged
                    // and no page opens.
                    isShowMedal.setVisibility(View.GONE);
                    openWeb(new MessageToWeb(base_web_url + "starId=" + starId + "&page=medal-list&starName=" + URLEncoder.encode(starName, "utf-8"), 4));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_share:
                        openShare("http://static-pages.example/dist/share-card.html?starId=" + starId);
                        break;
                    case R.id.menu_edit:
                        // The sticky post happens before startActivity so EventAddOrEditActivity
                        // can read the star id when it registers.
                        EventBus.getDefault().postSticky(new MessageFollowHomeToEdit(starId));
                        Intent intent = new Intent();
                        intent.setClass(FollowHomeActivity.this, EventAddOrEditActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Every menu click is reported as handled, including ids that match no case.
                return true;
            }
        });

        tvTitle.setTextColor(Color.WHITE);
        // Fades the toolbar from transparent to opaque white over the first 200 px of scroll, and
        // swaps white icons for dark ones at the two ends of that band.
        reboundScroll.setScrollViewListener(new ReboundScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ReboundScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y <= 0) {
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                    tvTitle.setTextColor(Color.WHITE);

                    // Menu items are addressed by position, so this relies on flow_menu keeping
                    // the share item first and the add item second.
                    toolbar.getMenu().getItem(1).setIcon(R.drawable.add_icon_white2);
                    toolbar.getMenu().getItem(0).setIcon(R.drawable.share_icon_white2);
                    toolbar.setNavigationIcon(R.drawable.backicon_white);
                } else if (y > 0 && y <= 200) {
                    // Linear fade inside the band. For example, y = 100 gives scale 0.5 and alpha
                    // 127.5, which the int cast turns into 127. The icons are not changed here, so
                    // they keep whatever the last outer band set.
                    float scale = (float) y / 200;
                    float alpha = (255 * scale);

                    toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tvTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));


                } else {
                    // Past 200 px the toolbar is fully opaque white with dark text and dark icons.
                    toolbar.getMenu().getItem(1).setIcon(R.drawable.flowadd2);
                    toolbar.getMenu().getItem(0).setIcon(R.drawable.navibar_share_icon);
                    toolbar.setNavigationIcon(R.drawable.backicon);
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                }
            }
        });
    }

    /**
     * Back layer that is hidden when the share popup is dismissed.
     */
    @BindView(R.id.iv_popup_window_back)
    ImageView ivPopupWindowBack;

    private void openShare(String url) {
        // Builds the share popup. It plays a two-step slide-in, then loads a share card page whose
        // links are intercepted rather than followed.
        final View view = getLayoutInflater().inflate(R.layout.pop_layout, null);


        BasePopupWindow popupWindow = new BasePopupWindow(this);
        popupWindow.setContentView(view);
        //点击外部消失
        popupWindow.setOutsideTouchable(true);

        //显示位置
        popupWindow.showAtLocation((View) findViewById(R.id.base), Gravity.TOP, 0, 0);

        //监听关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivPopupWindowBack.setVisibility(View.GONE);
            }
        });

        // First step: slides the basedown view down by baseup's measured height minus 10 px. Both
        // halves become visible when it ends.
        ObjectAnimator moveIn1 = ObjectAnimator.ofFloat(view.findViewById(R.id.basedown), "translationY", view.findViewById(R.id.baseup).getMeasuredHeight() - 10);
        moveIn1.addListener(new CustomAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.findViewById(R.id.baseup).setVisibility(View.VISIBLE);
                view.findViewById(R.id.basedown).setVisibility(View.VISIBLE);
            }
        });

        // Second step: slides the phone view by its own height plus baseup's height, and makes it
        // visible as soon as it starts.
        ObjectAnimator moveIn2 = ObjectAnimator.ofFloat(view.findViewById(R.id.phone), "translationY", view.findViewById(R.id.phone).getMeasuredHeight() + view.findViewById(R.id.baseup).getMeasuredHeight());
        moveIn2.setStartDelay(300);
        moveIn2.addListener(new CustomAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.findViewById(R.id.phone).setVisibility(View.VISIBLE);
            }
        });

        // The set starts moveIn2 only after moveIn1 ends. setDuration gives both 500 ms, and
        // moveIn2 also keeps its 300 ms start delay, so the phone begins moving about 800 ms after
        // start.
        AnimatorSet animSet = new AnimatorSet();
        //动画按顺序播放
        animSet.play(moveIn2).after(moveIn1);
        animSet.setDuration(500);
        animSet.start();

        com.tencent.smtt.sdk.WebView webView = view.findViewById(R.id.webView);
        // Makes this activity's JavaScript-callable methods available to the page under the name
        // "android".
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                Uri currentUri = Uri.parse(url);//拿到URL
                String scheme = currentUri.getScheme();//协议
                String host = currentUri.getHost();//主机名
                String authority = currentUri.getAuthority();//Authority是authority/path?query#fragment的一部分
                String path = currentUri.getPath();//这部分包括主机名到查询字符串之间的部分
                String query = currentUri.getQuery();//？查询字符串的分隔部分，使用？表示查询字符串的开始
                Log.d(TAG, "shouldOverrideUrlLoading: scheme=" + scheme + " host=" + host + " authority=" + authority + " path=" + path + " query=" + query);
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                Log.d(TAG, "shouldOverrideUrlLoading: " + URLDecoder.decode(url));//解码，有的本地语言不识别
                //通过URL的参数不同来区分，而不是地址的不同
                if (CommonUtil.getOperationFromUri(url) != 1 && CommonUtil.getOperationFromUri(url) == 3) {
                    //分享
                    View viewBitmap = view.findViewById(R.id.phone);
                    CommonUtil.shareUM(FollowHomeActivity.this, viewBitmap);
                }
                // Returning true keeps the web view from ever navigating. Each link URL is read
                // only for its operation code, and code 3 shares a capture of the phone view.
                return true;
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        // Zoom is allowed without on-screen controls, and the page is laid out to the wide
        // viewport, fitted to the screen in a single column.
        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        //开启JavaScript支持
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.loadUrl(url);
        // Cookies are synced for both the page URL and the API host, so requests the page makes to
        // either carry the session.
        CommonUtil.synCookies(this, url);
        CommonUtil.synCookies(this, "http://api-server.example/");
    }

    /**
     * Web view inside the medal popup. loadFutureEvent assigns it just before initMedalWebView,
     * which reads this field.
     */
    WebView mWebView;

    private void loadFutureEvent() {
        // Shows at most one popup. A non-empty list of suggested events opens the task list;
        // otherwise a non-empty medal list opens the medal page; an unsuccessful response shows
        // the error instead.
        CustomSubscriber<FutureEventResponse> customSubscriber = new CustomSubscriber<FutureEventResponse>(this) {
            @Override
            public void onNext(FutureEventResponse futureEventResponse) {
                if (futureEventResponse.getSuccess()) {
                    if (futureEventResponse.getModel().getStarEventList() != null && futureEventResponse.getModel().getStarEventList().size() > 0) {

                        View view = getLayoutInflater().inflate(R.layout.activity_pop_future_task, null);
                        //处理popWindow 显示内容
                        new CustomPopWindow.PopupWindowBuilder(FollowHomeActivity.this)
                                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                                .setView(view)
                                .setOutsideTouchable(true)
                                .enableBackgroundDark(true)
                                .setBgDarkAlpha(0.7f)
                                .create()
                                //弹出放置位置
                                .showAtLocation(base, Gravity.CENTER, 0, 0);

                        // The recycler view must be found in the popup view before
                        // initFutureAdapter runs, because that method uses the field directly.
                        itemRecyclerData = view.findViewById(R.id.feturetask);
                        initFutureAdapter(futureEventResponse.getModel().getStarEventList());
                    } else {
                        if (futureEventResponse.getModel().getMedal() != null && futureEventResponse.getModel().getMedal().size() > 0) {

                            final View view = getLayoutInflater().inflate(R.layout.activity_pop_future, null);
                            //处理popWindow 显示内容
                            final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(FollowHomeActivity.this)
                                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                                    .setView(view)
                                    .enableBackgroundDark(true)
                                    .setBgDarkAlpha(0.7f)
                                    .create()
                                    //弹出放置位置
                                    .showAtLocation(base, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                            mWebView = view.findViewById(R.id.webView);
                            String url = "";
                            try {
                                // The medal list is sent to the page as UTF-8 encoded JSON in the
                                // query, next to the encoded star name.
                                url = "http://static-pages.example/dist/medal-pop.html?from=main&starId=" + starId + "&starName=" + URLEncoder.encode(starName, "utf-8") + "&medal=" + URLEncoder.encode(new Gson().toJson(futureEventResponse.getModel().getMedal()), "utf-8");
                            } catch (Exception e) {
                                Log.e(TAG, "onNext: " + e.getMessage());

                            } finally {
                                // Runs in finally, so the web view is set up and loaded even when
                                // building the URL throws.
                                initMedalWebView(mCustomPopWindow, url);

                            }
                        }
                    }
                } else {
                    ToastUtil.error(FollowHomeActivity.this, futureEventResponse.getErrMsg()).show();
                }
            }
        };
        // No progress indicator is shown for this background check.
        customSubscriber.setShowProgress(false);
        ApiUtils.INSTANCE.queryFutureEvent(customSubscriber, starId);
    }

    private void saveData(FutureEventResponse.ModelEntity.StarEventListEntity entity, CustomSubscriber<EventResponse> customSubscriber) {
        // Builds an add-event request from a suggested event. Only the title, time and ids come
        // from the entity; the cover image and mileage detail are filled with fixed placeholder
        // values.
        EventAddOrEditRequest request = new EventAddOrEditRequest();
        request.setCountry("");
        EventAddOrEditRequest.EventCoverImageModelEntity eventCoverImageModel = new EventAddOrEditRequest.EventCoverImageModelEntity();
        eventCoverImageModel.setUrl("");
        eventCoverImageModel.setHeight(400);
        eventCoverImageModel.setWidth(400);
        request.setEventCoverImageModel(eventCoverImageModel);

        EventAddOrEditRequest.EventMileateDetail mileateDetailEntity = new EventAddOrEditRequest.EventMileateDetail();
        mileateDetailEntity.setDestination("");
        mileateDetailEntity.setDestinationCity("");
        mileateDetailEntity.setDestinationCountry("");
        mileateDetailEntity.setDestinationPoi("");
        mileateDetailEntity.setEventId(0L);
        mileateDetailEntity.setGmtModified(0L);
        request.setEventMileateDetail(mileateDetailEntity);
        // eventTime must be a decimal string that fits a long; otherwise parseLong throws
        // NumberFormatException before any request is sent.
        request.setEventTime(Long.parseLong(entity.getEventTime()));
        request.setEventTitle(entity.getEventTitle());
        request.setEventType("00");
        request.setGuideEventId(0);
        request.setRecommandStatus(0);
        request.setStarEventId(entity.getId());
        request.setStarId(entity.getStarId());
        // The request is sent as a string built by CommonUtil.skipIdAndTotalMileate, not as the
        // object itself.
        String requestStr = CommonUtil.skipIdAndTotalMileate(request);
        ApiUtils.INSTANCE.doEvent(customSubscriber, requestStr);
    }

    private void initFutureAdapter(List<FutureEventResponse.ModelEntity.StarEventListEntity> data) {
        futureAdapter = new CommonRecyclerViewAdapter<FutureEventResponse.ModelEntity.StarEventListEntity>(
                this
                , R.layout.activity_future_task_item
                , data) {
            @Override
            public void bindData(final RecyclerViewHolder holder, final FutureEventResponse.ModelEntity.StarEventListEntity entity) {
                // The holder is kept out of recycling, so each row keeps the views and click
                // listener bound for its own entity.
                holder.setIsRecyclable(false);
                if (entity != null) {
                    holder.getTextView(R.id.title).setText(entity.getEventTitle());
                    holder.getTextView(R.id.adress).setText(entity.getEventAddress());
                    holder.getTextView(R.id.date).setText(CommonUtil.stampToDate(entity.getEventTime()));
                    holder.getTextView(R.id.type).setText("" + entity.getId());
                    holder.getButton(R.id.add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomSubscriber<EventResponse> customSubscriber = new CustomSubscriber<EventResponse>(FollowHomeActivity.this) {
                                @Override
                                public void onNext(EventResponse eventResponse) {
                                    if (eventResponse.getSuccess()) {
                                        holder.getView(R.id.alreadadd).setVisibility(View.VISIBLE);
                                        holder.getButton(R.id.add).setVisibility(View.GONE);
                                        // Posting the EventResponse reaches this activity's own
                                        // handler, which reloads the home data. MessageUpdate is
                                        // posted for other subscribers.
                                        EventBus.getDefault().post(eventResponse);
                                        EventBus.getDefault().post(new MessageUpdate());
                                    } else {
                                        // On failure the add button stays visible so the user can
                                        // try again.
                                        ToastUtil.error(FollowHomeActivity.this, "添加失败").show();
                                    }
                                }
                            };
                            saveData(entity, customSubscriber);
                        }
                    });
                }
            }
        };
        futureAdapter.setAnimation(AnimationEnum.ALPHA);
        futureAdapter.setLoadAnimationOnece(true);
        itemRecyclerData.setHasFixedSize(true);
        itemRecyclerData.setLayoutManager(new LinearLayoutManager(this));
        itemRecyclerData.setAdapter(futureAdapter);

    }

    /**
     * Requires the mWebView field to be set already. Each intercepted link closes the popup for
     * operation 1 or shares the web view for operation 3, and the view never navigates.
     */
    private void initMedalWebView(final CustomPopWindow pop, String url) {

        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Uri currentUri = Uri.parse(url);//拿到URL
                String scheme = currentUri.getScheme();//协议
                String host = currentUri.getHost();//主机名
                String authority = currentUri.getAuthority();//Authority是authority/path?query#fragment的一部分
                String path = currentUri.getPath();//这部分包括主机名到查询字符串之间的部分
                String query = currentUri.getQuery();//？查询字符串的分隔部分，使用？表示查询字符串的开始
                Log.d(TAG, "shouldOverrideUrlLoading: scheme=" + scheme + " host=" + host + " authority=" + authority + " path=" + path + " query=" + query);
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                Log.d(TAG, "shouldOverrideUrlLoading: " + URLDecoder.decode(url));//解码，有的本地语言不识别
                //通过URL的参数不同来区分，而不是地址的不同
                if (CommonUtil.getOperationFromUri(url) == 1) {
                    //关闭
                    pop.dissmiss();
                } else if (CommonUtil.getOperationFromUri(url) == 3) {
                    //分享
                    CommonUtil.shareUM(FollowHomeActivity.this, mWebView);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

            }
        });
        WebSettings webSetting = mWebView.getSettings();
//开启JavaScript支持
        webSetting.setJavaScriptEnabled(true);
        // JavaScript, geolocation and DOM storage are turned on, and web databases are kept in a
        // private app directory.
        webSetting.setGeolocationEnabled(true);//启用地理定位
        webSetting.setDomStorageEnabled(true);//设置可开启本地存储，js才可以访问localstroage
        webSetting.setDatabasePath(FollowHomeActivity.this.getDir("databases", Context.MODE_PRIVATE).getPath());//设置数据库存储路径
        mWebView.loadUrl(url);
        CommonUtil.synCookies(this, url);
        CommonUtil.synCookies(this, "http://api-server.example/");
    }

    /**
     * Last timeline page requested, starting at 1 with 50 items per page. loadEventList resets it,
     * and the scroll listener advances it.
     */
    private int pageNum = 1;

    private void changePickTime(String startDate) {
        TimePickerView pvTime;
        // Defaults to today when there is no start time to preselect.
        Calendar currentCalendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(startDate)) {
            // The stamp is formatted as yyyyMMdd, so characters 0–4 are the year, 4–6 the month
            // and 6–8 the day. One is subtracted from the month because Calendar months start at
            // zero.
            String currentDate = CommonUtil.stampToDatebyyyyyMMdd(startDate);
            currentCalendar.set(Integer.parseInt(currentDate.substring(0, 4)), Integer.parseInt(currentDate.substring(4, 6)) - 1, Integer.parseInt(currentDate.substring(6, 8)));
        }
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {//选中事件回调
                // The chosen date is sent as epoch milliseconds. On success the header is reloaded
                // and MessageUpdate is posted; an unsuccessful result has no branch here.
                ApiUtils.INSTANCE.updateFollowStarDate(new CustomSubscriber<UpdateFollowStarDate>(FollowHomeActivity.this) {

                    @Override
                    public void onNext(UpdateFollowStarDate updateFollowStarDate) {
                        Log.d(TAG, "UpdateFollowStarDate result : " + updateFollowStarDate.getSuccess());
                        if (updateFollowStarDate.getSuccess()) {
                            //刷新
                            loadData();
                            EventBus.getDefault().post(new MessageUpdate());
                        }
                    }
                }, starId, date.getTime());
            }
        }).isCenterLabel(false)
                //前三个boolean 值，分别对应 年月日，true 则显示；后三个boolean 值，分别对应 时分秒，true 则显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // Opens the picker on the current start date, or on today. Only year, month and day are
        // shown.
        pvTime.setDate(currentCalendar);
        pvTime.show();
    }

    private void loadData() {
        // Fills the header from the home response, then chains loadEventList so the timeline is
        // rebuilt after every successful refresh.
        final CustomSubscriber<FollowHomeResponse> customSubscriber = new CustomSubscriber<FollowHomeResponse>(this) {
            @Override
            public void onNext(final FollowHomeResponse followHomeResponse) {
                // A null or unsuccessful response stops here, with a toast only when a response
                // with a message exists. The header and timeline keep their old content.
                if (followHomeResponse == null || !followHomeResponse.getSuccess()) {
                    if (followHomeResponse != null) {
                        ToastUtil.error(FollowHomeActivity.this, followHomeResponse.getErrMsg()).show();
                    }
                    return;
                }
                if (followHomeResponse.getModel().getHasCanLightMedal()) {
                    isShowMedal.setVisibility(View.VISIBLE);
                } else {
                    isShowMedal.setVisibility(View.GONE);
                }
                // The listener is set again on each reload and replaces the previous one.
                llContentMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            openWeb(new MessageToWeb("http://static-pages.example/dist/index.html?starId=" + starId + "&page=task-portal&starName=" + URLEncoder.encode(starName, "utf-8"), 5));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
                if (followHomeResponse.getModel().getUserStarRelation() != null) {
                    // A fixed image-processing query is appended to the cover URL. The result is
                    // kept in starImg and passed to the detail page.
                    starImg = followHomeResponse.getModel().getUserStarRelation().getStarPic() + "?x-oss-process=image/contrast,-25";
                    titleImg.setImageURI(Uri.parse(starImg));
                    titleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cover tap menu: cancel, change the start date, or pick a new cover.
                            // Each action dismisses the popup before acting.
                            final View view = getLayoutInflater().inflate(R.layout.poplayout_change, null);

                            final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(FollowHomeActivity.this)
                                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                                    .setView(view)
                                    .enableBackgroundDark(true)
                                    .setBgDarkAlpha(0.7f)
                                    .create()
                                    //弹出放置位置
                                    .showAtLocation(base, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCustomPopWindow.dissmiss();
                                }
                            });
                            view.findViewById(R.id.changeDate).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCustomPopWindow.dissmiss();
                                    // Uses the start time from the response that set up this
                                    // listener.
                                    changePickTime(followHomeResponse.getModel().getUserStarRelation().getAccompanyStartTime());
                                }
                            });
                            view.findViewById(R.id.changeImg).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCustomPopWindow.dissmiss();
                                    // The picked image returns through onActivityResult with
                                    // Crop.REQUEST_PICK.
                                    Crop.pickImage(FollowHomeActivity.this);
                                }
                            });
                        }
                    });
                }

                if (followHomeResponse.getModel().getEvents() != null) {
                    // When the response has no event list, the count keeps its previous text.
                    eventCount.setText("" + followHomeResponse.getModel().getEvents().size());
                }
                if (followHomeResponse.getModel().getUserStarRelation() != null) {
                    // Chooses the largest whole unit. For example, 400 days shows 1 year (400/365
                    // = 1); 45 days shows 1 month (45/365 = 0, 45/30 = 1); 10 days shows 10 days.
                    long days = CommonUtil.getDistanceDay(followHomeResponse.getModel().getUserStarRelation().getAccompanyStartTime());
                    if (days / 365 > 0) {
                        yearCount.setText((days / 365) + "");
                        yearTag.setText("年");
                    } else if (days / 30 > 0) {
                        yearCount.setText((days / 30) + "");
                        yearTag.setText("个月");
                    } else if (days >= 0) {
                        yearCount.setText(days + "");
                        yearTag.setText("天");
                    }
                    // Stores the star name followed by the count and unit just written, read back
                    // from the two text views.
                    SharePrefenceUtil.getInstance().setValue("starTag", starName + " " + yearCount.getText().toString() + yearTag.getText().toString());
                    // The cost is divided by 100.0 before formatting. For example, 12345 is
                    // formatted from 123.45.
                    payTotal.setText(CommonUtil.formatPriceDivide(followHomeResponse.getModel().getUserStarRelation().getTotalCost() / 100.0));
                    // The distance shown is the total mileage divided by 1000 and then doubled.
                    farTotal.setText("" + followHomeResponse.getModel().getUserStarRelation().getTotalMileate() / 1000 * 2);
                    achieveTotal.setText("" + followHomeResponse.getModel().getUserStarRelation().getTotalMedalNum());
                }
                // The timeline is only loaded after a successful home response.
                loadEventList();
                notice.setVisibility(View.VISIBLE);

            }
        };
        customSubscriber.setShowProgress(false);
        // The user id comes from the shared preferences, next to the star id.
        ApiUtils.INSTANCE.getFollowHome(customSubscriber, SharePrefenceUtil.getInstance().getIntValue("userId"), starId);
    }


    private void loadEventList() {
        // Fetches the first page of the timeline and rebuilds the list from it. A progress
        // indicator is shown for this request.
        CustomSubscriber<EventListResponse> customSubscriber = new CustomSubscriber<EventListResponse>(this) {
            @Override
            public void onNext(EventListResponse eventListResponse) {
                if (eventListResponse.getSuccess()) {
                    initEventItem(eventListResponse.getModel());
                }
            }
        };
        customSubscriber.setShowProgress(true);
        // The adapter is rebuilt from page 1, so paging has to start over as well.
        pageNum = 1;
        ApiUtils.INSTANCE.getFollowEventList(customSubscriber, starId, pageNum, 50);
    }

    private void initEventItem(final List<EventListResponse.ModelEntity> data) {
        adapter = new CommonRecyclerViewAdapter<EventListResponse.ModelEntity>(
                this
                , R.layout.activity_flow_main_item1
                , data) {

            @Override
            public void bindData(RecyclerViewHolder holder, final EventListResponse.ModelEntity entity) {
                // Rows are not recycled, so the one-way styling below, such as the past-event look
                // that has no reset branch, stays on its own row.
                holder.setIsRecyclable(false);
                if (entity != null) {

                    int year = CommonUtil.stampToDatebyYear(entity.getEventTime());
                    int month = CommonUtil.stampToDatebyMonth(entity.getEventTime());
                    // The row above in the list, not the row drawn last, tells whether a new year
                    // starts here
                    int position = holder.getLayoutPosition();
                    // For example, with rows of year 2, 2, 1 in order, row 0 compares with 0 and
                    // row 2 compares with year 2, so only those rows show a header. Row 1 matches
                    // row 0 and hides it.
                    preYear = position > 0 ? CommonUtil.stampToDatebyYear(data.get(position - 1).getEventTime()) : 0;
                    if (preYear == year) {
                        holder.getTextView(R.id.yearDate).setVisibility(View.GONE);
                        holder.getImageView(R.id.redTag).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.yearDate).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.redTag).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.yearDate).setText(year + "");

                    }

                    // An event counts as past when its year is earlier, or when it is the current
                    // year and its month is not later than the current month. With the current
                    // month as May, a May event of this year is past and a June event is not.
                    if (year <= CommonUtil.getCurrentYearForInt() && (year != CommonUtil.getCurrentYearForInt() || month <= CommonUtil.getCurrentMonthForInt())) {
                        holder.getView(R.id.ll_date_back).setBackground(getResources().getDrawable(R.drawable.shape_flow_main_item_old));
                        holder.getTextView(R.id.dateTag).setText("已过");
                        holder.getTextView(R.id.dateFar).setTextColor(Color.parseColor("#19B99B"));
                        holder.getTextView(R.id.redRound).setBackground(getResources().getDrawable(R.drawable.shape_flow_main_item_round_blue));
                    }
                    holder.getTextView(R.id.date).setText(CommonUtil.stampToDatebyMonth(entity.getEventTime()) + "");
                    holder.getTextView(R.id.content_title).setText(entity.getEventTitle());
                    // The absolute value is shown, so past and future events both get a positive
                    // day count.
                    holder.getTextView(R.id.dateFar).setText(Math.abs(CommonUtil.getDistanceDay(entity.getEventTime())) + "");
                    // The detail strip is hidden only when an event has neither cost nor mileage
                    // detail. Inside the strip, each part shows only when its total is above zero.
                    if (entity.getEventCostDetail() == null && entity.getEventMileateDetail() == null) {
                        holder.getView(R.id.ll_pay_detail).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.ll_pay_detail).setVisibility(View.VISIBLE);
                        if (entity.getEventCostDetail() != null && entity.getEventCostDetail().getTotalAmount() > 0) {
                            holder.getView(R.id.payTag).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.payAmount).setText(CommonUtil.formatPriceDivide(entity.getEventCostDetail().getTotalAmount() / 100.0));
                        } else {
                            holder.getView(R.id.payTag).setVisibility(View.GONE);
                            holder.getTextView(R.id.payAmount).setVisibility(View.GONE);
                            holder.getTextView(R.id.payTagUnit).setVisibility(View.GONE);
                        }
                        if (entity.getEventMileateDetail() != null && entity.getEventMileateDetail().getTotalMileate() > 0) {
                            holder.getView(R.id.farTag).setVisibility(View.VISIBLE);

                            holder.getTextView(R.id.farAmount).setText(entity.getEventMileateDetail().getTotalMileate() / 1000 * 2 + "");
                        } else {
                            holder.getView(R.id.farTag).setVisibility(View.GONE);
                            holder.getTextView(R.id.farAmount).setVisibility(View.GONE);
                            holder.getTextView(R.id.farTagUnit).setVisibility(View.GONE);
                        }
                        // The divider shows when at least one of the two tags is visible.
                        if (holder.getView(R.id.farTag).getVisibility() == View.VISIBLE || holder.getView(R.id.payTag).getVisibility() == View.VISIBLE) {
                            holder.getView(R.id.line1).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.line1).setVisibility(View.GONE);
                        }
                    }
                    // The content block shows the text when it is non-empty, and the first image
                    // with a count badge when there is more than one image.
                    if (entity.getEventPic() != null) {
                        holder.getView(R.id.line2).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(entity.getEventPic().getEventContent())) {
                            holder.getTextView(R.id.des).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.des).setText(entity.getEventPic().getEventContent());

                        } else {
                            holder.getTextView(R.id.des).setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(entity.getEventPic().getEventPicList())) {
                            // The picture list is stored as a JSON array string. A null or empty
                            // parse hides the image area.
                            List<String> ls = CommonUtil.jsonArray2List(entity.getEventPic().getEventPicList());
                            if (ls != null && ls.size() > 0) {
                                holder.getView(R.id.ll_des_img_content).setVisibility(View.VISIBLE);
                                if (ls.size() > 1) {
                                    holder.getTextView(R.id.imgCount).setVisibility(View.VISIBLE);
                                    holder.getTextView(R.id.imgCount).setText("" + ls.size());
                                } else {
                                    holder.getTextView(R.id.imgCount).setVisibility(View.GONE);
                                }
                                ((SimpleDraweeView) holder.getImageView(R.id.desImg)).setImageURI(Uri.parse(ls.get(0)));
                            } else {
                                holder.getView(R.id.ll_des_img_content).setVisibility(View.GONE);
                                holder.getImageView(R.id.desImg).setVisibility(View.GONE);
                            }

                        } else {
                            holder.getView(R.id.ll_des_img_content).setVisibility(View.GONE);
                            holder.getImageView(R.id.desImg).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.ll_des_img_content).setVisibility(View.GONE);
                        holder.getView(R.id.line2).setVisibility(View.GONE);
                        holder.getTextView(R.id.des).setVisibility(View.GONE);
                        holder.getImageView(R.id.desImg).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The detail screen receives the ids, star name and cover URL through
                            // a sticky message posted before it starts.
                            EventBus.getDefault().postSticky(new MessageHomeToDetail(entity.getId(), entity.getStarEventId(), starId, starName, starImg));
                            Intent intent = new Intent();
                            intent.setClass(FollowHomeActivity.this, EventDetailActivity.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        };
        adapter.setAnimation(AnimationEnum.ALPHA);
        adapter.setLoadAnimationOnece(true);
        llData.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        llData.setLayoutManager(linearLayoutManager);
        llData.setAdapter(adapter);

        // The listener is cleared first because this method runs on every reload; otherwise paging
        // listeners would stack up.
        llData.clearOnScrollListeners();
        llData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 已加载满当前页时请求下一页
                int lastVisibleItemPosition = (pageNum) * 50 - 1;
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    // The page number is increased before the request, so further scroll events do
                    // not match again until the count reaches the next multiple of 50.
                    pageNum++;

                    CustomSubscriber<EventListResponse> customSubscriber = new CustomSubscriber<EventListResponse>(FollowHomeActivity.this) {
                        @Override
                        public void onNext(EventListResponse eventListResponse) {
                            if (eventListResponse.getSuccess()) {
                                // Appends the next page to the current adapter.
                                adapter.addData(eventListResponse.getModel());
                            }
                        }
                    };
                    ApiUtils.INSTANCE.getFollowEventList(customSubscriber, starId, pageNum, 50);
                }
            }
        });
    }

    /**
     * 用首页返回的事件列表初始化列表适配器
     *
     * @param data 事件列表
     */
    private void initData(List<FollowHomeResponse.ModelEntity.EventsEntity> data) {
        // Builds the timeline from the events in the home response. Year headers here depend on
        // the order in which rows are bound.
        adapter = new CommonRecyclerViewAdapter<FollowHomeResponse.ModelEntity.EventsEntity>(
                this
                , R.layout.activity_flow_main_item1
                , data) {

            @Override
            public void bindData(RecyclerViewHolder holder, final FollowHomeResponse.ModelEntity.EventsEntity entity) {
                if (entity != null) {
                    int year = CommonUtil.stampToDatebyYear(entity.getEventTime());
                    int month = CommonUtil.stampToDatebyMonth(entity.getEventTime());
                    // Compares with the year of the row bound just before. For example, binding
                    // rows of year 2, 2, 1 in order shows headers on the first and third rows;
                    // binding out of order can change which rows show a header.
                    if (preYear == year) {
                        holder.getTextView(R.id.yearDate).setVisibility(View.GONE);
                        holder.getImageView(R.id.redTag).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.yearDate).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.redTag).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.yearDate).setText(year + "");

                    }

                    // Keeps this row's year for the next row that is bound.
                    preYear = year;

                    if (year <= CommonUtil.getCurrentYearForInt() && (year != CommonUtil.getCurrentYearForInt() || month <= CommonUtil.getCurrentMonthForInt())) {
                        holder.getView(R.id.ll_date_back).setBackground(getResources().getDrawable(R.drawable.shape_flow_main_item_old));
                        holder.getTextView(R.id.dateTag).setText("已过");
                        holder.getTextView(R.id.dateFar).setTextColor(Color.parseColor("#19B99B"));
                        holder.getTextView(R.id.redRound).setBackground(getResources().getDrawable(R.drawable.shape_flow_main_item_round_blue));
                    }
                    holder.getTextView(R.id.date).setText(CommonUtil.stampToDatebyMonth(entity.getEventTime()) + "");
                    holder.getTextView(R.id.content_title).setText(entity.getEventTitle());
                    holder.getTextView(R.id.dateFar).setText(Math.abs(CommonUtil.getDistanceDay(entity.getEventTime())) + "");
                    if (entity.getEventCostDetail() == null && entity.getEventMileateDetail() == null) {
                        holder.getView(R.id.ll_pay_detail).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.ll_pay_detail).setVisibility(View.VISIBLE);
                        if (entity.getEventCostDetail() != null && entity.getEventCostDetail().getTotalAmount() > 0) {
                            holder.getView(R.id.payTag).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.payAmount).setText(CommonUtil.formatPriceDivide(entity.getEventCostDetail().getTotalAmount() / 100.0));
                        } else {
                            holder.getView(R.id.payTag).setVisibility(View.GONE);
                            holder.getTextView(R.id.payAmount).setVisibility(View.GONE);
                        }
                        if (entity.getEventMileateDetail() != null && entity.getEventMileateDetail().getTotalMileate() > 0) {
                            holder.getView(R.id.farTag).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.farAmount).setText(entity.getEventMileateDetail().getTotalMileate() / 1000 * 2 + "");
                        } else {
                            holder.getView(R.id.farTag).setVisibility(View.GONE);
                            holder.getTextView(R.id.farAmount).setVisibility(View.GONE);
                        }
                        if (holder.getView(R.id.farTag).getVisibility() == View.VISIBLE || holder.getView(R.id.payTag).getVisibility() == View.VISIBLE) {
                            holder.getView(R.id.line1).setVisibility(View.VISIBLE);

                        } else {
                            holder.getView(R.id.line1).setVisibility(View.GONE);
                        }
                    }
                    if (entity.getEventPic() != null) {
                        holder.getView(R.id.line2).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(entity.getEventPic().getEventContent())) {
                            holder.getTextView(R.id.des).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.des).setText(entity.getEventPic().getEventContent());

                        } else {
                            holder.getTextView(R.id.des).setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(entity.getEventPic().getEventPicList())) {
                            List<String> ls = CommonUtil.jsonArray2List(entity.getEventPic().getEventPicList());
                            if (ls != null && ls.size() > 0) {
                                holder.getView(R.id.ll_des_img_content).setVisibility(View.VISIBLE);
                                if (ls.size() > 1) {
                                    holder.getTextView(R.id.imgCount).setVisibility(View.VISIBLE);
                                    holder.getTextView(R.id.imgCount).setText("" + ls.size());
                                } else {
                                    holder.getTextView(R.id.imgCount).setVisibility(View.GONE);
                                }
                                ((SimpleDraweeView) holder.getImageView(R.id.desImg)).setImageURI(Uri.parse(ls.get(0)));
                            } else {
                                holder.getView(R.id.ll_des_img_content).setVisibility(View.GONE);
                                holder.getImageView(R.id.desImg).setVisibility(View.GONE);
                            }

                        } else {
                            holder.getView(R.id.ll_des_img_content).setVisibility(View.GONE);
                            holder.getImageView(R.id.desImg).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.ll_des_img_content).setVisibility(View.GONE);
                        holder.getView(R.id.line2).setVisibility(View.GONE);
                        holder.getTextView(R.id.des).setVisibility(View.GONE);
                        holder.getImageView(R.id.desImg).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().postSticky(new MessageHomeToDetail(entity.getId(), entity.getStarEventId(), starId, starName, starImg));
                            Intent intent = new Intent();
                            intent.setClass(FollowHomeActivity.this, EventDetailActivity.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        };
        adapter.setAnimation(AnimationEnum.ALPHA);
        adapter.setLoadAnimationOnece(true);
        llData.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        llData.setLayoutManager(linearLayoutManager);
        llData.setAdapter(adapter);


    }


    @OnClick({R.id.r_toolbar})
    public void onClick() {
        // Toolbar tap opens the star's event list page.
        openWeb(new MessageToWeb(base_web_url + "starId=" + starId + "&page=star-event-list", 1));
    }

    /**
     * Shared prefix that every caller follows with "starId=" and more query parameters.
     */
    private static String base_web_url = "http://static-pages.example/dist/index.html?";

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageStarInfo messageStarInfo) {
        // The sticky event is removed once read, so activities that register later do not receive
        // it again.
        EventBus.getDefault().removeStickyEvent(MessageStarInfo.class);
        if (messageStarInfo != null) {
            starId = messageStarInfo.getStarId();
            starName = messageStarInfo.getStarName();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageFollowHomeUpdate messageFollowHomeUpdate) {
        // An outside request to refresh this screen reloads the header and, through it, the
        // timeline.
        loadData();
    }

    /**
     * receive update
     *
     * @param eventResponse
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventResponse eventResponse) {
        // Also reached from this activity's own post after adding a suggested event, so the home
        // data reloads after every successful add.
        loadData();
    }

    private void openWeb(MessageToWeb messageToWeb) {
        if (messageToWeb != null) {
            // Posted as sticky so WebActivity can read the URL and code when it registers after
            // starting. A null message opens nothing.
            EventBus.getDefault().postSticky(messageToWeb);
            Intent intent = new Intent();
            intent.setClass(this, WebActivity.class);
            startActivity(intent);
        }

    }

}
