// Stand-in for the TVK player SDK's fetched video description (tvkplayer.api): no video info server
// is reachable here, so it is only passed along.
package com.tencent.qqlive.multimedia.tvkplayer.api;

public class TVKNetVideoInfo {
}
