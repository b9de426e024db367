/*
 * Extends LiveBean with an owner uid, stored through TextUtil.clean, and an avatar URL that is
 * rebuilt from that uid on every read.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.util.TextUtil;

import tv.douyu.control.api.APIHelper;

/**
 * 新秀推荐
 */
public class RookieLiveBean extends LiveBean {

    private String avatar;
    @JSONField(name = "owner_uid")
    private String owner_uid;

    public String getOwner_uid() {
        return owner_uid;
    }

    public void setOwner_uid(String uid) {
        this.owner_uid = TextUtil.clean(uid);
    }

    /**
     * Ignores any stored avatar value: it always builds UC_HOST_URL + "/avatar.php?uid=" +
     * owner_uid + "&size=big" and caches it in avatar.
     */
    public String getAvatar() {
        StringBuilder stringBuilder = new StringBuilder(APIHelper.UC_HOST_URL);
        stringBuilder.append("/avatar.php")
                .append("?uid=")
                .append(owner_uid)
                .append("&size=big");
        avatar = stringBuilder.toString();
        return avatar;
    }
}
