/*
 * Drives the event photo screen, opened with a saved event's details, through three outcomes: new
 * pictures uploaded, text changed alone, and an upload that fails. On save the screen finishes
 * with result code 400 and returns the text under "des", the picture URLs under "desImgs" and
 * their count under "imgCount". New pictures are picked with the shared addPicture helper, and
 * storedSize checks the bytes that reached the object store under each file's name.
 */
package com.project.prettymeal.feature;

import static com.project.prettymeal.feature.EventAddOrEditTest.addPicture;
import static com.project.prettymeal.feature.EventAddOrEditTest.storedSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.EventPhotoActivity;
import com.project.prettymeal.bean.EventDetailResponse;
import com.project.prettymeal.bean.EventResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.utils.SharePrefenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class EventPhotoTest extends AppTestBase {

    @Test
    public void editedTextAndUploadedPicturesComeBackWithResult400() throws Exception {
        final EventPhotoActivity photos = open();
        assertTrue(visibleTexts(photos).containsAll(Arrays.asList("编辑照片", "发布会", "典礼", "现场")));
        // the picture the event had is deleted in the picker, two new ones are added
        RecyclerView grid = (RecyclerView) ((ViewGroup) photos.findViewById(R.id.it_picker_view)).getChildAt(0);
        layout(grid);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(1).performClick();
        File picture = addPicture(photos, 4);
        File second = addPicture(photos, 5);
        ((EditText) photos.findViewById(R.id.photo)).setText("后台探班");

        photos.findViewById(R.id.tvTopRight).performClick();
        // With uploads to wait for, the screen finishes only once they are done.
        await(photos::isFinishing);
        assertEquals(400, shadowOf(photos).getResultCode());
        Intent result = shadowOf(photos).getResultIntent();
        assertEquals("后台探班", result.getStringExtra("des"));
        // Only the two new pictures are listed, in the order they were picked, each as the store
        // endpoint plus "/test/" and its file name.
        assertEquals(Arrays.asList(SERVER.ossEndpoint() + "/test/" + picture.getName(), SERVER.ossEndpoint() + "/test/" + second.getName()),
                result.getStringArrayListExtra("desImgs"));
        assertEquals(2, result.getIntExtra("imgCount", 0));
        assertEquals(4, storedSize(picture));
        assertEquals(5, storedSize(second));
    }

    @Test
    public void changedTextAloneComesBackAtOnce() throws Exception {
        EventPhotoActivity photos = open();
        ((EditText) photos.findViewById(R.id.photo)).setText("后台探班");
        photos.findViewById(R.id.tvTopRight).performClick();
        // Without new pictures there is no upload, so the screen finishes within the click.
        assertTrue(photos.isFinishing());
        assertEquals(400, shadowOf(photos).getResultCode());
        Intent result = shadowOf(photos).getResultIntent();
        assertEquals("后台探班", result.getStringExtra("des"));
        // The event's one existing picture comes back unchanged.
        assertEquals(Arrays.asList("http://bucket.example/test/old.jpg"), result.getStringArrayListExtra("desImgs"));
        assertEquals(1, result.getIntExtra("imgCount", 0));
    }

    @Test
    public void aPictureThatFailsToUploadKeepsTheScreen() throws Exception {
        EventPhotoActivity photos = open();
        // the picked file is gone before it is sent, so its upload fails
        assertTrue(addPicture(photos, 4).delete());
        photos.findViewById(R.id.tvTopRight).performClick();
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload leaves the screen open.
        assertFalse(photos.isFinishing());
    }

    /** Opens the screen with an event of type 09 that has one picture, as the "eventDetail" extra. */
    private static EventPhotoActivity open() {
        login();
        // Saved through the API with a single existing picture, old.jpg.
        final EventResponse saved = ask(s -> ApiUtils.INSTANCE.doEvent(s, "{\"starId\":2,\"eventTitle\":\"发布会\",\"eventType\":\"09\","
                + "\"eventTime\":1716163200000,\"eventPic\":{\"eventContent\":\"现场\",\"eventPicList\":[\"http://bucket.example/test/old.jpg\"]}}"));
        // Fetches the saved event as a detail response, which is passed whole as the "eventDetail"
        // extra.
        EventDetailResponse detail = ask(s -> ApiUtils.INSTANCE.getEventDetail(s, SharePrefenceUtil.getInstance().getIntValue("userId"), saved.getModel().getId()));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EventPhotoActivity.class).putExtra("eventDetail", detail);
        return Robolectric.buildActivity(EventPhotoActivity.class, start).setup().get();
    }
}
