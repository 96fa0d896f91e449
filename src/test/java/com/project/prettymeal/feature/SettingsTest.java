package com.project.prettymeal.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.activity.main.UserInfoEditActivity;
import com.project.prettymeal.bean.HomeResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.utils.SharePrefenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTestBase {

    @Test
    public void settingsShowAvatarAndVersionOpenProfileEditingAndLogOut() {
        final MainActivity home = login();
        final int userId = SharePrefenceUtil.getInstance().getIntValue("userId");
        await(() -> ((TextView) home.findViewById(R.id.userName)).getText().length() > 0);
        home.findViewById(R.id.tvTopRight).performClick();
        Activity settings = launchNext();
        assertTrue(visibleTexts(settings).contains("1.0"));
        final ImageView avatar = settings.findViewById(R.id.userImg);
        // the user's avatar, loaded from the URL home passed on
        await(() -> avatar.getDrawable() != null);

        settings.findViewById(R.id.ll_userEdit).performClick();
        assertEquals(UserInfoEditActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // ButterKnife takes a second tap only after the looper has run (one tap per frame)
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.ll_exit).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toHome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        // MainActivity is singleTask: the system hands the intent to the running home
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, toHome);
        assertTrue(home.isFinishing());

        // the backend session is over, and the SDK has forgotten the sign-in: signing in again is a new user
        assertFalse(AppTestBase.<HomeResponse>ask(s -> ApiUtils.INSTANCE.getHomeInfo(s)).getSuccess());
        login();
        assertNotEquals(userId, SharePrefenceUtil.getInstance().getIntValue("userId"));
    }
}
