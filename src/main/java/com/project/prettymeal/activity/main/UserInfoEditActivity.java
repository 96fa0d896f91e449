/*
 * Edits the user's nickname, signature and avatar. The current values arrive as a sticky
 * MessageUserInfo, which EventBus delivers as soon as init registers; it fills the form and seeds
 * imgUrl. Tapping the avatar starts an image pick. onActivityResult passes the picked image to
 * beginCrop, which crops it square into a cache file with a random name; handleCrop previews that
 * file and uploads it, and a successful upload sets imgUrl to baseUrl plus the name. Save is
 * refused while uploading is true; otherwise updateInfo sends the form with imgUrl, posts the
 * saved values and finishes.
 */
package com.project.prettymeal.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.define.Const;
import com.project.prettymeal.activity.message.MessageUserInfo;
import com.project.prettymeal.activity.message.MessageUserInfoBack;
import com.project.prettymeal.bean.UserInfoResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.AndroidBug5497Workaround;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.ToastUtil;
import com.project.prettymeal.utils.UploadUtil;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息设置
 */

public class UserInfoEditActivity extends TopBarBaseActivity {

    private static final int REQUEST_CODE = 200;
    @BindView(R.id.userImg)
    SimpleDraweeView userImg;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.ll_userName)
    RelativeLayout llUserName;
    @BindView(R.id.userInfo)
    EditText userInfo;
    @BindView(R.id.ll_userInfo)
    RelativeLayout llUserInfo;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    private File localFile;
    private String localFilePath;
    private String imgUrl;
    /**
     * The upload callbacks write this field and the save button reads it on the UI thread, so
     * writes must be visible across threads.
     */
    private volatile boolean uploading;
    /**
     * This field is set by each beginCrop and read in onSuccess. The cache file and the uploaded
     * avatar's URL must share this name.
     */
    private String imgRandomName;
    private String baseUrl = Const.UPLOAD_IMAGE_BASE_URL;

    private String userNameStr;
    private String userInfoStr;
    private String userImgUrlStr;

    @Override
    protected int getContentView() {
        return R.layout.activity_info_edit;
    }

    private static final String TAG = "UserInfoEditActivity";

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Butter Knife binding runs first, because the sticky event can be delivered during this
        // call and onEvent writes to the views.
        EventBus.getDefault().register(this);

        //解决adjustresize和键盘输入法监听的bug(原点布局一直上移的bug)
        AndroidBug5497Workaround.assistActivity(this);

        setTitle("个人设置");

        setTopLeftButton(R.drawable.backicon, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        setTopRightButton("保存", new OnClickListener() {
            @Override
            public void onClick() {
                // The new avatar's URL is known once its upload has finished
                if (uploading) {
                    ToastUtil.info(UserInfoEditActivity.this, "头像上传中").show();
                } else {
                    updateInfo(imgUrl);
                }
            }
        });

        userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.pickImage(UserInfoEditActivity.this);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("user_setting");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("user_setting");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ossImg is whatever imgUrl holds: the avatar from the incoming event, or the URL of a
     * finished upload. A null response does nothing, and the screen stays open.
     */
    private void updateInfo(String ossImg) {
        ApiUtils.INSTANCE.updateUserInfo(new CustomSubscriber<UserInfoResponse>(this) {
            @Override
            public void onNext(UserInfoResponse response) {
                if (response != null) {
                    if (response.getSuccess()) {
                        // Subscribers get the values as saved by the server, not as they were
                        // typed.
                        EventBus.getDefault().post(new MessageUserInfoBack(
                                response.getModel().getNick(),
                                response.getModel().getSignature(),
                                response.getModel().getAvatar()
                        ));
                        // The next opening of this screen shows what was saved
                        EventBus.getDefault().postSticky(new MessageUserInfo(response.getModel().getNick(), response.getModel().getSignature(), response.getModel().getAvatar()));
                        finish();
                    } else {
                        ToastUtil.error(UserInfoEditActivity.this, response.getErrMsg()).show();
                    }
                }
            }
        }, userName.getText().toString(), ossImg, "13800000000", userInfo.getText().toString());

    }

    private void uploadImg(File file) {
        // This flag is raised before the upload starts, so a save pressed in between is already
        // blocked.
        uploading = true;
        UploadUtil.getInstance().setUploadListener(new UploadUtil.UploadListener() {
            @Override
            public void onSuccess(PutObjectResult result) {
                // The public URL is built from the random name chosen in beginCrop. For example, a
                // name ending in "-cropped.jpeg" gives baseUrl followed by that whole name.
                imgUrl = baseUrl + imgRandomName;
                uploading = false;
            }

            @Override
            public void onFail(ClientException clientExcepion, ServiceException serviceException) {
                // The flag is cleared at once so a save is allowed again, while the view work is
                // moved onto the UI thread.
                uploading = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The preview goes back to the avatar that a save keeps
                        userImg.setImageURI(imgUrl);
                        ToastUtil.error(UserInfoEditActivity.this, "图片上传失败").show();
                    }
                });
            }
        });

        UploadUtil.getInstance().upload(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A pick result is used only when it is RESULT_OK. A crop result goes to handleCrop with
        // any result code, and handleCrop tells success from error; a cancel is ignored there.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }

    private void beginCrop(Uri source) {
        // A new random name gives each crop its own file in the cache directory.
        imgRandomName = CommonUtil.getRandomStr(10) + "-cropped.jpeg";
        Uri destination = Uri.fromFile(new File(getCacheDir(), imgRandomName));
        // asSquare makes the crop one-to-one.
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            userImg.setImageURI(Crop.getOutput(result));
            try {
                localFile = new File(new URI(Crop.getOutput(result).toString()));
                uploadImg(localFile);

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageUserInfo info) {
        if (info != null) {
            // imgUrl is seeded with the current avatar, so saving without picking a new image
            // keeps it.
            imgUrl = info.getUserImg();
            userName.setText(info.getUserName());
            userInfo.setText(info.getUserSign());

            userImg.setImageURI(Uri.parse(info.getUserImg()));
        }

    }
}
