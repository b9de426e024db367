/*
 * Plain data holder filled from JSON by fastjson, whose annotations map snake_case keys such as
 * top_bar and popup_id onto the public fields, with a nested item type per list entry holding a
 * name and its check and uncheck strings.
 */
package com.tencent.tv.qie.main.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AppSkinBean implements Serializable {
    @JSONField(name = "top_bar")
    public String topBar;
    @JSONField(name = "bottom_bar")
    public String bottomBar;
    /**
     * Boxed Boolean, so it stays null when the key is absent, while the primitive popupId falls
     * back to 0.
     */
    @JSONField(name = "is_effect")
    public Boolean isEffect;
    @JSONField(name = "list")
    public List<ItemBean> list;
    @JSONField(name = "popup_id")
    public int popupId;

    @Override
    public String toString() {
        return "AppSkinBean{" +
                "topBar='" + topBar + '\'' +
                ", bottomBar='" + bottomBar + '\'' +
                ", isEffect=" + isEffect +
                ", list=" + list +
                ", popupId=" + popupId +
                '}';
    }

    public static class ItemBean {
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "check")
        public String check;
        @JSONField(name = "uncheck")
        public String uncheck;
        /**
         * Has no annotation, so fastjson binds it by its own name; it starts at 0 and is left out
         * of toString.
         */
        public int sort;

        public ItemBean() {
            sort = 0;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "name='" + name + '\'' +
                    ", check='" + check + '\'' +
                    ", uncheck='" + uncheck + '\'' +
                    '}';
        }
    }

}
