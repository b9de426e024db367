/*
 * Wraps an Android MediaCodec in a small lifecycle shared by the audio and video encoders.
 * prepareEncoder gets the codec from the subclass and, for video, its input surface. startEncoder
 * and stopEncoder then move between the started and stopped states, and releaseEncoder frees
 * everything and returns to the unknown state. The codec, surface, state, buffer info and listener
 * are shared fields. The lifecycle steps and the subclasses' offer methods take one ReentrantLock
 * so their codec calls do not interleave. Failures are logged and returned as negative codes;
 * prepare failures also go to the listener.
 */
package live.common.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.util.concurrent.locks.ReentrantLock;

import live.DYLog;
import live.common.media.MediaType;

/**
 * Subclasses supply getMediaType and getMediaCodec. The codec returned must already be configured,
 * because prepareEncoder may call createInputSurface on it and startEncoder then starts it.
 */
public abstract class AbstractEncoder implements IEncoder
{
    /**
     * The encoder was not ready during initialization.
     */
    public static final int STATE_UNKNOW = 0;

    /**
     * The encoder is ready.
     */
    public static final int STATE_INIT = STATE_UNKNOW + 1;

    /**
     * The encoder is running.
     */
    public static final int STATE_START = STATE_INIT + 1;

    /**
     * The encoder has been stopped.
     */
    public static final int STATE_STOP = STATE_START + 1;


    private static final String TAG = "AbstractEncoder";



    /**
     * Passed to MediaCodec dequeue calls, which take microseconds, so each wait lasts at most 10
     * ms.
     */
    protected static final long TIMEOUT = 10000;


    /**
     * The MediaCodec's inputSurface.
     */
    private Surface mInputSurface;

    /**
     * The MediaCodec.
     */
    protected MediaCodec mMediaCodec;

    /**
     * The output MediaFormat.
     */
    protected MediaFormat mMediaFormat;

    /**
     * Whether an offer exception should be reported; if true, encoder callback onEncodeError, else won't.
     */
    protected boolean mIsQOSEncoderError = false;

    /**
     * One BufferInfo is reused by every dequeue, so a listener given it sees its fields
     * overwritten on the next dequeue.
     */
    protected MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    /**
     * The ReentrantLock.
     */
    protected ReentrantLock mLock = new ReentrantLock();

    /**
     * The listener to receive the encoder callbacks.
     */
    protected IEncoderListener mListener;

    /**
     * Set from getMediaType at each prepareEncoder; it stays null until the first prepare.
     */
    protected MediaType mMediaType;

    /**
     * Moves from UNKNOW to INIT in prepareEncoder, to START in startEncoder, to STOP in
     * stopEncoder, and back to UNKNOW in releaseEncoder.
     */
    protected int mState = STATE_UNKNOW;


    /**
     * Called once per prepareEncoder; a null result makes prepare return -1.
     */
    public abstract MediaCodec getMediaCodec();



    @Override
    public Surface getInputSurface()
    {
        mLock.lock();
        try
        {
            // The surface is created lazily and only for video; audio encoders get null.
            if (null == mInputSurface && mMediaType == MediaType.VIDEO)
            {
                mInputSurface = mMediaCodec.createInputSurface();
            }
        }
        catch (Exception e)
        {
            DYLog.e(TAG, "getInputSurface", e);
            // Cleared on failure so the caller receives null rather than a half-made surface.
            mInputSurface = null;
        }
        finally
        {
            mLock.unlock();
        }
        return mInputSurface;
    }

