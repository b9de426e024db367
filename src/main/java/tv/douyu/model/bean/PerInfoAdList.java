/*
 * Wraps the ad list of a user-center response, a list of UserCenterAdBean entries that is null
 * until set.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;
import com.tencent.tv.qie.usercenter.user.bean.UserCenterAdBean;

public class PerInfoAdList implements Serializable{
    private List<UserCenterAdBean> ad;

    public List<UserCenterAdBean> getAd() {
        return ad;
    }

    public void setAd(List<UserCenterAdBean> ad) {
        this.ad = ad;
    }
}
