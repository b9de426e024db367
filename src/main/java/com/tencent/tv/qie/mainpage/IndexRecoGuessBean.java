/*
 * A fastjson-bound guess entry. hongcai_url, thread_id, tag_history and tag_win are mapped by
 * @JSONField, and the rest bind by field name. quality is the only int, so it defaults to 0.
 */
package com.tencent.tv.qie.mainpage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class IndexRecoGuessBean implements Serializable {
    @JSONField(name = "hongcai_url")
    public String hongcaiUrl;
    public String id;
    public String nickname;
    public String uid;
    public String percent;
    public String title;
    public String label;
    public String url;
    public int quality;
    public String source;
    @JSONField(name = "thread_id")
    public String threadId;//事件的id
    @JSONField(name = "tag_history")
    public String tagHistory;//标签一
    @JSONField(name = "tag_win")
    public String tagWin;//标签二
}
