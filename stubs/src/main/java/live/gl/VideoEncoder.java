package live.gl;

/**
 * Stand-in for the camera view's hardware video encoder, which can't run here: the renderer is
 * handed it and it encodes nothing.
 */
public class VideoEncoder {
}
