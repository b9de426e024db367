/*
 * Holds one second-level category tag parsed from JSON by fastjson, whose @JSONField names map the
 * snake_case keys onto the fields, plus a fragment class that screens can read to decide what to
 * show for the tag. Identity rests on tag_id alone: equals and hashCode both use only that field.
 * So two beans with the same tag_id but different counts or names are equal and collapse to one
 * entry in a HashSet or HashMap.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.view.fragment.ChildLiveFragment;

public class GamePartTwoLevelBean implements Serializable{
    @JSONField(name = "tag_id")
    private String tag_id=null;
    @JSONField(name = "short_name")
    private String short_name=null;
    @JSONField(name = "tag_name")
    private String tag_name=null;
    @JSONField(name = "count")
    private int count;
    @JSONField(name = "cate_id")
    private String cate_id=null;
    @JSONField(name = "pic_url")
    private String pic_url=null;
    @JSONField(name = "icon_url")
    private String icon_url=null;
    @JSONField(name = "is_relate")
    private String is_relate=null;
    @JSONField(name = "is_del")
    private String is_del=null;
    /**
     * Not bound to any JSON key; it starts as ChildLiveFragment.class and changes only through
     * setCurrentFragment.
     */
    private Class<? extends SoraFragment> currentFragment = ChildLiveFragment.class;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIs_relate() {
        return is_relate;
    }

    public void setIs_relate(String is_relate) {
        this.is_relate = is_relate;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public Class<? extends SoraFragment> getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Class<? extends SoraFragment> currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Prints only tag_id, short_name and tag_name; the other fields are left out.
     */
    @Override
    public String toString() {
        return "GamePartTwoLevelBean{" +
                "tag_id='" + tag_id + '\'' +
                ", short_name='" + short_name + '\'' +
                ", tag_name='" + tag_name + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof GamePartTwoLevelBean) {
            GamePartTwoLevelBean com = (GamePartTwoLevelBean) obj;
            // EqualsBuilder compares with equals and treats two null tag_ids as equal, so beans
            // that both lack a tag_id match each other.
            return new EqualsBuilder().append(this.getTag_id(), com.getTag_id()).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, keeping the two consistent; with seed 17 and
        // multiplier 37 a null tag_id yields 17 * 37 = 629, otherwise 629 plus the string's
        // hashCode.
        return new HashCodeBuilder(17, 37).append(this.getTag_id()).toHashCode();
    }
}
