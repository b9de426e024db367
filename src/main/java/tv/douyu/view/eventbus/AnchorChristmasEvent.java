/*
 * Carries a room id, a box status and a count for the Christmas chest key event, all stored as
 * strings.
 */
package tv.douyu.view.eventbus;

//圣诞节宝箱钥匙事件
public class AnchorChristmasEvent {

    /**
     * room_id : 房间 id
     * have_box_status : 1	: 1 已领取 | 0 未领取
     * count : 1	领取数量
     */

    private String roomId;
    private String haveBoxStatus;
    private String count;

    /**
     * The accessors use snake_case key names while the fields are camelCase. Status and count stay
     * strings, so receivers must parse them.
     */
    public String getRoom_id() {
        return roomId;
    }

    public void setRoom_id(String room_id) {
        this.roomId = room_id;
    }

    public String getHave_box_status() {
        return haveBoxStatus;
    }

    public void setHave_box_status(String have_box_status) {
        this.haveBoxStatus = have_box_status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
