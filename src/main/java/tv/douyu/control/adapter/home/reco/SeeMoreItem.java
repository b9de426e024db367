/*
 * Holds the values for a see-more entry: a title, category id, nIconUrl and room source type. All
 * four are strings set together in the constructor, and each can be replaced through its setter,
 * with no checks on any of them.
 */
package tv.douyu.control.adapter.home.reco;

public class SeeMoreItem {

    private String title;
    private String cateId;
    private String nIconUrl;
    private String roomSrcType;


    /**
     * Stores the arguments as given, nulls included.
     */
    public SeeMoreItem(String title, String cateId, String nIconUrl, String roomSrcType) {
        this.title = title;
        this.cateId = cateId;
        this.nIconUrl = nIconUrl;
        this.roomSrcType = roomSrcType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getNIconUrl() {
        return nIconUrl;
    }

    public void setNIconUrl(String nIconUrl) {
        this.nIconUrl = nIconUrl;
    }

    public String getRoomSrcType() {
        return roomSrcType;
    }

    public void setRoomSrcType(String roomSrcType) {
        this.roomSrcType = roomSrcType;
    }
}
