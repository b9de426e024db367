/*
 * Declares the display callbacks this view implements: refresh the page from a nullable model,
 * draw chart entries, show a toast message, and switch between loading and content states.
 */
package tv.douyu.guess.mvp.view

import tv.douyu.guess.mvp.bean.GuessChartBean
import tv.douyu.guess.mvp.bean.MineGuessModel

interface GuessMineView : BaseView {
    /**
     * 更新页面
     */
    fun updateView(guessInfo: MineGuessModel?)

    /**
     * 更新图表
     */
    fun updateChartView(chartBeans: List<GuessChartBean>)

    fun showToast(e: String?)

    /**
     * 加载中
     */
    fun showLoading()

    /**
     * 加载完成
     */
    fun showContent()
}
