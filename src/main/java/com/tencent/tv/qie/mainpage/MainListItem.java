/*
 * Turns the server's home-feed modules, each a type tag plus JSON text, into a flat list of
 * MainBaseItem rows for display. parseList calls parse on every source item in order, and each
 * call appends zero, one or more rows to one shared result list. Later modules therefore read rows
 * already added: room cards take their entrance label from an earlier title row and their spacing
 * from the row just before them. A module that throws keeps any rows it already added, and the
 * loop moves on to the next module.
 */
package com.tencent.tv.qie.mainpage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;
import com.tencent.tv.qie.home.live.util.LiveSP;
import com.tencent.tv.qie.home.reco.bean.Anchor;
import com.tencent.tv.qie.home.reco.bean.Special;
import com.tencent.tv.qie.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One raw feed module: type picks the parse branch, data holds the module's JSON array as text,
 * and module_type links a room list to its title row.
 */
public class MainListItem implements Serializable {
    public String type;
    public String data;
    public String module_type;

    public static final String AD_INFO = "ad_info";
    public static final String ROOM_LIST = "room_list";
    public static final String CATE_ENTRY = "cate_entry";
    public static final String BANNER = "slide";
    public static final String GUESS = "guess";
    public static final String TITLE = "title";
    public static final String SPECIAL = "special";
    public static final String NEWS = "news";
    public static final String ANCHOR_RANK = "anchor_rank";
    public static final String NO_ROOM_DATA = "no_room_data";
    public static final String IMPORTANT_NOTICE = "important_notice";
    public static final String HOT_MATCH = "hot_match";

