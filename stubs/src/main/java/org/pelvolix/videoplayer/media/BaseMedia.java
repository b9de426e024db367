package org.pelvolix.videoplayer.media;

// Stand-in for the QSVideoView-style video library: the base of its media back-ends, holding the
// view to report to and whether the media is prepared.
public abstract class BaseMedia implements IMediaControl {
    protected IMediaCallback iMediaCallback;
    public boolean isPrepar;

    public BaseMedia(IMediaCallback iMediaCallback) {
        this.iMediaCallback = iMediaCallback;
    }

    @Override
    public boolean canSwitchMedia() {
        return false;
    }

    @Override
    public boolean switchMedia(IMediaControl other) {
        return false;
    }
}
