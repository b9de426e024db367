/*
 * Holds one video's details as a Serializable bean whose snake_case getter and setter pairs store
 * and return values unchanged, while the two public thumb-up fields take their JSON key names from
 * fastjson's @JSONField annotation. The int flags is_buy, is_pay and card_enough are meant to be
 * read against the public constants, and the nested UserInfoBean travels inside the bean through
 * user_info. Only two methods derive anything: getTagArray copies the label list into an org.json
 * array, and getVideo_time_num parses the video_time string, each with its own fallback for
 * missing or bad input.
 */
package com.tencent.tv.qie.demandvideo.player;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.demandpay.DemandPayInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import tv.douyu.model.bean.VideoLabelBean;

public class VideoInfoBean implements Serializable {
    /**
     * Like most fields here this is a String, and only video_time has a parsing helper, so any
     * numeric use of this value must parse it at the call site.
     */
    private String barrage_num;
    private String callback_status;
    private int card_enough;//用户拥有的点播卡数目是否足够
    /**
     * An int here, while VideoSimilarBean keeps its click_num as a String, so values from the two
     * beans need conversion before they can be compared or copied across.
     */
    private int click_num;
    /**
     * Plain int with no named constants in this class, unlike is_buy, is_pay and card_enough.
     */
    private int collection_state;
    private String create_time;
    private String id;
    private int is_buy;//0未购买 1已购买
    private String is_delete;
    private String is_pass;
    private int is_pay;//是否收费 0未收费 1收费中

    /**
     * Named values for is_buy, is_pay and card_enough. The fields and setters accept any int, so a
     * value such as 2 matches neither constant of its pair when compared.
     */
    public static final int IS_BUY_NOT=0;
    public static final int IS_BUY_IS=1;
    public static final int IS_PAY_NOT=0;
    public static final int IS_PAY_IS=1;
    public static final int CARD_NOT_ENOUGH=0;
    public static final int CARD_ENOUGH=1;

    private String reject;
    private String review_num;
    private String room_id;
    private String stream_name;
    private String type_id;
    private String update_time;
    private String upload_status;
    private String user_id;
    private String title;
    private String video_desc;
    private String video_format_time;
    private String video_icon;
    private String video_time;
    private String video_type;
    private String web_tag_id;
    private String auth_person;
    private String tags;//标签
    /**
     * Declared as ArrayList rather than List, so the getter and setter expose the concrete type.
     * Default Java serialization of this bean writes this list and each element in it, so every
     * PayVideo stored here must itself be serializable.
     */
    private ArrayList<PayVideo> pay_video_list;
    private DemandPayInfo pay_info;
    private int stream_type;//盐流行流开关 0关 1开

    public int getStream_type() {
        return stream_type;
    }

    public void setStream_type(int stream_type) {
        this.stream_type = stream_type;
    }

    public DemandPayInfo getPay_info() {
        return pay_info;
    }

    public void setPay_info(DemandPayInfo pay_info) {
        this.pay_info = pay_info;
    }

    public ArrayList<PayVideo> getPay_video_list() {
        return pay_video_list;
    }

