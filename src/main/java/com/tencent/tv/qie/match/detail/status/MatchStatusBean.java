/*
 * Top-level payload of the match status request, combining anchors, guess schemes, news, presale
 * info and comments.
 */
package com.tencent.tv.qie.match.detail.status;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.match.bean.PreSaleInfo;
import com.tencent.tv.qie.match.detail.status.comment.CommentData;

import java.io.Serializable;

public class MatchStatusBean implements Serializable {
    /**
     * Value of isBindPresale that marks the presale as bound; isBindPresale is a primitive int, so
     * a missing key reads as 0.
     */
    public static final int IS_BIND_BINDED = 1;
    @JSONField(name = "anchor_data")
    public AnchorData anchorData = null;
    @JSONField(name = "game_scheme")
    public LeguessData gameScheme = null;
    @JSONField(name = "news_list")
    public NewsListData newsList = null;
    @JSONField(name = "presale_info")
    public PreSaleInfo presaleInfo;
    @JSONField(name = "is_bind_presale")
    public int isBindPresale;
    public CommentData comment;
}
