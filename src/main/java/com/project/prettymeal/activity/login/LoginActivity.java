/*
 * Shows the login screen, where the WeChat button fetches the user's platform info through Umeng,
 * sends it to the backend login call, stores the returned user id and then opens MainActivity. On
 * creation it also asks the backend for an update. When the server offers a higher version code,
 * the update is either downloaded at once (forced) or offered in a dialog first. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy. A MessageLogout event, which
 * the nested receiver posts on a logout broadcast, finishes it. Activity results are forwarded to
 * UMShareAPI so Umeng can finish the authorization it started.
 */
package com.project.prettymeal.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.activity.message.MessageLogout;
import com.project.prettymeal.bean.LoginResponse;
import com.project.prettymeal.bean.UpdateResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.DownloadUtil;
import com.project.prettymeal.utils.SharePrefenceUtil;
import com.project.prettymeal.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends AppCompatActivity{
    private static final String TAG = "LoginActivity";
    private Button loginWx;
    private Button loginPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must happen before any MessageLogout is posted for onEvent to receive it; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
        CommonUtil.initStatus(this);
        loginWx = findViewById(R.id.loginWx);
        loginPhone = findViewById(R.id.loginPhone);
        loginWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Asks Umeng for the WeChat user info; one of the callbacks below runs when
                // authorization completes, fails or is cancelled.
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.d(TAG, "onStart: ");
                    }
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        String temp = "";
                        // only the keys are logged, the values include access tokens
                        for (String key : map.keySet()) {
                            temp += key + "\n";
                        }
                        Log.d(TAG, "onComplete: \n" + temp);
                        // The openid, accessToken and refreshToken entries of the Umeng result are
                        // passed to login; map.get yields null for any absent key, and that null
                        // is passed on as is.
                        ApiUtils.INSTANCE.login(new CustomSubscriber<LoginResponse>(LoginActivity.this) {
                            @Override
                            public void onNext(LoginResponse loginResponse) {
                                Log.e(TAG, "onNext: " + loginResponse.getErrCode() + loginResponse.getModel().getNick());
                                // The server's user id is kept in shared preferences under the key
                                // userId, the same key the error path below sets to 0.
                                SharePrefenceUtil.getInstance().setValue("userId",loginResponse.getModel().getId());
                            }

                            @Override
                            public void onCompleted() {
                                // Opening MainActivity in onCompleted rather than onNext means it
                                // starts after onNext has stored the user id.
                                super.onCompleted();
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                        },map.get("openid"),map.get("accessToken"),map.get("refreshToken"),"1234,23234");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Log.d(TAG, "onError: ");
                        // On an authorization error the user id is reset to 0 and MainActivity is
                        // still opened after the error toast; onCancel only logs, so the user
                        // stays on this screen.
                        SharePrefenceUtil.getInstance().setValue("userId",0);
                        ToastUtil.error(LoginActivity.this, throwable.getMessage()).show();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Log.d(TAG, "onCancel: ");
                    }
                });
            }
        });

        loginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Runs on every creation of this activity, whether or not a login happens.
        ApiUtils.INSTANCE.queryUpdate(new CustomSubscriber<UpdateResponse>(this){
            @Override
            public void onNext(UpdateResponse updateResponse) {
                // An update is offered only when the request succeeded, a model is present and the
                // installed version code is strictly lower. With 3 installed and 4 on the server
                // the user is prompted; with 4 and 4 nothing happens.
                if(updateResponse.getSuccess()
                        && updateResponse.getModel()!=null
                        && CommonUtil.getVerCode(LoginActivity.this)<updateResponse.getModel().getVersionCode()){
                    if(updateResponse.getModel().getAndroidForce()){
                        // 强制更新
                        final SweetAlertDialog sDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                                .setTitleText("请稍候...")
                                .setContentText(updateResponse.getModel().getAndroidUpdateTip())
                                .showCancelButton(false);
                        // The progress dialog has no cancel button, so for a forced update the
                        // user waits until the download ends.
                        sDialog.show();
                        DownloadUtil.get().download(updateResponse.getModel().getAndroidDownloadUrl(), "download", new DownloadUtil.OnDownloadListener(){
                            @Override
                            public void onDownloadSuccess() {
                                // Dialog work is posted to the UI thread because the download
                                // listener may be called on another thread; the dialog is
                                // dismissed before CommonUtil.update runs.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sDialog.dismissWithAnimation();
                                        CommonUtil.update(LoginActivity.this);
                                    }
                                });
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed() {
                                // On failure the dialog is only dismissed; no retry or message
                                // follows.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                            }
                        });
                    }else{
                        // 普通更新
                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText(updateResponse.getModel().getAndroidUpdateTitle())
                                .setContentText(updateResponse.getModel().getAndroidUpdateTip())
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Cancel just closes the dialog, so no download starts and
                                        // the prompt appears again the next time this activity is
                                        // created.
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        // The same dialog is switched to a progress dialog without
                                        // a cancel button instead of opening a second one, and the
                                        // download callbacks below dismiss it.
                                        sDialog.setTitleText("请稍候...")
                                                .showCancelButton(false)
                                                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                        // Uses the same download URL field and "download" argument
                                        // as the forced path.
                                        DownloadUtil.get().download(updateResponse.getModel().getAndroidDownloadUrl(), "download", new DownloadUtil.OnDownloadListener(){
                                            @Override
                                            public void onDownloadSuccess() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        sDialog.dismissWithAnimation();
                                                        CommonUtil.update(LoginActivity.this);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onDownloading(int progress) {

                                            }

                                            @Override
                                            public void onDownloadFailed() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        sDialog.dismissWithAnimation();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session and page tracking start here and are paired with the end calls in onPause, with
        // the class name used as the page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering MessageLogout to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI complete the WeChat authorization started from the
        // login button.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A static nested receiver holds no reference to an activity. It turns the broadcast action
     * android.app.logout into a MessageLogout event for every registered subscriber.
     */
    public static class myBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.app.logout")) {
                EventBus.getDefault().post(new MessageLogout());
            }
        }
    }


    /**
     * Delivered on the main thread, so finish() is called on the UI thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageLogout messageLogout) {
        finish();
    }

}
