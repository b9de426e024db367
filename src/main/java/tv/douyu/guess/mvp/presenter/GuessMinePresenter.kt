/*
 * Presenter that loads a mine-guess summary and yield-curve chart data over HTTP and passes the
 * results to a GuessMineView. getGuessMineInfo first shows loading, then switches the view to
 * content or error. guessYieldCurve sends the current type and date, updates only the chart and
 * reports failure as a toast. Both requests tie their subscriber to the activity lifecycle
 * provider held by the base presenter.
 */
package tv.douyu.guess.mvp.presenter

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import tv.douyu.guess.mvp.bean.GuessChartBean
import tv.douyu.guess.mvp.bean.MineGuessModel
import tv.douyu.guess.mvp.presenter.base.BaseActivityPresenter
import tv.douyu.guess.mvp.view.GuessMineView
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.retrofit.subscribers.HttpResponseListener
import tv.douyu.retrofit.subscribers.RequestSubscriber

class GuessMinePresenter(mGuessMineView: GuessMineView, provider: LifecycleProvider<ActivityEvent>) : BaseActivityPresenter(provider) {

    private val view: GuessMineView
    private val httpMethods: HttpMethods
    private var mineSubscriber: RequestSubscriber<HttpResult<MineGuessModel>>? = null
    private var mineListener: HttpResponseListener<MineGuessModel>? = null

    // passed as the type argument of the yield curve request
    var type: Int = 1

    // passed as the date argument of the yield curve request
    var date: Int = 1


    init {
        this.view = mGuessMineView
        this.httpMethods = HttpMethods.getInstance()
    }

    fun getGuessMineInfo() {
        view.showLoading()
        mineListener = object : HttpResponseListener<MineGuessModel> {
            override fun onSuccess(data: MineGuessModel) {
                view.showContent()
                view.updateView(data)
            }

            override fun onError(msg: String?) {
                view.showError(msg)
            }
        }
        mineSubscriber = RequestSubscriber(mineListener)
        // Attaching the provider makes the subscription follow the activity lifecycle, so it has
        // to happen before the request is sent on the next line.
        mineSubscriber!!.setActivityProvider(provider)
        httpMethods.getMineGuessInfo(mineSubscriber)
    }

    fun guessYieldCurve() {
        val listener = object : HttpResponseListener<List<GuessChartBean>?> {
            override fun onSuccess(data: List<GuessChartBean>?) {
                // A null body is still a success but leaves the chart unchanged and shows no
                // toast.
                if (data != null) {
                    view.updateChartView(data)
                }
            }

            override fun onError(msg: String) {
                view.showToast(msg)
            }
        }
        val subscriber = RequestSubscriber<HttpResult<List<GuessChartBean>?>>(listener)
        subscriber.setActivityProvider(provider)
        // Reads type and date when called, so set them first; both default to 1.
        HttpMethods.getInstance().guessYieldCurve(subscriber, type, date)
    }
}
