/*
 * Listens for the system volume-change broadcast and turns it into listener callbacks. Music
 * stream changes go to onMediaVolumeChanged; voice-call and ring changes go to
 * onPhoneVolumeChanged. Call registerReceiver before any change can be reported and
 * unregisterReceiver to stop. The getters read the music stream directly and give fallback values
 * when no AudioManager is available.
 */
package live.common.controller.source;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the system volume and tells the listener the new level of the stream that changed.
 */
public class VolumeChangeObserver {

    /**
     * Action and extra are given as plain strings rather than AudioManager constants.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onPhoneVolumeChanged(int volume);

        void onMediaVolumeChanged(int volume);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private VolumeChangeListener mListener;
    private BroadcastReceiver mReceiver;

    public VolumeChangeObserver(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        mListener = listener;
    }

    /**
     * -1 signals that no AudioManager was available.
     */
    public int getCurrentMusicVolume() {
        return mAudioManager == null ? -1 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxMusicVolume() {
        return mAudioManager == null ? 15 : mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * A second call while registered returns at once, so the receiver is never registered twice.
     */
    public void registerReceiver() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Events are dropped while no listener is set; they are not queued for a later
                // listener.
                if (mListener == null || mAudioManager == null || !VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                    return;
                }
                // A missing stream extra yields -1, which matches neither branch, so the event is
                // ignored.
                int stream = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                if (stream == AudioManager.STREAM_MUSIC) {
                    mListener.onMediaVolumeChanged(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                } else if (stream == AudioManager.STREAM_VOICE_CALL || stream == AudioManager.STREAM_RING) {
                    mListener.onPhoneVolumeChanged(mAudioManager.getStreamVolume(stream));
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    /**
     * The caught exception covers a receiver already unregistered elsewhere; clearing mReceiver
     * lets registerReceiver register a fresh one later.
     */
    public void unregisterReceiver() {
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
                // 已注销
            }
            mReceiver = null;
        }
    }
}
