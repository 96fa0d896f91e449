/*
 * Runs the screen for creating or editing a star's event: title, date, type, cost, mileage, text
 * and pictures. The form is filled by whichever sticky EventBus message opened the screen.
 * MessageDetailToEdit edits an existing event, EventFillResponse prefills a new one, and
 * MessageFollowHomeToEdit starts blank; each goes through initData into one shared request. Cost
 * and mileage are edited on separate screens that get sticky messages and answer with
 * MessagePayBack or MessageFarBack, which replace parts of request. Saving runs needUpload, then
 * uploadFileAndSave, then saveData: local pictures are uploaded on a worker pool behind a latch,
 * and request is serialized and sent through ApiUtils.
 */
package com.project.prettymeal.activity.main;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.TimePickerView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.define.Const;
import com.project.prettymeal.activity.message.MessageDetailToEdit;
import com.project.prettymeal.activity.message.MessageEditToDetail;
import com.project.prettymeal.activity.message.MessageEditToFar;
import com.project.prettymeal.activity.message.MessageEditToPay;
import com.project.prettymeal.activity.message.MessageFarBack;
import com.project.prettymeal.activity.message.MessageFollowHomeToEdit;
import com.project.prettymeal.activity.message.MessageFollowHomeUpdate;
import com.project.prettymeal.activity.message.MessagePayBack;
import com.project.prettymeal.activity.message.MessageToWeb;
import com.project.prettymeal.activity.message.MessageUpdate;
import com.project.prettymeal.bean.EventAddOrEditRequest;
import com.project.prettymeal.bean.EventDetailResponse;
import com.project.prettymeal.bean.EventFillResponse;
import com.project.prettymeal.bean.EventResponse;
import com.project.prettymeal.bean.ImageBean;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.Loader;
import com.project.prettymeal.utils.ToastUtil;
import com.project.prettymeal.utils.UploadUtil;
import com.umeng.analytics.MobclickAgent;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getContentView and init override TopBarBaseActivity hooks; the base class also provides the
 * top-bar buttons set up in init.
 */
public class EventAddOrEditActivity extends TopBarBaseActivity {

