// Stand-in for the TVK player SDK's player plugin: a listener of the player's events (event id,
// two int arguments, a text and an object). Plugins take the events under one of three names, so
// each has a default that ignores the event.
package com.tencent.qqlive.multimedia.tvkplayer.plugin;

public interface PlayerPlugin {
    default void onEvent(int event, int arg1, int arg2, String text, Object obj) {
    }

    default void onPlayerEvent(int event, int arg1, int arg2, String text, Object obj) {
    }

    default void handleEvent(int event, int arg1, int arg2, String text, Object obj) {
    }
}