    @Override
    public int prepareEncoder()
    {
        // Any earlier codec and surface are released first, so a second prepare replaces them
        // instead of keeping both.
        if (mState != STATE_UNKNOW)
        {
            releaseEncoder();
        }

        mLock.lock();
        try
        {
            // Stored before the codec is fetched so the catch block can choose the matching error
            // code.
            mMediaType = getMediaType();
            //检查是否支持并创建encoder
            mMediaCodec = getMediaCodec();
            if(mMediaCodec == null)
            {
                // The state stays UNKNOW here, so a later startEncoder does nothing.
                return -1;
            }
            if (mMediaType == MediaType.VIDEO)
            {
                //为VideoEncoder创建inputSurface
                mInputSurface = mMediaCodec.createInputSurface();
            }
            mState = STATE_INIT;
        }
        catch (Exception e)
        {
            DYLog.e(TAG, "prepareEncoder", e);
            //回调错误信息
            if(mListener!=null)
            {
                // Video failures report -202 and audio failures -204; any other type gets no
                // callback.
                if(mMediaType == MediaType.VIDEO)
                    mListener.onEncodeError(MediaType.VIDEO, -202, e);
                else if(mMediaType == MediaType.AUDIO)
                    mListener.onEncodeError(MediaType.AUDIO, -204, e);
            }
            return -2;
        }
        finally
        {
            mLock.unlock();
        }

        return 0;
    }

    @Override
    public int startEncoder()
    {
        // Any state other than INIT or STOP, or a missing codec, returns 0 with nothing done, e.g.
        // calling start twice.
        if ((mState != STATE_INIT && mState != STATE_STOP) || mMediaCodec == null)
        {
            return 0;
        }
        DYLog.d(TAG, "startEncoder");
        // A stopped codec must be configured again before it starts, so it is prepared anew.
        if (mState == STATE_STOP && prepareEncoder() != 0)
        {
            return -1;
        }
        mLock.lock();
        try
        {
            mMediaCodec.start();
            // Arms reporting so that the first offer failure after this start reaches the
            // listener.
            mIsQOSEncoderError = true;
            mState = STATE_START;
        }
        catch (Exception e)
        {
            DYLog.e(TAG, "startEncoder", e);
            // The state is left as it was, so a later start can try again.
            return -1;
        }
        finally
        {
            mLock.unlock();
        }
        return 0;
    }

    @Override
    public int stopEncoder()
    {
        // Only a started encoder is stopped; otherwise the call returns 0 as a no-op.
        if (mState != STATE_START || mMediaCodec == null)
        {
            return 0;
        }
        DYLog.d(TAG, "stopEncoder");
        mLock.lock();
        try
        {
            mMediaCodec.stop();
            // Disarms error reporting so offer failures while stopped are not sent to the
            // listener.
            mIsQOSEncoderError = false;
            mState = STATE_STOP;
        }
        catch (Exception e)
        {
            DYLog.e(TAG, "stopEncoder", e);
            return -1;
        }
        finally
        {
            mLock.unlock();
        }
        return 0;
    }

    @Override
    public void releaseEncoder()
    {
        mLock.lock();
        try
        {
            if (mMediaCodec != null)
            {
                // MediaCodec.stop can throw in some states; catching it here lets release and the
                // surface cleanup still run.
                try
                {
                    mMediaCodec.stop();
                }
                catch (Exception e)
                {
                    DYLog.e(TAG, "releaseEncoder stop", e);
                }
                mMediaCodec.release();
                mMediaCodec = null;
            }
            if (mInputSurface != null)
            {
                mInputSurface.release();
                mInputSurface = null;
            }
            mState = STATE_UNKNOW;
        }
        catch (Exception e)
        {
            DYLog.e(TAG, "releaseEncoder", e);
        }
        finally
        {
            mLock.unlock();
            // Reset again after unlocking, so the state returns to UNKNOW even when the release
            // steps threw.
            mState = STATE_UNKNOW;
        }
    }

    @Override
    public void setBitRate(int bitRate)
    {
        // Reads the type from the subclass rather than mMediaType, so the check also works before
        // prepareEncoder.
        MediaType type = getMediaType();
        if(type != MediaType.VIDEO){
            DYLog.w("setBitRate: only the video encoder supports it currently");
            return;
        }

        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitRate);
        DYLog.i("StreamPusher", "request MediaCodec to change bitrate to " + bitRate);

        try
        {
            // With no codec the call throws, and that exception, like a codec rejection, is only
            // logged.
            mMediaCodec.setParameters(params);
        }
        catch (Exception e)
        {
            DYLog.e(TAG,"" + e.toString());
        }
    }

    @Override
    public void setEncoderListener(IEncoderListener listener)
    {
        // May be null; each callback site checks for null first.
        mListener = listener;
    }

}
