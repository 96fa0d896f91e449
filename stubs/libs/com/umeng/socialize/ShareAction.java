// Stand-in for the Umeng share/sign-in SDK (not served by any registry): a share of an image to
// a platform. No platform app is reachable here, so the share completes at once, on the
// caller's thread: the listener gets onStart then onResult.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
            mListener.onResult(mPlatform);
        }
    }
}
