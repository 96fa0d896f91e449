package com.project.prettymeal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.project.prettymeal.R;
import com.project.prettymeal.activity.message.MessageLogout;
import com.project.prettymeal.widget.ReboundScrollView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen with a top bar (back button, centred title, right button) above scrolling content.
 * The subclass's content view is put into the frame before init runs.
 */
public abstract class TopBarBaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    protected TextView tvTitle;
    protected ReboundScrollView reboundScroll;
    /**
     * Floating share button, hidden unless a screen shows it.
     */
    protected View floatShare;
    private TextView tvTopRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getFrameLayout());
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tvTitle);
        reboundScroll = findViewById(R.id.reboundScroll);
        floatShare = findViewById(R.id.floatShare);
        tvTopRight = findViewById(R.id.tvTopRight);
        // The toolbar is the action bar, so a screen's options menu lands in toolbar.getMenu().
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getLayoutInflater().inflate(getContentView(), findViewById(R.id.topBarContainer), true);
        init(savedInstanceState);
    }

    /**
     * The frame layout; the content view is inflated into its topBarContainer.
     */
    protected int getFrameLayout() {
        return R.layout.activity_top_bar_base;
    }

    protected abstract int getContentView();

    protected abstract void init(Bundle savedInstanceState);

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The word beside the icon is the toolbar's own title; the screen's title is tvTitle.
     */
    protected void setTopLeftButton(int iconRes, OnClickListener onClickListener) {
        toolbar.setNavigationIcon(iconRes);
        toolbar.setTitle(iconRes == R.drawable.cancelx ? "关闭" : "返回");
        toolbar.setNavigationOnClickListener(wrap(onClickListener));
    }

    protected void setTopRightButton(String text, OnClickListener onClickListener) {
        tvTopRight.setText(text);
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setOnClickListener(wrap(onClickListener));
    }

    /**
     * Shows the icon before the text.
     */
    protected void setTopRightButton(String text, int iconRes, OnClickListener onClickListener) {
        setTopRightButton(text, onClickListener);
        tvTopRight.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    private View.OnClickListener wrap(final OnClickListener onClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick();
            }
        };
    }

    /**
     * Logging out closes every open screen that registered itself on EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageLogout messageLogout) {
        finish();
    }

    public interface OnClickListener {
        void onClick();
    }
}
