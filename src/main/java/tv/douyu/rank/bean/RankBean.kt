/*
 * Carries the rank_list JSON field as a mutable list of RankItemBean, filled by fastjson.
 */
package tv.douyu.rank.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class RankBean : Serializable {
    @JSONField(name = "rank_list")
    var rankList: MutableList<RankItemBean>? = null
}
