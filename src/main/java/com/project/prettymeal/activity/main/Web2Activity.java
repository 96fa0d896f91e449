/*
 * Shows a web page in Tencent's X5 WebView and intercepts the page's operation links. The address
 * comes from a sticky MessageWebToWeb2 event, which EventBus delivers while onCreate registers,
 * before init reads url and loads it. init exposes the activity to page scripts, installs a
 * WebViewClient that maps each link through CommonUtil.getOperationFromUri, configures the
 * settings, syncs cookies and loads the page. A link with operation 4 carries its data as JSON in
 * the query; it is posted sticky before EventAddOrEditActivity opens and this screen closes.
 */
package com.project.prettymeal.activity.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.message.MessageWebToWeb2;
import com.project.prettymeal.bean.EventFillResponse;
import com.project.prettymeal.utils.AndroidWorkaround;
import com.project.prettymeal.utils.CommonUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用腾讯的webview
 */

public class Web2Activity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    private String url;
    private int type;

    private static final String TAG = "WebActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web2);

        //初始化butterknife
        ButterKnife.bind(this);

        //有虚拟导航栏时调整布局
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

        // The isRegistered check keeps EventBus from being asked to register the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // init runs after registration so that url is already set by the sticky event. Without
        // such an event, url stays null.
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {

        //通过"android"，webview里的js可以调用该类中的方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.addJavascriptInterface(this, "android");
        }

        mWebView.setWebViewClient(new WebViewClient() {

            // 根据链接中的操作类型处理页面跳转
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {

                //获取当前的uri
                Uri currentUri = Uri.parse(url);
                String scheme = currentUri.getScheme();
                String host = currentUri.getHost();
                String authority = currentUri.getAuthority();
                String path = currentUri.getPath();
                String query = currentUri.getQuery();

                Log.d(TAG, "shouldOverrideUrlLoading: scheme=" + scheme + " host=" + host + " authority=" + authority + " path=" + path + " query=" + query);

                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                Log.d(TAG, "shouldOverrideUrlLoading: " + URLDecoder.decode(url));


                // The operation code is computed again for each branch and for the return value.
                // Codes 2, 5 and 6 do nothing here, but they still keep the link from loading.
                if (CommonUtil.getOperationFromUri(url) == 1) { // 返回
                    onBackPressed();
                } else if (CommonUtil.getOperationFromUri(url) == 2) {

                } else if (CommonUtil.getOperationFromUri(url) == 3) { // 分享

                    CommonUtil.shareUM(Web2Activity.this, mWebView);

                } else if (CommonUtil.getOperationFromUri(url) == 4) { // 编辑活动

                    // The query string is parsed directly as JSON into EventFillResponse. It is
                    // posted sticky so the editor screen can pick it up when it registers.
                    EventFillResponse response = new Gson().fromJson(query, EventFillResponse.class);

                    EventBus.getDefault().postSticky(response);

                    Intent intent = new Intent();
                    intent.setClass(Web2Activity.this, EventAddOrEditActivity.class);
                    startActivity(intent);
                    finish();
                } else if (CommonUtil.getOperationFromUri(url) == 5) {

                } else if (CommonUtil.getOperationFromUri(url) == 6) {

                }


                // An operation link is handled here and not loaded as a page
                return CommonUtil.getOperationFromUri(url) != 0;
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });


        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Web databases are kept in a private directory of the app.
        webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());

        // The session cookies are in place before the first request
        CommonUtil.synCookies(this, url);
        CommonUtil.synCookies(this, "http://api.example/");

        // The timing measures only the loadUrl call, which starts loading and returns before the
        // page finishes.
        long time = System.currentTimeMillis();

        mWebView.loadUrl(url);

        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));

    }

    /**
     * 接收要加载的页面信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWebToWeb2 info) {
        // Removing the sticky event stops a later instance of this screen from receiving the same
        // page again.
        EventBus.getDefault().removeStickyEvent(MessageWebToWeb2.class);
        if (info != null) {

            url = info.getUrl();
            type = info.getType();

        }
    }

}
