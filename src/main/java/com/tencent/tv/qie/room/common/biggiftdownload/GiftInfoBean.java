/*
 * Holds one gift effect entry parsed by fastjson. gid and the stream_url suffix name its local
 * file, and version drives change detection.
 */
package com.tencent.tv.qie.room.common.biggiftdownload;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GiftInfoBean implements Serializable {
    @JSONField(name = "gid")
    public String gid;
    @JSONField(name = "version")
    public String version;
    @JSONField(name = "stream_url")
    public String stream_url;
    @JSONField(name = "level")
    public String level;

    public String folderName;

}
