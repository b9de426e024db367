/*
 * Drains encoded output from a MediaCodec whose input arrives through its input surface, so
 * offerEncoder ignores the byte-array arguments. A started call either signals end of input or
 * dequeues one output status. It then reports the output format once and forwards and releases
 * each ready buffer to the listener. The lock, the state check and the once-per-start error
 * reporting work as in the byte-array encoder.
 */
package live.common.encoder;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import live.DYLog;
import live.common.media.MediaType;

public abstract class AbstractSurfaceEncoder extends AbstractEncoder{

    private static final String TAG = "AbstractSurfaceEncoder";

    /**
     * Private and only set to true, so the format is reported at most once per instance.
     */
    private boolean mIsNotifyMediaFormat = false;

    /**
     * Drain the encoded output of the input surface.
     * @param input ignore
     * @param offset ignore
     * @param length ignore
     * @return  Returns 0 if offer success or other when offer exception.
     */
    @Override
    public int offerEncoder(byte[] input, int offset, int length, boolean isEnd) {
        if (mMediaCodec == null) {
            DYLog.e(TAG, "offerEncoder", "MediaCodec is null");
            return -1;
        }
        // Calls before start or after stop return -1 without touching the codec.
        if (mState != AbstractEncoder.STATE_START) {
            return -1;
        }

        try {
            mLock.lock();
            if (null != mMediaCodec) {

                // An end call drains nothing; later calls with isEnd false collect the remaining
                // output and the end-of-stream buffer.
                if (isEnd) {
                    // The surface input has no buffers, so the end of stream is signalled directly.
                    mMediaCodec.signalEndOfInputStream();
                } else {
                    //编码之后的数据与参数编码之后的参数，都会从此处getOutputBuffers
                    ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();
                    // Only this first dequeue waits, for up to TIMEOUT; with nothing ready the
                    // call returns 0.
                    int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT);

                    if (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            //输出格式已确定，通知监听者
                            mMediaFormat = mMediaCodec.getOutputFormat();
                            if (mListener != null && !mIsNotifyMediaFormat) {
                                mListener.onEncodeOutputFormat(mMediaType, mMediaFormat);
                                mIsNotifyMediaFormat = true;
                            }
                        } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            // The refreshed array is held only locally; no buffer is drained on
                            // this call.
                            outputBuffers = mMediaCodec.getOutputBuffers();
                        } else {
                            // If data arrives before any format-changed status, the listener may
                            // receive a null mMediaFormat.
                            if (mListener != null && !mIsNotifyMediaFormat) {
                                mListener.onEncodeOutputFormat(mMediaType, mMediaFormat);
                                mIsNotifyMediaFormat = true;
                            }

                            // End of stream forwards and releases this buffer, then returns 0.
                            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                DYLog.w(TAG, mMediaType + " : MediaCodec.BUFFER_FLAG_END_OF_STREAM");
                                if (mListener != null && mBufferInfo.size > 0) {
                                    mListener.onEncodeData(mMediaType, outputBuffers[outputBufferIndex], mBufferInfo);
                                }
                                mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                                return 0;
                            }

                            // The isEnd check below always passes here, since this branch runs
                            // only when isEnd is false.
                            while (outputBufferIndex >= 0) {
                                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];

                                if (mListener != null && mBufferInfo.size > 0 && !isEnd) {
                                    mListener.onEncodeData(mMediaType, outputBuffer, mBufferInfo);
                                }

                                //释放outputBufferIndex对象
                                mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                                // A zero timeout makes the loop stop as soon as no further buffer
                                // is ready, instead of waiting 10 ms.
                                outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
                            }
                        }
                    }
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            // Reports at most once per start, with -203 for video and -205 for audio; the flag is
            // re-armed only by startEncoder.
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
}
