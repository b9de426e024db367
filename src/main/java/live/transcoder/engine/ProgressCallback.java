package live.transcoder.engine;

/** Transcode progress, from 0 to 1. */
public interface ProgressCallback {
    void onProgress(double progress);
}
