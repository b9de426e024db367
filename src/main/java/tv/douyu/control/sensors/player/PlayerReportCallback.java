/*
 * Supplies room, stream and playback values that PlayerReport writes into its events, in place of
 * or after its video view.
 */
package tv.douyu.control.sensors.player;

public interface PlayerReportCallback {

    String roomId();

    String onLineNumber();

    String jumpIp();

    String streamingId();

    String rtmpDomain();

    String flashErrorCode();

    long netSpeed();

    String bps();

    String frameRate();

    String resolution();

    long firstLoadedTime();
}
