/*
 * Shows one event's details fetched from the server, and lets the user share a snapshot of the
 * screen, edit the event, delete it or replace its cover. init registers with EventBus before
 * calling loadData, so a pending sticky MessageHomeToDetail is delivered during registration and
 * fills id, starId and starCoverImg before the request goes out. loadData keeps the response in
 * eventDetailModel and shows or hides the cost, mileage, picture and description sections
 * according to what the model holds. A cover change runs pick, crop, upload, then
 * updateEventCover, which resends the whole event rebuilt from eventDetailModel with the new cover
 * URL. Deletes and successful cover updates post MessageFollowHomeUpdate, and an edit hands the
 * model to the editor as a sticky message.
 */
package com.project.prettymeal.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.define.Const;
import com.project.prettymeal.activity.listener.CustomUMShareListener;
import com.project.prettymeal.activity.message.MessageDetailToEdit;
import com.project.prettymeal.activity.message.MessageEditToDetail;
import com.project.prettymeal.activity.message.MessageFollowHomeUpdate;
import com.project.prettymeal.activity.message.MessageHomeToDetail;
import com.project.prettymeal.adapter.CommonRecyclerViewAdapter;
import com.project.prettymeal.adapter.RecyclerViewHolder;
import com.project.prettymeal.adapter.animator.AnimationEnum;
import com.project.prettymeal.bean.DelEventResponse;
import com.project.prettymeal.bean.EventAddOrEditRequest;
import com.project.prettymeal.bean.EventDetailResponse;
import com.project.prettymeal.bean.EventResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.GlideCircleTransform;
import com.project.prettymeal.utils.GlideRoundTransform;
import com.project.prettymeal.utils.SharePrefenceUtil;
import com.project.prettymeal.utils.ToastUtil;
import com.project.prettymeal.utils.UploadUtil;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventDetailActivity extends TopBarBaseActivity {

    private static final int REQUEST_FRO_EDIT = 200;

    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userSign)
    TextView userSign;

    @BindView(R.id.eventTitle)
    TextView eventTitle;
    @BindView(R.id.eventPre)
    TextView eventPre;
    @BindView(R.id.eventDistance)
    TextView eventDistance;
    @BindView(R.id.eventDate)
    TextView eventDate;

    @BindView(R.id.payTotal)
    TextView payTotal;
    @BindView(R.id.payDetailList)
    RecyclerView payDetailList;

    @BindView(R.id.farTotal)
    TextView farTotal;
    @BindView(R.id.farBegin)
    TextView farBegin;
    @BindView(R.id.farEnd)
    TextView farEnd;
    @BindView(R.id.farUnit)
    TextView farUnit;

    @BindView(R.id.imgs)
    RecyclerView imgs;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.ll_image_background)
    LinearLayout llImageBackground;
    @BindView(R.id.ll_img)
    LinearLayout llImg;

    @BindView(R.id.ll_userInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_event_background)
    LinearLayout llEventBackground;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.ll_pay_total)
    RelativeLayout llPayTotal;
    @BindView(R.id.ll_pay_line)
    View llPayLine;
    @BindView(R.id.ll_pay_detail_line)
    View llPayDetailLine;
    @BindView(R.id.ll_far_line)
    View llFarLine;
    @BindView(R.id.ll_far_detail_line)
    View llFarDetailLine;
    @BindView(R.id.ll_far_total)
    RelativeLayout llFarTotal;
    @BindView(R.id.ll_far_begin)
    RelativeLayout llFarBegin;
    @BindView(R.id.ll_far_end)
    RelativeLayout llFarEnd;
    @BindView(R.id.ll_des_line)
    View llDesLine;
    @BindView(R.id.timeTag)
    TextView timeTag;

    /**
     * Record id sent with the detail request and the delete call; set only by the sticky message
     * handlers, which must run before loadData reads it.
     */
    private long id;
    /**
     * Replaced by the loaded model's star event id on every successful load and passed on to the
     * edit screen.
     */
    private long eventId;
    /**
     * Comes only from the sticky messages; sent to the editor and written into the cover update
     * request.
     */
    private long starId;
    private String starName;
    private String starTag;
    private String starImg;
    /**
     * Fallback background used by loadData when the loaded event has no cover of its own.
     */
    private String starCoverImg;
    /**
     * Last successful detail response; null until loadData succeeds. The edit hand-off and
     * updateEventCover both read it, and updateEventCover does nothing while it is null.
     */
    private EventDetailResponse eventDetailModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_event_detail;
    }

    /**
     * Views must be bound before initTitle and initBackground touch them. EventBus registration
     * must come before loadData, because sticky messages already posted are delivered during
     * register and set the id that loadData sends.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        initBackground();
        loadData();
    }

    /**
     * Tapping the cover area opens the full share sheet, the same one the top-right button opens.
     */
    private void initBackground() {

        llImageBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popShare(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
        // Page start and end are paired across onResume and onPause under the same page name, so
        // both sides must change together.
        MobclickAgent.onPageStart("event_detail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//统计时长
        MobclickAgent.onPageEnd("event_detail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops sticky and normal messages from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享
     */
    private UMShareListener umShareListener = new CustomUMShareListener();

    /**
     * UMShareAPI receives every result first so that share callbacks can complete. Only non-null
     * data is examined after that: a successful pick starts cropping, and any crop result, OK or
     * not, goes to handleCrop. A cancelled pick that returns null data does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (null != data) {
            if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
                beginCrop(data.getData());
            } else if (requestCode == Crop.REQUEST_CROP) {
                handleCrop(resultCode, data);
            }
        }
    }

    /**
     * Receives the public URL of the uploaded crop and hands it to the full event update.
     */
    private void changeCover(String oosImg) {
        updateEventCover(oosImg);
    }

    /**
     * The UploadUtil singleton's listener is replaced before each upload, so only the latest
     * upload's callbacks reach this activity. Both callbacks touch views or toasts, so they are
     * forwarded to the UI thread.
     */
    private void uploadImg(File file) {
        UploadUtil.getInstance().setUploadListener(new UploadUtil.UploadListener() {
            @Override
            public void onSuccess(PutObjectResult putObjectResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cover URL is baseUrl plus the name chosen in beginCrop. The field is
                        // read when the callback fires, so a second crop started before then would
                        // change the name used.
                        changeCover(baseUrl + imgRandomName);
                    }
                });
            }

            @Override
            public void onFail(ClientException e, ServiceException e1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.error(EventDetailActivity.this, "图片上传失败").show();
                    }
                });
            }
        });
        UploadUtil.getInstance().upload(file);
    }

    private String baseUrl = Const.UPLOAD_IMAGE_BASE_URL;
    /**
     * Written by beginCrop and read in the upload success callback; it is the only link between
     * the cached crop file and the cover URL.
     */
    private String imgRandomName;

    private void beginCrop(Uri source) {
        // Ten random characters plus a fixed suffix give each crop a new file name in the cache
        // directory instead of reusing one.
        imgRandomName = CommonUtil.getRandomStr(10) + "-cropped.jpeg";
        Uri destination = Uri.fromFile(new File(getCacheDir(), imgRandomName));
        // asSquare forces a 1:1 crop, which is consistent with the fixed 400 by 400 size that
        // updateEventCover sends.
        Crop.of(source, destination).asSquare().start(this);
    }

    private File localFile;

    /**
     * Only RESULT_OK leads to an upload. RESULT_ERROR shows the crop library's error message, and
     * any other code, such as a cancel, is ignored.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            try {
                // The output Uri is converted through java.net.URI to get a File. A malformed
                // string lands in the catch, and nothing is uploaded.
                localFile = new File(new URI(Crop.getOutput(result).toString()));
                uploadImg(localFile);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both the top-right button and the cover tap open the full sheet (type 0), while the floating
     * button opens the reduced one (type 1).
     */
    private void initTitle() {
        setTitle("详情");
        tvTitle.setTextColor(Color.WHITE);
        setTopLeftButton(R.drawable.back_white, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        setTopRightButton("more", R.drawable.right_more, new OnClickListener() {
            @Override
            public void onClick() {
                popShare(0);
            }
        });
        // The toolbar and the rebound scroll area get the same green so the top of the screen
        // reads as one colour.
        toolbar.setBackgroundColor(Color.parseColor("#19B99B"));
        reboundScroll.setBackgroundColor(Color.parseColor("#19B99B"));

        // The floating share button is hidden by default in the base layout handling and is made
        // visible only for this screen.
        floatShare.setVisibility(View.VISIBLE);
        floatShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popShare(1);
            }
        });
    }

    /**
     * A type of 1 hides the ll_share1 row and its divider; any other value shows them. The share
     * image is a bitmap of llMain, captured once when the sheet opens, so every platform button
     * shares that same snapshot.
     */
    private void popShare(int type) {
        View view = getLayoutInflater().inflate(R.layout.poplayout_share_detail, null);
        if (type == 1) {
            view.findViewById(R.id.ll_share1).setVisibility(View.GONE);
            view.findViewById(R.id.ll_line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ll_share1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_line).setVisibility(View.VISIBLE);
        }
        // The sheet spans the screen width, is anchored at the bottom of llMain and dims the
        // window behind it.
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f) //调整透明度
                .create()
                .showAtLocation(llMain, Gravity.BOTTOM, 0, 0);

        Bitmap bmp = CommonUtil.createViewBitmap(llMain);
        final UMImage image = new UMImage(this, bmp);

        // Each platform button first dismisses the sheet, then shares the same captured image with
        // the common listener; only the SHARE_MEDIA target differs.
        view.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                new ShareAction(EventDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();

            }
        });

        view.findViewById(R.id.weixinFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                new ShareAction(EventDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        view.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                new ShareAction(EventDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        view.findViewById(R.id.sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                new ShareAction(EventDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        view.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                // The ids and the loaded model are handed to the editor as a sticky message, so
                // they survive until EventAddOrEditActivity registers. This screen then finishes
                // instead of staying below the editor.
                EventBus.getDefault().postSticky(new MessageDetailToEdit(id, eventId, starId, eventDetailModel));
                Intent intent = new Intent();
                intent.setClass(EventDetailActivity.this, EventAddOrEditActivity.class);
                startActivity(intent);
                finish();
            }
        });

        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                // Deletes by record id. On success, other screens are told to refresh through
                // MessageFollowHomeUpdate and the activity closes; otherwise the server's error
                // message is shown.
                ApiUtils.INSTANCE.delEvent(new CustomSubscriber<DelEventResponse>(EventDetailActivity.this) {
                    @Override
                    public void onNext(DelEventResponse delEventResponse) {
                        if (delEventResponse.getSuccess()) {
                            EventBus.getDefault().post(new MessageFollowHomeUpdate());
                            finish();
                        } else {
                            ToastUtil.error(EventDetailActivity.this, delEventResponse.getErrMsg()).show();
                        }
                    }
                }, id);
            }
        });

        view.findViewById(R.id.change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                // Starts the pick, crop and upload chain that continues in onActivityResult.
                Crop.pickImage(EventDetailActivity.this);
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
    }

    /**
     * Fills every section from one detail response. Failure leaves llMain as it was and shows only
     * the server's error message.
     */
    private void loadData() {

        CustomSubscriber<EventDetailResponse> customSubscriber = new CustomSubscriber<EventDetailResponse>(EventDetailActivity.this) {
            @Override
            public void onNext(EventDetailResponse eventDetailResponse) {
                if (eventDetailResponse.getSuccess()) {
                    llMain.setVisibility(View.VISIBLE);
                    // eventId is overwritten with the server value, so later edits use it rather
                    // than the id from the home message.
                    eventId = eventDetailResponse.getModel().getStarEventId();
                    eventDetailModel = eventDetailResponse;
                    // The avatar, name and tag come from saved preferences rather than from the
                    // response, so they always show the locally stored user.
                    Glide.with(EventDetailActivity.this).load(SharePrefenceUtil.getInstance().getStringValue("userImg")).placeholder(R.drawable.placephoto).centerCrop().override(100, 100).transform(new GlideCircleTransform(EventDetailActivity.this)).into(userImg);
                    userName.setText(SharePrefenceUtil.getInstance().getStringValue("userName"));
                    userSign.setText(SharePrefenceUtil.getInstance().getStringValue("starTag"));
                    // Cover precedence is the event's own cover first, then the star cover from
                    // the home message. If both are empty, the background is left unchanged. The
                    // corner radius here is 2.
                    if (!TextUtils.isEmpty(eventDetailResponse.getModel().getEventCover())) {
                        Glide.with(EventDetailActivity.this).load(eventDetailResponse.getModel().getEventCover()).asBitmap().transform(new GlideRoundTransform(EventDetailActivity.this, 2)).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                llImageBackground.setBackground(new BitmapDrawable(resource));
                            }
                        });
                    } else if (!TextUtils.isEmpty(starCoverImg)) {
                        Glide.with(EventDetailActivity.this).load(starCoverImg).asBitmap().transform(new GlideRoundTransform(EventDetailActivity.this, 2)).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                llImageBackground.setBackground(new BitmapDrawable(resource));
                            }
                        });
                    }
                    eventTitle.setText(eventDetailResponse.getModel().getEventTitle());

                    // The sign of the day difference picks the label: zero or more gives 已过,
                    // negative gives 还有. The absolute value is shown, so -3 displays 还有 with 3.
                    long dis = CommonUtil.getDistanceDay(eventDetailResponse.getModel().getEventTime());
                    if (dis >= 0) {
                        eventPre.setText("已过");
                    } else {
                        eventPre.setText("还有");
                    }
                    eventDistance.setText(Math.abs(dis) + "");
                    eventDate.setText(CommonUtil.stampToDateYMDHM(eventDetailResponse.getModel().getEventTime()));

                    // The cost section appears only when a cost detail exists and its total is
                    // above zero. A zero total hides the whole section, including any itemised
                    // rows.
                    if (eventDetailResponse.getModel().getEventCostDetail() != null && !TextUtils.isEmpty(eventDetailResponse.getModel().getEventCostDetail().getTotalAmount() + "") && eventDetailResponse.getModel().getEventCostDetail().getTotalAmount() > 0) {
                        // The total is divided by 100 before formatting, e.g. 12345 becomes
                        // 123.45 and 12300 becomes 123.
                        payTotal.setText(CommonUtil.formatPriceDivide(eventDetailResponse.getModel().getEventCostDetail().getTotalAmount() / 100.0));
                        if (eventDetailResponse.getModel().getEventCostDetail().getEventCostDetails() != null) {
                            initPayData(eventDetailResponse.getModel().getEventCostDetail().getEventCostDetails());
                        }
                        llPayLine.setVisibility(View.VISIBLE);
                        llPayTotal.setVisibility(View.VISIBLE);
                        llPayDetailLine.setVisibility(View.VISIBLE);
                        payDetailList.setVisibility(View.VISIBLE);
                    } else {
                        llPayLine.setVisibility(View.GONE);
                        llPayTotal.setVisibility(View.GONE);
                        llPayDetailLine.setVisibility(View.GONE);
                        payDetailList.setVisibility(View.GONE);
                    }


                    // The mileage section needs both a departure and a destination city. The
                    // figure shown is the total mileage divided by 1000 and then doubled, so 3000
                    // displays as 6.
                    if (eventDetailResponse.getModel().getEventMileateDetail() != null && !TextUtils.isEmpty(eventDetailResponse.getModel().getEventMileateDetail().getDepartureCity()) && !TextUtils.isEmpty(eventDetailResponse.getModel().getEventMileateDetail().getDestinationCity())) {
                        farTotal.setText(CommonUtil.formatPriceDivide(eventDetailResponse.getModel().getEventMileateDetail().getTotalMileate() / 1000 * 2));
                        farBegin.setText(eventDetailResponse.getModel().getEventMileateDetail().getDepartureCity());
                        farEnd.setText(eventDetailResponse.getModel().getEventMileateDetail().getDestinationCity());

                        llFarDetailLine.setVisibility(View.VISIBLE);
                        llFarTotal.setVisibility(View.VISIBLE);
                        llFarLine.setVisibility(View.VISIBLE);
                        llFarBegin.setVisibility(View.VISIBLE);
                        llFarEnd.setVisibility(View.VISIBLE);

                    } else {
                        llFarDetailLine.setVisibility(View.GONE);
                        llFarTotal.setVisibility(View.GONE);
                        llFarLine.setVisibility(View.GONE);
                        llFarBegin.setVisibility(View.GONE);
                        llFarEnd.setVisibility(View.GONE);
                    }


                    // The picture block and the description share llDesLine. It is shown with a
                    // non-empty picture list and shown again when there is text, so text alone
                    // still displays the line.
                    if (eventDetailResponse.getModel().getEventPic() != null) {
                        if (eventDetailResponse.getModel().getEventPic().getEventPicList() != null) {
                            // The picture list arrives as JSON and is parsed to a list. A null or
                            // empty result hides the grid and its container.
                            List<String> ls = CommonUtil.jsonArray2List(eventDetailResponse.getModel().getEventPic().getEventPicList());
                            if (ls != null && ls.size() > 0) {
                                llImg.setVisibility(View.VISIBLE);
                                imgs.setVisibility(View.VISIBLE);
                                llDesLine.setVisibility(View.VISIBLE);
                                // The update stamp reuses the event time with 更新 appended, and it
                                // is set only on the path where pictures exist.
                                timeTag.setText(CommonUtil.stampToDateYMDHM(eventDetailResponse.getModel().getEventTime())+" 更新");
                                timeTag.setVisibility(View.VISIBLE);
                                initImgData(ls);
                            } else {
                                imgs.setVisibility(View.GONE);
                                llImg.setVisibility(View.GONE);
                                llDesLine.setVisibility(View.GONE);
                            }

                        } else {
                            imgs.setVisibility(View.GONE);
                            llImg.setVisibility(View.GONE);
                            llDesLine.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(eventDetailResponse.getModel().getEventPic().getEventContent())) {
                            des.setVisibility(View.VISIBLE);
                            llDesLine.setVisibility(View.VISIBLE);
                            des.setText(eventDetailResponse.getModel().getEventPic().getEventContent());
                        } else {
                            des.setVisibility(View.GONE);
                        }
                    } else {
                        des.setVisibility(View.GONE);
                        imgs.setVisibility(View.GONE);
                        llImg.setVisibility(View.GONE);
                        llDesLine.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.error(EventDetailActivity.this, eventDetailResponse.getErrMsg()).show();
                }
            }
        };
        // The load runs without a progress indicator. The request carries the saved userId and the
        // record id set by the sticky message.
        customSubscriber.setShowProgress(false);
        ApiUtils.INSTANCE.getEventDetail(customSubscriber, SharePrefenceUtil.getInstance().getIntValue("userId"), id);
    }

    private CommonRecyclerViewAdapter payAdapter;
    private List<EventDetailResponse.ModelEntity.EventCostDetailEntity.EventCostDetailsEntity> payData;

    /**
     * Each cost row shows its name and its amount divided by 100, formatted the same way as the
     * total. Every load builds a new adapter that replaces the previous one.
     */
    private void initPayData(final List<EventDetailResponse.ModelEntity.EventCostDetailEntity.EventCostDetailsEntity> data) {
        payAdapter = new CommonRecyclerViewAdapter<EventDetailResponse.ModelEntity.EventCostDetailEntity.EventCostDetailsEntity>(this, R.layout.activity_detail_pay_far_item, data) {
            @Override
            public void bindData(RecyclerViewHolder holder, EventDetailResponse.ModelEntity.EventCostDetailEntity.EventCostDetailsEntity itemValue) {
                holder.getTextView(R.id.detailKey).setText(itemValue.getCostName());
                holder.getTextView(R.id.detailValue).setText(CommonUtil.formatPriceDivide(itemValue.getCostAmount() / 100.0) + "");
            }
        };

        payAdapter.setAnimation(AnimationEnum.ALPHA);
        payAdapter.setLoadAnimationOnece(true);
        payDetailList.setHasFixedSize(true);
        // reverseLayout is true, so rows are laid out from the bottom and appear in reverse order
        // of the data list.
        payDetailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        payDetailList.setAdapter(payAdapter);

    }

    private List<String> imgData;
    private CommonRecyclerViewAdapter imgAdapter;

    /**
     * Shows a three-column grid of thumbnails. Tapping a thumbnail opens a full-screen dimmed
     * popup that loads the same URL without the centre crop, and tapping the popup's ll_img
     * container closes it.
     */
    private void initImgData(final List<String> data) {
        imgAdapter = new CommonRecyclerViewAdapter<String>(this, R.layout.activity_detail_img_item, data) {
            @Override
            public void bindData(RecyclerViewHolder holder, final String itemValue) {
                // Thumbnails are centre-cropped with a placeholder while they load. The click
                // listener is set again on every bind, capturing that row's URL.
                Glide.with(EventDetailActivity.this).load(itemValue).placeholder(R.drawable.placephoto).centerCrop().into(holder.getImageView(R.id.img));
                holder.getImageView(R.id.img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        View view = getLayoutInflater().inflate(R.layout.pop_layout_img, null);

                        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(EventDetailActivity.this)
                                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                .setView(view)
                                .enableBackgroundDark(true)
                                .setBgDarkAlpha(0.7f) //调整透明度
                                .create()
                                .showAtLocation(llMain, Gravity.CENTER, 0, 0);

                        view.findViewById(R.id.ll_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCustomPopWindow.dissmiss();
                            }
                        });

                        Glide.with(EventDetailActivity.this).load(itemValue).into((ImageView) view.findViewById(R.id.imgshow));
                    }
                });
            }
        };

        imgAdapter.setAnimation(AnimationEnum.ALPHA);
        imgAdapter.setLoadAnimationOnece(true);
        imgs.setHasFixedSize(true);
        imgs.setLayoutManager(new GridLayoutManager(this, 3));
        imgs.setAdapter(imgAdapter);

    }

    /**
     * Does nothing until a detail has loaded. Otherwise it rebuilds a complete edit request from
     * eventDetailModel with only the cover replaced and sends the whole event to doEvent. Any
     * field that is not copied here goes out with its default value.
     */
    private void updateEventCover(final String imgUrl) {
        if (eventDetailModel != null) {
            EventAddOrEditRequest request = new EventAddOrEditRequest();
            request.setEventCover(imgUrl);
            // Country is always sent as an empty string, whatever the loaded event holds.
            request.setCountry("");
            EventAddOrEditRequest.EventCoverImageModelEntity eventCoverImageModel = new EventAddOrEditRequest.EventCoverImageModelEntity();
            eventCoverImageModel.setUrl(imgUrl);
            // A fixed 400 by 400 is sent for every cover; the real pixel size of the uploaded crop
            // is never read.
            eventCoverImageModel.setHeight(400);
            eventCoverImageModel.setWidth(400);
            request.setEventCoverImageModel(eventCoverImageModel);

            EventAddOrEditRequest.EventCostDetail costDetailEntity = new EventAddOrEditRequest.EventCostDetail();
            // Itemised costs and the total are copied into the request types one by one. Without a
            // cost detail, the request carries an empty cost object.
            if (eventDetailModel.getModel().getEventCostDetail() != null) {
                List<EventAddOrEditRequest.EventCostDetail.EventCostDetails> eventRequestCostDetails = new ArrayList<>();
                for (int i = 0; i < eventDetailModel.getModel().getEventCostDetail().getEventCostDetails().size(); i++) {
                    EventAddOrEditRequest.EventCostDetail.EventCostDetails eventCostDetailsItem = new EventAddOrEditRequest.EventCostDetail.EventCostDetails();
                    eventCostDetailsItem.setCostName(eventDetailModel.getModel().getEventCostDetail().getEventCostDetails().get(i).getCostName());
                    eventCostDetailsItem.setCostAmount(eventDetailModel.getModel().getEventCostDetail().getEventCostDetails().get(i).getCostAmount());
                    eventRequestCostDetails.add(eventCostDetailsItem);
                }
                costDetailEntity.setEventCostDetails(eventRequestCostDetails);
                costDetailEntity.setTotalAmount(eventDetailModel.getModel().getEventCostDetail().getTotalAmount());
            }

            EventAddOrEditRequest.EventMileateDetail mileateDetailEntity = new EventAddOrEditRequest.EventMileateDetail();
            // Destination fields are always copied, and eventId and gmtModified are reset to 0 and
            // the current time. Departure fields and total mileage are copied only when a
            // departure POI exists.
            if (eventDetailModel.getModel().getEventMileateDetail() != null) {
                mileateDetailEntity.setDestination(eventDetailModel.getModel().getEventMileateDetail().getDestination());
                mileateDetailEntity.setDestinationCity(eventDetailModel.getModel().getEventMileateDetail().getDestinationCity());
                mileateDetailEntity.setDestinationCountry(eventDetailModel.getModel().getEventMileateDetail().getDestinationCountry());
                mileateDetailEntity.setDestinationPoi(eventDetailModel.getModel().getEventMileateDetail().getDestinationPoi());
                mileateDetailEntity.setEventId(0L);
                mileateDetailEntity.setGmtModified(System.currentTimeMillis());
                if (!TextUtils.isEmpty(eventDetailModel.getModel().getEventMileateDetail().getDeparturePoi())) {
                    mileateDetailEntity.setDeparture(eventDetailModel.getModel().getEventMileateDetail().getDeparture());
                    mileateDetailEntity.setDepartureCity(eventDetailModel.getModel().getEventMileateDetail().getDepartureCity());
                    mileateDetailEntity.setDeparturePoi(eventDetailModel.getModel().getEventMileateDetail().getDeparturePoi());
                    mileateDetailEntity.setDepartureRough(eventDetailModel.getModel().getEventMileateDetail().getDepartureRough());
                    mileateDetailEntity.setTotalMileate(eventDetailModel.getModel().getEventMileateDetail().getTotalMileate());
                }
            }

            EventAddOrEditRequest.EventPicEntity eventPicEntity = new EventAddOrEditRequest.EventPicEntity();
            // The description is copied, and the parsed picture list is set into both eventPics
            // and eventPicList. Without a picture entity, an empty one is sent.
            if (eventDetailModel.getModel().getEventPic() != null) {
                eventPicEntity.setGmtModified(0);
                eventPicEntity.setEventId(0);
                eventPicEntity.setEventContent(eventDetailModel.getModel().getEventPic().getEventContent());
                eventPicEntity.setEventPics(CommonUtil.jsonArray2List(eventDetailModel.getModel().getEventPic().getEventPicList()));
                eventPicEntity.setEventPicList(CommonUtil.jsonArray2List(eventDetailModel.getModel().getEventPic().getEventPicList()));
            }

            request.setEventMileateDetail(mileateDetailEntity);
            request.setEventCoverImageModel(eventCoverImageModel);
            request.setEventCostDetail(costDetailEntity);
            request.setEventPic(eventPicEntity);

            // The stored event time string must parse as a decimal long; otherwise Long.parseLong
            // throws NumberFormatException and no request is sent.
            request.setEventTime(Long.parseLong(eventDetailModel.getModel().getEventTime()));
            request.setEventTitle(eventDetailModel.getModel().getEventTitle());
            request.setEventType(eventDetailModel.getModel().getEventType());
            request.setGuideEventId(0);
            request.setRecommandStatus(0);
            request.setStarEventId(eventDetailModel.getModel().getStarEventId());
            // starId comes from the sticky message rather than from the loaded model, while the
            // record id and star event id come from the model.
            request.setStarId(starId);
            request.setId(eventDetailModel.getModel().getId());

            Gson gson = new Gson();
            String requestStr;
            requestStr = gson.toJson(request);

            // With no mileage detail or no departure POI, the JSON from
            // CommonUtil.skipTotalMileate replaces the plain Gson string built just above.
            if (eventDetailModel.getModel().getEventMileateDetail() == null || TextUtils.isEmpty(eventDetailModel.getModel().getEventMileateDetail().getDeparturePoi())) {
                requestStr = CommonUtil.skipTotalMileate(request);
            }

            ApiUtils.INSTANCE.doEvent(new CustomSubscriber<EventResponse>(EventDetailActivity.this) {
                @Override
                public void onNext(EventResponse eventResponse) {
                    if (eventResponse.getSuccess()) {
                        EventBus.getDefault().post(new MessageFollowHomeUpdate());
                        // On success, the new cover is shown directly from imgUrl with an OSS
                        // processing suffix that lowers contrast by 25 and a corner radius of 8,
                        // without reloading the detail.
                        Glide.with(EventDetailActivity.this).load(imgUrl + "?x-oss-process=image/contrast,-25").asBitmap().transform(new GlideRoundTransform(EventDetailActivity.this, 8)).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                llImageBackground.setBackground(new BitmapDrawable(resource));
                            }
                        });
                    } else {
                        // Failure shows only the numeric error code, not the server message.
                        ToastUtil.error(EventDetailActivity.this, "错误编号：" + eventResponse.getErrCode()).show();
                    }
                }
            }, requestStr);
        }
    }

    /**
     * Removing the sticky message makes it apply once. It only stores ids and the star cover; it
     * does not load, because init calls loadData right after registering.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageHomeToDetail homeToDetail) {
        EventBus.getDefault().removeStickyEvent(MessageHomeToDetail.class);
        if (homeToDetail != null) {
            id = homeToDetail.getId();
            eventId = homeToDetail.getEventId();
            starId = homeToDetail.getStarId();
            starName = homeToDetail.getStarName();
            starCoverImg = homeToDetail.getStarCoverImg();
        }
    }

    /**
     * This handler calls loadData itself. If the message is already pending when init registers,
     * loadData runs here and then again from init.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEditToDetail editToDetail) {
        EventBus.getDefault().removeStickyEvent(MessageEditToDetail.class);
        if (editToDetail != null) {
            id = editToDetail.getId();
            eventId = editToDetail.getEventId();
            starId = editToDetail.getStarId();
            loadData();
        }
    }
}
