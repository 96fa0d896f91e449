// Stand-in for the Umeng share/sign-in SDK (not served by any registry): the screen WeChat
// returns sign-in and share results to. Both complete at once here, so it has nothing to
// deliver and closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
