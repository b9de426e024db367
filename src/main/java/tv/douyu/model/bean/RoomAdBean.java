/*
 * Groups a room's ad payloads from one response: single RecoAdBean slots, a RecoAdBean loop list,
 * RoomLeGuessAdBean entries, bottom ads and two FloatBean objects. Most of these are public
 * fields. floatBean and tipsBean are private with accessors, and they bind from the floats and
 * tips keys. Any key that is missing leaves its field null.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.room.model.bean.BottomAdBean;
import com.tencent.tv.qie.room.model.bean.RecoAdBean;

import java.io.Serializable;
import java.util.List;

public class RoomAdBean implements Serializable {
    
    @JSONField(name = "float_ad")
    public RecoAdBean floatAd;

    @JSONField(name = "guess_ad")
    public RecoAdBean guessAd;

    @JSONField(name = "loop")
    public List<RecoAdBean> loop;

    @JSONField(name = "jikaicai")
    public List<RoomLeGuessAdBean> jikaicai;

    @JSONField(name = "scheme")
    public RoomLeGuessAdBean scheme;

    public AdKingGuessBean kguess;

    @JSONField(name = "floats")
    private FloatBean floatBean;
    @JSONField(name = "tips")
    private FloatBean tipsBean;

    @JSONField(name = "bottom_ad")//底部广告
    public List<BottomAdBean> bottomAd;

    public FloatBean getFloatBean() {
        return floatBean;
    }

    public FloatBean getTipsBean() {
        return tipsBean;
    }

    public void setFloatBean(FloatBean floatBean) {
        this.floatBean = floatBean;
    }

    public void setTipsBean(FloatBean tipsBean) {
        this.tipsBean = tipsBean;
    }
}
