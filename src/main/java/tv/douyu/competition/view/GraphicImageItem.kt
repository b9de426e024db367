/*
 * Adapts an optional GraphicImageBean to the GraphicLiveView contract; id and commentator are read
 * from it and are null until graphicImageBean is set.
 */
package tv.douyu.competition.view

import com.tencent.tv.qie.match.bean.GraphicImageBean
import com.tencent.tv.qie.match.bean.CommentatorBean

class GraphicImageItem : GraphicLiveView {
    override fun getId(): String? {
       return graphicImageBean?.id
    }
    override fun getCommentatorBean(): CommentatorBean? {
       return graphicImageBean?.commentator
    }
    var graphicImageBean: GraphicImageBean?=null
}
