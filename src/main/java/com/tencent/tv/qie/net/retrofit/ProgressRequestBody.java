/*
 * Wraps another RequestBody and passes its length, type and duplex or one-shot flags straight
 * through. It reports upload progress to an HttpProgressListener. writeTo routes the delegate's
 * output through a ForwardingSink that counts bytes as they pass. After each chunk it converts the
 * running total into a percentage of contentLength.
 */
package com.tencent.tv.qie.net.retrofit;

import com.tencent.tv.qie.net.HttpProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    private RequestBody mDelegate;
    private HttpProgressListener mListener;
    private BufferedSink mBufferedSink;

    public ProgressRequestBody(RequestBody delegate, HttpProgressListener listener) {
        mDelegate = delegate;
        mListener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public boolean isDuplex() {
        return mDelegate.isDuplex();
    }

    @Override
    public boolean isOneShot() {
        return mDelegate.isOneShot();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // When the sink is an in-memory okio Buffer, nothing is written and no progress is
        // reported.
        if (sink instanceof Buffer) return;
        mBufferedSink = Okio.buffer(wrapSink(sink));
        mDelegate.writeTo(mBufferedSink);
        // Without this flush, bytes still held in the wrapping buffer would not reach the real
        // sink before writeTo returns.
        mBufferedSink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            private long current = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                current += byteCount;
                // Example: 2048 of 8192 bytes written gives 2048*100/8192 = 25. The product is
                // computed as a long before dividing. An unknown length (-1) or zero skips the
                // callback.
                long length = contentLength();
                if (mListener != null && length > 0) {
                    mListener.onProgress((int) ((current * 100) / length));
                }
            }
        };
    }
}
