/*
 * Walks one saved event through its detail screen: share targets, the picture preview, cover
 * change, edit and delete. The event is created through the API beforehand, so the screen loads
 * real data. Each step goes through the top-right menu popup via more(), and results are checked
 * on screen or by fetching the event again through detail(). The cover change chains three results
 * in order: the pick answer, then the crop answer, then the upload and save, which the test waits
 * on.
 */
package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.EventAddOrEditActivity;
import com.project.prettymeal.activity.main.EventDetailActivity;
import com.project.prettymeal.activity.message.MessageHomeToDetail;
import com.project.prettymeal.bean.EventDetailResponse;
import com.project.prettymeal.bean.EventResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.utils.SharePrefenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class EventDetailTest extends AppTestBase {

    @Test
    public void detailSharesChangesCoverShowsPhotoEditsAndDeletes() throws Exception {
        login();
        // Three and a half days ahead; the screen shows the remaining whole days as the "3" after
        // "还有". The L suffix makes each product long arithmetic.
        final long when = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L + 12 * 3600 * 1000L;
        final long id = AppTestBase.<EventResponse>ask(s -> ApiUtils.INSTANCE.doEvent(s, "{\"starId\":1,\"eventTitle\":\"机场接机\",\"eventType\":\"12\",\"eventTime\":" + when
                + ",\"eventPic\":{\"eventContent\":\"等了两个小时\",\"eventPicList\":[\"http://bucket.example/test/a.jpg\"]}"
                + ",\"eventCostDetail\":{\"eventCostDetails\":[{\"costName\":\"交通\",\"costAmount\":5000}]}}")).getModel().getId();

        ActivityController<EventDetailActivity> screen = openDetail(id);
        EventDetailActivity detail = screen.get();
        // costAmount 5000 shows as "50", so amounts are stored in hundredths.
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("机场接机", "还有", "3", "50", "交通", "等了两个小时")));

        for (int target : new int[]{R.id.weixin, R.id.weixinFriend, R.id.qq, R.id.sina}) {
            // Cleared each round, so the toast checked next comes from this share target alone.
            ShadowToast.reset();
            more(detail, target);
            assertFalse(popup().isShown());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        RecyclerView imgs = detail.findViewById(R.id.imgs);
        layout(imgs);
        // Tapping the first picture opens the preview popup; tapping ll_img closes it again.
        imgs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        assertTrue(popup().findViewById(R.id.imgshow).isShown());
        popup().findViewById(R.id.ll_img).performClick();
        assertFalse(popup().isShown());

        // change cover: pick, crop, upload, then the event is saved with the new cover
        more(detail, R.id.change);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The pick result makes the screen start a crop request, whose EXTRA_OUTPUT names the file
        // the crop must fill.
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Three bytes written there serve as the cropped image, so the upload has content to send.
        FileOutputStream out = new FileOutputStream(new File(cropped.getPath()));
        out.write(new byte[3]);
        out.close();
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // The new cover URL is the object store endpoint plus "/test/" and the cropped file's
        // name.
        await(() -> (SERVER.ossEndpoint() + "/test/" + cropped.getLastPathSegment()).equals(detail(id).getModel().getEventCover()));
        // Saving the new cover keeps the event's original time.
        assertEquals(String.valueOf(when), detail(id).getModel().getEventTime());
        assertEquals(3, EventAddOrEditTest.storedSize(new File(cropped.getPath())));

        more(detail, R.id.edit);
        assertTrue(detail.isFinishing());
        // The finished detail screen is taken through the rest of its lifecycle before the edit
        // screen it started is launched.
        screen.pause().stop().destroy();
        Activity edit = launchNext();
        assertTrue(edit instanceof EventAddOrEditActivity);
        assertEquals("机场接机", text(edit, R.id.eventTitle));
        // The edit screen shows the same 5000 as "50元".
        assertEquals("50元", text(edit, R.id.eventPayTag));

        final EventDetailActivity again = openDetail(id).get();
        more(again, R.id.delete);
        await(again::isFinishing);
        // Once deleted, fetching the event reports no success.
        assertFalse(detail(id).getSuccess());
    }

    /** Opens the detail as the star home does: sticky ids, then the screen. */
    private static ActivityController<EventDetailActivity> openDetail(long id) {
        EventBus.getDefault().postSticky(new MessageHomeToDetail(id, 0, 1, "林晓星", null));
        final ActivityController<EventDetailActivity> screen = Robolectric.buildActivity(EventDetailActivity.class).setup();
        // The screen shows ll_main only after its data has loaded.
        await(() -> screen.get().findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Opens the top-right menu popup and taps the given item in it.
     */
    private static void more(Activity detail, int item) {
        detail.findViewById(R.id.tvTopRight).performClick();
        popup().findViewById(item).performClick();
    }

    private static EventDetailResponse detail(long id) {
        // Queries with the user id the login stored in shared preferences.
        return ask(s -> ApiUtils.INSTANCE.getEventDetail(s, SharePrefenceUtil.getInstance().getIntValue("userId"), id));
    }
}
