/*
 * Contract of a transcode pipeline. Failures surface as TranscodeException subclasses, whose class
 * names DYMediaTranscoder maps to error codes. startTranscode can also end in CancelException, and
 * it reports progress to its callback as a fraction from 0 to 1.
 */
package live.transcoder.engine;

import live.bean.WatermarkBean;
import live.transcoder.exception.CancelException;
import live.transcoder.exception.TranscodeException;
import live.transcoder.listener.SampleListener;

/** A transcode pipeline: set it up, prepare, then startTranscode runs it on the calling thread. */
public interface TranscodeEngine {
    void setDataSource(String inputFile, String outputFile) throws TranscodeException;

    void prepare() throws TranscodeException;

    void setSampleListener(SampleListener listener);

    void startTranscode(ProgressCallback callback) throws TranscodeException, CancelException;

    void setCancelled(boolean cancelled);

    void setSegment(long startTimeInMs, long endTimeInMs);

    void setTimeScale(float timeScale);

    void setWatermark(WatermarkBean watermark);

    void setFilter(String filterName);
}