    public static final String VOICE_ROOM = "voice_room";
    public static final String NORAAL_ROOM = "normal_room";
    /**
     * Scans backwards from the newest row for the nearest title row whose module_type equals the
     * given type and returns its title, or null on an empty list or no match. The cast holds
     * because the TITLE branch of parse stores an IndexRecoHeaderBean.
     */
    private String getEntranceType(List<MainBaseItem> list, String type){
        String result = null;
        for (int i = list.size() -1; i >= 0 ; i--) {
            if (TextUtils.equals(list.get(i).type,MainListItem.TITLE)){
                IndexRecoHeaderBean item = (IndexRecoHeaderBean) list.get(i).data;
                if (TextUtils.equals(type,item.module_type)){
                    result = item.title;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Builds a new list on each call. oldList is only read, so the first room card can continue
     * the spacing of rows that came before; it may be null.
     */
    public static List<MainBaseItem> parseList(List<MainListItem> srcList, List<MainBaseItem> oldList) {
        List<MainBaseItem> resultList = new ArrayList<>();

        for (MainListItem listItem : srcList) {
            listItem.parse(resultList, oldList);
        }
        return resultList;
    }

    public void parse(List<MainBaseItem> resultList, List<MainBaseItem> oldList) {
        try {
            // A null type makes this switch throw, and the catch absorbs it; an unknown type adds
            // no row.
            switch (type) {
                case AD_INFO:
                    List<IndexRecoAdBean> adList = JSON.parseArray(data, IndexRecoAdBean.class);
                    MainBaseItem adItem = new MainBaseItem(type, adList);
                    resultList.add(adItem);
                    break;
                case ROOM_LIST:
                    List<NewVideoRecoBean> newVideoRecoBeanList = JSON.parseArray(data, NewVideoRecoBean.class);
                    // Looked up once per module, before its cards are added, so it finds the title
                    // row emitted earlier for the same module_type.
                    String entranceType = getEntranceType(resultList,module_type);
                    for (int i = 0; i < newVideoRecoBeanList.size(); i++) {
                        MainBaseItem item = new MainBaseItem(
                                NewRecoLiveBean.ITEM_TYPE_VOICE_ROOM.equals(newVideoRecoBeanList.get(i).itemType) ? VOICE_ROOM: NORAAL_ROOM,
                                newVideoRecoBeanList.get(i));

                        // Cards that follow a guess or news row get an 18dp top gap, and all other
                        // cards get 9dp.
                        if (resultList.size() > 0 && (TextUtils.equals(resultList.get(resultList.size() - 1).type, GUESS) || TextUtils.equals(resultList.get(resultList.size() - 1).type, NEWS))) {
                            item.top = (int) Util.dp2px(18f);
                        } else {
                            item.top = (int) Util.dp2px(9f);
                        }
                        // When the new list is still empty, the last row of oldList decides the
                        // gap instead.
                        if (resultList.size() == 0 && oldList != null && oldList.size() > 0 && (TextUtils.equals(oldList.get(oldList.size() - 1).type, GUESS) || TextUtils.equals(oldList.get(oldList.size() - 1).type, NEWS))) {
                            item.top = (int) Util.dp2px(18f);
                        }

                        // Odd-indexed cards form the right column: they get a 9dp left margin and
                        // copy the top of the card before them, so both cells of a row line up.
                        // Example: after a guess row, cards 0 and 1 both get 18dp; card 2 follows
                        // a card row, so it gets 9dp. Parity counts within this module only.
                        if (i % 2 != 0 && resultList.size() > 0) {
                            item.left = (int) Util.dp2px(9f);
                            item.top = resultList.get(resultList.size() - 1).top;
                        }
                        newVideoRecoBeanList.get(i).entranceType = entranceType;
                        resultList.add(item);
                    }

                    break;
                case CATE_ENTRY:
                        List<GameTypeBean> tabBeanList = LiveSP.INSTANCE.getTabs();
                        // Fewer than five saved tabs means no entry row. The row holds a subList
                        // view of the first five tabs that getTabs returned.
                        if (tabBeanList.size() >= 5) {
                            MainBaseItem item = new MainBaseItem(type, tabBeanList.subList(0,5));
                            resultList.add(item);
                        }
                    break;
                case BANNER:

                    List<IndexBannerBean> bannerList = JSON.parseArray(data, IndexBannerBean.class);
                    MainBaseItem item1 = new MainBaseItem(type, bannerList);
                    resultList.add(item1);
                    break;
                case IMPORTANT_NOTICE:
                    List<IndexBannerBean> noticeBannerList = JSON.parseArray(data, IndexBannerBean.class);
                    MainBaseItem item4 = new MainBaseItem(type, noticeBannerList);
                    resultList.add(item4);
                    break;
                case TITLE:
                    // Only the first header is used, and an empty array throws, so no row is
                    // added. module_type is copied onto the header so getEntranceType can match
                    // room lists to it.
                    IndexRecoHeaderBean item2 = JSON.parseArray(data, IndexRecoHeaderBean.class).get(0);
                    item2.module_type = module_type;
                    resultList.add(new MainBaseItem(type, item2));
                    break;
                case GUESS:
                    // Only the first element is kept; an empty array throws and adds nothing.
                    IndexRecoGuessBean item3 = JSON.parseArray(data, IndexRecoGuessBean.class).get(0);
                    resultList.add(new MainBaseItem(type, item3));
                    break;
                case NEWS:
                    IndexRecoNewsBean indexRecoNews = JSON.parseArray(data, IndexRecoNewsBean.class).get(0);
                    resultList.add(new MainBaseItem(type, indexRecoNews));
                    break;
                case SPECIAL:
                    List<Special> newRecoSpecialBeanList = JSON.parseArray(data, Special.class);
                    // Specials are split into a one-item row (index 0) and a two-item row (indices
                    // 1 and 2), and any further entries are ignored. With only one or two entries,
                    // the second subList throws after the first row has already been added.
                    resultList.add(new MainBaseItem(type, newRecoSpecialBeanList.subList(0, 1)));
                    resultList.add(new MainBaseItem(type, newRecoSpecialBeanList.subList(1, 3)));

                    break;
                case ANCHOR_RANK:
                    List<Anchor> anchors = JSON.parseArray(data, Anchor.class);
                    resultList.add(new MainBaseItem(type, anchors));
                    break;
                case HOT_MATCH:
                    List<IndexCompetitionBean> hotMatchBeans = JSON.parseArray(data, IndexCompetitionBean.class);
                    // The hot match row is added only when there are at least three matches.
                    if(hotMatchBeans.size() > 2){
                        resultList.add(new MainBaseItem(type, hotMatchBeans));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
