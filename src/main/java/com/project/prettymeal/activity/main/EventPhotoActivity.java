/*
 * Shows an event's title, address, date, type and text from the "eventDetail" extra, and lets the
 * user add pictures through an image picker backed by Matisse. On save it returns the edited text
 * and the picture URLs to the caller. init reads the intent first, fills the labels, then loads
 * the event's stored picture URLs into the picker. The save button keeps remote entries as they
 * are and uploads each local path through UploadUtil, and backWithResult runs either at once or
 * after the last successful upload. Chosen media come back through onActivityResult, where
 * getRealFilePath turns each Uri into a file path for the picker.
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
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.define.Const;
import com.project.prettymeal.bean.EventDetailResponse;
import com.project.prettymeal.bean.ImageBean;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.Loader;
import com.project.prettymeal.utils.ToastUtil;
import com.project.prettymeal.utils.UploadUtil;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventPhotoActivity extends TopBarBaseActivity {
    @BindView(R.id.photoTitle)
    TextView photoTitle;
    @BindView(R.id.photoAddressTag)
    TextView photoAddressTag;
    @BindView(R.id.photoAddress)
    TextView photoAddress;
    @BindView(R.id.photoDateTag)
    TextView photoDateTag;
    @BindView(R.id.photoDate)
    TextView photoDate;
    @BindView(R.id.photoTypeTag)
    TextView photoTypeTag;
    @BindView(R.id.photoType)
    TextView photoType;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.photo)
    EditText photo;
    @BindView(R.id.it_picker_view)
    ImageShowPickerView pickerView;
    @BindView(R.id.ll_photo)
    RelativeLayout llPhoto;


    /**
     * Set only from the intent in getIntentPram; when the extra is absent it stays null, the
     * labels keep their layout text and the picker starts empty.
     */
    private EventDetailResponse eventDetailResponse;

    /**
     * Ties the Matisse request in addOnClickListener to its reply in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 233;

    private ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor();

    /**
     * Count of every picker entry at save, remote and local alike, returned to the caller as
     * "imgCount".
     */
    private int imgCount;
    private String des;
    private String desImgs;

    /**
     * Filled on each save with the picker's remote URLs, then one more for each new picture, so the
     * returned list keeps the old pictures first.
     */
    private ArrayList<String> imgHttpUrls = new ArrayList<>();

    /**
     * Number of local pictures queued in the current save; backWithResult runs when uploadCurrent
     * reaches it.
     */
    private int uploadCount = 0;
    /**
     * Successful uploads in the current save. A failed upload only shows a toast and is not
     * counted, so uploadCurrent then stays below uploadCount and the activity stays open.
     */
    private int uploadCurrent = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_photo_chose;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this);
        setTitle("编辑照片");
        setTopLeftButton(R.drawable.cancelx, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        setTopRightButton("保存", new OnClickListener() {
            @Override
            public void onClick() {
                // Both counters and the URL list restart on every save, so a second press does not
                // carry over counts or URLs from an earlier attempt.
                uploadCount = 0;
                uploadCurrent = 0;
                imgHttpUrls.clear();
                // First pass counts the local images that still need uploading and keeps the
                // pictures already uploaded
                if (pickerView.getDataList() != null) {
                    imgCount = pickerView.getDataList().size();
                    for (int i = 0; i < pickerView.getDataList().size(); i++) {
                        String url = pickerView.getDataList().get(i).getImageShowPickerUrl();
                        // An empty or null entry fails this test and falls to the else branch, so
                        // it is kept in the URL list as it is, like a remote one.
                        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                            uploadCount++;
                        } else {
                            imgHttpUrls.add(url);
                        }
                    }
                }
                if (pickerView.getDataList() != null) {
                    imgCount = pickerView.getDataList().size();
                    for (int i = 0; i < pickerView.getDataList().size(); i++) {
                        String url = pickerView.getDataList().get(i).getImageShowPickerUrl();
                        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                            uploadImg(new File(url));
                        }
                    }
                }
                // With nothing to upload the result goes back at once
                if (uploadCount == 0) {
                    backWithResult();
                }
            }
        });
        // getIntentPram has to run before initData and the picker setup, since both read
        // eventDetailResponse.
        getIntentPram();
        initData();
        List<ImageBean> lsUrls = new ArrayList<>();
        if (eventDetailResponse != null) {
            if (eventDetailResponse.getModel().getEventPic() != null) {
                // Converted by CommonUtil.jsonArray2List into URL strings, which are shown in the
                // picker; the result takes them from the picker on save.
                List<String> ls = CommonUtil.jsonArray2List(eventDetailResponse.getModel().getEventPic().getEventPicList());
                for (int i = 0; i < ls.size(); i++) {
                    lsUrls.add(new ImageBean(ls.get(i)));
                }
            }
        }
        // lsUrls stays empty when there is no event or the event has no picture data.
        initPicker(lsUrls);
    }


    /**
     * Registers a new listener on the shared UploadUtil instance before each upload, so the last
     * one counts every success. The remote URL is built from the file name alone, in picker order.
     */
    private void uploadImg(final File file) {
        // The URL is added before the upload starts, so it is in the list even if this upload
        // later fails.
        imgHttpUrls.add(Const.UPLOAD_IMAGE_BASE_URL + file.getName());
        UploadUtil.getInstance().setUploadListener(new UploadUtil.UploadListener() {
            @Override
            public void onSuccess(final PutObjectResult result) {
                uploadCurrent++;
                // Return the result once every pending upload has finished
                if (uploadCurrent == uploadCount) {
                    backWithResult();
                }
            }

            @Override
            public void onFail(ClientException clientExcepion, ServiceException serviceException) {
                // Posted to the UI thread, so the toast is shown there whichever thread UploadUtil
                // calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.error(EventPhotoActivity.this, "图片上传失败").show();
                    }
                });
            }
        });
        UploadUtil.getInstance().upload(file);
    }

    /**
     * Hands back the edited text as "des", the URL list as "desImgs" and the picture count as
     * "imgCount" under result code 400, which callers must test for instead of RESULT_OK, then
     * closes the activity.
     */
    private void backWithResult() {
        Intent intent = new Intent();
        intent.putExtra("des", photo.getText().toString());
        intent.putExtra("desImgs", imgHttpUrls);
        intent.putExtra("imgCount", imgCount);
        setResult(400, intent);
        finish();
    }

    private void initData() {
        // Returns early when there is no event or no model, leaving the labels as laid out.
        if (eventDetailResponse == null || eventDetailResponse.getModel() == null) {
            return;
        }
        photoTitle.setText(eventDetailResponse.getModel().getEventTitle());
        photoAddress.setText(eventDetailResponse.getModel().getEventAddress());
        // The event time goes through CommonUtil.stampToDate and the type code through
        // CommonUtil.getType before display.
        photoDate.setText(CommonUtil.stampToDate(eventDetailResponse.getModel().getEventTime()));
        photoType.setText(CommonUtil.getType(eventDetailResponse.getModel().getEventType()));
        // The description box is filled only when the event has picture data, because the text is
        // read from that object.
        if (eventDetailResponse.getModel().getEventPic() != null) {
            photo.setText(eventDetailResponse.getModel().getEventPic().getEventContent());
        }
    }

    private void getIntentPram() {
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when the "eventDetail" extra is missing, so the
            // field stays null in that case.
            eventDetailResponse = (EventDetailResponse) intent.getSerializableExtra("eventDetail");
        }
    }

    /**
     * The list handed to the picker by initPicker; it is never null after that call.
     */
    List<ImageBean> list;

    /**
     * Gives the picker the Loader for image display, the starting pictures and a listener for add
     * clicks. show() is called last, after data and listener are set.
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
            @Override
            public void addOnClickListener(int remainNum) {
                // Opens Matisse for as many items of any MIME type as the picker has free places.
                // The reply arrives in onActivityResult under REQUEST_CODE_CHOOSE.
                Matisse.from(EventPhotoActivity.this)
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
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum) {

            }

            @Override
            public void delOnClickListener(int position, int remainNum) {

            }
        });
        pickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to other requests and cancelled picks are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uriList = Matisse.obtainResult(data);
            // One pick goes through addData with a single ImageBean and several through addData
            // with a list; an empty result also takes the list branch and passes an empty list.
            if (uriList.size() == 1) {
                String imgUrl = getRealFilePath(this, uriList.get(0));
                pickerView.addData(new ImageBean(imgUrl));
            } else {
                List<ImageBean> list = new ArrayList<>();
                for (Uri uri : uriList) {
                    String imgUrl = getRealFilePath(this, uri);
                    list.add(new ImageBean(imgUrl));
                }
                pickerView.addData(list);
            }
        }
    }

    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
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
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
}
