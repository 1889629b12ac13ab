/*
 * Uploads a local file to, or deletes an object from, an Alibaba Cloud OSS bucket, using temporary
 * STS credentials passed on each call. Each call builds a new client with 15-second timeouts, at
 * most 5 concurrent requests and 2 retries, and stores it in the instance fields. Both operations
 * are asynchronous and return at once. Upload outcomes arrive later through the UploadCallback
 * given to the constructor.
 */
package solrato.utilpackage;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import solrato.log.TraceLog;

public class OssUploader {

    private UploadCallback uploadCallback;

    private OSSCredentialProvider credentialProvider;
    private ClientConfiguration clientConfig;
    /**
     * Replaced on each call; the upload success handler reads this field when it runs, not a copy
     * taken at request time.
     */
    private OSS ossClient;

    public OssUploader(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }


    /**
     * Success receives the object URL; an error receives a short text, 网络异常 for a local failure
     * and 服务异常 for a service failure.
     */
    public interface UploadCallback {
        void onUploadSuccess(String url);

        void onUploadError(String error);
    }

    /**
     * Success is silent, a client-side failure is only printed, and uploadCallback is never
     * called.
     */
    public void deleteObject(Context context, String accessKeyId, String secretKeyId, String token, String endpoint, String bucketName, String objectKey) {
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, token);

        clientConfig = new ClientConfiguration();
        clientConfig.setConnectionTimeout(15 * 1000); // 连接超时15秒
        clientConfig.setSocketTimeout(15 * 1000); // socket超时15秒
        clientConfig.setMaxConcurrentRequest(5); // 最大并发请求数5个
        clientConfig.setMaxErrorRetry(2); // 失败后最大重试次数2次

        ossClient = new OSSClient(context, endpoint, credentialProvider, clientConfig);

        // 构造待删除的文件对象
        DeleteObjectRequest delete = new DeleteObjectRequest(bucketName, objectKey);
        ossClient.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest deleteObjectRequest, DeleteObjectResult deleteObjectResult) {
            }

            @Override
            public void onFailure(DeleteObjectRequest deleteObjectRequest, ClientException e, ServiceException e1) {
                if (e != null) {
                    // 请求异常
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the client the same way deleteObject does, then puts the file at uploadFilePath under
     * bucketName and objectKey. On success the callback gets the URL from presignPublicObjectURL
     * for that bucket and key.
     */
    public void uploadObject(Context context, String accessKeyId, String secretKeyId, String token, String endpoint, String bucketName, String objectKey, String uploadFilePath) {
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, token);

        clientConfig = new ClientConfiguration();
        clientConfig.setConnectionTimeout(15 * 1000); // 连接超时15秒
        clientConfig.setSocketTimeout(15 * 1000); // socket超时15秒
        clientConfig.setMaxConcurrentRequest(5); // 最大并发请求数5个
        clientConfig.setMaxErrorRetry(2); // 失败后最大重试次数2次

        ossClient = new OSSClient(context, endpoint, credentialProvider, clientConfig);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 100 * currentSize is computed as a long before dividing, so large files do not
                // overflow int; a totalSize of 0 would throw ArithmeticException. Example: 3 MB
                // sent of 8 MB gives 37.
                int progress = (int) (100 * currentSize / totalSize);
                TraceLog.debug("上传进度文件-------------------：" + progress);
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadCallback.onUploadSuccess(ossClient.presignPublicObjectURL(bucketName, objectKey));

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    uploadCallback.onUploadError("网络异常");
                }
                // This is checked separately from the client exception, so when both are set
                // onUploadError is called twice, with the network text first.
                if (serviceException != null) {
                    // 服务异常
                    uploadCallback.onUploadError("服务异常");

                }
            }
        });
    }
}
