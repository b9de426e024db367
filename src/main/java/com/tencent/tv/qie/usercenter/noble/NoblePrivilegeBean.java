/*
 * Holds one entry of the noble panel reply as fastjson fills it: a level's name, icons and totals,
 * plus the privileges listed under the "privilege" key. NobleViewModel asks for a List of these
 * and posts the parsed result on unchanged, so each object is one level of that list. The nested
 * PrivilegeListBean is one privilege row. Both classes are Serializable, so the outer object can
 * be serialized together with its list elements. Every field is a String, numbers included, so
 * callers must parse levels, totals and counts themselves.
 */
package com.tencent.tv.qie.usercenter.noble;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NoblePrivilegeBean implements Serializable {

    @JSONField(name = "icon_app")
    private String iconApp;
    @JSONField(name = "icon_web")
    private String iconWeb;
    @JSONField(name = "level")
    private String level;
    @JSONField(name = "name")
    private String name;
    /**
     * Values that look numeric, such as noble_total and privilege_count, stay Strings. A value
     * like "12" must be parsed by the reader and may be absent or not a number.
     */
    @JSONField(name = "noble_total")
    private String nobleTotal;
    @JSONField(name = "privilege_count")
    private String privilegeCount;
    /**
     * The reply key is "privilege", not a name matching the field. If the key is missing the list
     * stays null rather than empty, so check before iterating.
     */
    @JSONField(name = "privilege")
    private List<PrivilegeListBean> privilegeList;

    public String getIconApp() {
        return iconApp;
    }

    public String getIconWeb() {
        return iconWeb;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNobleTotal() {
        return nobleTotal;
    }

    public String getPrivilegeCount() {
        return privilegeCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this object.
     */
    public List<PrivilegeListBean> getPrivilegeList() {
        return privilegeList;
    }

    public void setIconApp(String iconApp) {
        this.iconApp = iconApp;
    }

    public void setIconWeb(String iconWeb) {
        this.iconWeb = iconWeb;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNobleTotal(String nobleTotal) {
        this.nobleTotal = nobleTotal;
    }

    public void setPrivilegeCount(String privilegeCount) {
        this.privilegeCount = privilegeCount;
    }

    public void setPrivilegeList(List<PrivilegeListBean> privilegeList) {
        this.privilegeList = privilegeList;
    }

    /**
     * Static nested, so fastjson can build it without an outer instance. It must stay Serializable
     * for the outer object's list to serialize.
     */
    public static class PrivilegeListBean implements Serializable {

        @JSONField(name = "desc")
        private String desc;
        @JSONField(name = "icon_app")
        private String iconApp;
        /**
         * The _d and _h variants sit beside icon_app and icon_web as separate keys, each mapped on
         * its own. Any of them may be null when the reply omits it.
         */
        @JSONField(name = "icon_app_d")
        private String iconAppD;
        @JSONField(name = "icon_app_h")
        private String iconAppH;
        @JSONField(name = "icon_web")
        private String iconWeb;
        @JSONField(name = "icon_web_d")
        private String iconWebD;
        @JSONField(name = "icon_web_h")
        private String iconWebH;
        /**
         * level_no is kept as a String, like the outer level.
         */
        @JSONField(name = "level_no")
        private String levelNo;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "privilege_id")
        private String privilegeId;

        public String getDesc() {
            return desc;
        }

        public String getIconApp() {
            return iconApp;
        }

        public String getIconAppD() {
            return iconAppD;
        }

        public String getIconAppH() {
            return iconAppH;
        }

        public String getIconWeb() {
            return iconWeb;
        }

        public String getIconWebD() {
            return iconWebD;
        }

        public String getIconWebH() {
            return iconWebH;
        }

        public String getLevelNo() {
            return levelNo;
        }

        public String getName() {
            return name;
        }

        public String getPrivilegeId() {
            return privilegeId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIconApp(String iconApp) {
            this.iconApp = iconApp;
        }

        public void setIconAppD(String iconAppD) {
            this.iconAppD = iconAppD;
        }

        public void setIconAppH(String iconAppH) {
            this.iconAppH = iconAppH;
        }

        public void setIconWeb(String iconWeb) {
            this.iconWeb = iconWeb;
        }

        public void setIconWebD(String iconWebD) {
            this.iconWebD = iconWebD;
        }

        public void setIconWebH(String iconWebH) {
            this.iconWebH = iconWebH;
        }

        public void setLevelNo(String levelNo) {
            this.levelNo = levelNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrivilegeId(String privilegeId) {
            this.privilegeId = privilegeId;
        }
    }
}
