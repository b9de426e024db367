/*
 * Feeds raw byte arrays into a MediaCodec through its input buffers, then drains encoded output to
 * the listener in the same locked call. Each call dequeues one input buffer and fills it with the
 * data, or queues an end-of-stream marker. It then dequeues output: the first format is reported
 * once, and each ready buffer is passed to onEncodeData and released until none arrives within the
 * timeout. The two overloads differ in where the timestamp comes from, the wall clock or the
 * caller, and only the four-argument form reports failures to the listener. Both reject calls
 * unless the encoder is started.
 */
package live.common.encoder;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import live.DYLog;
import live.common.media.MediaType;

public abstract class AbstractNormalEncoder extends AbstractEncoder
{
    private static final String TAG = "AbstractNormalEncoder";

    /**
     * Private and only ever set to true, so onEncodeOutputFormat fires at most once per instance,
     * even across a release and a new prepare.
     */
    private boolean mIsNotifyMediaFormat = false;

    /**
     * Offer bytes from the data or camera.
     * @param input  The data or bytes which is offer to the encoder.
     * @param offset Subtracted from length to get the number of queued bytes.
     * @param length Added to the number of queued bytes.
     * @return Returns 0 if offer success or other when offer exception.
     */
    @Override
    public int offerEncoder(byte[] input, int offset, int length, boolean isEnd) {
        if (mMediaCodec == null) {
            DYLog.e("AbstractNormalEncoder", "offerEncoder", "MediaCodec is null");
            return -1;
        }
        // Offers made before start or after stop are rejected with -1.
        if (mState != AbstractEncoder.STATE_START) {
            return -1;
        }

        // 获取MediaCodec输入缓冲区信息
        try {
            mLock.lock();
            if (null != mMediaCodec) {

                if (isEnd) {
                    // Zeroes offset, size and time but keeps the previous flags; the next output
                    // dequeue fills the object again anyway.
                    mBufferInfo.set(0, 0, 0, mBufferInfo.flags);
                    //编码结束时，送入END_OF_STREAM标记
                    int outidx = mMediaCodec.dequeueInputBuffer(TIMEOUT);
                    // If no input buffer frees up within TIMEOUT, the end-of-stream marker is not
                    // queued and the call only drains output.
                    if (outidx >= 0) {
                        mMediaCodec.queueInputBuffer(outidx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                } else {
                    //填充需要编码的数据到输入缓冲区
                    ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
                    int inputBufferIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT);
                    // When no input buffer frees up within TIMEOUT, this frame's data is dropped,
                    // yet the call still drains output and returns 0.
                    if (inputBufferIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                        // The bytes from offset up to length are copied and queued from index 0.
                        // For example, offset 16 and length 4096 queue 4080
                        // bytes.
                        inputBuffer.put(input, offset, length - offset);
                        // The timestamp is the monotonic clock in microseconds; nanoTime
                        // 5,000,000,000 gives 5,000,000.
                        mMediaCodec.queueInputBuffer(inputBufferIndex, 0, length - offset, System.nanoTime() / 1000, 0);
                    }
                }

                //编码之后的数据与参数编码之后的参数，都会从此处getOutputBuffers
                ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();
                int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT);
                // TRY_AGAIN_LATER means no output was ready within TIMEOUT, so nothing is drained.
                if (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        //输出格式已确定，通知监听者
                        mMediaFormat = mMediaCodec.getOutputFormat();
                        if (mListener != null && !mIsNotifyMediaFormat) {
                            mListener.onEncodeOutputFormat(mMediaType, mMediaFormat);
                            mIsNotifyMediaFormat = true;
                        }
                    } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // The refreshed array is held only locally and no buffer is drained on
                        // this call; the next call fetches the array again.
                        outputBuffers = mMediaCodec.getOutputBuffers();
                    } else {
                        // When data arrives before any format-changed status, the listener gets
                        // the current mMediaFormat, which may still be null.
                        if (mListener != null && !mIsNotifyMediaFormat) {
                            mListener.onEncodeOutputFormat(mMediaType, mMediaFormat);
                            mIsNotifyMediaFormat = true;
                        }

                        // On an end-of-stream buffer the call returns 0 at once, without
                        // forwarding that buffer.
                        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            DYLog.e(TAG, mMediaType + " : MediaCodec.BUFFER_FLAG_END_OF_STREAM");
                            return 0;
                        }

                        // Drains every buffer that becomes ready; any negative status, including a
                        // later format change, ends the loop.
                        while (outputBufferIndex >= 0) {
                            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];

                            // Empty buffers are skipped, and output drained during an
                            // end-of-stream call is released without being forwarded.
                            if (mListener != null && mBufferInfo.size > 0 && !isEnd) {
                                mListener.onEncodeData(mMediaType, outputBuffer, mBufferInfo);
                            }

                            //释放outputBufferIndex对象
                            mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                            // Each further dequeue waits up to TIMEOUT, so the loop ends only
                            // after 10 ms with no new output.
                            outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT);
                        }
                    }
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            // Reports at most once per start: the flag is cleared here and set again only by
            // startEncoder. Video failures use -203, audio failures -205.
            if (mListener != null && mIsQOSEncoderError) {
                DYLog.e(TAG, "offerEncoder", e);

                if (mMediaType == MediaType.VIDEO)
                    mListener.onEncodeError(MediaType.VIDEO, -203, e);
                else if (mMediaType == MediaType.AUDIO)
                    mListener.onEncodeError(MediaType.AUDIO, -205, e);

                mIsQOSEncoderError = false;
            }

            return -1;
        } finally {
            mLock.unlock();
        }

        return 0;
    }

    /**
     * Same flow as the four-argument offer, but with the caller's timestamp; a failure is only
     * logged, with no listener callback and no change to the reporting flag.
     */
    public int offerEncoder(byte[] bufferBytes, int offset, int length, long presentationTimeUs, boolean isEnd)
    {
        if (mMediaCodec == null)
        {
            DYLog.e(TAG, "offerEncoder", "MediaCodec is null");
            return -1;
        }

        if (mState != AbstractEncoder.STATE_START)
        {
            return -1;
        }

        try
        {
            mLock.lock();
            if(isEnd){
                mBufferInfo.set(0, 0, 0, mBufferInfo.flags);
                //编码结束时，送入END_OF_STREAM标记
                int outidx = mMediaCodec.dequeueInputBuffer(TIMEOUT);
                if (outidx >= 0) {
                    mMediaCodec.queueInputBuffer(outidx,0,0,0,MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
            }else{
                ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
                int inputBufferIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT);

                if (inputBufferIndex >= 0){
                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                    // As in the other overload, length - offset bytes are copied starting at
                    // offset.
                    inputBuffer.put(bufferBytes, offset, length - offset);
                    // The caller's timestamp is queued unchanged, so the caller sets the spacing
                    // between frames.
                    mMediaCodec.queueInputBuffer(inputBufferIndex, 0, length - offset, presentationTimeUs, 0);
                }
            }

            //编码之后的数据与参数编码之后的参数，都会从此处getOutputBuffers
            ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();
            int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT);

            if(outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER){
                if(outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                {
                    //输出格式已确定，通知监听者
                    mMediaFormat = mMediaCodec.getOutputFormat();
                    if(mListener!=null && !mIsNotifyMediaFormat){
                        mListener.onEncodeOutputFormat(mMediaType,mMediaFormat);
                        mIsNotifyMediaFormat =true;
                    }
                }
                else if(outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                {
                    outputBuffers = mMediaCodec.getOutputBuffers();
                }
                else
                {
                    if(mListener!=null && !mIsNotifyMediaFormat){
                        mListener.onEncodeOutputFormat(mMediaType,mMediaFormat);
                        mIsNotifyMediaFormat =true;
                    }

                    // End of stream is only logged; the buffer is not forwarded and the call falls
                    // through to return 0.
                    if((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0){
                        DYLog.e(TAG, mMediaType + " : MediaCodec.BUFFER_FLAG_END_OF_STREAM");
                    }else{
                        while(outputBufferIndex >= 0){
                            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];

                            if(mListener!=null && mBufferInfo.size > 0 && !isEnd)
                            {
                                mListener.onEncodeData(mMediaType,outputBuffer,mBufferInfo);
                            }

                            //释放outputBufferIndex对象
                            mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                            outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            DYLog.e(TAG, "offerEncoder", e);
            // Any codec exception, including a copy that does not fit the input buffer, ends here
            // with -1.
            return -1;
        }
        finally
        {
            mLock.unlock();
        }

        return 0;
    }

}
