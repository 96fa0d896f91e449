package com.project.prettymeal.activity.listener;

import android.widget.Toast;

import com.project.prettymeal.App;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tells the user how a share ended with a toast.
 */
public class CustomUMShareListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Nothing to tell until the share ends.
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(App.sApplication, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(App.sApplication, "分享失败" + (t != null ? "：" + t.getMessage() : ""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(App.sApplication, "分享已取消", Toast.LENGTH_SHORT).show();
    }
}
