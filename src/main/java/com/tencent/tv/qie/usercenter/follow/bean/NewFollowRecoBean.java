/*
 * Expands one main-page list entry into display items. Anchor recommendations become a single item
 * that holds the whole parsed list. Closed-room anchors become one item per anchor, and each item
 * is tagged with the same type string.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.mainpage.MainBaseItem;
import com.tencent.tv.qie.mainpage.MainListItem;

import java.util.List;

public class NewFollowRecoBean extends MainListItem {

    public static final String ANCHOR_RECOMMEND = "anchor_recommend";
    public static final String FOLLOW_ANCHOR_CLOSE = "follow_anchor_close";


    @Override
    public void parse(List<MainBaseItem> data, List<MainBaseItem> indexItems) {
        // The base parse runs before the switch reads this.type and this.data.
        super.parse(data, indexItems);
        String dataType = this.type;
        // Switching on a null string throws NullPointerException. Any type value other than the
        // two constants adds nothing.
        switch (dataType) {
            case ANCHOR_RECOMMEND:
                List<AnchorRecoBean> anchorRecoBeans = JSON.parseArray(this.data, AnchorRecoBean.class);
                data.add(new MainBaseItem(this.type, anchorRecoBeans));
                break;
            case FOLLOW_ANCHOR_CLOSE:
                List<FollowAnchorCloseBean> followAnchorCloseBean = JSON.parseArray(this.data, FollowAnchorCloseBean.class);
                // For example, three closed anchors in the array add three items, each wrapping
                // one FollowAnchorCloseBean.
                for (int i = 0; i < followAnchorCloseBean.size(); i++) {
                    data.add(new MainBaseItem(this.type, followAnchorCloseBean.get(i)));
                }
                break;
        }
    }
}
