/*
 * Fetches the text-live entries of a match from "app_api/sports/textLive" and publishes them as
 * typed list items through graphicData. loadGraphicLive sends the request. On success, doAsync
 * runs renderGraphicList off the main thread, which sorts each entry by whether it has a video, an
 * image or neither, and whether its ctype is "1". It then wraps the list in a GraphicLiveBean and
 * hands it back through uiThread to updateGraphicData, which stamps the request's direction and
 * sets the LiveData value. Each response replaces the published value rather than appending to it.
 */
package com.tencent.tv.qie.match.detail

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.match.bean.GraphicLiveBean
import com.tencent.tv.qie.match.bean.ImageTextBean
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import tv.douyu.control.adapter.home.reco.BaseMultiItem

class GraphicLiveViewModel : BaseViewModel() {

    /**
     * Created on first access and read by observers. Its value is only set from updateGraphicData,
     * which runs inside uiThread, because LiveData.value may only be set on the main thread.
     */
    val graphicData : MediatorLiveData<GraphicLiveBean> by lazy { createGraphicData() }

    private fun createGraphicData() = MediatorLiveData<GraphicLiveBean>()

    private fun createGraphicList() = mutableListOf<BaseMultiItem<ImageTextBean>>()

    /**
     * 获取图文直播
     * @param columnId 列表id
     */
    fun loadGraphicLive(columnId : String? , matchId : String? ,
                        direction : String? , offset : String? , limit: String?){
        // The five arguments go out as query fields. direction is also carried through to the
        // published bean, so observers get it together with the items.
        QieNetClient.getIns().put("columnId",columnId)
            .put("matchId",matchId).put("offset",offset)
            .put("direction",direction).put("limit",limit)
            .GET("app_api/sports/textLive",object : QieEasyListener<List<ImageTextBean>>(httpListenerList){
                override fun onQieSuccess(result: QieResult<List<ImageTextBean>>) {
                    // The list is built on a background thread. The Anko context is passed along
                    // so renderGraphicList can return to the UI thread with its result.
                    doAsync {
                        renderGraphicList(this@GraphicLiveViewModel, result, direction, this)
                    }
                }

                override fun onFailure(result: QieResult<List<ImageTextBean>>) {
                    super.onFailure(result)
                }

            })
    }

    private fun updateGraphicData(
        bean: GraphicLiveBean,
        direction: String?,
        model: GraphicLiveViewModel
    ) {
        // direction is set before the value is assigned, so observers see it in the same update as
        // the items.
        bean.direction = direction

        model.graphicData.value = bean
    }

    private fun <T> renderGraphicList(
        model: GraphicLiveViewModel,
        result: QieResult<*>,
        direction: String?,
        context: AnkoAsyncContext<T>
    ) {
        // Each response builds its own list, which replaces the published one. An empty data set
        // publishes an empty itemList.
        val graphicList = model.createGraphicList()
        val bean = GraphicLiveBean()

        // Video wins over image, and image wins over text. Example: an entry with both a video and
        // an image and ctype "2" becomes VIDEO_NORMAL_TYPE, while one with only an image and ctype
        // "1" becomes IMAGE_ANCHOR_TYPE.
        for (newBean in result.data as Iterable<ImageTextBean>){

            if (newBean.video != null){
                if (TextUtils.equals(newBean.ctype,"1")) {
                    //是主播的视频跟文字
                    graphicList.add(
                        BaseMultiItem(
                            NewGraphicMultipleItem.VIDEO_ANCHOR_TYPE,
                            newBean
                        )
                    )
                }else {
                    //不是主播发的视频跟文字
                    graphicList.add(
                        BaseMultiItem(
                            NewGraphicMultipleItem.VIDEO_NORMAL_TYPE,
                            newBean
                        )
                    )
                }
            }else if (newBean.image != null && TextUtils.equals(newBean.ctype,"1")){
                //是主播的图片跟文字
                graphicList.add(BaseMultiItem(NewGraphicMultipleItem.IMAGE_ANCHOR_TYPE, newBean))
            }else if (newBean.image != null){
                graphicList.add(BaseMultiItem(NewGraphicMultipleItem.IMAGE_NORMAL_TYPE, newBean))
            }else {
                if (TextUtils.equals(newBean.ctype,"1")){
                    //主播发的文字
                    graphicList.add(BaseMultiItem(NewGraphicMultipleItem.TEXT_ANCHOR_TYPE, newBean))
                }else {
                    //不是主播发的文字
                    graphicList.add(BaseMultiItem(NewGraphicMultipleItem.TEXT_NORMAL_TYPE, newBean))
                }
            }

        }
        bean.itemList = graphicList

        // Publishing is posted to the main thread because updateGraphicData writes to graphicData.
        context.uiThread { updateGraphicData(bean, direction, model) }
    }
}
