/*
 * Groups one recommended category with its room list, rank list, ads, icons and title as fastjson
 * parses them. roomlist and ranklist start as empty lists, so a freshly built bean can be iterated
 * without a null check, though the setters accept any list, including null. Equality and hashing
 * use cate_id only, so two beans for the same category collapse into one in hash-based collections
 * whatever their room lists hold.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

import tv.douyu.rank.bean.RankItemBean;

public class RecoGameBean implements Serializable {
    @JSONField(name = "icon_url")
    private String icon_url;
    @JSONField(name = "n_icon_url")
    private String n_icon_url;
    /**
     * cate_id has no default, so beans without one hold null, and under EqualsBuilder's null
     * handling they compare equal to each other.
     */
    @JSONField(name = "cate_id")
    private String cate_id;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "ad_info")
    private List<RecoAdBean> adInfo;
    @JSONField(name = "room_src_type")
    private String mRoomSrcType; //1, 横图 2，竖图
    @JSONField(name = "roomlist")
    private List<LiveBean> roomlist = new ArrayList<>();
    private List<RankItemBean> ranklist = new ArrayList<>();

    private GameBean gameBean;

    public GameBean getGameBean() {
        return gameBean;
    }

    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
    }

    public RecoGameBean() {
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title, cate_id and icon_url setters clean their input, while setRoomSrcType,
     * setN_icon_url and the list setters store values unchanged.
     */
    public void setTitle(String value) {
        this.title = TextUtil.clean(value);
    }


    public List<LiveBean> getRoomlist() {
        return roomlist;
    }


    public void setRoomlist(List<LiveBean> roomlist) {
        this.roomlist = roomlist;
    }


    public List<RankItemBean> getRankList() {
        return ranklist;
    }

    public void setRanklist(List<RankItemBean> ranklist) {
        this.ranklist = ranklist;
    }


    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String value) {
        this.cate_id = TextUtil.clean(value);
    }


    public List<RecoAdBean> getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(List<RecoAdBean> adInfo) {
        this.adInfo = adInfo;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String value) {
        this.icon_url = TextUtil.clean(value);
    }

    public String getRoomSrcType() {
        return mRoomSrcType;
    }

    public void setRoomSrcType(String mRoomSrcType) {
        this.mRoomSrcType = mRoomSrcType;
    }

    /**
     * 说明：如果 cate_id相同，则相同的对象
     */
    @Override
    public boolean equals(Object object) {

        if (this == object)
            return true;

        // instanceof also rejects null, so equals(null) is false.
        if (!(object instanceof RecoGameBean)) {

            return false;
        }

        RecoGameBean other = (RecoGameBean) object;

        EqualsBuilder builder = new EqualsBuilder();

        // Only cate_id is compared; two beans with cate_id "5" and different titles or room lists
        // are equal.
        builder.append(this.getCate_id(), other.getCate_id());

        return builder.isEquals();
    }

    @Override
    public int hashCode() {

        // Hashes cate_id alone to match equals, so equal beans share a hash code; 17 and 37 are
        // the odd seed and multiplier that HashCodeBuilder requires.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);

        builder.append(getCate_id());

        return builder.toHashCode();
    }

    public String getN_icon_url() {
        return n_icon_url;
    }

    public void setN_icon_url(String n_icon_url) {
        this.n_icon_url = n_icon_url;
    }
}
