/*
 * Holds a user profile as received from JSON, with plain getters and setters and no logic of its
 * own. Most fields bind by their own name; fields with @JSONField bind from the snake_case key
 * given instead. Status values such as email verification, identity state and room ownership are
 * kept as strings, so callers compare them against codes like "0" or "1" rather than against
 * numbers.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class QieUserBean implements Serializable {

    /**
     * Bound from the cps_id key; there is no conversion or check.
     */
    @JSONField(name = "cps_id")
    private String cpsId;
    private String email;
    //邮箱状态  0：未验证 1：已验证
    @JSONField(name = "email_status")
    private String emailStatus;
    /**
     * A separate field from emailStatus: it binds from the emailstatus key and has its own getter
     * and setter, so the two fields can hold different values.
     */
    private String emailstatus;
    private String groupid;
    private String icon;
    //麒麟座认证状态  0：未认证 1：已认证 2申请中
    @JSONField(name = "ident_status")
    private String identStatus;
    //开通业务的类型  1、麒麟座 2 明星座
    @JSONField(name = "ident_type")
    private String identType;
    //是否有房主权限  是：1
    @JSONField(name = "is_own_room")
    private String isOwnRoom;
    //当前用户的手机号
    @JSONField(name = "mobile_phone")
    private String mobilePhone;
    /**
     * Fields without an annotation, such as nickname, olduser and groupid, bind from keys spelled
     * exactly like the field.
     */
    private String nickname;
    private String olduser;
    private String password;
    @JSONField(name = "email_status")
    private String phoneStatus;
    /**
     * A separate field from phoneStatus, with its own lowercase accessor pair.
     */
    private String phonestatus;
    private String token;
    private String uid;
    /**
     * Bound from update_time and kept as text, so no date parsing happens here.
     */
    @JSONField(name = "update_time")
    private String updateTime;
    private String username;

    public String getCpsId() {
        return cpsId;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Reads the lowercase emailstatus field. getEmailStatus, further down, reads emailStatus,
     * which holds the email_status key.
     */
    public String getEmailstatus() {
        return emailstatus;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getIcon() {
        return icon;
    }

    public String getIdentStatus() {
        return identStatus;
    }

    public String getIdentType() {
        return identType;
    }

    public String getIsOwnRoom() {
        return isOwnRoom;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOlduser() {
        return olduser;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Reads phonestatus. getPhoneStatus, further down, reads the separate phoneStatus field.
     */
    public String getPhonestatus() {
        return phonestatus;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public void setCpsId(String cpsId) {
        this.cpsId = cpsId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailstatus(String emailstatus) {
        this.emailstatus = emailstatus;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdentStatus(String identStatus) {
        this.identStatus = identStatus;
    }

    public void setIdentType(String identType) {
        this.identType = identType;
    }

    public void setIsOwnRoom(String isOwnRoom) {
        this.isOwnRoom = isOwnRoom;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOlduser(String olduser) {
        this.olduser = olduser;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhonestatus(String phonestatus) {
        this.phonestatus = phonestatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public String getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(String phoneStatus) {
        this.phoneStatus = phoneStatus;
    }
}
