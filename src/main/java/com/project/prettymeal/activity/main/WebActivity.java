/*
 * Hosts a single web page in a com.tencent.smtt WebView and turns certain links in that page into
 * app actions. The page address arrives as a sticky MessageToWeb event. onCreate registers with
 * the default EventBus before calling init, so that event is delivered first and sets url. init
 * then installs a WebViewClient that asks CommonUtil.getOperationFromUri for an operation code for
 * each link. Depending on the code it goes back, shares the page, or hands a JSON payload from the
 * link's query to another screen through a sticky event. Cookies are synced before the page is
 * loaded.
 */
package com.project.prettymeal.activity.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.message.MessageToWeb;
import com.project.prettymeal.activity.message.MessageWebToWeb2;
import com.project.prettymeal.bean.EventFillResponse;
import com.project.prettymeal.bean.PopLayerWindowEvent;
import com.project.prettymeal.bean.PushWindowFeatureEvent;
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

public class WebActivity extends AppCompatActivity {

    private static final String TAG = WebActivity.class.getSimpleName();

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Set only by onEvent; it must be non-null before init runs, because it is both the cookie
     * target and the first page loaded.
     */
    private String url;
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // A sticky MAIN-mode subscriber registered on the main thread receives the pending
        // MessageToWeb during register itself, which is why this comes before init. The
        // isRegistered check avoids the exception EventBus throws on a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops holding and calling this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }


    private void init() {

        mWebView.addJavascriptInterface(this, "android");     //H5交互

        // Every link the page navigates to passes through this client before it loads.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                Uri uri = Uri.parse(s);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String authority = uri.getAuthority();
                String path = uri.getPath();
                String query = uri.getQuery();
                Log.d(TAG, "shouldOverrideUrlLoading: scheme=" + scheme
                        + " host=" + host
                        + " authority=" + authority
                        + " path=" + path
                        + " query=" + query
                );
                Log.d(TAG, "shouldOverrideUrlLoading: " + s);
                Log.d(TAG, "shouldOverrideUrlLoading: " + URLDecoder.decode(s));

                // Codes: 1 acts like the back key, 2 is matched but does nothing, 3 shares the
                // current WebView, and 4 to 6 parse the query as JSON. For example, a link with
                // code 4 opens the event editor and closes this page.
                if (CommonUtil.getOperationFromUri(s) == 1) {
                    WebActivity.this.onBackPressed();
                } else if (CommonUtil.getOperationFromUri(s) == 2) {

                } else if (CommonUtil.getOperationFromUri(s) == 3) {
                    CommonUtil.shareUM(WebActivity.this, mWebView);
                } else if (CommonUtil.getOperationFromUri(s) == 4) {
                    Gson gson = new Gson();
                    // The decoded query string is parsed as JSON, and the result is posted sticky
                    // so EventAddOrEditActivity can still read it after it starts.
                    EventFillResponse eventFillResponse = gson.fromJson(query, EventFillResponse.class);
                    EventBus.getDefault().postSticky(eventFillResponse);
                    Intent intent = new Intent();
                    intent.setClass(WebActivity.this, EventAddOrEditActivity.class);
                    startActivity(intent);
                    // Finishing here keeps this page out of the back stack once the editor is
                    // open.
                    WebActivity.this.finish();
                } else if (CommonUtil.getOperationFromUri(s) == 5) {
                    Gson gson = new Gson();
                    PushWindowFeatureEvent pushWindowFeatureEvent = gson.fromJson(query, PushWindowFeatureEvent.class);
                    // The second argument, 10 here and 11 for code 6, distinguishes the two link
                    // kinds that both open Web2Activity with a URL taken from the JSON.
                    EventBus.getDefault().postSticky(new MessageWebToWeb2(pushWindowFeatureEvent.getUrl(), 10));

                    Intent intent = new Intent();
                    intent.setClass(WebActivity.this, Web2Activity.class);
                    // Unlike code 4, this page stays open underneath the new screen.
                    startActivity(intent);
                } else if (CommonUtil.getOperationFromUri(s) == 6) {
                    Gson gson = new Gson();
                    PopLayerWindowEvent popLayerWindowEvent = gson.fromJson(query, PopLayerWindowEvent.class);
                    EventBus.getDefault().postSticky(new MessageWebToWeb2(popLayerWindowEvent.getUrl(), 11));

                    Intent intent = new Intent();
                    intent.setClass(WebActivity.this, Web2Activity.class);
                    startActivity(intent);
                }

                // An operation link is handled here and not loaded as a page
                return CommonUtil.getOperationFromUri(s) != 0;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }


        });

        // These settings are applied before loadUrl, so the first page already runs with
        // JavaScript and DOM storage enabled.
        WebSettings webSetting = mWebView.getSettings();

        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(false);                        //设置当前WebView是否应该支持Application Caches
        webSetting.setDomStorageEnabled(true);               //设置是否开启DOM存储API权限，默认false，未开启，设置为true，WebView能够使用DOM storage API
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);                                            //设置是否允许webview使用地理定位
        // Web database files go in the app's private "databases" directory.
        webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        // The session cookies are in place before the first request
        CommonUtil.synCookies(WebActivity.this, url);
        // A second, fixed host gets the same cookies as url.
        CommonUtil.synCookies(WebActivity.this, "http://api.app.example/");
        // loadUrl returns before the page is fetched, so the logged time covers only starting the
        // load.
        long t = System.currentTimeMillis();
        mWebView.loadUrl(url);
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - t));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageToWeb messageToWeb) {
        // Removing the sticky event stops a later WebActivity from receiving this same address
        // again.
        EventBus.getDefault().removeStickyEvent(MessageToWeb.class);
        if (messageToWeb != null) {
            this.url = messageToWeb.getUrl();
            this.type = messageToWeb.getType();
        }
    }
}
