package com.project.prettymeal.feature;

import static org.junit.Assert.assertTrue;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.utils.SharePrefenceUtil;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void weChatLoginKeepsUserIdAndOpensHome() {
        final MainActivity home = login();
        final int userId = SharePrefenceUtil.getInstance().getIntValue("userId");
        assertTrue(userId > 0);
        // the home screen shows the backend's profile of the user whose id was kept
        await(() -> visibleTexts(home).contains("微信用户" + userId));
    }
}
