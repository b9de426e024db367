package live.transcoder.listener;

import live.common.media.MediaType;
import live.transcoder.exception.TranscodeException;

/** Hooks the engine calls for each decoded sample. */
public interface SampleListener {
    /** Lets the listener change the PCM of data[start, end) in place; returns its new length. */
    int onAudioSample(byte[] data, int start, int end) throws TranscodeException;

    int onAudioData(byte[] pcmData, int offset, int length, boolean encoded);

    void onFrameAvailable(MediaType mediaType, long pts);
}
