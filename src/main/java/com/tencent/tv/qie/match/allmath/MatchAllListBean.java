package com.tencent.tv.qie.match.allmath;

import java.io.Serializable;
import java.util.List;

/**
 * A sport of the all-matches page (app_api/v12/match_cate) with its leagues; the first showNum
 * leagues are shown, the rest behind "more".
 */
public class MatchAllListBean implements Serializable {
    private String name;
    private int showNum;
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * A league: its name, icon, today's live count, ids and the tabs (types) of its page.
     */
    public static class ChildBean implements Serializable {
        private String id;
        private String name;
        private String icon;
        private int count;
        private String qqCategoryId;
        private List<TypeBean> types;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getQqCategoryId() {
            return qqCategoryId;
        }

        public void setQqCategoryId(String qqCategoryId) {
            this.qqCategoryId = qqCategoryId;
        }

        public List<TypeBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypeBean> types) {
            this.types = types;
        }
    }

    /**
     * A tab of a league page: its title, what it shows (key: team, ranking, standings, schedule,
     * player) and the sport style (e.g. nba, cba).
     */
    public static class TypeBean implements Serializable {
        private String name;
        private String key;
        private String styleType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getStyleType() {
            return styleType;
        }

        public void setStyleType(String styleType) {
            this.styleType = styleType;
        }
    }
}
