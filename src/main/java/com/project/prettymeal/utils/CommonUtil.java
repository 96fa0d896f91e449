package com.project.prettymeal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.project.prettymeal.activity.listener.CustomUMShareListener;
import com.project.prettymeal.bean.EventAddOrEditRequest;
import com.project.prettymeal.net.ApiUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Cookie;

/**
 * Static helpers shared by the screens: status bar, version, update install, web navigation
 * operations, share, cookies, dates, prices, event types and the event request JSON.
 */
public class CommonUtil {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Event type labels (as shown in poplayout_event_type) and their codes, index for index.
     */
    private static final String[] TYPE_LABELS = {"演唱会", "见面会", "音乐节", "话剧", "商演", "演出", "签售会",
            "发布会", "典礼", "节目录制", "拍摄", "机场", "公益", "电台", "活动", "投票", "众筹", "探班", "聚会", "纪念日",
            "应援", "电影", "电视剧", "专辑", "收视", "直播", "其他"};
    private static final String[] TYPE_CODES = {"01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "40"};
    private static final String OTHER_LABEL = "其他";
    private static final String OTHER_CODE = "40";

    /**
     * Lets the layout draw under a transparent status bar (translucent before API 21).
     */
    public static void initStatus(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * versionCode of the app's own package; 0 if it cannot be read.
     */
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * versionName of the app's own package; "" if it cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens the package installer on the APK that DownloadUtil saved for saveDir "download".
     */
    public static void update(Activity activity) {
        File apk = new File(new File(activity.getFilesDir(), "download"), DownloadUtil.APK_NAME);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(activity, "com.project.prettymeal.fileprovider", apk),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * The operation a web page asks for when it navigates. The URL's query (after decoding) is a
     * JSON object whose int field "operation" names it, e.g. {@code app://op?{"operation":3}}:
     * 1 back/close, 2 nothing, 3 share, 4 edit the event in the query, 5 and 6 open the query's
     * "url" in a second page. A URL whose query is not such a JSON object gives 0: an ordinary page.
     */
    public static int getOperationFromUri(String url) {
        try {
            Operation operation = new Gson().fromJson(Uri.parse(url).getQuery(), Operation.class);
            return operation == null ? 0 : operation.operation;
        } catch (JsonParseException e) {
            return 0;
        }
    }

    /**
     * The part of a navigation query that getOperationFromUri reads.
     */
    private static class Operation {
        private int operation;
    }

    /**
     * Shares a snapshot of the view as an image to WeChat.
     */
    public static void shareUM(Activity activity, View view) {
        UMImage image = new UMImage(activity, createViewBitmap(view));
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image)
                .setCallback(new CustomUMShareListener())
                .share();
    }

    /**
     * Copies the API session cookies (name=value) into the web views' cookie store for url.
     */
    public static void synCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : ApiUtils.INSTANCE.getCookies("")) {
            cookieManager.setCookie(url, cookie.name() + "=" + cookie.value());
        }
    }

    /**
     * length random letters and digits.
     */
    public static String getRandomStr(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Draws the laid-out view into a bitmap of its size.
     */
    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A JSON array of strings, e.g. ["http://a/1.jpg"], as a list.
     */
    public static List<String> jsonArray2List(String json) {
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Whole days from the ms time stamp to now: positive in the past, negative in the future.
     */
    public static long getDistanceDay(String msStamp) {
        return (System.currentTimeMillis() - Long.parseLong(msStamp)) / DAY;
    }

    private static String format(String pattern, String msStamp) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(msStamp)));
    }

    /**
     * e.g. 2018-05-20
     */
    public static String stampToDate(String msStamp) {
        return format("yyyy-MM-dd", msStamp);
    }

    /**
     * e.g. 2018 05 20
     */
    public static String stampToDateSpace(String msStamp) {
        return format("yyyy MM dd", msStamp);
    }

    /**
     * e.g. 2018.05.20
     */
    public static String stampToDateSpacePoint(String msStamp) {
        return format("yyyy.MM.dd", msStamp);
    }

    /**
     * e.g. 2018-05-20 14:30
     */
    public static String stampToDateYMDHM(String msStamp) {
        return format("yyyy-MM-dd HH:mm", msStamp);
    }

    /**
     * e.g. 20180520
     */
    public static String stampToDatebyyyyyMMdd(String msStamp) {
        return format("yyyyMMdd", msStamp);
    }

    public static int stampToDatebyYear(String msStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(msStamp));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Month 1-12.
     */
    public static int stampToDatebyMonth(String msStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(msStamp));
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYearForInt() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Month 1-12.
     */
    public static int getCurrentMonthForInt() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Elapsed time in ms as a duration, the card's "已陪伴 … 了": 不到1分钟, N分钟, N小时 or N天.
     */
    public static String parseMillisecone(long ms) {
        long minutes = ms / DateUtils.MINUTE_IN_MILLIS;
        if (minutes < 1) {
            return "不到1分钟";
        } else if (minutes < 60) {
            return minutes + "分钟";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时";
        }
        return minutes / (60 * 24) + "天";
    }

    /**
     * An already scaled amount: integral without decimals (123), otherwise two decimals (123.45).
     */
    public static String formatPriceDivide(double price) {
        if (price == (long) price) {
            return String.valueOf((long) price);
        }
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * Code of an event type label; an unknown label is "其他" (40).
     */
    public static String getTypeCode(String label) {
        for (int i = 0; i < TYPE_LABELS.length; i++) {
            if (TYPE_LABELS[i].equals(label)) {
                return TYPE_CODES[i];
            }
        }
        return OTHER_CODE;
    }

    /**
     * Label of an event type code; an unknown code (e.g. "00") is "其他".
     */
    public static String getType(String code) {
        for (int i = 0; i < TYPE_CODES.length; i++) {
            if (TYPE_CODES[i].equals(code)) {
                return TYPE_LABELS[i];
            }
        }
        return OTHER_LABEL;
    }

    /**
     * Request JSON without the outer "id".
     */
    public static String skipId(EventAddOrEditRequest request) {
        return toJson(request, true, false);
    }

    /**
     * Request JSON without the outer "id" and without eventMileateDetail.totalMileate.
     */
    public static String skipIdAndTotalMileate(EventAddOrEditRequest request) {
        return toJson(request, true, true);
    }

    /**
     * Request JSON with "id" but without eventMileateDetail.totalMileate.
     */
    public static String skipTotalMileate(EventAddOrEditRequest request) {
        return toJson(request, false, true);
    }

    private static String toJson(EventAddOrEditRequest request, boolean skipId, boolean skipTotalMileate) {
        JsonObject json = new Gson().toJsonTree(request).getAsJsonObject();
        if (skipId) {
            json.remove("id");
        }
        if (skipTotalMileate) {
            json.getAsJsonObject("eventMileateDetail").remove("totalMileate");
        }
        return json.toString();
    }
}
