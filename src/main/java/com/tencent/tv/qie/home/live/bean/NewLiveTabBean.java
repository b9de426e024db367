/*
 * Turns one typed item from the main page list into display rows appended to data1. It relies on
 * the inherited parse, type and data. For a child-category menu it looks up the tab whose tagId
 * equals mCateId in LiveSP's cached tabs. For a category rank it parses data as a JSON array and
 * keeps the first entry. Because parse reads mCateId, setCateId must be called before parse.
 */
package com.tencent.tv.qie.home.live.bean;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.home.live.util.LiveSP;
import com.tencent.tv.qie.mainpage.MainBaseItem;
import com.tencent.tv.qie.mainpage.MainListItem;
import com.tencent.tv.qie.starrank.bean.HitDynamicBean;

import java.util.List;

public class NewLiveTabBean extends MainListItem {
    /**
     * These strings are the row types written into MainBaseItem. The two divider types carry no
     * payload.
     */
    public static final String CHILD_CATE_MENU = "child_cate_menu";
    public static final String DEVIDER_9DP = "devider_9dp";
    public static final String DEVIDER_18DP = "devider_18dp";
    public static final String CATE_RANK = "cate_rank";
    private String mCateId = "";

    public String getCateId() {
        return mCateId;
    }

    /**
     * Any failure inside the switch is printed and swallowed, for example a null child list or
     * unparseable JSON. In that case data1 keeps whatever rows were added before the failure.
     */
    @Override
    public void parse(List<MainBaseItem> data1, List<MainBaseItem> data2) {
        super.parse(data1, data2);
        try {
            switch (type) {
                case CHILD_CATE_MENU:
                    List<GameTypeBean> tabs = LiveSP.INSTANCE.getTabs();

                    // 如果对应栏目子分类不为空，则展示，否则展示9dp占位
                    GameTypeBean gameTypeBean = null;
                    for (GameTypeBean gameTabType : tabs) {
                        if (mCateId.equals(gameTabType.tagId)) {
                            gameTypeBean = gameTabType;
                            break;
                        }
                    }
                    // When no tab matches mCateId, the break leaves the switch and no row at all
                    // is added, not even a divider.
                    if (gameTypeBean == null) {
                        break;
                    }
                    if (!gameTypeBean.childTameTypes.isEmpty()) {
                        final GameTypeBean allTypeBean = new GameTypeBean();
                        allTypeBean.tagId = "";
                        allTypeBean.tagName = "全部";
                        // An entry with an empty tagId, labelled "全部", is inserted at index 0 of
                        // the tab's own child list, so the menu starts with it.
                        gameTypeBean.childTameTypes.add(0, allTypeBean);
                        // The 18dp divider goes in only when rows already exist, so the menu is
                        // never preceded by a divider at the top.
                        if (!data1.isEmpty()) {
                            data1.add(new MainBaseItem(DEVIDER_18DP, null));
                        }
                        data1.add(new MainBaseItem(CHILD_CATE_MENU, gameTypeBean.childTameTypes));
                    } else {
                        data1.add(new MainBaseItem(DEVIDER_9DP, null));
                    }
                    break;
                case CATE_RANK:
                    List<HitDynamicBean> hitDynamicBeans = JSON.parseArray(data, HitDynamicBean.class);
                    // Only the first rank entry is shown. An empty array adds nothing.
                    if (!hitDynamicBeans.isEmpty()) {
                        HitDynamicBean hitDynamicBean = hitDynamicBeans.get(0);
                        data1.add(new MainBaseItem(CATE_RANK, hitDynamicBean));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCateId(String cateId) {
        mCateId = cateId;
    }
}
