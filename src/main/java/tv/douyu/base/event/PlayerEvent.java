package tv.douyu.base.event;

/**
 * Player state shared across the room widgets. AUTO_SHOW_PINGFEN turns on when a rating
 * (pingfen) message arrives, so the rating panel then opens on its own in landscape.
 */
public class PlayerEvent {
    public static boolean AUTO_SHOW_PINGFEN = false;
}
