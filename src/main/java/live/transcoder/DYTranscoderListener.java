package live.transcoder;

/** Told on the main thread how a DYMediaTranscoder job goes; what is one of its WHAT_* codes. */
public interface DYTranscoderListener {
    void onTranscodeStart(long time);

    void onTranscodeProgress(double progress);

    void onTranscodeCompleted(long time);

    void onTranscodeCanceled();

    void onTranscodeFailed(Exception e, int what);
}
