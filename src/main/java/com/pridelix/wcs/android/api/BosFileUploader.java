/*
 * Uploads a local file to BOS through the BCE Java SDK and reports progress, success and failure
 * to a BosUploadInterface listener. upload() builds a new BosClient from an endpoint and session
 * credentials and stores the client, bucket and key in static fields. It then either sends the
 * file in one put when type is "img", or runs a multipart upload on a worker thread. The multipart
 * worker shares the static aborted flag, uploadId and uploadThread with abortMultipartUpload. That
 * method sets the flag, interrupts the worker and asks the service to abort the stored upload id,
 * and the worker checks the flag between reads and before each part. The remaining static helpers
 * wrap single client calls for buckets, listings, metadata and callback puts.
 */
package com.pridelix.wcs.android.api;

import android.text.TextUtils;
import android.util.Log;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.Protocol;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.model.AbstractBceRequest;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.ListMultipartUploadsRequest;
import com.baidubce.services.bos.model.ListMultipartUploadsResponse;
import com.baidubce.services.bos.model.ListPartsRequest;
import com.baidubce.services.bos.model.ListPartsResponse;
import com.baidubce.services.bos.model.MultipartUploadSummary;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PartSummary;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;
import com.baidubce.util.BLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BosFileUploader {
    /**
     * Polled by the multipart worker before each part and each read, set by abortMultipartUpload
     * and by cancelUpload's helper thread, and reset to false at the start of every uploadPart
     * call.
     */
    public static boolean aborted = false;
    /**
     * Replaced on every upload() call, so abort and cancel always act through the client created
     * by the most recent upload.
     */
    public static BosClient bosClient;
    /**
     * Null from the start of uploadPart until the service returns an id for the new multipart
     * upload; abortMultipartUpload sends whatever value it holds at that moment.
     */
    public static String uploadId;
    public static String bucketName;
    public static String objectKey;
    /**
     * Worker of the latest uploadPart call; only multipart uploads assign it, so a single put
     * leaves the previous thread reference in place.
     */
    public static Thread uploadThread;

    public static String getUploadId() {
        return uploadId;
    }


    public static BosClient getBosClient() {
        return bosClient;
    }


    public static boolean isAborted() {
        return aborted;
    }


    public static void setAborted(boolean aborted) {
        BosFileUploader.aborted = aborted;
    }

    public static String getObjectKey() {
        return objectKey;
    }

    /**
     * Requires upload() to have run first, since it reuses the static client, bucket and key. The
     * put blocks the calling thread, and a helper thread sets the abort flag after about 100 ms (the
     * served Java SDK's request has no cancel).
     */
    public static void cancelUpload(final String path) {
        File file = new File(path);
        final PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, file);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This flag is read by uploadPart's loop, not by the put issued below.
                setAborted(true);

            }
        };
        Thread innerThread = new Thread(runnable);
        innerThread.start();
        bosClient.putObject(request);
    }

    public static String getBucketName() {
        return bucketName;
    }


    public static void setUploadId(String id) {
        uploadId = id;
    }

    /**
     * Acts through the client passed in, not the static one; the existence check's result does not
     * gate the delete.
     */
    public static void deleteBucket(BosClient client, String bucketName) {
        client.doesBucketExist(bucketName);
        client.deleteBucket(bucketName);
    }

    public static boolean doesBucketExist(BosClient client, String bucketName) {
        return client.doesBucketExist(bucketName);
    }

    /**
     * The flag is set first so the worker stops at its next check even if the interrupt lands
     * while it is outside a blocking call. The abort request then runs on its own thread, so the
     * caller does not wait on the network. The worker also sends an abort when it sees the flag,
     * so the service can receive two abort requests for one upload; failures of this one are only
     * printed.
     */
    public static void abortMultipartUpload() {
        aborted = true;
        if (uploadThread != null && !uploadThread.isInterrupted())
            uploadThread.interrupt();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads bucket, key and id through the getters when the thread runs, so it
                    // uses whatever the static fields hold at that time, not at the time abort was
                    // called.
                    AbortMultipartUploadRequest request = new AbortMultipartUploadRequest(BosFileUploader.getBucketName(),
                            BosFileUploader.getObjectKey(), BosFileUploader.getUploadId());
                    getBosClient().abortMultipartUpload(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();

    }

    public static void createBucket(BosClient client, String bucketName) {
        client.createBucket(bucketName);
    }

    /**
     * Blocks the caller while the file is put with the given value as its x-bce-process parameter;
     * nothing from the response is returned.
     */
    public static void setSynCallBack(final String fileName, BosClient bosClient,
                                      final String bucketName, String objectKey, String callBackAdd) {
        PutObjectRequest request = null;
        File file = new File(fileName);
        request = new PutObjectRequest(bucketName, objectKey, file);
        request.setxBceProcess(callBackAdd);
        PutObjectResponse response = bosClient.putObject(request);
        response.getETag();
        response.getCallback();
    }

    /**
     * Declares a fixed length of 1000 bytes and a JSON content type, whatever payload is later
     * attached.
     */
    public static ObjectMetadata getObjectMetadataHeader() {
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentLength(1000L);
        objectMetadata.setContentType("application/json");
        return objectMetadata;
    }

    /**
     * Metadata attached by both single-put paths: a plain-text content type plus one user metadata
     * entry.
     */
    public static ObjectMetadata getCustomObjectMetadata() {
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("text/plain");
        objectMetadata.addUserMetadata("name", "my-data");
        return objectMetadata;
    }

    /**
     * Builds the request but does not send it; its progress callback only writes to the log.
     */
    public static PutObjectRequest setUploadProgress(final String bucketName, final String objectKey, String path) {
        File file = new File(path);
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, file);
        request.setObjectMetadata(BosFileUploader.getCustomObjectMetadata());
        request.setProgressCallback(new BosProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long bytesTransferred, long totalBytesToTransferred) {
                Log.e("yd", "totalSize   " + totalBytesToTransferred + "    currentSize  " + bytesTransferred);
            }
        });
        return request;
    }

    /**
     * Prints the key and upload id of each unfinished multipart upload in the single listing
     * response returned for the bucket.
     */
    public static void getListMultipartUploadsRequest(BosClient bosClient, String bucketName) {
        //获取存储空间中上传的所有未完成的Multipart Upload事件
        ListMultipartUploadsRequest listMultipartUploadsRequest = new ListMultipartUploadsRequest(bucketName);
        ListMultipartUploadsResponse listing = bosClient.listMultipartUploads(listMultipartUploadsRequest);
        for (MultipartUploadSummary multipartUpload : listing.getMultipartUploads()) {
            System.out.println("Key: " + multipartUpload.getKey()
                    + " UploadId: " + multipartUpload.getUploadId());
        }
    }

    /**
     * Prints the part number and ETag of each part the service lists for the given upload id.
     */
    public static void getListPartsRequest(BosClient bosClient, String uploadId, String bucketName, String objectKey) {
        //获取一次上传事件中的所有已上传块
        ListPartsRequest listPartsRequest = new ListPartsRequest(
                bucketName, objectKey, uploadId);
        ListPartsResponse partListing = bosClient.listParts(listPartsRequest);
        for (PartSummary part : partListing.getParts()) {
            System.out.println("PartNumber: " + part.getPartNumber()
                    + " ETag: " + part.getETag());
        }
    }

    /**
     * Calling this again while a multipart upload runs replaces the client, bucket and key that
     * abortMultipartUpload reads. The type "img" selects a single put; any other value, null
     * included, selects multipart.
     */
    public static void upload(final String endpoint, final String accessKeyId, final String secretAccessKey,
                              final String sessionToken, final String bucketName, final String objectKey,
                              final String path, String type, final BosUploadInterface listener) {
        BLog.enableLog();
        BosClientConfiguration config = new BosClientConfiguration();
        // 设置http最大连接数为10
        config.setMaxConnections(10);
        // 设置tcp连接超时为5000毫秒
        config.setConnectionTimeoutInMillis(5000);
        // 设置socket超时为2000毫秒
        config.setSocketTimeoutInMillis(2000);
        // 设置endpoint
        config.setEndpoint(endpoint);
        // 设置AccessKey、SecretAccessKey和SessionToken
        config.setCredentials(new DefaultBceSessionCredentials(accessKeyId, secretAccessKey, sessionToken));
        // 设置HTTPS协议
        config.setProtocol(Protocol.HTTPS);
        bosClient = new BosClient(config);
        BosFileUploader.bucketName = bucketName;
        BosFileUploader.objectKey = objectKey;
        if (TextUtils.equals("img", type))
            uploadFile(bosClient, bucketName, objectKey, path, listener);
        else {
            uploadPart(bosClient, bucketName, objectKey, path, listener);
        }
    }

    /**
     * Sends the whole file in one put on a new thread and returns at once. It does not touch
     * aborted or uploadThread, so abortMultipartUpload does not stop it. All listener calls happen
     * on the worker thread; service errors print their details before the message is reported.
     */
    public static void uploadFile(final BosClient client, final String bucketName, final String objectKey, final String path, final BosUploadInterface listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    //上传图片
                    File fileUp = new File(path);
                    PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, fileUp);
                    request.setObjectMetadata(BosFileUploader.getCustomObjectMetadata());
                    request.setProgressCallback(new BosProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long bytesTransferred, long totalBytesToTransferred) {
                            // For a single put the total the SDK reports is the whole file, so the
                            // values pass through unchanged.
                            listener.onProgress(bytesTransferred, totalBytesToTransferred);
                        }
                    });
                    PutObjectResponse putObjectResponseFromByte = client.putObject(request);
                    Log.e("yd", "uploadFile " + putObjectResponseFromByte.getETag());
                    listener.onSuccess(path, objectKey);
                } catch (BceServiceException e) {
                    System.out.println("Error ErrorCode: " + e.getErrorCode());
                    System.out.println("Error RequestId: " + e.getRequestId());
                    System.out.println("Error StatusCode: " + e.getStatusCode());
                    System.out.println("Error Message: " + e.getMessage());
                    System.out.println("Error ErrorType: " + e.getErrorType());
                    listener.onUploadFailure(e.getMessage());
                } catch (BceClientException e) {
                    System.out.println("Error Message: " + e.getMessage());
                    listener.onUploadFailure(e.getMessage());
                }
            }
        };
        new Thread(runnable).start();
    }

    public static void uploadPart(final BosClient client, final String bucketName,
                                   final String objectKey, final String path, final BosUploadInterface listener) {
        // Reset before the worker starts so a flag or id left by an earlier run neither stops this
        // upload at once nor lets an abort target the old upload.
        setAborted(false);
        setUploadId(null);
        uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //分块上传
                    InitiateMultipartUploadRequest initiateMultipartUploadRequest = new InitiateMultipartUploadRequest(bucketName, objectKey);
                    InitiateMultipartUploadResponse initiateMultipartUploadResponse = client.initiateMultipartUpload(initiateMultipartUploadRequest);
                    // Published so abortMultipartUpload can name this upload while parts are still
                    // being sent.
                    setUploadId(initiateMultipartUploadResponse.getUploadId());
                    initiateMultipartUploadResponse.getUploadId();

                    // 设置每块为 5M
                    final long partSize = 1024 * 1024 * 5;
                    final File file = new File(path);
                    // 计算分块数目
                    int partCount = (int) (file.length() / partSize);
                    // Ceiling division: a 12 MiB file (12582912 bytes) gives 12582912 / 5242880 =
                    // 2 with remainder 2097152, so 3 parts of 5, 5 and 2 MiB. An empty file gives
                    // 0 parts, the loop is skipped and completion is sent with an empty list.
                    if (file.length() % partSize != 0) {
                        partCount++;
                    }

                    // 新建一个List保存每个分块上传后的ETag和PartNumber
                    List<PartETag> partETags = new ArrayList<PartETag>();
                    FileInputStream fis = new FileInputStream(file);
                    // Bytes in parts already accepted; used as the offset so progress covers the
                    // whole file rather than restarting with each part.
                    final long[] totalSize = {0};
                    try {
                    // The abort flag is checked before each part, so a part already being sent
                    // finishes or fails before the loop stops.
                    for (int i = 0; i < partCount && !isAborted(); i++) {
                        // The stream is read sequentially, so this offset only sizes the part: for
                        // the third part of the 12 MiB file it is 10485760, and size becomes
                        // min(5242880, 2097152) = 2097152.
                        long skipBytes = partSize * i;
                        long size = partSize < file.length() - skipBytes ? partSize : file.length() - skipBytes;
                        // A part is at most 5 MiB, so the cast to int cannot overflow.
                        byte[] buffer = new byte[(int) size];
                        int byteCount = 0;
                        // 读取当前分块的数据
                        while (!isAborted()) {
                            int len = fis.read(buffer, byteCount, (int) size - byteCount);
                            if (len < 0)
                                break;
                            byteCount += len;
                            if (byteCount >= size)
                                break;
                        }
                        // The part is sent from this in-memory buffer, with size taken from the
                        // computed part length.
                        ByteArrayInputStream is = new ByteArrayInputStream(buffer);
                        // 创建UploadPartRequest，上传分块
                        UploadPartRequest uploadPartRequest = new UploadPartRequest();
                        uploadPartRequest.setBucketName(bucketName);
                        uploadPartRequest.setKey(objectKey);
                        uploadPartRequest.setUploadId(initiateMultipartUploadResponse.getUploadId());
                        uploadPartRequest.setInputStream(is);
                        uploadPartRequest.setPartSize(size);
                        // Part numbers start at 1, while the loop index starts at 0.
                        uploadPartRequest.setPartNumber(i + 1);
                        // Snapshot of completed bytes, needed because the callback can only
                        // capture an effectively final local.
                        final long finalTotalSize = totalSize[0];
                        uploadPartRequest.setProgressCallback(new BosProgressCallback<UploadPartRequest>() {
                            public long transferred = 0;

                            @Override
                            public void onProgress(UploadPartRequest request, long bytesTransferred, long totalBytesToTransferred) {
                                // Example: with two parts done (10485760 bytes) and 1048576 bytes
                                // of the third sent, the listener gets 11534336 of 12582912.
                                transferred = finalTotalSize + bytesTransferred;
                                listener.onProgress(transferred, file.length());
                            }
                        });
                        // Blocks until the service accepts the part; its ETag must be kept for
                        // completion.
                        UploadPartResponse uploadPartResponse = client.uploadPart(uploadPartRequest);
                        // 将返回的ETag添加到list中
                        partETags.add(uploadPartResponse.getPartETag());
                        // Advanced only after the part succeeds, so a failed part never counts
                        // toward progress.
                        totalSize[0] += size;
                        uploadPartResponse.getPartETag().toString();
                    }
                    } finally {
                        // Closing in finally releases the file whether the loop ends normally, by
                        // abort or by an exception.
                        fis.close();
                    }
                    // On abort the worker sends its own abort request and returns without calling
                    // any listener method.
                    if (isAborted()) {
                        try {
                            client.abortMultipartUpload(new AbortMultipartUploadRequest(bucketName, objectKey,
                                    initiateMultipartUploadResponse.getUploadId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // 创建CompleteMultipartUploadRequest对象
                    CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(
                            bucketName, objectKey, initiateMultipartUploadResponse.getUploadId(), partETags);
                    // 完成分块上传
                    CompleteMultipartUploadResponse completeMultipartUploadResponse = client.
                            completeMultipartUpload(completeMultipartUploadRequest);
                    completeMultipartUploadResponse.getETag();
                    // Success is reported only after completion, which lists every part's ETag in
                    // upload order.
                    listener.onSuccess(path, objectKey);

                } catch (BceServiceException e) {
                    System.out.println("Error ErrorCode: " + e.getErrorCode());
                    System.out.println("Error RequestId: " + e.getRequestId());
                    System.out.println("Error StatusCode: " + e.getStatusCode());
                    System.out.println("Error Message: " + e.getMessage());
                    System.out.println("Error ErrorType: " + e.getErrorType());
                    listener.onUploadFailure(e.getMessage());
                } catch (BceClientException e) {
                    System.out.println("Error Message: " + e.getMessage());
                    // A client error raised once the abort flag is set is not reported, while
                    // service errors are reported either way.
                    if (!isAborted())
                        listener.onUploadFailure(e.getMessage());
                } catch (IOException e) {
                    // Covers failures opening or reading the file, including one that happens
                    // after the multipart upload was initiated.
                    e.printStackTrace();
                    listener.onUploadFailure(e.getMessage());
                }
            }
        });
        // Started after the field is assigned, so abortMultipartUpload can interrupt this thread
        // as soon as it runs.
        uploadThread.start();


    }

    /**
     * Every method has an empty default, so callers override only what they need; all calls arrive
     * on the upload worker thread, not the caller's.
     */
    public static abstract class BosUploadInterface {
        public void onProgress(long transferred, long total) {
        }

        public void onUploadFailure(String err) {
        }

        public void onSuccess(String file, String key) {
        }
    }

    /**
     * Has the same shape as the SDK's BosProgressCallback, but the requests here all take the SDK
     * type.
     */
    public interface BceProgressCallback<T extends AbstractBceRequest> {
        void onProgress(T request, long bytesTransferred, long totalBytesToTransferred);
    }
}
