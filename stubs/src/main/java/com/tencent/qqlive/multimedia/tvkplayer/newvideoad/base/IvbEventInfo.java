// Stand-in for the TVK player SDK's in-video ad event read from a stream tag (its ids, message,
// version, encryption and showing app, and the tag's JSON).
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base;

public class IvbEventInfo {
    public String seqId;
    public String eventId;
    public String eventMsg;
    public String version;
    public String encrypt;
    public String showApp;
    public String json;
}
