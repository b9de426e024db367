// Stand-in for the WCS cloud upload SDK (renamed com.pridelix.wcs; no registry serves it): each
// file is posted as multipart form data (token, file and the given parameters) to the upload
// address, with progress and the result reported through the listener. The code sets no address;
// with none set, uploads fail.
package com.pridelix.wcs.android.api;

import android.content.Context;
import com.pridelix.wcs.android.entity.OperationMessage;
import com.pridelix.wcs.android.listener.FileUploaderListener;
import com.pridelix.wcs.android.listener.SliceUploaderBase64Listener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<Context, List<Call>> CALLS = new WeakHashMap<>();
    private static volatile String uploadUrl;

    /** Where uploads are posted. */
    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }

    public static void upload(Context context, String token, File file, Map<String, String> params,
            FileUploaderListener listener) {
        send(context, token, file, params, (done, total) -> listener.onProgress(null, done, total), new Result() {
            @Override
            public void success(int status, String body) {
                try {
                    listener.onSuccess(status, new JSONObject(body));
                } catch (JSONException e) {
                    listener.onFailure(new OperationMessage(status, "response is not JSON: " + body));
                }
            }

            @Override
            public void failure(int status, String message) {
                listener.onFailure(new OperationMessage(status, message));
            }
        });
    }

    public static void sliceUpload(String tag, Context context, String token, File file, Map<String, String> params,
            SliceUploaderBase64Listener listener) {
        // The SDK's slice upload sends a large file in blocks; this sends the whole file in one
        // multipart request like upload, and on failure the set holds only one message.
        send(context, token, file, params, listener::onProgress, new Result() {
            @Override
            public void success(int status, String body) {
                listener.onSliceUploadSucceed(body);
            }

            @Override
            public void failure(int status, String message) {
                listener.onSliceUploadFailured(new HashSet<>(Collections.singleton(message)));
            }
        });
    }

    /** Cancels the uploads started with this context. */
    public static void cancelRequests(Context context) {
        List<Call> calls;
        synchronized (CALLS) {
            calls = CALLS.remove(context);
        }
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    private interface Progress {
        void onProgress(long done, long total);
    }

    private interface Result {
        void success(int status, String body);

        void failure(int status, String message);
    }

    private static void send(Context context, String token, File file, Map<String, String> params, Progress progress,
            Result result) {
        String url = uploadUrl;
        if (url == null) {
            result.failure(0, "no upload address set");
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", String.valueOf(token));
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        RequestBody fileBody = new ProgressBody(RequestBody.create(MediaType.parse("application/octet-stream"), file),
                progress);
        form.addFormDataPart("file", file.getName(), fileBody);
        Call call = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build());
        synchronized (CALLS) {
            List<Call> calls = CALLS.get(context);
            if (calls == null) {
                calls = new ArrayList<>();
                CALLS.put(context, calls);
            }
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.failure(0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    result.success(response.code(), body);
                } else {
                    result.failure(response.code(), body);
                }
            }
        });
    }

    /** Counts the bytes of the file part as they are written. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Progress progress;

        ProgressBody(RequestBody body, Progress progress) {
            this.body = body;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long done;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    done += byteCount;
                    progress.onProgress(done, total);
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
