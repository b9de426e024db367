/*
 * Serializable fastjson model grouping three ad lists under the keys scheme, jikaicai and loop;
 * each list stays null when its key is absent.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NewAdBean implements Serializable {
    /**
     * "scheme": []
     */
    @JSONField(name = "scheme")

    public List<RoomLeGuessAdBean> scheme;
    /**
     * "jikaicai":[{
     * "icon":""
     * }]
     */

    @JSONField(name = "jikaicai")
    public List<LotteryBean> jikaicai;

    /**
     * loop: []
     */
    @JSONField(name = "loop")
    public List<RecoAdBean> loop;

}
