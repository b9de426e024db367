// Stand-in for the TVK player SDK's player-control failure (tvkplayer.newlogic): the error a
// player control call may throw.
package com.tencent.qqlive.multimedia.tvkplayer.newlogic;

public class TVKPlayerException extends Exception {
}
