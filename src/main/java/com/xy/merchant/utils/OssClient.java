/*
 * Uploads local files to an OSS bucket through one shared client built from temporary STS
 * credentials held by OssProvider. asyncUpload starts a put under the key targetPath + fileName.
 * It reports progress and the result only through EventBus events, never through a return value.
 * Before every upload after the first, the credentials are rebuilt from the stored OssBean, so
 * refreshed tokens must already be in that bean.
 */
package com.xy.merchant.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.xy.merchant.domain.bean.OssBean;
import com.xy.merchant.domain.provider.OssProvider;
import com.xy.merchant.event.OssProgressEvent;
import com.xy.merchant.event.OssUploadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传阿里Oss
 */
public class OssClient {

    /**
     * Each ends in "/", so prefix + fileName forms a key such as "merchant/logo/" followed by the
     * file name.
     */
    public static final String MERCHANT_LOGO = "merchant/logo/";
    public static final String PRODUCT_PIC = "merchant/commodity/";
    public static final String MERCHANT_ALBUM = "merchant/album/";



    private static OssClient instance = null;
    private OSS oss;
    /**
     * True until the first upload, which uses the credentials set in the constructor without
     * rebuilding them.
     */
    private boolean isFirstUse;
    /**
     * Read once from OssProvider. updateStsToken rereads this same object, so a bean later
     * replaced in OssProvider is not seen here.
     */
    private OssBean ossBean;
    private OssClient(Context context) {
        isFirstUse = true;
        ossBean = OssProvider.getInstance().getOssBean();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossBean.getAccess_key(),
                ossBean.getAccess_secret(),
                ossBean.getSecurity_token());

        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数5个
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数2次
        conf.setMaxErrorRetry(2);

        oss = new OSSClient(context, ossBean.getSts_endpoint(), credentialProvider, conf);
    }

    /**
     * The first call builds the client from the context, endpoint and credentials present at that
     * moment. Later calls ignore their context and return the same instance.
     */
    public static OssClient getInst(Context context) {
        if (instance == null) {
            synchronized (OssClient.class) {
                if (instance == null) {
                    instance = new OssClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Swaps in a credential provider built from the current fields of ossBean; does nothing while
     * oss is null.
     */
    private void updateStsToken() {
        if (oss != null) {
            // 更新token
            oss.updateCredentialProvider(new OSSStsTokenCredentialProvider(
                    ossBean.getAccess_key(),
                    ossBean.getAccess_secret(),
                    ossBean.getSecurity_token()));
        }
    }

    public void asyncUpload(String targetPath, String path, String fileName) {

        if (isFirstUse) {
            isFirstUse = false;
        } else {
            updateStsToken();
        }

        // path is the local file. The key is targetPath joined directly to fileName, with no
        // separator added in between.
        PutObjectRequest put = new PutObjectRequest(ossBean.getSts_bucket(), targetPath + fileName, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Multiplies before dividing so integer division doesn't drop the fraction early.
                // For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) ((100 * currentSize)/ totalSize);
                EventBus.getDefault().post(new OssProgressEvent(progress));
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Both outcomes carry "/" plus the object key, so subscribers can match the event
                // to their upload. Success sends an empty error message.
                EventBus.getDefault().post(new OssUploadEvent(true,"/" + targetPath + fileName,""));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client-side error takes priority over a service error. When neither is
                // present, the message is "".
                String errorMessage = clientException != null ? clientException.getMessage()
                        : (serviceException != null ? serviceException.getRawMessage() : "");
                EventBus.getDefault().post(new OssUploadEvent(false,"/" + targetPath + fileName,errorMessage));

                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

        // 在子线程中等待任务完成
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks only this extra thread until the task ends; the outcome still arrives
                // through the callbacks above.
                task.waitUntilFinished();
            }
        }).start();
    }



}
