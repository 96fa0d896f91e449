/*
 * Empty subclass of Umeng's WBShareCallBackActivity; every behaviour is inherited.
 */
package com.project.prettymeal;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {}
