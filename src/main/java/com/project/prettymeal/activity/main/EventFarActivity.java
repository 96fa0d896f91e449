/*
 * Lets the user edit the mileage part of an event: the start and end places, shown beside
 * read-only title, date, type and address labels. Existing data arrives as a sticky
 * MessageEditToFar, which the bus delivers during registration and which is copied into
 * requestMileate. Tapping the start or end row opens LocationActivity, and onActivityResult writes
 * the picked place's name, city and coordinates into requestMileate and into the matching label.
 * Saving posts requestMileate as a MessageFarBack and closes the screen. Cancelling asks for
 * confirmation and closes without posting anything.
 */
package com.project.prettymeal.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.message.MessageEditToFar;
import com.project.prettymeal.activity.message.MessageFarBack;
import com.project.prettymeal.bean.EventAddOrEditRequest;
import com.project.prettymeal.bean.EventDetailResponse;
import com.project.prettymeal.bean.EventFillResponse;
import com.project.prettymeal.utils.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventFarActivity extends TopBarBaseActivity {

    /**
     * Each code is used twice: as the request code for startActivityForResult and as the "type"
     * extra sent to LocationActivity. onActivityResult uses it to tell a start pick (200) from an
     * end pick (300).
     */
    private static final int REQUEST_CODE_START = 200;
    private static final int REQUEST_CODE_END = 300;

    @BindView(R.id.farTitle)
    TextView farTitle;
    @BindView(R.id.farAddressTag)
    TextView farAddressTag;
    @BindView(R.id.farAddress)
    TextView farAddress;
    @BindView(R.id.farDateTag)
    TextView farDateTag;
    @BindView(R.id.farDate)
    TextView farDate;
    @BindView(R.id.farTypeTag)
    TextView farTypeTag;
    @BindView(R.id.farType)
    TextView farType;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.eventStartTag)
    TextView eventStartTag;
    @BindView(R.id.eventPayIndication)
    ImageView eventPayIndication;
    @BindView(R.id.eventStart)
    TextView eventStart;
    @BindView(R.id.ll_start)
    RelativeLayout llStart;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.eventEndTag)
    TextView eventEndTag;
    @BindView(R.id.eventEndIndication)
    ImageView eventEndIndication;
    @BindView(R.id.eventEnd)
    TextView eventEnd;
    @BindView(R.id.ll_end)
    RelativeLayout llEnd;

    private EventFillResponse fillResponse;
    private EventDetailResponse eventDetailResponse;
    /**
     * The last coordinates the picker returned for each end; they become the "lat, lng" text
     * stored on requestMileate, so 31.23 and 121.47 become "31.23, 121.47".
     */
    private LatLonPoint latLonPointStart;
    private LatLonPoint latLonPointEnd;
    private String startLocationAddress;
    private String endLocationAddress;
    private String editToThisEventStartCity;
    private String editToThisEventEndCity;
    private String startCity;
    private String targetCity;

    /**
     * Holds the mileage details posted back on save. It is replaced by a copy of the incoming
     * request's details when those are present, and otherwise starts empty.
     */
    private EventAddOrEditRequest.EventMileateDetail requestMileate = new EventAddOrEditRequest.EventMileateDetail();

    @Override
    protected int getContentView() {
        return R.layout.activity_farout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before registration, because registering delivers any pending sticky
        // MessageEditToFar on this main thread straight into onEvent, and initData then writes to
        // the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("编辑里程");
        // Cancel closes the screen only after the user confirms in the dialog, and nothing is
        // posted back, so edits made here are dropped.
        setTopLeftButton(R.drawable.cancelx, new OnClickListener() {
            @Override
            public void onClick() {
                AlertDialog.Builder builder = new AlertDialog.Builder(EventFarActivity.this);
                builder.setMessage("放弃编辑");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventFarActivity.this.finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        // Save sends requestMileate as it stands, without checking that a start or an end was
        // picked, then closes the screen.
        setTopRightButton("保存", new OnClickListener() {
            @Override
            public void onClick() {
                MessageFarBack farBack = new MessageFarBack(requestMileate);
                EventBus.getDefault().post(farBack);
                finish();
            }

        });
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same name, so the analytics can pair
        // them for this screen.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("edit_event_milleage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("edit_event_milleage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the header labels from the incoming request; each text is set only when it is
     * non-empty, so otherwise the layout's own text stays.
     */
    private void initData(EventAddOrEditRequest request) {
        if (request != null) {
            if (!TextUtils.isEmpty(request.getEventTitle())) {
                farTitle.setText(request.getEventTitle());
            }
            // The event time is turned into a string and formatted through CommonUtil.stampToDate,
            // once to test the result and once to display it.
            if (!TextUtils.isEmpty(CommonUtil.stampToDate("" + request.getEventTime()))) {
                farDate.setText(CommonUtil.stampToDate("" + request.getEventTime()));
            }
            if (!TextUtils.isEmpty(request.getEventType())) {
                farType.setText(CommonUtil.getType(request.getEventType()));
            }

        }

        if (request != null && request.getEventMileateDetail() != null) {
            // A Gson round trip copies the mileage detail, so picks made on this screen change the
            // copy and not the caller's request until Save posts it.
            requestMileate = new Gson().fromJson(new Gson().toJson(request.getEventMileateDetail()), EventAddOrEditRequest.EventMileateDetail.class);
            if (!TextUtils.isEmpty(request.getEventMileateDetail().getDeparture())) {
                eventStart.setText(request.getEventMileateDetail().getDeparture());
            }
            if (!TextUtils.isEmpty(requestMileate.getDestination())) {
                eventEnd.setText(requestMileate.getDestination());
            }
            // Unlike the other labels, the address is set without an emptiness check, and
            // onActivityResult does not update it.
            farAddress.setText(request.getEventMileateDetail().getDestination());

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the picker is left without a choice, leaves the screen and
        // requestMileate unchanged.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_START:
                    latLonPointStart = data.getParcelableExtra("latLonPoint");
                    // Only the start pick records the rough "snippet" text; both cases store
                    // "title" as the place name, plus the city and a "lat, lng" string.
                    requestMileate.setDepartureRough(data.getStringExtra("snippet"));
                    requestMileate.setDeparture(data.getStringExtra("title"));
                    requestMileate.setDepartureCity(data.getStringExtra("city"));
                    requestMileate.setDeparturePoi(latLonPointStart.getLatitude() + ", " + latLonPointStart.getLongitude());
                    eventStart.setText(data.getStringExtra("title"));
                    break;
                case REQUEST_CODE_END:
                    latLonPointEnd = data.getParcelableExtra("latLonPoint");
                    requestMileate.setDestination(data.getStringExtra("title"));
                    requestMileate.setDestinationCity(data.getStringExtra("city"));
                    requestMileate.setDestinationPoi(latLonPointEnd.getLatitude() + ", " + latLonPointEnd.getLongitude());
                    eventEnd.setText(data.getStringExtra("title"));
                    break;
            }
        }
    }

    /**
     * Both rows open the same LocationActivity; the "type" extra and the request code tell it
     * which end is being chosen.
     */
    private void initView() {
        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", REQUEST_CODE_START);
                intent.setClass(EventFarActivity.this, LocationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_START);

            }
        });
        llEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", REQUEST_CODE_END);
                intent.setClass(EventFarActivity.this, LocationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_END);

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEditToFar far) {
        // The sticky event is removed first so that it is not delivered again to a later
        // subscriber; a null message or a null request leaves the screen as it is.
        EventBus.getDefault().removeStickyEvent(MessageEditToFar.class);
        if (far != null) {
            if (far.getRequest() != null) {
                initData(far.getRequest());
            }
        }


    }
}
