/*
 * Runs the settings screen: it shows the installed version, flags and offers an app update from
 * the server's update query, opens profile editing, logs out, and redraws the avatar from EventBus
 * events. The update query runs once at start to show or hide the banben indicator, and again on
 * each tap of the version text, where it may download a newer build and hand over to
 * CommonUtil.update. EventBus registration in init is paired with unregistration in onDestroy, and
 * the page-tracking calls in onResume and onPause bracket each visible period.
 */
package com.project.prettymeal.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.project.prettymeal.App;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.message.MessageUserInfo;
import com.project.prettymeal.activity.message.MessageUserInfoBack;
import com.project.prettymeal.bean.LogOutResponse;
import com.project.prettymeal.bean.UpdateResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.DownloadUtil;
import com.project.prettymeal.utils.GlideCircleTransform;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends TopBarBaseActivity {

  private static final String TAG = "SettingActivity";
  @BindView(R.id.userImg)
  ImageView userImg;
  @BindView(R.id.right_icon)
  ImageView rightIcon;
  @BindView(R.id.ll_userEdit)
  RelativeLayout llUserEdit;
  @BindView(R.id.line1)
  View line1;
  @BindView(R.id.ll_notify)
  RelativeLayout llNotify;
  @BindView(R.id.line2)
  View line2;
  @BindView(R.id.version)
  TextView version;
  /**
   * Indicator that initIcon shows only when the server reports a newer version code.
   */
  @BindView(R.id.banben)
  ImageView banben;
  @BindView(R.id.ll_version)
  RelativeLayout llVersion;
  @BindView(R.id.ll_exit)
  RelativeLayout llExit;
  private String userImgUrl;
  private static final int REQUEST_CODE_FOR_EDIT = 200;

  @Override
  protected int getContentView() {
    return R.layout.activity_setting;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    // Binding must come before the version and icon code below, which use the bound views.
    ButterKnife.bind(this);
    // Registering here delivers any sticky MessageUserInfo posted earlier straight to onEvent, so
    // the avatar can appear before any new event.
    EventBus.getDefault().register(this);
    setTitle("设置");
    setTopLeftButton(R.drawable.backicon, new OnClickListener() {
      @Override
      public void onClick() {
        onBackPressed();
      }
    });
    initIcon();
    version.setText(CommonUtil.getVerName(this));
    // Tapping the version text repeats the update query; nothing happens when success is false,
    // the model is null, or the server's version code is not above the installed one.
    version.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ApiUtils.INSTANCE.queryUpdate(new CustomSubscriber<UpdateResponse>(SettingActivity.this) {
          @Override
          public void onNext(final UpdateResponse updateResponse) {
            if (updateResponse.getSuccess() && updateResponse.getModel() != null) {
              // 获取当前版本号
              int verCode = CommonUtil.getVerCode(SettingActivity.this);
              // 获取apk版本号
              int appVersion = updateResponse.getModel().getVersionCode();
              // Example: installed code 12 and server code 13 offer an update; equal codes such as
              // 13 and 13 do nothing.
              if (verCode < appVersion) {
                // A forced update skips the choice: a progress dialog without a cancel button
                // appears and the download starts at once.
                if (updateResponse.getModel().getAndroidForce()) {
                  final SweetAlertDialog sDialog = new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.PROGRESS_TYPE)
                      .setTitleText("请稍候...")
                      .setContentText(updateResponse.getModel().getAndroidUpdateTip())
                      .showCancelButton(false);
                  sDialog.show();
                  // On success the dialog closes and CommonUtil.update takes over; on failure the
                  // dialog only closes, with no message shown.
                  DownloadUtil.get().download(updateResponse.getModel().getAndroidDownloadUrl(), "download", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                      // Dialog work is posted to the main thread, where view changes must happen,
                      // whichever thread DownloadUtil calls back on.
                      runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          sDialog.dismissWithAnimation();
                          CommonUtil.update(SettingActivity.this);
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
                } else {
                  // An optional update asks first: cancel only dismisses, while confirm turns the
                  // same dialog into a spinner and runs the same download flow as the forced path.
                  new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.NORMAL_TYPE)
                      .setTitleText(updateResponse.getModel().getAndroidUpdateTitle())
                      .setContentText(updateResponse.getModel().getAndroidUpdateTip())
                      .setCancelText("取消")
                      .setConfirmText("确定")
                      .showCancelButton(true)
                      .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                          sDialog.dismissWithAnimation();
                        }
                      })
                      .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                          // 显示加载图标
                          sDialog.setTitleText("请稍候...").showCancelButton(false).changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                          // sDialog here is the dialog handed to the confirm listener, so success
                          // and failure close the very dialog the user answered.
                          DownloadUtil.get().download(updateResponse.getModel().getAndroidDownloadUrl(), "download", new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess() {
                              runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                  sDialog.dismissWithAnimation();
                                  CommonUtil.update(SettingActivity.this);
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
                      }).show();
                }
              }
            }
          }
        });
      }
    });

  }

  /**
   * Sets the indicator from a single update query: VISIBLE when the installed code is lower than
   * the server's, otherwise INVISIBLE, which keeps its layout space. If success is false or the
   * model is null, the indicator keeps whatever state the layout gave it.
   */
  private void initIcon() {
    ApiUtils.INSTANCE.queryUpdate(new CustomSubscriber<UpdateResponse>(this) {
      @Override
      public void onNext(UpdateResponse updateResponse) {
        if (updateResponse.getSuccess() && updateResponse.getModel() != null) {
          if (CommonUtil.getVerCode(SettingActivity.this) < updateResponse.getModel().getVersionCode()) {
            banben.setVisibility(View.VISIBLE);
          } else {
            banben.setVisibility(View.INVISIBLE);
          }
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with the calls in onPause; the page name given to onPageStart must match the one
    // given to onPageEnd.
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart("system_setting");
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd("system_setting");

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops EventBus from delivering to, and holding on to, a destroyed activity.
    EventBus.getDefault().unregister(this);
  }

  /**
   * One handler serves the bound rows, switching on the id of the clicked view.
   */
  @OnClick({R.id.ll_userEdit, R.id.ll_exit,R.id.ll_notify})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_userEdit:
        Intent intent = new Intent();
        // The edit screen is started without a request code, so no result comes back here.
        intent.setClass(SettingActivity.this, UserInfoEditActivity.class);
        startActivity(intent);
        break;
      case R.id.ll_exit:
        // Logout first ends the server session; only errCode 0 goes on to remove the stored WEIXIN
        // authorization, and any other code leaves this screen as it is.
        ApiUtils.INSTANCE.logOut(new CustomSubscriber<LogOutResponse>(this) {
          @Override
          public void onNext(LogOutResponse logOutResponse) {
            Log.d(TAG, "onNext: " + logOutResponse.toString());
            if (logOutResponse.getErrCode() == 0) {
              UMShareAPI.get(App.sApplication).deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                  // Leaving is passed to MainActivity through the TAG_EXIT extra; this screen does
                  // not call finish itself.
                  Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                  intent.putExtra("TAG_EXIT", true);
                  startActivity(intent);
                }

                // The server session has ended, so the app exits even when the sign-in service
                // keeps its authorization
                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                  onComplete(share_media, i, null);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                  // A cancelled removal leads to the same exit, so the exit runs whatever the
                  // removal's outcome.
                  onComplete(share_media, i, null);
                }
              });
            }
          }
        });
        break;
    }
  }

  /**
   * Sticky delivery hands this handler the last posted MessageUserInfo as soon as init registers.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(MessageUserInfo userInfo) {
    if (userInfo != null) {
      // The avatar loads centre-cropped at 100 by 100 pixels and clipped to a circle.
      Glide.with(this)
          .load(userInfo.getUserImg())
          .centerCrop()
          .override(100, 100)
          .transform(new GlideCircleTransform(this))
          .into(userImg);
    }
  }

  /**
   * Handles later avatar changes; it is not sticky, so only events posted while this screen is
   * registered reach it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageUserInfoBack userInfo) {
    if (userInfo != null) {
      Glide.with(this)
          .load(userInfo.getUserImg())
          .centerCrop()
          .override(100, 100)
          .transform(new GlideCircleTransform(this))
          .into(userImg);
    }
  }
}
