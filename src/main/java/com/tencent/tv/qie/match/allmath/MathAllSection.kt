/*
 * Each entry is either a child row holding a ChildBean or a header row with a title and an isMore
 * flag.
 */
package com.tencent.tv.qie.match.allmath

import com.chad.library.adapter.base.entity.SectionEntity
import com.tencent.tv.qie.match.allmath.MatchAllListBean as MathAllListBean

class MathAllSection : SectionEntity<MathAllListBean.ChildBean> {

    var subList: List<MathAllSection> = ArrayList()
    //是否显示more
    var isMore = false

    constructor(mathAllInfo: MathAllListBean.ChildBean):super(mathAllInfo)

    /**
     * isMore is set only here, so child entries keep false.
     */
    constructor(isHeader: Boolean, header: String, isMore:Boolean):super(isHeader, header) {
        this.isMore=isMore
    }
}
