/*
 * Keeps the user's order of live category tabs when the server sends a new list, by merging that
 * list with the order saved in LiveSP.
 */
package tv.douyu.home.index.live

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import tv.douyu.home.live.bean.GameTypeBean

class LiveTabModel : BaseViewModel() {

    val liveTab: MediatorLiveData<List<GameTypeBean>>
            by lazy { MediatorLiveData<List<GameTypeBean>>() }

    /**
     * 当推荐数据改变的时候，需要动态修改关注分类顺序：
     * 如果原有有数据，则使用原有顺序，如果SP没有数据，则使用接口数据
     */
    fun updateTab(data: List<GameTypeBean>): List<GameTypeBean> {
        // If nothing is saved yet, the server list is stored and returned as it is.
        val tabs = LiveSP.getTabs()
        return when {
            tabs.isNullOrEmpty() -> {
                LiveSP.saveTabs(data)
                data
            }
            else -> {
                // Example: saved [A, B, C] and new [C, D, A] give [A, C], then D is appended,
                // giving [A, C, D]. B is dropped because it is gone from the new list. Matches are
                // found through GameTypeBean equality, and the kept items are the new objects, so
                // their fields are fresh while the old order is kept.
                val temp = tabs!!.mapNotNull {
                    val indexOf = data.indexOf(it)
                    if (indexOf >= 0)
                        data[indexOf]
                    else null
                }.toMutableList()
                temp.addAll(data.filter { !tabs.contains(it) })
                LiveSP.saveTabs(temp)
                temp
            }
        }
    }

}
