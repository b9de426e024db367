package live.transcoder.engine;

import live.bean.WatermarkBean;
import live.transcoder.exception.CancelException;
import live.transcoder.exception.EncoderException;
import live.transcoder.exception.FileNotExistException;
import live.transcoder.exception.TranscodeException;
import live.transcoder.listener.SampleListener;

/**
 * Stand-in for the media codec transcode engine (decoders, GL filters, encoder and muxer), which
 * can't run here. It keeps the settings and fails the transcode with an EncoderException, or a
 * CancelException once cancelled; it writes no output.
 */
public class DefaultTranscodeEngine implements TranscodeEngine {
    private String inputFile;
    private boolean cancelled;

    @Override
    public void setDataSource(String inputFile, String outputFile) throws TranscodeException {
        if (inputFile == null || !new java.io.File(inputFile).exists()) {
            throw new FileNotExistException("The path of input file does not exist");
        }
        this.inputFile = inputFile;
    }

    @Override
    public void prepare() throws TranscodeException {
    }

    @Override
    public void setSampleListener(SampleListener listener) {
    }

    @Override
    public void startTranscode(ProgressCallback callback) throws TranscodeException, CancelException {
        if (cancelled) {
            throw new CancelException();
        }
        throw new EncoderException("no media encoder here to transcode " + inputFile);
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void setSegment(long startTimeInMs, long endTimeInMs) {
    }

    @Override
    public void setTimeScale(float timeScale) {
    }

    @Override
    public void setWatermark(WatermarkBean watermark) {
    }

    @Override
    public void setFilter(String filterName) {
    }
}
