/*
 * Uploads a local file to an OSS bucket asynchronously and reports the outcome through an optional
 * UploadListener. Each upload call builds fresh credentials and a new OSSClient from a shared
 * ClientConfiguration, then logs the file path and size. It then hands off to
 * asyncPutObjectFromLocalFile, which stores the returned task for cancelUpload. The path-based
 * upload writes to the fixed key uploadObject, while the File-based one writes under DIR_NAME
 * using the file's own name.
 */
package com.project.prettymeal.utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.project.prettymeal.App;

import java.io.File;
import java.io.FileInputStream;

/**
 * Singleton for OSS uploads to bucketName. Each upload builds a new client and replaces task, so
 * only the latest upload can be cancelled.
 */
public class UploadUtil {
    private static final String TAG = "UploadUtil";

    /**
     * Replaced on every upload call; an earlier client is never reused.
     */
    private OSS oss;

    // OSS服务地址
    private static final String endpoint = System.getProperty("oss.endpoint", "http://oss-cn-hangzhou.aliyuncs.com");
    private ClientConfiguration conf;
    // 上传到OSS的目标filename
    private static final String uploadObject = "sampleObject";
    // 从OSS下载时目标objectname
    private static final String downloadObject = "sampleObject";
    // 阿里云api的密钥Access Key ID
    private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    // 阿里云api的密钥Access Key Secret
    private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    // oss中创建的bucket
    private static final String bucketName = "meifan";
    /**
     * Handle for the upload in flight. Each new upload overwrites it, and cancelUpload acts on it.
     */
    private OSSAsyncTask task;
    private String uploadFilePath = "";
    private volatile static UploadUtil instance = null;
    /**
     * Optional; when it is null, results are only logged.
     */
    private UploadListener listener;

    private UploadUtil() {
    }

    public static UploadUtil getInstance() {
        if (instance == null) {
            synchronized (UploadUtil.class) {
                instance = new UploadUtil();
            }
        }
        return instance;
    }

    /**
     * The ClientConfiguration object is created once and kept, but its settings are applied again
     * on every upload.
     */
    private void initConfig() {
        if (conf == null) {
            conf = new ClientConfiguration();
        }
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
    }

    /**
     * 开始上传
     */
    public void upload(String filePath) {
        uploadFilePath = filePath;
        // Credentials are rebuilt for every upload from the fixed key pair above.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        initConfig();
        // 开启OSSLog日志
        OSSLog.enableLog();

        oss = new OSSClient(App.sApplication, endpoint, credentialProvider, conf);

        try {
            Log.i(TAG, "uploadFilePath : " + uploadFilePath);
            File file = new File(uploadFilePath);
            // Opening and closing a stream only checks that the file can be read. A failure is
            // printed and the upload still proceeds.
            new FileInputStream(file).close();
            // File.length returns 0 for a file that does not exist, so the logged size alone does
            // not prove the file is there.
            long fileLength = file.length();
            Log.i(TAG, "fileLength : " + fileLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every path-based upload uses the same object key, so a later upload replaces the earlier
        // object in the bucket.
        asyncPutObjectFromLocalFile(oss, bucketName, uploadObject, uploadFilePath);
    }

    /**
     * 上传文件到DIR_NAME目录
     */
    public void upload(File file) {

        // oss为全局变量，endpoint是一个OSS区域地址

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);

        initConfig();

        OSSLog.enableLog();

        oss = new OSSClient(App.sApplication, endpoint, credentialProvider, conf);

        try {
            uploadFilePath = file.getPath();
            Log.i(TAG, "uploadFilePath : " + uploadFilePath);
            new FileInputStream(file).close();
            long fileLength = file.length();
            Log.i(TAG, "fileLength : " + fileLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a file at /sdcard/a.jpg becomes the object test/a.jpg. DIR_NAME is an instance
        // field declared further down, but it is initialized when the instance is built, before
        // any method runs.
        asyncPutObjectFromLocalFile(oss, bucketName, DIR_NAME + "/" + file.getName(), uploadFilePath);
    }


    /**
     * Does nothing if no upload has been started or if the last one is already cancelled.
     */
    public void cancelUpload() {
        if (task != null) {
            if (!task.isCanceled()) {
                task.cancel();
            }
        }
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * 异步上传
     */
    private void asyncPutObjectFromLocalFile(OSS oss, String bucket, String uploadObject, String uploadFilePath) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, uploadObject, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; the listener receives no progress events.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Keeping the returned task is what lets cancelUpload stop this request.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The listener is read when the upload finishes, not when it starts, so setting a
                // new listener mid-upload sends the result to the new one.
                if (listener != null) {
                    listener.onSuccess(result);
                }
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The listener gets both exceptions as they are; either may be null, so the
                // listener must check each one.
                if (listener != null) {
                    listener.onFail(clientExcepion, serviceException);
                }
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Folder prefix for the object key of the File-based upload.
     */
    private final String DIR_NAME = "test";

    /**
     * Receives upload results; only one listener is held at a time.
     */
    public interface UploadListener {
        void onSuccess(PutObjectResult result);

        void onFail(ClientException clientException, ServiceException serviceException);
    }
}
