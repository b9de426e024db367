/*
 * Holds one video's details as fastjson binds them from JSON. These include its uploader in the
 * nested UserInfoBean, its label list, payment data and related paid videos. Most values pass
 * through plain getters and setters unchanged, and most counters and statuses arrive as Strings.
 * Only two methods derive anything: getTagArray flattens the label list into an org.json array of
 * label texts, and getVideo_time_num turns the video_time text into an int. Nothing is checked on
 * set, so a getter returns null or 0 when the source left a key out.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.pay.model.DemandPayInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import com.tencent.tv.qie.demandvideo.player.PayVideo;

/**
 * 视频相关信息
 */

public class VideoInfoBean implements Serializable {
    /**
     * Each pair is a 1/0 flag. The int fields card_enough, is_buy and is_pay keep Java's default 0
     * when never set, which equals the NOT constant of each pair, so a missing key reads as "not".
     */
    public static final int CARD_ENOUGH = 1;//道具充足
    public static final int CARD_NOT_ENOUGH = 0;//道具不足
    public static final int IS_BUY_IS = 1;//已经购买
    public static final int IS_BUY_NOT = 0;//没有购买
    public static final int IS_PAY_IS = 1;//是付费点播
    public static final int IS_PAY_NOT = 0;//是否付费
    /**
     * These are plain strings even where the value is numeric, as with review_num or video_time,
     * so callers parse them themselves; getVideo_time_num is the only conversion built in.
     */
    private String id;
    private String user_id;
    private String type_id;
    private String room_id;
    private String web_tag_id;
    private String title;
    private String video_desc;
    private String reject;
    private String review_num;
    private String barrage_num;
    private String auth_person;
    private String stream_name;
    private String video_time;
    private String video_format_time;
    private String video_icon;
    private String video_type;
    private String create_time;
    private String update_time;
    private String is_pass;
    private String is_delete;
    private String upload_status;
    /**
     * collection_state and click_num are ints, so an absent value reads as 0 rather than null.
     */
    private int collection_state;
    private String callback_status;
    private String tags;
    private int click_num;
    /**
     * thumbUp and thumbUpState are public with no accessors, and the annotations map the keys
     * thumb_up and thumb_up_state onto these camelCase names; as a long, thumbUp also holds counts
     * beyond int range.
     */
    @JSONField(name = "thumb_up")
    public long thumbUp;
    @JSONField(name = "thumb_up_state")
    public int thumbUpState;
    /**
     * Java serialization follows these references, so writing an instance fails with
     * NotSerializableException if any non-null one holds an object whose class is not
     * Serializable.
     */
    private UserInfoBean user_info;
    private List<VideoLabelBean> tag;
    /**
     * Declared as ArrayList rather than List, so setPay_video_list accepts only an ArrayList.
     */
    private ArrayList<PayVideo> pay_video_list;//相关推荐付费视频
    private DemandPayInfo pay_info;//付费信息
    private int is_buy;//是否购买
    private int is_pay;//是否需要付费
    private int stream_type;//视频类型
    private int card_enough;//道具是否充足

    public int getCard_enough() {
        return card_enough;
    }

    public void setCard_enough(int card_enough) {
        this.card_enough = card_enough;
    }

    public int getStream_type() {
        return stream_type;
    }

