package live.voip.qavsdk;

// Stand-in for the native QAV voice/video room client: its media types.
public enum QavMediaType {
    VIDEO
}