    public void setPay_video_list(ArrayList<PayVideo> pay_video_list) {
        this.pay_video_list = pay_video_list;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    /**
     * Structured labels, separate from the String tags field above; getTagArray reads this list,
     * never tags.
     */
    private List<VideoLabelBean> tag;
    /**
     * Static and Serializable so it can sit in user_info: default Java serialization of the outer
     * bean writes this object too, and fails with NotSerializableException if a non-null field
     * holds a value that is not serializable.
     */
    public static class UserInfoBean implements Serializable{

        private String user_pic;
        private String status;
        private int follow_num;
        private int follow_state;
        private int is_live;
        private int is_own_room;
        private int level;
        private String nickname;
        private String owner_uid;
        private String room_id;
        private String show_style;
        private String specific_catalog;
        private int video_num;
        private int allClickNum;//所有视频总点击量

        public int getAllClickNum() {
            return allClickNum;
        }

        public void setAllClickNum(int allClickNum) {
            this.allClickNum = allClickNum;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public int getIs_own_room() {
            return is_own_room;
        }

        public void setIs_own_room(int is_own_room) {
            this.is_own_room = is_own_room;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOwner_uid() {
            return owner_uid;
        }

        public void setOwner_uid(String owner_uid) {
            this.owner_uid = owner_uid;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getShow_style() {
            return show_style;
        }

        public void setShow_style(String show_style) {
            this.show_style = show_style;
        }

        public String getSpecific_catalog() {
            return specific_catalog;
        }

        public void setSpecific_catalog(String specific_catalog) {
            this.specific_catalog = specific_catalog;
        }

        public int getVideo_num() {
            return video_num;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }
    }
    /**
     * May be null, and no code in this class creates one, so callers must check for null before
     * reading user fields.
     */
    private UserInfoBean user_info;

    /**
     * The annotation makes fastjson bind the key thumb_up to this public camelCase field, which
     * has no getter or setter.
     */
    @JSONField(name = "thumb_up")
    public long thumbUp;
    /**
     * The same key mapping for thumb_up_state; an int with no named constants in this class.
     */
    @JSONField(name = "thumb_up_state")
    public int thumbUpState;

    /**
     * Returns the raw int; compare it with IS_PAY_NOT and IS_PAY_IS rather than assuming only
     * those two values occur.
     */
    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getCard_enough() {
        return card_enough;
    }

    public void setCard_enough(int card_enough) {
        this.card_enough = card_enough;
    }

    /**
     * Returns the raw int; compare it with IS_BUY_NOT and IS_BUY_IS.
     */
    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getCollection_state(){
        return collection_state;
    }

    public void setCollection_state(int collection_state){
        this.collection_state = collection_state;
    }

    public String getAuth_person() {
        return auth_person;
    }

    public void setAuth_person(String auth_person) {
        this.auth_person = auth_person;
    }
    public String getWeb_tag_id() {
        return web_tag_id;
    }

    public void setWeb_tag_id(String web_tag_id) {
        this.web_tag_id = web_tag_id;
    }



    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getBarrage_num() {
        return barrage_num;
    }

    public void setBarrage_num(String barrage_num) {
        this.barrage_num = barrage_num;
    }

    public String getCallback_status() {
        return callback_status;
    }

    public void setCallback_status(String callback_status) {
        this.callback_status = callback_status;
    }




    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public String getReview_num() {
        return review_num;
    }

    public void setReview_num(String review_num) {
        this.review_num = review_num;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getStream_name() {
        return stream_name;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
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

    public String getVideo_icon() {
        return video_icon;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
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

    public void setVideo_format_time(String video_format_time) {
        this.video_format_time = video_format_time;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes to the list show up in later
     * getTagArray results.
     */
    public List<VideoLabelBean> getTag() {
        return tag;
    }

    public void setTag(List<VideoLabelBean> tag) {
        this.tag = tag;
    }


    /**
     * Builds a new org.json array holding getTag() of each label in list order; for example, two
     * labels give a two-element array. An empty list gives an empty array and a null list gives
     * null rather than an array. A null element throws NullPointerException at get(i).getTag().
     */
    public JSONArray getTagArray(){
        // Created before the null check, so it is simply dropped when tag is null.
        JSONArray jsonArray = new JSONArray();
        if (tag!=null){
            for (int i = 0; i <tag.size() ; i++) {
                jsonArray.put(tag.get(i).getTag());
            }
            return jsonArray;
        }
        return null;
    }


    /**
     * 获取视频时长
     */
   public int getVideo_time_num(){
        // Integer.parseInt accepts only an optionally signed decimal integer within int range. For
        // example, 125 returns 125, while null, 12.5 or 2:05 throw NumberFormatException.
        try{
            return Integer.parseInt(video_time);
        }catch (Exception e){
            e.printStackTrace();
        }
       // Fallback for unparsable input; a caller cannot tell it apart from a stored value of 0.
       return  0;
   }
}
