// Stand-in for the Umeng share/sign-in SDK (not served by any registry), a sign-in service with
// no network here: signing in answers, on the caller's thread, with an identity (openid, access
// and refresh token) made once per install per platform and kept in SharedPreferences;
// deleting the sign-in forgets that identity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final String PREFS_NAME = "umeng_socialize_identity";
    private static final String[] KEYS = {"openid", "accessToken", "refreshToken"};

    private final SharedPreferences mPrefs;

    private UMShareAPI(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> info = new HashMap<>();
        SharedPreferences.Editor editor = mPrefs.edit();
        for (String key : KEYS) {
            String prefKey = platform.name() + "." + key;
            String value = mPrefs.getString(prefKey, null);
            if (value == null) {
                value = UUID.randomUUID().toString().replace("-", "");
                editor.putString(prefKey, value);
            }
            info.put(key, value);
        }
        editor.apply();
        listener.onComplete(platform, 0, info);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences.Editor editor = mPrefs.edit();
        for (String key : KEYS) {
            editor.remove(platform.name() + "." + key);
        }
        editor.apply();
        listener.onComplete(platform, 0, new HashMap<String, String>());
    }

    /** Sign-in and share finish without another screen, so no result comes back through here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