    public void setStream_type(int stream_type) {
        this.stream_type = stream_type;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public ArrayList<PayVideo> getPay_video_list() {
        return pay_video_list;
    }

    public void setPay_video_list(ArrayList<PayVideo> pay_video_list) {
        this.pay_video_list = pay_video_list;
    }

    public DemandPayInfo getPay_info() {
        return pay_info;
    }

    public void setPay_info(DemandPayInfo pay_info) {
        this.pay_info = pay_info;
    }

    public List<VideoLabelBean> getTag() {
        return tag;
    }

    /**
     * Builds a new org.json JSONArray from getTag() of each label, in list order, or returns null
     * when the label list itself is null; an empty list gives an empty array. For two labels whose
     * getTag() return "a" and "b", the result is ["a","b"]. The array is rebuilt on every call, so
     * edits to it never reach the tag list. A null entry in the list throws NullPointerException
     * at getTag().
     */
    public JSONArray getTagArray() {
        JSONArray mTagArray = new JSONArray();
        if (tag != null) {
            for (int i = 0; i < tag.size(); i++) {
                mTagArray.put(tag.get(i).getTag());
            }
        } else {
            // Discards the array built above, so callers can tell "no list" (null) apart from
            // "empty list" (empty array).
            mTagArray = null;
        }
        return mTagArray;
    }

    public void setTag(List<VideoLabelBean> tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getWeb_tag_id() {
        return web_tag_id;
    }

    public void setWeb_tag_id(String web_tag_id) {
        this.web_tag_id = web_tag_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public String getAuth_person() {
        return auth_person;
    }

    public void setAuth_person(String auth_person) {
        this.auth_person = auth_person;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getVideo_format_time() {
        return video_format_time;
    }

    /**
     * Parses video_time as a base-10 int on every call: "125" gives 125, while null, "", "02:05",
     * "12.5" or a value beyond int range all fail inside parseInt and yield 0 after the stack
     * trace is printed. A result of 0 therefore cannot tell a zero time from an unparsable one.
     */
    public int getVideo_time_num() {
        int num = 0;
        try {
            // Integer.parseInt throws NumberFormatException on null as well as on bad text, and
            // the catch takes any Exception, so this method never throws.
            num = Integer.parseInt(video_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void setVideo_format_time(String video_format_time) {
        this.video_format_time = video_format_time;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public String getReview_num() {
        return review_num;
    }

    public void setReview_num(String review_num) {
        this.review_num = review_num;
    }

    public String getBarrage_num() {
        return barrage_num;
    }

    public void setBarrage_num(String barrage_num) {
        this.barrage_num = barrage_num;
    }

    public String getStream_name() {
        return stream_name;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    public String getVideo_icon() {
        return video_icon;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public String getCallback_status() {
        return callback_status;
    }

    public void setCallback_status(String callback_status) {
        this.callback_status = callback_status;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getCollection_state() {
        return collection_state;
    }

    public void setCollection_state(int collection_state) {
        this.collection_state = collection_state;
    }

    /**
     * Uploader data nested under user_info; being static, it can be created and bound without an
     * outer VideoInfoBean, and being Serializable, it lets the enclosing bean be serialized. Like
     * the outer class, it only stores values.
     */
    public static class UserInfoBean implements Serializable {
        private String owner_uid;//是指头像的那个uid
        private String nickname;
        /**
         * The only camelCase field here, and its accessors follow that spelling, so renaming it
         * changes the property name derived from them.
         */
        private int allClickNum;// 总播放量
        private String user_pic;
        /**
         * The int fields here (level, is_own_room, is_live, video_num, follow_num, follow_state)
         * read 0 when absent, while the String ones read null.
         */
        private int level;
        private int is_own_room;
        private String room_id;
        private String specific_catalog;
        private int is_live;
        private String status;
        private int video_num;
        private int follow_num;
        private int follow_state;
        private String show_style;

        public String getOwner_uid() {
            return owner_uid;
        }

        public void setOwner_uid(String owner_uid) {
            this.owner_uid = owner_uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getIs_own_room() {
            return is_own_room;
        }

        public void setIs_own_room(int is_own_room) {
            this.is_own_room = is_own_room;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getSpecific_catalog() {
            return specific_catalog;
        }

        public void setSpecific_catalog(String specific_catalog) {
            this.specific_catalog = specific_catalog;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getVideo_num() {
            return video_num;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }

        public int getAllClickNum() {
            return allClickNum;
        }

        public void setAllClickNum(int allClickNum) {
            this.allClickNum = allClickNum;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        public int getFollow_state() {
            return follow_state;
        }

        public void setFollow_state(int follow_state) {
            this.follow_state = follow_state;
        }

        public String getShow_style() {
            return show_style;
        }

        /**
         * Stored exactly as received; nothing in this class limits its values.
         */
        public void setShow_style(String show_style) {
            this.show_style = show_style;
        }
    }

}
