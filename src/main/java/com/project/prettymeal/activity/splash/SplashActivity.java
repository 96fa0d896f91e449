/*
 * Shows a splash layout and, on Android 6.0 and later, asks for a batch of runtime permissions.
 * After a two-second delay it opens either the login or the welcome screen. Granting or denying
 * the permissions, or running on an older version, all lead to finishThis, so routing never
 * depends on the outcome. The route comes from a stored flag: the first run goes to the welcome
 * screen and sets the flag, and later runs go to login.
 */
package com.project.prettymeal.activity.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.project.prettymeal.R;
import com.project.prettymeal.activity.login.LoginActivity;
import com.project.prettymeal.activity.welcome.WelcomeActivity;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.SharePrefenceUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Links the permission request to the two annotated callbacks, which use the same constant.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Preference key for the flag that routeTo sets once the welcome screen has been shown.
     */
    private static final String IS_ROUTE_LOGIN = "IS_ROUTE_LOGIN";

    private boolean isRouteLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        CommonUtil.initStatus(this);

        checkPermission();

        // Read after checkPermission, yet still in time, because routeTo runs only from the
        // delayed Runnable at least 2000 ms later.
        isRouteLogin = SharePrefenceUtil.getInstance().getValue(IS_ROUTE_LOGIN);
    }

    private void checkPermission() {
        // Below API 23 permissions are granted at install time, so nothing is asked and the splash
        // just times out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.with(this)
                    .addRequestCode(REQUEST_CODE)
                    .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.CAMERA)
                    .request();
        } else {
            finishThis();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result to PermissionGen, which calls the success or failure method
        // annotated for REQUEST_CODE.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_CODE)
    public void onPermissionGranted() {
        finishThis();
    }

    /**
     * A denial still moves on to the next screen; leaving the splash needs no permission.
     */
    @PermissionFail(requestCode = REQUEST_CODE)
    public void onPermissionDenied() {
        finishThis();
    }

    // Closes the splash screen after a short delay and routes onward
    private void finishThis() {
        // The Handler is created on the main thread, so the Runnable runs on the UI thread after
        // 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish only schedules closing, so startActivity in routeTo still works from this
                // activity, and the splash is not left in the back stack.
                SplashActivity.this.finish();
                SplashActivity.this.routeTo();
            }
        }, 2000);
    }

    private void routeTo() {
        if (isRouteLogin) {
            Log.d(TAG, "routeTo: 登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Log.d(TAG, "routeTo: 欢迎");
            // Stored before the welcome screen starts, so every later launch goes straight to
            // login.
            SharePrefenceUtil.getInstance().setValue(IS_ROUTE_LOGIN,true);
            startActivity(new Intent(this, WelcomeActivity.class));
        }
    }
}
