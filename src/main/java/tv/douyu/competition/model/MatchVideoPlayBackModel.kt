package tv.douyu.competition.model

import android.arch.lifecycle.MediatorLiveData
import tv.douyu.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tv.douyu.model.bean.VideoRecommendBean
import tv.douyu.retrofit.http.HttpMethods

class MatchVideoPlayBackModel : BaseViewModel() {

    private val videoDataLazy = lazy { MediatorLiveData<List<VideoRecommendBean>>() }
    val videoData by videoDataLazy

    private val loadFinishLazy = lazy { MediatorLiveData<Boolean>() }
    val loadFinish by loadFinishLazy

    fun loadData(gameId: String?) {
        addDispose(HttpMethods.getInstance().loadMatchVideoPlayBackInfo(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // This runs on the main thread once the request has completed or failed.
                    // Setting value requires that thread to be the main thread.
                    loadFinish.value = true
                }
                .subscribe({
                    videoData.value = it
                }, {
                    it.printStackTrace()
                })
        )
    }
}
