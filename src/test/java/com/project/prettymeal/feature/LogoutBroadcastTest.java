/*
 * Checks that two quick back presses at home log out across screens. The login screen left behind
 * must close on the logout broadcast, home closes, and a fresh login screen starts. It also checks
 * that the sharing SDK's callback screens are declared in the manifest and finish as soon as they
 * start.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.WBShareActivity;
import com.project.prettymeal.activity.login.LoginActivity;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class LogoutBroadcastTest extends AppTestBase {

    @Test
    public void doubleBackAtHomeBroadcastsLogoutWhichClosesLoginScreen() throws Exception {
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginScreen.findViewById(R.id.loginWx).performClick();
        // The login reply arrives asynchronously, so the test waits until a next screen is queued
        // to start.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity home = (MainActivity) launchNext();

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Delivers what the back presses queued on the main looper; before this the old login
        // screen is still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the old login screen closes", loginScreen.isFinishing());
        assertTrue(home.isFinishing());
        Activity freshLogin = launchNext();
        assertTrue(freshLogin instanceof LoginActivity);
        assertFalse(freshLogin.isFinishing());

        // the SDK's callback screens are declared and start
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (Class<? extends Activity> callback : Arrays.asList(WBShareActivity.class, WXEntryActivity.class)) {
            // Throws NameNotFoundException, failing the test, if the screen is not declared.
            pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), callback), 0);
            assertTrue(Robolectric.buildActivity(callback).setup().get().isFinishing());
        }
    }
}
