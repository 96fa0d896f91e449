/*
 * Checks the update offer on the login and settings screens against the test server's latest
 * version. SERVER.setLatestVersion sets the version code and whether the update is forced, and the
 * @After step sets it back to 1 so later tests see no update. Each offer is answered the same way:
 * a non-forced update shows a dialog whose confirm starts the download, a forced one goes straight
 * to a progress dialog. Both then end in an install intent whose APK content names the served
 * version code.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.login.LoginActivity;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.activity.main.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Scanner;

public class VersionCheckTest extends AppTestBase {

    @After
    public void serveCurrentVersionAgain() {
        // Version 1 is what the settings test treats as current, showing no badge.
        SERVER.setLatestVersion(1, false);
    }

    @Test
    public void loginScreenInstallsNewerVersion() throws Exception {
        // The non-forced case serves version 2 and the forced case serves 3, each to a freshly
        // built login screen.
        for (boolean forced : new boolean[]{false, true}) {
            int versionCode = forced ? 3 : 2;
            SERVER.setLatestVersion(versionCode, forced);
            Robolectric.buildActivity(LoginActivity.class).setup();
            answerOfferAndAwaitInstaller(versionCode, forced);
        }
    }

    @Test
    public void settingsShowBadgeAndInstallNewerVersion() throws Exception {
        MainActivity home = login();
        final SettingActivity current = openSettings(home);
        // The badge is checked only after the check's dialog closes, so an invisible badge means
        // no update rather than a check still pending.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("no badge for the current version", View.INVISIBLE, current.findViewById(R.id.banben).getVisibility());

        SERVER.setLatestVersion(2, false);
        // Settings are opened again so they check the newly served version 2.
        final SettingActivity settings = openSettings(home);
        await(() -> settings.findViewById(R.id.banben).getVisibility() == View.VISIBLE);
        for (boolean forced : new boolean[]{false, true}) {
            int versionCode = forced ? 3 : 2;
            SERVER.setLatestVersion(versionCode, forced);
            // Tapping the version row asks for the update again at the version just served.
            settings.findViewById(R.id.version).performClick();
            answerOfferAndAwaitInstaller(versionCode, forced);
        }
    }

    private static SettingActivity openSettings(MainActivity home) {
        home.findViewById(R.id.tvTopRight).performClick();
        return (SettingActivity) launchNext();
    }

    /**
     * A forced update shows a progress dialog and installs; otherwise a dialog offers the update
     * and its confirm downloads and installs. The installer gets the APK the server serves.
     */
    private static void answerOfferAndAwaitInstaller(int versionCode, boolean forced) throws Exception {
        // The version name shown is 1.(code − 1): code 2 gives 1.1 and code 3 gives 1.2.
        final String tip = "新版本 1." + (versionCode - 1) + " 已发布，请更新";
        if (!forced) {
            // The offer dialog's title and text arrive asynchronously, so the test waits for both
            // before confirming.
            await(() -> "发现新版本".equals(dialogText(cn.pedant.SweetAlert.R.id.title_text))
                    && tip.equals(dialogText(cn.pedant.SweetAlert.R.id.content_text)));
            ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        }
        // The wait ends when the application records a started activity, the installer.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // By then the latest dialog is the progress dialog.
        assertEquals("请稍候...", dialogText(cn.pedant.SweetAlert.R.id.title_text));
        if (forced) {
            assertEquals(tip, dialogText(cn.pedant.SweetAlert.R.id.content_text));
        }
        // The installer intent is consumed so it does not count for the next round.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is read through the content resolver from the intent's data URI; its first line
        // names the version code the server served.
        try (Scanner apk = new Scanner(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData()), "UTF-8")) {
            assertEquals("app versionCode " + versionCode, apk.nextLine());
        }
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown yet, which keeps the waits polling.
        return dialog == null ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
