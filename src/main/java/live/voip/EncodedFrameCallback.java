package live.voip;

/**
 * Receives the frames the small window has encoded, with their timestamp and encode type.
 */
public interface EncodedFrameCallback {
    void onEncodedFrame(byte[] frame, int timestamp, int encode_type);
}