    private static final String TAG = EventAddOrEditActivity.class.getSimpleName();

    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.ll_event)
    RelativeLayout llEvent;
    @BindView(R.id.eventBtn)
    ImageView eventBtn;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.eventTitle)
    EditText eventTitle;
    @BindView(R.id.ll_event_date_chose)
    RelativeLayout llEventDateChose;
    @BindView(R.id.eventBegin)
    TextView eventBegin;
    @BindView(R.id.eventIndication)
    ImageView eventIndication;
    @BindView(R.id.eventBeginChose)
    TextView eventBeginChose;
    @BindView(R.id.eventTypeBegin)
    TextView eventTypeBegin;
    @BindView(R.id.eventTypeIndication)
    ImageView eventTypeIndication;
    @BindView(R.id.eventTypeChose)
    TextView eventTypeChose;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.eventTypeCode)
    TextView eventTypeCode;
    @BindView(R.id.ll_event_type_chose)
    RelativeLayout llEventTypeChose;
    @BindView(R.id.eventPay)
    TextView eventPay;
    @BindView(R.id.eventPayIndication)
    ImageView eventPayIndication;
    @BindView(R.id.eventPayTag)
    TextView eventPayTag;
    @BindView(R.id.eventPayTagUse)
    TextView eventPayTagUse;
    @BindView(R.id.ll_event_pay)
    RelativeLayout llEventPay;
    @BindView(R.id.eventFar)
    TextView eventFar;
    @BindView(R.id.eventFarIndication)
    ImageView eventFarIndication;
    @BindView(R.id.eventFarTag)
    TextView eventFarTag;
    @BindView(R.id.eventFarTagUse)
    TextView eventFarTagUse;
    @BindView(R.id.ll_event_far)
    RelativeLayout llEventFar;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.photoTxt)
    EditText photoTxt;
    @BindView(R.id.it_picker_view)
    ImageShowPickerView pickerView;
    @BindView(R.id.ll_photo)
    RelativeLayout llPhoto;
    /**
     * The list last handed to pickerView by initPicker; after initPicker it is never null, because
     * a null argument becomes an empty list.
     */
    List<ImageBean> list;
    /**
     * Number of picker entries counted by needUpload, including entries whose URL is empty and are
     * otherwise skipped.
     */
    private int imgCount;
    /**
     * Recreated on the worker thread for each upload batch, sized to uploadCount; every upload
     * callback counts it down once.
     */
    private CountDownLatch countDownLatch;
    /**
     * Final picture URLs in picker order, rebuilt by each needUpload call: remote URLs are kept
     * and local paths are mapped to their future upload URL.
     */
    private List<String> imgHttpUrls = new ArrayList<>();
    /**
     * Local file paths still to be uploaded, rebuilt by needUpload and passed to uploadFileAndSave
     * as localImgs.
     */
    private ArrayList<String> needUploadUrlsToAliyun = new ArrayList<>();

    /**
     * Count of local paths found by needUpload; it always equals the size of
     * needUploadUrlsToAliyun and sizes the latch.
     */
    private int uploadCount = 0;
    private int uploadCurrent = 0;
    /**
     * Set by any failing upload callback and read after the latch opens; it is reset to false
     * before each batch.
     */
    private boolean uploadFailed;
    private List<EventDetailResponse.ModelEntity.EventCostDetailEntity.EventCostDetailsEntity> costs = new ArrayList<>();
    private ArrayList<EventAddOrEditRequest.EventCostDetail.EventCostDetails> costsRequest = new ArrayList<>();
    /**
     * Three worker threads that run uploads, the latch wait and the save request, so the main
     * thread never blocks; the pool is shut down in onDestroy.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);

    /**
     * The request that is finally serialized. initData replaces it for detail or fill data; the
     * type picker, date picker, pay and mileage callbacks and saveData each change it in place.
     */
    private EventAddOrEditRequest request = new EventAddOrEditRequest();
    /**
     * Cost part of the request, sent to the pay screen; it is replaced by initData from detail
     * data or by the MessagePayBack result.
     */
    private EventAddOrEditRequest.EventCostDetail requestCost = new EventAddOrEditRequest.EventCostDetail();
    /**
     * Mileage part of the request, replaced by initData or by the MessageFarBack result before it
     * is attached to request.
     */
    private EventAddOrEditRequest.EventMileateDetail requestMileate = new EventAddOrEditRequest.EventMileateDetail();
    /**
     * Picture part of the request; initData rebuilds it from detail data, and it is attached to
     * request in both initData branches.
     */
    private EventAddOrEditRequest.EventPicEntity requestPic = new EventAddOrEditRequest.EventPicEntity();
    private EventAddOrEditRequest.EventCoverImageModelEntity requestCover = new EventAddOrEditRequest.EventCoverImageModelEntity();

    /**
     * Straight-line distance in meters between the last departure and destination POIs; it is kept
     * across MessageFarBack calls when a POI is missing.
     */
    private long distance;
    private LatLonPoint latLonPointStart;
    private LatLonPoint latLonPointEnd;
    private String latLonPointStartStr;
    private String latLonPointEndStr;
    private String startAddress;
    private String startCity;
    private String endAddress;
    private String endCity;
    private String eventStart;
    private String eventEnd;
    /**
     * Milliseconds of the chosen date, or the time the blank form opened; saveData and the mileage
     * screen copy it into request when request's time is still 0.
     */
    private long eventTimeChoseLong;
    private long starId;
    /**
     * Passed on to the detail screen in MessageEditToDetail after a successful save.
     */
    private long eventId;
    /**
     * Id of the event being edited, set only from MessageDetailToEdit; together with
     * eventDetailResponse it decides isEdit.
     */
    private long id;

    /**
     * Non-null only when the screen was opened from MessageDetailToEdit; clear() drops it, after
     * which isEdit returns false.
     */
    private EventDetailResponse eventDetailResponse;
    private EventFillResponse response;

    /**
     * Analytics attributes sent with "event_publish" in saveData. Its "tag" is "fill" or "manual"
     * depending on which message opened the screen.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_event_add;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before registering, because sticky messages are delivered during
        // register() and their handlers write to these views at once.
        ButterKnife.bind(this);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle("添加事件");
        setTopLeftButton(R.drawable.backicon, new OnClickListener() {
            @Override
            public void onClick() {
                // clear() empties the fields and the cached responses so nothing carries into the
                // next opening of this form.
                clear();
                finish();
            }
        });
        setTopRightButton("保存", new OnClickListener() {
            @Override
            public void onClick() {
                // needUpload is always called first for its side effects: it rebuilds the URL
                // lists and puts them into request, so a save without new files still sends the
                // current picture list.
                if (needUpload()) {
                    //需要将图片上传
                    uploadFileAndSave(needUploadUrlsToAliyun, 1);
                } else {
                    //不需要将图片上传
                    uploadFileAndSave(needUploadUrlsToAliyun, 0);
                }
            }
        });
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page "edit_event" is tracked from onResume to onPause, in pairs.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("edit_event");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("edit_event");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // threadPool.shutdown() lets a queued upload or save finish but accepts no new tasks.
        EventBus.getDefault().unregister(this);
        threadPool.shutdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick usually returns null data, so nothing is added to the picker.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    if (resultCode == RESULT_OK) {
                        List<Uri> uriList = Matisse.obtainResult(data);
                        // A single URI goes in as one ImageBean and several go in as a list;
                        // getRealFilePath may give null for a URI it cannot resolve.
                        if (uriList.size() == 1) {
                            pickerView.addData(new ImageBean(getRealFilePath(this, uriList.get(0))));
                        } else {
                            List<ImageBean> list = new ArrayList<>();
                            for (Uri uri : uriList) {
                                list.add(new ImageBean(getRealFilePath(this, uri)));
                            }
                            pickerView.addData(list);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Splits the picker contents into remote URLs and local paths and returns true when at least
     * one local file must be uploaded. For example, a remote URL plus the local path
     * /storage/x/b.jpg gives uploadCount 1, needUploadUrlsToAliyun [/storage/x/b.jpg] and
     * imgHttpUrls [the remote URL, UPLOAD_IMAGE_BASE_URL + "b.jpg"].
     */
    private boolean needUpload() {
        //如果有照片上传
        uploadCount = 0;
        imgHttpUrls.clear();
        needUploadUrlsToAliyun.clear();
        if (pickerView.getDataList() != null) {
            imgCount = pickerView.getDataList().size();
            for (int i = 0; i < pickerView.getDataList().size(); i++) {
                String url = pickerView.getDataList().get(i).getImageShowPickerUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Any URL that does not start with "http" (https URLs do start with it) is
                    // treated as a local file path.
                    if (!url.startsWith("http")) {
                        uploadCount++;
                        needUploadUrlsToAliyun.add(url);
                        // The remote URL is built before uploading, from the base URL and the
                        // file's name alone, so the saved request already points to where the file
                        // is expected to be.
                        imgHttpUrls.add(Const.UPLOAD_IMAGE_BASE_URL + new File(url).getName());
                    } else {
                        imgHttpUrls.add(url);
                    }
                }
            }
        }
        // request may have been replaced without a picture part, so one is created before the
        // setters below.
        if (request.getEventPic() == null) {
            request.setEventPic(new EventAddOrEditRequest.EventPicEntity());
        }

        // The same list is set both as eventPics and as eventPicList.
        request.getEventPic().setEventPics(imgHttpUrls);
        request.getEventPic().setEventPicList(imgHttpUrls);

        return uploadCount > 0;
    }

    /**
     * Validates the title, shows a non-cancelable progress dialog and then works on the pool. Type
     * 0 saves at once. Type 1 uploads every path in localImgs, waits for all of them, and saves
     * only if none failed.
     */
    private void uploadFileAndSave(List<String> localImgs, int type) {
        if (isAllowSave()) {
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("loading");
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.getProgressHelper().setSpinSpeed(1f);
            sweetAlertDialog.show();
            // On success it posts list-refresh messages and a sticky message for the detail
            // screen, opens EventDetailActivity and closes this form; otherwise it shows the
            // server's error code.
            final CustomSubscriber<EventResponse> customSubscriber = new CustomSubscriber<EventResponse>(this) {
                @Override
                public void onNext(EventResponse eventResponse) {
                    Log.e(TAG, "新增/编辑: " + eventResponse.getSuccess());
                    if (eventResponse.getSuccess()) {
                        EventBus.getDefault().post(new MessageFollowHomeUpdate());
                        EventBus.getDefault().post(new MessageUpdate());
                        // Posted sticky so the message is still there when EventDetailActivity
                        // registers after starting; the ids come from the server's response model.
                        EventBus.getDefault().postSticky(new MessageEditToDetail(eventResponse.getModel().getId(), eventResponse.getModel().getStarId(), eventId));
                        Intent intent = new Intent();
                        intent.setClass(EventAddOrEditActivity.this, EventDetailActivity.class);
                        startActivity(intent);
                        clear();
                        finish();
                    } else {
                        ToastUtil.error(EventAddOrEditActivity.this, "错误编号："+eventResponse.getErrCode()).show();
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {
                    // Dismissal is posted to the main thread so it works whichever thread delivers
                    // the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sweetAlertDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sweetAlertDialog.dismiss();
                        }
                    });
                }
            };
            // The subscriber's own progress display is turned off, because sweetAlertDialog covers
            // the whole upload and save.
            customSubscriber.setShowProgress(false);
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (type == 0) {
                        saveData(customSubscriber);
                    } else if (type == 1) {
                        if (localImgs != null && localImgs.size() > 0) {
                            // One count per local file, since needUpload set uploadCount to the
                            // size of the list it passes in as localImgs.
                            countDownLatch = new CountDownLatch(uploadCount);
                            // Reset before the batch so a failure from an earlier save attempt
                            // does not block this one.
                            uploadFailed = false;
                            for (int i = 0; i < localImgs.size(); i++) {
                                uploadImg(new File(localImgs.get(i)), new UploadUtil.UploadListener() {
                                    @Override
                                    public void onSuccess(PutObjectResult result) {
                                        // Success and failure both count down; after a failed
                                        // upload nothing is saved.
                                        countDownLatch.countDown();
                                    }

                                    @Override
                                    public void onFail(ClientException clientExcepion, ServiceException serviceException) {
                                        uploadFailed = true;
                                        countDownLatch.countDown();
                                    }
                                });
                            }

                            try {
                                // Blocks this worker thread, not the main thread, until every
                                // upload has reported success or failure.
                                countDownLatch.await();
                                if (uploadFailed) {
                                    // On failure only the dialog and a toast are shown, on the
                                    // main thread; the form stays open so the user can save again.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            sweetAlertDialog.dismiss();
                                            ToastUtil.error(EventAddOrEditActivity.this, "图片上传失败").show();
                                        }
                                    });
                                } else {
                                    saveData(customSubscriber);
                                }
                            } catch (InterruptedException e) {
                                // Interruption ends the attempt without saving; the dialog is
                                // dismissed so the screen is usable again.
                                e.printStackTrace();
                                if (sweetAlertDialog != null)
                                    sweetAlertDialog.dismiss();
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Resets the cached responses, the visible fields and the picker's list; request, ids and the
     * analytics map are left unchanged.
     */
    private void clear() {
        eventDetailResponse = null;
        response = null;
        eventTitle.setText("");
        eventBeginChose.setText("");
        eventTypeChose.setText("");
        eventTypeCode.setText("");
        eventPayTag.setText("");
        eventPayTagUse.setText("");
        eventFarTag.setText("");
        eventFarTagUse.setText("");
        photoTxt.setText("");
        if (pickerView.getDataList() != null) {
            pickerView.getDataList().clear();
        }
    }

    private String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed once a non-null query returns, whether or not a row was
                // read.
                cursor.close();
            }
        }
        return data;
    }

    private void uploadImg(File file, UploadUtil.UploadListener uploadListener) {
        // The listener is set on the shared UploadUtil instance before each upload starts.
        UploadUtil.getInstance().setUploadListener(uploadListener);
        UploadUtil.getInstance().upload(file);
    }

    /**
     * Identifies the Matisse result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 233;

    /**
     * Gives the picker its image list (an empty list when null), loader, animation and listener,
     * then shows it; taps and deletes on existing pictures have empty handlers.
     */
    private void initPicker(List<ImageBean> ls) {
        if (ls != null) {
            list = ls;
        } else {
            list = new ArrayList<>();
        }
        Log.e("list", "======" + list.size());
        pickerView.setImageLoaderInterface(new Loader());
        pickerView.setNewData(list);
        pickerView.setShowAnim(true);
        pickerView.setPickerListener(new ImageShowPickerListener() {
            // Each pick opens Matisse with as many items of any MIME type as the picker has free
            // places. Results return through onActivityResult under REQUEST_CODE_CHOOSE.
            @Override
            public void addOnClickListener(int remainNum) {
                //跳转到Matisse进行图片选择
                Matisse.from(EventAddOrEditActivity.this)
                        .choose(MimeType.allOf())
                        .countable(true)
                        .maxSelectable(remainNum)
                        .gridExpectedSize(300)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imageList, int position, int remainNum) {
            }

            @Override
            public void delOnClickListener(int position, int remainNum) {
            }
        });

        pickerView.show();
    }

    /**
     * Only a non-empty title is required; a title made only of spaces passes, because
     * TextUtils.isEmpty checks only the length.
     */
    private boolean isAllowSave() {
        if (TextUtils.isEmpty(eventTitle.getText().toString())) {
            ToastUtil.error(this, "请输入事件名称").show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same title check as isAllowSave, with a message asking to complete the basic information
     * before the cost or mileage screens open.
     */
    private boolean isAllowPayOrFar() {
        if (TextUtils.isEmpty(eventTitle.getText().toString())) {
            ToastUtil.error(this, "请完善基本信息").show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Completes request from the form and sends it. Missing sub-objects are created, non-empty
     * fields overwrite request values, and zero time or star id is filled from eventTimeChoseLong
     * and starId. The serializer is chosen by edit mode and by whether both POIs are set.
     */
    private void saveData(final CustomSubscriber<EventResponse> currentSubscriber) {

        // Logged before sending, so the event counts attempts whatever the server answers.
        MobclickAgent.onEvent(this, "event_publish", map);

        if (request.getEventPic() == null) {
            request.setEventPic(new EventAddOrEditRequest.EventPicEntity());
        }
        if (request.getEventMileateDetail() == null) {
            request.setEventMileateDetail(new EventAddOrEditRequest.EventMileateDetail());
        }
        if (request.getEventCostDetailEntity() == null) {
            request.setEventCostDetail(new EventAddOrEditRequest.EventCostDetail());
        }
        // A text field left empty keeps whatever value request already held for it.
        if (!TextUtils.isEmpty(photoTxt.getText().toString())) {
            request.getEventPic().setEventContent(photoTxt.getText().toString());
        }
        if (!TextUtils.isEmpty(eventTitle.getText().toString())) {
            request.setEventTitle(eventTitle.getText().toString());
        }
        if (!TextUtils.isEmpty(eventTypeCode.getText().toString())) {
            request.setEventType(eventTypeCode.getText().toString());
        }
        // 0 means no date was picked; a blank form then gets the time it was opened.
        if (request.getEventTime() == 0) {
            request.setEventTime(eventTimeChoseLong);
        }
        if (request.getStarId() == 0) {
            request.setStarId(starId);
        }

        String requestStr;
        // New events use CommonUtil.skipId when both departure and destination POIs are present
        // and skipIdAndTotalMileate otherwise.
        if (!isEdit()) {
            if (!TextUtils.isEmpty(request.getEventMileateDetail().getDeparturePoi()) && !TextUtils.isEmpty(request.getEventMileateDetail().getDestinationPoi())) {
                requestStr = CommonUtil.skipId(request);
            } else {
                requestStr = CommonUtil.skipIdAndTotalMileate(request);
            }
        } else {
            // Edits carry the existing id and use plain Gson when both POIs are present,
            // CommonUtil.skipTotalMileate otherwise.
            request.setId(id);
            if (!TextUtils.isEmpty(request.getEventMileateDetail().getDeparturePoi()) && !TextUtils.isEmpty(request.getEventMileateDetail().getDestinationPoi())) {
                Gson gson = new Gson();
                requestStr = gson.toJson(request);
            } else {
                requestStr = CommonUtil.skipTotalMileate(request);
            }
        }

        currentSubscriber.setShowProgress(false);
        // The JSON string is posted through ApiUtils and the outcome arrives on currentSubscriber.
        ApiUtils.INSTANCE.doEvent(currentSubscriber, requestStr);
    }

    private boolean isEdit() {
        // True only after MessageDetailToEdit; the fill path leaves id at 0, so a prefilled event
        // is saved as new.
        return id > 0 && eventDetailResponse != null;
    }

    private void hide(View v) {
        // Hides the soft keyboard of the tapped view's window; every handler in initView calls it
        // before opening a picker, popup or screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void initView() {
        // Tapping the background closes the keyboard.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        eventBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(v);
                // Opens the star's event list in WebActivity: the page URL with starId and the
                // code 6 travel in a sticky MessageToWeb that the web screen reads after it
                // starts.
                EventBus.getDefault().postSticky(new MessageToWeb("http://webapp.example/dist/index.html?starId=" + starId + "&page=star-event-list", 6));
                Intent intent = new Intent();
                intent.setClass(EventAddOrEditActivity.this, WebActivity.class);
                startActivity(intent);
            }
        });

        llEventDateChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(v);
                initPickTime(eventBeginChose);
            }
        });

        llEventTypeChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(v);
                openType();
            }
        });

        // The current requestCost goes to the pay screen as a sticky message, and the edited
        // result returns through the MessagePayBack handler.
        llEventPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(v);
                if (isAllowPayOrFar()) {
                    MessageEditToPay editToPay = new MessageEditToPay(requestCost);
                    EventBus.getDefault().postSticky(editToPay);
                    Intent intent = new Intent();
                    intent.setClass(EventAddOrEditActivity.this, EventPayActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Mileage editing receives the whole request, with the title and date as typed so far. The
        // result returns through the MessageFarBack handler.
        llEventFar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(v);
                if (isAllowPayOrFar()) {
                    // The title is copied even when it has not been saved yet, and a zero time is
                    // filled from eventTimeChoseLong, so the mileage screen sees the current form.
                    request.setEventTitle(eventTitle.getText().toString());
                    if (request.getEventTime() == 0) {
                        request.setEventTime(eventTimeChoseLong);
                    }
                    MessageEditToFar editToFar = new MessageEditToFar(request);
                    EventBus.getDefault().postSticky(editToFar);
                    Intent intent = new Intent();
                    intent.setClass(EventAddOrEditActivity.this, EventFarActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Opens a bottom popup over a dimmed background with one TextView per event type; choosing a
     * type closes the popup and writes its label, its code from CommonUtil.getTypeCode and the
     * request's type.
     */
    private void openType() {
        View view = getLayoutInflater().inflate(R.layout.poplayout_event_type, null);
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAtLocation(llMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        };

        view.findViewById(R.id.btn_cancel).setOnClickListener(cancelListener);

        View.OnClickListener typeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                // The label text itself is the key for CommonUtil.getTypeCode, so the texts in the
                // popup layout must match what that method recognizes.
                eventTypeChose.setText(((TextView) v).getText().toString());
                eventTypeCode.setText(CommonUtil.getTypeCode(((TextView) v).getText().toString()));

                //request
                request.setEventType(CommonUtil.getTypeCode(((TextView) v).getText().toString()));
            }
        };

        // Every type option shares typeListener, so a new option only needs its id registered
        // here.
        view.findViewById(R.id.yanchanghui).setOnClickListener(typeListener);
        view.findViewById(R.id.jianmianhui).setOnClickListener(typeListener);
        view.findViewById(R.id.yinyue).setOnClickListener(typeListener);
        view.findViewById(R.id.huaju).setOnClickListener(typeListener);
        view.findViewById(R.id.shangyan).setOnClickListener(typeListener);
        view.findViewById(R.id.yanchu).setOnClickListener(typeListener);
        view.findViewById(R.id.qianshouhui).setOnClickListener(typeListener);
        view.findViewById(R.id.fabuhui).setOnClickListener(typeListener);
        view.findViewById(R.id.dianli).setOnClickListener(typeListener);
        view.findViewById(R.id.jiemuluzhi).setOnClickListener(typeListener);
        view.findViewById(R.id.paishe).setOnClickListener(typeListener);
        view.findViewById(R.id.jichang).setOnClickListener(typeListener);
        view.findViewById(R.id.gongyi).setOnClickListener(typeListener);
        view.findViewById(R.id.diantai).setOnClickListener(typeListener);
        view.findViewById(R.id.huodong).setOnClickListener(typeListener);
        view.findViewById(R.id.toupiao).setOnClickListener(typeListener);
        view.findViewById(R.id.zongchou).setOnClickListener(typeListener);
        view.findViewById(R.id.tanban).setOnClickListener(typeListener);
        view.findViewById(R.id.juhui).setOnClickListener(typeListener);
        view.findViewById(R.id.jinianri).setOnClickListener(typeListener);
        view.findViewById(R.id.yingyuan).setOnClickListener(typeListener);
        view.findViewById(R.id.dianying).setOnClickListener(typeListener);
        view.findViewById(R.id.dianshiju).setOnClickListener(typeListener);
        view.findViewById(R.id.zhuanji).setOnClickListener(typeListener);
        view.findViewById(R.id.shoushi).setOnClickListener(typeListener);
        view.findViewById(R.id.qita).setOnClickListener(typeListener);
        view.findViewById(R.id.zhibo).setOnClickListener(typeListener);

    }

    /**
     * Opens a date picker that always starts at the current date; a pick stores the date's
     * milliseconds in the label, in eventTimeChoseLong and in request.
     */
    private void initPickTime(final TextView eventBeginChose) {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                eventBeginChose.setText(CommonUtil.stampToDateSpacePoint("" + date.getTime()));
                eventTimeChoseLong = date.getTime();

                request.setEventTime(date.getTime());
            }
        })
                .isCenterLabel(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Builds request from the detail data, else from the fill data, else shows a blank form. A
     * section missing from the source keeps the current requestMileate, requestCost or requestPic
     * object, and that object is still attached to the new request.
     */
    private void initData(final EventDetailResponse detailResponse, final EventFillResponse fillResponse) {
        if (detailResponse != null && detailResponse.getModel() != null) {
            request = new EventAddOrEditRequest();
            request.setEventTitle(detailResponse.getModel().getEventTitle());
            request.setEventType(detailResponse.getModel().getEventType());
            // The detail event time is a string; Long.parseLong throws NumberFormatException if it
            // is not a whole number of milliseconds.
            request.setEventTime(Long.parseLong(detailResponse.getModel().getEventTime()));
            request.setGuideEventId(0);
            request.setRecommandStatus(0);
            request.setStarEventId(detailResponse.getModel().getStarEventId());
            request.setStarId(starId);
            request.setEventCover(detailResponse.getModel().getEventCover());
            request.setCountry("");

            if (detailResponse.getModel().getEventMileateDetail() != null) {
                //request
                requestMileate = new EventAddOrEditRequest.EventMileateDetail();
                requestMileate.setDepartureRough(detailResponse.getModel().getEventMileateDetail().getDepartureRough());
                requestMileate.setDeparture(detailResponse.getModel().getEventMileateDetail().getDeparture());
                requestMileate.setDeparturePoi(detailResponse.getModel().getEventMileateDetail().getDeparturePoi());
                requestMileate.setDepartureCity(detailResponse.getModel().getEventMileateDetail().getDepartureCity());
                requestMileate.setDestination(detailResponse.getModel().getEventMileateDetail().getDestination());
                requestMileate.setDestinationCity(detailResponse.getModel().getEventMileateDetail().getDestinationCity());
                requestMileate.setDestinationCountry(detailResponse.getModel().getEventMileateDetail().getDestinationCountry());
                requestMileate.setDestinationPoi(detailResponse.getModel().getEventMileateDetail().getDestinationPoi());
                // Links the mileage part to the edited event's id, and gmtModified is stamped with
                // the current time.
                requestMileate.setEventId(detailResponse.getModel().getId());
                requestMileate.setGmtModified(System.currentTimeMillis());
                requestMileate.setTotalMileate(detailResponse.getModel().getEventMileateDetail().getTotalMileate());
            }

            if (detailResponse.getModel().getEventCostDetail() != null) {
                //request
                requestCost = new EventAddOrEditRequest.EventCostDetail();
                List<EventAddOrEditRequest.EventCostDetail.EventCostDetails> lsRequest = new ArrayList<>();

                //services data length > 0
                List<EventDetailResponse.ModelEntity.EventCostDetailEntity.EventCostDetailsEntity> ls = detailResponse.getModel().getEventCostDetail().getEventCostDetails();
                // Only the name and amount of each cost line are copied; a null or empty list
                // leaves lsRequest empty while the total is still copied.
                if (ls != null && ls.size() > 0) {
                    for (int i = 0; i < ls.size(); i++) {
                        EventAddOrEditRequest.EventCostDetail.EventCostDetails cost = new EventAddOrEditRequest.EventCostDetail.EventCostDetails();
                        cost.setCostName(ls.get(i).getCostName());
                        cost.setCostAmount(ls.get(i).getCostAmount());
                        lsRequest.add(cost);
                    }
                }
                requestCost.setTotalAmount(detailResponse.getModel().getEventCostDetail().getTotalAmount());
                requestCost.setEventCostDetails(lsRequest);
            }

            if (detailResponse.getModel().getEventPic() != null) {
                //request
                requestPic = new EventAddOrEditRequest.EventPicEntity();
                requestPic.setGmtModified(0);
                requestPic.setEventId(detailResponse.getModel().getId());
                requestPic.setEventContent(detailResponse.getModel().getEventPic().getEventContent());

                // The picture list is a JSON array string; "[]" has length 2, so an empty array
                // skips parsing and gives empty lists.
                if (detailResponse.getModel().getEventPic().getEventPicList() != null && detailResponse.getModel().getEventPic().getEventPicList().length() > 2) {
                    requestPic.setEventPics(CommonUtil.jsonArray2List(detailResponse
                            .getModel()
                            .getEventPic()
                            .getEventPicList()
                    ));
                    requestPic.setEventPicList(CommonUtil.jsonArray2List(detailResponse
                            .getModel()
                            .getEventPic()
                            .getEventPicList()
                    ));
                } else {
                    requestPic.setEventPics(new ArrayList<>());
                    requestPic.setEventPicList(new ArrayList<>());
                }

            }

            request.setEventCostDetail(requestCost);
            request.setEventMileateDetail(requestMileate);
            request.setEventPic(requestPic);
            requestToView(request);
        } else if (fillResponse != null) {

            // Fill data supplies only the destination side of the mileage, with event id 0; the
            // departure stays empty until the mileage screen sets it.
            request = new EventAddOrEditRequest();
            request.setEventTitle(fillResponse.getEvent().getEventTitle());
            request.setEventType(fillResponse.getEvent().getEventType());
            request.setEventTime(fillResponse.getEvent().getEventTime());
            request.setGuideEventId(0);
            request.setRecommandStatus(0);
            request.setStarEventId(fillResponse.getEvent().getStarEventId());
            request.setStarId(starId);
            request.setEventCover(fillResponse.getEvent().getEventCover());
            request.setCountry(fillResponse.getEvent().getCountry());

            if (fillResponse.getEvent().getEventMileateDetail() != null) {
                //request
                requestMileate = new EventAddOrEditRequest.EventMileateDetail();
                requestMileate.setDestination(fillResponse.getEvent().getEventMileateDetail().getDestination());
                requestMileate.setDestinationCity(fillResponse.getEvent().getEventMileateDetail().getDestinationCity());
                requestMileate.setDestinationCountry(fillResponse.getEvent().getEventMileateDetail().getDestinationCountry());
                requestMileate.setDestinationPoi(fillResponse.getEvent().getEventMileateDetail().getDestinationPoi());

                requestMileate.setEventId(0l);
                requestMileate.setGmtModified(System.currentTimeMillis());
            }

            request.setEventCostDetail(requestCost);
            request.setEventMileateDetail(requestMileate);
            request.setEventPic(requestPic);
            requestToView(request);
        } else {
            // Neither source is present, so the form falls back to the defaults in newToView.
            newToView();
        }
    }

    /**
     * The blank form defaults to the current time and type "其他" with code "40". The request's time
     * stays 0 until saveData or the mileage screen copies eventTimeChoseLong into it.
     */
    private void newToView() {
        eventBeginChose.setText(CommonUtil.stampToDateSpacePoint("" + System.currentTimeMillis()));
        eventTimeChoseLong = System.currentTimeMillis();
        eventTypeChose.setText("其他");
        eventTypeCode.setText("40");
        List<ImageBean> lsUrls = new ArrayList<>();
        initPicker(lsUrls);
    }

    /**
     * Copies request into the views: the type label comes from the stored code through
     * CommonUtil.getType, cost is shown as total/100 in yuan, mileage as totalMileate/1000*2 in
     * kilometers, and the picture list becomes the picker's data.
     */
    private void requestToView(EventAddOrEditRequest addOrEditRequest) {
        if (addOrEditRequest != null) {
            eventTitle.setText(addOrEditRequest.getEventTitle());
            eventBeginChose.setText(CommonUtil.stampToDateSpacePoint("" + addOrEditRequest.getEventTime()));
            eventTypeCode.setText(addOrEditRequest.getEventType());
            eventTypeChose.setText(CommonUtil.getType(addOrEditRequest.getEventType()));
            if (addOrEditRequest.getEventCostDetailEntity() != null) {
                eventPayTag.setText(CommonUtil.formatPriceDivide(addOrEditRequest.getEventCostDetailEntity().getTotalAmount() / 100.0) + "元");
            }
            if (addOrEditRequest.getEventMileateDetail() != null) {
                eventFarTag.setText(CommonUtil.formatPriceDivide(addOrEditRequest.getEventMileateDetail().getTotalMileate() / 1000 * 2) + "公里");
            }
            // The picker is only built here when request has a picture part; both initData
            // branches attach one.
            if (addOrEditRequest.getEventPic() != null) {
                if (!TextUtils.isEmpty(addOrEditRequest.getEventPic().getEventContent())) {
                    photoTxt.setText(addOrEditRequest.getEventPic().getEventContent());
                }

                List<ImageBean> lsUrls = new ArrayList<>();
                List<String> ls = addOrEditRequest.getEventPic().getEventPicList();
                if (ls != null && ls.size() > 0) {
                    for (int i = 0; i < ls.size(); i++) {
                        lsUrls.add(new ImageBean(ls.get(i)));
                    }
                }
                initPicker(lsUrls);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageDetailToEdit detailToEdit) {
        // Removing the sticky message means it is handled once and does not reach a later instance
        // of this screen.
        EventBus.getDefault().removeStickyEvent(MessageDetailToEdit.class);
        map.put("tag", "fill");
        if (detailToEdit != null) {
            starId = detailToEdit.getStarId();
            id = detailToEdit.getId();
            eventId = detailToEdit.getEventId();
            // Storing the detail together with a positive id is what makes isEdit true for the
            // later save.
            eventDetailResponse = detailToEdit.getEventDetailModel();
            initData(eventDetailResponse, null);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final EventFillResponse fillResponse) {
        EventBus.getDefault().removeStickyEvent(EventFillResponse.class);
        map.put("tag", "fill");
        if (fillResponse != null && fillResponse.getEvent() != null) {
            eventId = fillResponse.getEvent().getStarEventId();
            // The star id arrives as a string and Long.parseLong throws on non-numeric text; id
            // stays 0, so the event is saved as new.
            starId = Long.parseLong(fillResponse.getEvent().getStarId());
            initData(null, fillResponse);
        }
    }

    /**
     * @param farBack 用来接收来自farActivity的返回值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageFarBack farBack) {
        // This handler is not sticky, so it only receives results while this activity is
        // registered, that is, while it still exists under the mileage screen.
        if (farBack != null) {
            // An end that was not picked has no POI, and the distance is left as it was.
            String departurePoi = farBack.getRequestMileate().getDeparturePoi();
            String destinationPoi = farBack.getRequestMileate().getDestinationPoi();
            String[] startPoi = TextUtils.isEmpty(departurePoi) ? new String[0] : departurePoi.split(",");
            String[] endPoi = TextUtils.isEmpty(destinationPoi) ? new String[0] : destinationPoi.split(",");
            // Each POI is split on the comma; the first value is used as latitude and the second
            // as longitude. calculateLineDistance gives meters, for example 2500.7, and the cast
            // to long gives 2500.
            if (startPoi.length > 1 && endPoi.length > 1) {
                distance = (long) AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(startPoi[0]), Double.parseDouble(startPoi[1])), new LatLng(Double.parseDouble(endPoi[0]), Double.parseDouble(endPoi[1])));
            }
            // distance is a long, so 2500 / 1000 gives 2, and times 2 gives 4, which is passed to
            // formatPriceDivide and shown with "公里".
            eventFarTag.setText(CommonUtil.formatPriceDivide(distance / 1000 * 2) + "公里");
            //request
            requestMileate = farBack.getRequestMileate();
            // The total is overwritten with the locally computed distance in meters, whatever the
            // mileage screen put there.
            requestMileate.setTotalMileate(distance);
            request.setEventMileateDetail(requestMileate);
        }
    }

    /**
     * @param payBack 用来接收来自payActivity的返回值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessagePayBack payBack) {
        // Like the mileage result, this is only received while this activity is registered.
        if (payBack != null) {
            // The displayed amount is the total divided by 100, cents kept, followed by "元".
            eventPayTag.setText(CommonUtil.formatPriceDivide(payBack.getRequestCost().getTotalAmount() / 100.0) + "元");
            //request
            requestCost = payBack.getRequestCost();
            // The returned object replaces requestCost, so the next opening of the pay screen
            // starts from the edited costs.
            request.setEventCostDetail(requestCost);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageFollowHomeToEdit followHomeToEdit) {
        EventBus.getDefault().removeStickyEvent(MessageFollowHomeToEdit.class);
        // Opened manually for a star: the analytics tag becomes "manual" and initData with two
        // nulls shows the blank form.
        map.put("tag", "manual");
        if (followHomeToEdit != null) {
            starId = followHomeToEdit.getStarId();
            initData(null, null);
        }
    }
}
