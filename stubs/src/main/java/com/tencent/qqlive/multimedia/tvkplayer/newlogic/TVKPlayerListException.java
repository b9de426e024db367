// Stand-in for the TVK player SDK's failure to build the list of players to try.
package com.tencent.qqlive.multimedia.tvkplayer.newlogic;

public class TVKPlayerListException extends Exception {
    public TVKPlayerListException(String message) {
        super(message);
    }
}
