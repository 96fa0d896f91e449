package com.project.prettymeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.project.prettymeal.activity.login.LoginActivity;
import com.project.prettymeal.activity.main.MainActivity;
import com.project.prettymeal.net.CustomSubscriber;

import com.project.prettymeal.utils.SharePrefenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started once for the test JVM;
 * the settings point ApiUtils and UploadUtil at it before the app first uses them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StubServer SERVER = startServer();

    private static StubServer startServer() {
        try {
            StubServer server = StubServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("oss.endpoint", server.ossEndpoint());
            System.setProperty("image.base.url", server.ossEndpoint() + "/test/");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Each test is a fresh process: Robolectric makes a new Application per test, but statics
     * live on, so the app's preference helper, FileProvider's paths, EventBus's registered screens
     * and ButterKnife's click debouncing are reset before and after each test.
     */
    @Before
    @After
    public void freshInstall() throws Exception {
        setStatic(SharePrefenceUtil.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper (where the app's network answers arrive) until the condition holds. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Signs in as the login screen does (WeChat button, then the backend) and returns the home
     * screen it opens; the stand-in SDK gives each test's fresh install a new identity.
     */
    protected static MainActivity login() {
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginActivity.findViewById(R.id.loginWx).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        return (MainActivity) launchNext();
    }

    /** The next of the app's own screens it started, launched as the system would, or null. */
    protected static Activity launchNext() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return null;
            }
        } while (next.getComponent() == null);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** One backend call through the app's ApiUtils; returns its answer once it is on the main looper. */
    @SuppressWarnings("unchecked")
    protected static <T> T ask(Consumer<CustomSubscriber<T>> call) {
        final Object[] answer = new Object[1];
        CustomSubscriber<T> subscriber = new CustomSubscriber<T>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onNext(T t) {
                answer[0] = t;
            }
        };
        subscriber.setShowProgress(false);
        call.accept(subscriber);
        await(() -> answer[0] != null);
        return (T) answer[0];
    }

    protected static void awaitStarted(final Class<? extends Activity> screen) {
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Taps an edit screen's top-left (navigation) button and answers its "放弃编辑" question. */
    protected static void cancelEdit(Activity screen, int button) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        for (View view : toolbar.getTouchables()) {
            if (view instanceof ImageButton) {
                view.performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("放弃编辑", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The content of the popup shown last. */
    protected static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop == null ? null : pop.getContentView();
    }

    /** Lays the view out at full length, as its scrolling screen does. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /** The row of the list whose text view shows the text, once the list has laid it out. */
    protected static View row(RecyclerView list, int id, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The platform web view the X5 web view in the view wraps. */
    protected static android.webkit.WebView web(View parent) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) parent.findViewById(R.id.webView)).getView();
    }

    protected static String loadedUrl(View parent) {
        return shadowOf(web(parent)).getLastLoadedUrl();
    }

    /** The page in the view follows a link to the URL; true when the app takes it instead of the web view. */
    protected static boolean navigate(View parent, String url) {
        return shadowOf(web(parent)).getWebViewClient().shouldOverrideUrlLoading(web(parent), url);
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
