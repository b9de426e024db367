/*
 * A view model that fetches follow and video-contribution data through QieNetClient and flattens
 * each response into a list of BaseMultiItem rows, each tagged with an integer view type, then
 * posts that list to liveResult. Every loader posts an ErrorStatus to error when the request
 * fails. loadMyfollowData is paged by offset and uses mTempLiveList to carry state between pages,
 * so offline rooms keep alternating columns across pages. An offset 0 call resets that state, so
 * the first page has to load before any later page. loadContributeData also posts the raw first
 * page to contributeResult.
 */
package tv.douyu.user.model

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.control.adapter.TYPE_CONTRIBUTE_USER
import tv.douyu.control.adapter.TYPE_CONTRIBUTE_VIDEO
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import com.tencent.tv.qie.home.reco.bean.LiveItem
import tv.douyu.model.bean.LiveBean
import tv.douyu.model.bean.VideoContributeBean
import tv.douyu.retrofit.entity.ErrorStatus
import tv.douyu.user.manager.UserInfoManger

 class FollowModel : BaseViewModel() {
    /**
     * Offline rooms from earlier pages of loadMyfollowData since the last offset 0 load. Only its size is read, and its
     * parity decides which column the next offline room takes.
     */
    private val mTempLiveList: MutableList<LiveBean> by lazy { mutableListOf<LiveBean>() }

    /**
     * Set only when page 1 of loadContributeData succeeds; later pages leave it unchanged.
     */
    val contributeResult: MediatorLiveData<VideoContributeBean> by lazy { MediatorLiveData<VideoContributeBean>() }
    val liveResult by lazy { MediatorLiveData<List<BaseMultiItem<Any>>>() }
    val liveList by lazy { MediatorLiveData<List<LiveBean>>() }
    /**
     * Shared by all four loaders, so an observer cannot tell which request failed.
     */
    val error by lazy { MediatorLiveData<ErrorStatus>() }

    fun loadUnfollowData(){
        QieNetClient.getIns().put("","").POST("app_api/v12/my_un_follow",object :QieHttpResultListener<QieResult<FollowRecoBean>>(httpListenerList){
           override fun onQieSuccess(result: QieResult<FollowRecoBean>) {
                val list = ArrayList<BaseMultiItem<Any>>()
                // The type 0 header row carries the data of the first anchor_data entry only.
                list.add(BaseMultiItem(0, result.data.anchor_data[0].data))
                (0 until result.data.online_follow!!.size).forEach {
                    val size =  result.data.online_follow[it].data.size
                    // A group with no rooms adds nothing, not even its title row.
                    if (!(size < 1)){
                        when(size){
                            in 1..4 -> {
                                list.add(BaseMultiItem(1, result.data.online_follow[it].title))
                                for (i in result.data.online_follow[it].data.indices) {
                                    // Type 2 rows wrap each room in a LiveItem whose last argument
                                    // is i % 2, so indices 0, 1, 2 give columns 0, 1, 0.
                                    list.add(BaseMultiItem<Any>(2, LiveItem(result.data.online_follow[it].data[i], "", i % 2)))
                                }
                            }
                            else -> {
                                // For example, a group of 7 rooms yields a title row, rooms 0 to
                                // 3, and then a type 3 row that holds the whole group.
                                if(size > 4){
                                    // show the first four rooms, then a "more" entry
                                    list.add(BaseMultiItem(1, result.data.online_follow[it].title))
                                    for (i in 0..3) {
                                        list.add(BaseMultiItem<Any>(2, LiveItem(result.data.online_follow[it].data[i], "", i % 2)))
                                    }
                                    list.add(BaseMultiItem(3, result.data.online_follow[it]))
                                }
                            }
                        }
                    }
                }
                liveResult.value = list
            }
            override fun onFailure(code: Int, message: String?) {
                super.onFailure(code, message)
                error.value = ErrorStatus(code, message)
            }

        })
    }

    fun loadMyfollowData(offset:Int){
        QieNetClient.getIns().put("token", UserInfoManger.getInstance().getToken()).put("offset",""+offset).GET("app_api/v12/my_follow_page",object : QieHttpResultListener<QieResult<FollowDataBean>>(httpListenerList){
            override fun onQieSuccess(result: QieResult<FollowDataBean>) {
                // Clearing the record on the first page makes a fresh list start offline rooms at
                // column 0.
                if (offset == 0) {
                    mTempLiveList.clear()
                }
                val list = ArrayList<BaseMultiItem<Any>>()
                if (!result.data.followData.isEmpty()){
                    var liveList = mutableListOf<LiveBean>()
                    result.data.followData.forEach{ item ->
                        if(offset ==0 || ("online_follow" != item.cateId)){
                            if(!item.data.isEmpty()){
                                // Title rows are also added only on the first page, so later pages
                                // only extend the rooms already shown.
                                if(offset == 0){
                                    list.add(BaseMultiItem(1, item.title))
                                }
                                item.data.forEach { bean ->
                                    // keep the two-column parity consistent with offline rooms from earlier pages
                                    if("offline_follow" ==item.cateId && (mTempLiveList.size %2 !=0)){
                                        // If an odd number of offline rooms came before, the
                                        // column shifts by one: with 3 earlier rooms, indexOf 0
                                        // gives column 1, so this page continues 1, 0, 1. indexOf
                                        // returns the first equal element, so equal beans share
                                        // one column.
                                        list.add(BaseMultiItem<Any>(2, LiveItem(bean, "", (item.data.indexOf(bean)+1) % 2)))
                                    }else {
                                        list.add(BaseMultiItem<Any>(2, LiveItem(bean, "",item.data.indexOf(bean) % 2)))
                                    }
                                    if("offline_follow" ==item.cateId){
                                        liveList.add(bean)
                                    }
                                }
                            }
                        }
                    }
                    // Only offline rooms are recorded, because only their count drives the parity
                    // check above.
                    mTempLiveList.addAll(liveList)
                }
                // An empty followData still posts an empty list, which replaces whatever was
                // shown.
                liveResult.value = list
            }

            override fun onFailure(code: Int, message: String?) {
                super.onFailure(code, message)
                error.value = ErrorStatus(code, message)
            }
        })
    }

    fun loadDynamicData(ids:String =""){
        // Sends the token and a fixed limit of 20. The ids argument is not included in the
        // request.
        QieNetClient.getIns().put("token", UserInfoManger.getInstance().getToken()).put("limit", "20").POST("app_api/v12/my_follow_video",object: QieHttpResultListener<QieResult<DynamicBean>>(httpListenerList){
            override fun onQieSuccess(result: QieResult<DynamicBean>) {
                val list = ArrayList<BaseMultiItem<Any>>()
                if (result.data.anchorDatas.isNotEmpty()){
                    // The whole anchorDatas list goes into a single type 0 row rather than one row
                    // per anchor.
                    list.add(BaseMultiItem(0, result.data.anchorDatas))
                }
                if (result.data.videos.isNotEmpty()){
                    // The type 1 section title is added only when there are videos, each of which
                    // then gets its own type 2 row.
                    list.add(BaseMultiItem(1, "投稿视频"))
                        result.data.videos.forEach {
                            list.add(BaseMultiItem(2, it))
                        }
                    }
                liveResult.value = list
                }

            override fun onFailure(code: Int, message: String?) {
                super.onFailure(code, message)
                error.value = ErrorStatus(code, message)
            }
        })
    }

    fun loadContributeData(userId:String,pageIndex:Int){
        // Page-based rather than offset-based: 20 videos per page, ordered by the "time" type.
        QieNetClient.getIns().put("token",UserInfoManger.getInstance().token).put("user_id",userId).put("pageSize","20").put("page",""+pageIndex).put("type","time")
                .GET("api/video_app/get_user_video", object : QieHttpResultListener<QieResult<VideoContributeBean>>(httpListenerList) {
            override fun onQieSuccess(result: QieResult<VideoContributeBean>) {
                // Only the first page publishes the whole response.
                if(pageIndex == 1){
                    contributeResult.value = result.data
                }
                val list = ArrayList<BaseMultiItem<Any>>()
                if(result.data.mUserInfo != null && pageIndex == 1){
                    val bean = result.data.mUserInfo
                    // Copies the response's isFollow flag onto the user info before that info
                    // becomes the header row.
                    bean.isFollow = result.data.isFollow
                    list.add( BaseMultiItem(TYPE_CONTRIBUTE_USER, bean))
                }
                if (result.data.list != null && result.data.list.isNotEmpty()){
                    result.data.list.forEach {
                        list.add(BaseMultiItem(TYPE_CONTRIBUTE_VIDEO, it))
                    }
                }
                // Pages after the first post only video rows, and a page with no videos posts an
                // empty list.
                liveResult.value = list
            }

            override fun onFailure(code: Int, message: String?) {
                error.value = ErrorStatus(code, message)
            }
        })
    }
}
