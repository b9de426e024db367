/*
 * Serializable category with public fields and a nested TypeBean list; getters exist only for name
 * and icon, so the other fields are read directly.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事分类，types 是分类页里的各个标签页（key 决定页面类型）
 */
public class GameCategoryBean implements Serializable {

    public String id;
    public String name;
    public String icon;
    public String qq_category_id;
    /**
     * Null until assigned; TypeBean must stay Serializable for the outer bean to serialize with a
     * filled list.
     */
    public List<TypeBean> types;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public static class TypeBean implements Serializable {
        public String key;
        public String name;
        public String style_type;
    }
}
