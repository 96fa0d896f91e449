package com.project.prettymeal.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.project.prettymeal.AppTestBase;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.utils.SharePrefenceUtil;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void weChatLoginKeepsUserIdAndOpensHome() {
        MainActivity home = login();
        assertTrue(SharePrefenceUtil.getInstance().getIntValue("userId") > 0);
        System.out.println(visibleTexts(home));
    }
}
