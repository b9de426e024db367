/*
 * Serializable holder for a list of activity entries, each with an icon, a name and link settings
 * kept as strings. Only getters and setters are present; nothing is derived or checked, so a
 * missing field stays null.
 */
package com.tencent.tv.qie.room.common.bean;

import java.io.Serializable;
import java.util.List;

public class ActCollectionBean implements Serializable {

    /**
     * Null until it is set; the getter returns this same list, not a copy.
     */
    private List<ActivitiesBean> activities;

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    public void setActivities(List<ActivitiesBean> activities) {
        this.activities = activities;
    }

    /**
     * One activity entry. link_type, link_need_login and show_type keep their raw string values
     * with no parsing here, so their meaning is decided by whatever code reads them.
     */
    public static class ActivitiesBean implements Serializable {

        private String icon;
        private String link_content;
        private String link_need_login;
        private String link_type;
        private String name;
        private String show_type;

        public String getIcon() {
            return icon;
        }

        public String getLink_content() {
            return link_content;
        }

        public String getLink_need_login() {
            return link_need_login;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getName() {
            return name;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLink_content(String link_content) {
            this.link_content = link_content;
        }

        public void setLink_need_login(String link_need_login) {
            this.link_need_login = link_need_login;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }
    }
}
