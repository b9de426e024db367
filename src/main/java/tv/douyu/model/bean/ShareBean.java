/*
 * One share target: an int icon, a platform name and a SHARE_MEDIA value.
 */
package tv.douyu.model.bean;

import com.welvebex.base.SHARE_MEDIA;

public class ShareBean {
    public int share_icon;
    public String share_platform_name;
    public SHARE_MEDIA share_media;
}
