package live;

/**
 * Receives the camera data of the older camera view (live.gl); that view keeps no listener, so
 * nothing is delivered through it.
 */
public interface InputDataInterface {
}
