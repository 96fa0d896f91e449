/*
 * Walks the profile editor from home through settings. The form opens with the current name, a
 * picked picture goes through the crop screen and is uploaded to the stub object store, and saving
 * sends the name and signature back to home, settings and the backend. Results are handed back by
 * hand: the test answers the picker with a downloaded file, builds the crop screen from the intent
 * the editor sent, and returns the crop's result to the editor. The stored object is then read
 * back and compared byte for byte with the cropped file.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.bean.HomeResponse;
import com.project.prettymeal.net.ApiUtils;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;

import java.net.URL;
import java.nio.file.Files;

public class ProfileTest extends AppTestBase {

    @Test
    public void profileEditsNameSignatureAndAvatarAndSavesThem() throws Exception {
        final MainActivity home = login();
        final TextView homeName = home.findViewById(R.id.userName);
        // Waits for the profile reply to fill home's name, which the form must then show.
        await(() -> homeName.getText().length() > 0);
        home.findViewById(R.id.tvTopRight).performClick();
        Activity settings = launchNext();
        final ImageView settingsAvatar = settings.findViewById(R.id.userImg);
        // Keeps the first loaded avatar so that a changed drawable can be detected after saving.
        await(() -> settingsAvatar.getDrawable() != null);
        final Drawable oldAvatar = settingsAvatar.getDrawable();
        settings.findViewById(R.id.ll_userEdit).performClick();
        final Activity edit = launchNext();
        EditText name = edit.findViewById(R.id.userName);
        assertEquals(homeName.getText().toString(), name.getText().toString());

        // pick a picture (a plain square from the stub server), crop it in the crop screen, and it uploads
        edit.findViewById(R.id.userImg).performClick();
        // Takes the picker intent the tap started, so the result can be returned against it.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        File picked = new File(edit.getCacheDir(), "picked.png");
        try (InputStream in = new URL(SERVER.baseUrl() + "static/avatar/picked.png").openStream()) {
            Files.copy(in, picked.toPath());
        }
        // Answers the picker as if the user had chosen the downloaded file.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The editor answers a picked image by starting the crop screen for a result.
        ShadowActivity.IntentForResult cropFor = shadowOf(edit).getNextStartedActivityForResult();
        final Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropFor.intent).setup().get();
        // "done" does nothing until the crop box is on screen
        await(() -> {
            crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
            return crop.isFinishing();
        });
        // The crop screen's result carries the output file's URI, which Crop.getOutput reads back.
        Intent cropped = shadowOf(crop).getResultIntent();
        shadowOf(edit).receiveResult(cropFor.intent, shadowOf(crop).getResultCode(), cropped);
        // UploadUtil logs this once its listener has taken the upload's result
        await(() -> ShadowLog.getLogsForTag("PutObject").stream().anyMatch(log -> "UploadSuccess".equals(log.msg)));
        // The object's name in the store is the cropped file's name.
        String fileName = Crop.getOutput(cropped).getLastPathSegment();
        File fetched = new File(edit.getCacheDir(), "fetched");
        try (InputStream in = new URL(SERVER.ossEndpoint() + "/test/" + fileName).openStream()) {
            Files.copy(in, fetched.toPath());
        }
        // Equal bytes show the upload stored the cropped file unchanged.
        assertArrayEquals(Files.readAllBytes(new File(Crop.getOutput(cropped).getPath()).toPath()), Files.readAllBytes(fetched.toPath()));

        name.setText("小满");
        ((EditText) edit.findViewById(R.id.userInfo)).setText("追光的人");
        edit.findViewById(R.id.tvTopRight).performClick();
        await(edit::isFinishing);
        assertTrue(visibleTexts(home).toString().contains("小满, 追光的人"));
        // A different drawable shows that settings reloaded the avatar after the save.
        assertTrue(settingsAvatar.getDrawable() != oldAvatar);
        // opened again from settings, the form shows what was saved
        settings.findViewById(R.id.ll_userEdit).performClick();
        Activity again = launchNext();
        assertEquals("小满", text(again, R.id.userName));
        assertEquals("追光的人", text(again, R.id.userInfo));

        // Reads the profile straight from the backend, so these checks do not rest on what the
        // screens show.
        HomeResponse.ModelEntity.LoginUserInfoEntity user = AppTestBase.<HomeResponse>ask(s -> ApiUtils.INSTANCE.getHomeInfo(s))
                .getModel().getLoginUserInfo();
        assertEquals("小满", user.getNick());
        assertEquals("追光的人", user.getSignature());
        // the saved avatar names the object the upload stored
        assertEquals(SERVER.ossEndpoint() + "/test/" + fileName, user.getAvatar());
    }
}
