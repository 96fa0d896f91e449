// Stand-in for the Umeng share/sign-in SDK (not served by any registry): the screen Weibo
// returns share results to. Shares complete at once here, so it has nothing to deliver and
// closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
