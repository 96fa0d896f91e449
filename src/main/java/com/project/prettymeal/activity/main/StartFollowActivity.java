/*
 * Lets the user pick a star and a date, then sends a follow request for that pair. The star
 * arrives as a MessageChoseStarInfo event on EventBus, and the date comes from a TimePickerView;
 * each one fills its field (starId or followDate) and its label, then calls updateBtnChose. That
 * method enables the submit button only when both labels have text. Submitting passes both values
 * to ApiUtils.startFollowStar; on success the response is posted on EventBus and the screen
 * closes, otherwise the server's error message is shown as a toast.
 */
package com.project.prettymeal.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.message.MessageChoseStarInfo;
import com.project.prettymeal.bean.StartFollowStarResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注
 */

public class StartFollowActivity extends TopBarBaseActivity {

    @BindView(R.id.notice_start)
    TextView noticeStart;
    @BindView(R.id.notice_content)
    TextView noticeContent;
    @BindView(R.id.btnChose)
    Button btnChose;
    @BindView(R.id.choseStarImg)
    ImageView choseStarImg;
    @BindView(R.id.choseTimeImg)
    ImageView choseTimeImg;
    @BindView(R.id.choseStar)
    TextView choseStar;
    @BindView(R.id.choseTime)
    TextView choseTime;
    @BindView(R.id.ll_chose_star)
    RelativeLayout llChoseStar;
    @BindView(R.id.ll_chose_date)
    RelativeLayout llChoseDate;
    @BindView(R.id.txtNotice)
    TextView txtNotice;
    @BindView(R.id.userImg)
    SimpleDraweeView userImg;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    /**
     * Milliseconds since the epoch of the picked day; it stays 0 until the picker's callback runs.
     */
    private long followDate;
    /**
     * Set only by onEvent from the chosen star's event; it stays 0 until one arrives.
     */
    private long starId;
    private final int REQUEST_CODE = 200;

    @Override
    protected int getContentView() {
        return R.layout.activity_start_flow;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitle("你的偶像");

        setTopLeftButton(R.drawable.backicon, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        // Registration lets onEvent receive the star picked on the list screen; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_chose_star, R.id.ll_chose_date, R.id.btnChose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_chose_star:
                Intent intent = new Intent();
                intent.setClass(StartFollowActivity.this, StarsListActivity.class);
                // The list is opened with startActivity rather than for a result, so the choice
                // comes back only through onEvent.
                startActivity(intent);

                break;

            case R.id.ll_chose_date:

                // The type flags show only the year, month and day columns, so the user never
                // chooses hours, minutes or seconds.
                TimePickerView pvTime = new TimePickerView.Builder(this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                // stampToDate gets the millisecond timestamp as a string, and the
                                // same instant is kept in followDate for the request.
                                choseTime.setText(CommonUtil.stampToDate(date.getTime() + ""));
                                followDate = date.getTime();
                                updateBtnChose();
                            }
                        })

                        .isCenterLabel(false)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();

                // The picker opens on today's date.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;

            case R.id.btnChose:

                // starId and followDate go out as they are; the button can only be pressed after
                // both labels were filled.
                ApiUtils.INSTANCE.startFollowStar(new CustomSubscriber<StartFollowStarResponse>(this) {
                    @Override
                    public void onNext(StartFollowStarResponse response) {
                        if (response.getSuccess()) {
                            // The whole response is posted for any subscriber before the screen
                            // closes itself.
                            EventBus.getDefault().post(response);
                            onBackPressed();
                        } else {
                            ToastUtil.error(StartFollowActivity.this, response.getErrMsg()).show();
                        }
                    }
                }, starId, followDate);

                break;
        }
    }

    private void updateBtnChose() {
        // The check looks at the label texts, not the fields. For example, after a date pick but
        // before any star event, choseStar is empty, so the button stays disabled with the
        // shape_star_chose_un background.
        if (TextUtils.isEmpty(choseStar.getText().toString()) || TextUtils.isEmpty(choseTime.getText().toString())) {
            btnChose.setBackgroundResource(R.drawable.shape_star_chose_un);
            btnChose.setEnabled(false);
        } else {
            btnChose.setEnabled(true);
            btnChose.setBackgroundResource(R.drawable.shape_star_chose);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageChoseStarInfo info) {
        // A null event changes nothing.
        if (info != null) {
            String imgUrl = info.getStarImg();

            String starName = info.getStarName();

            starId = info.getStarId();

            userImg.setImageURI(Uri.parse(imgUrl));
            choseStar.setText(starName);

            // The title area is hidden and the chosen star's image takes its place.
            llTitle.setVisibility(View.INVISIBLE);
            userImg.setVisibility(View.VISIBLE);

            updateBtnChose();
        }
    }

}
