/*
 * Shows the signed-in user's guessing summary: a collapsing header with coin balance, win
 * statistics and a weekly yield chart, above two pages ("最近" recent and "投注" bet detail) in a
 * ViewPager that a tab indicator drives. The activity acts as the GuessMineView for
 * GuessMinePresenter. The presenter fetches data and calls back into showLoading, showContent,
 * showError, updateView and updateChartView. initView creates the presenter, so initLogic's
 * requests only happen after it. The presenter's date field is the shared week offset that the
 * last-week and next-week buttons step before reloading the curve.
 */
package tv.douyu.guess.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.tencent.tv.qie.R
import tv.douyu.base.BaseBackActivity
import com.tencent.tv.qie.util.NumberUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.onlineconfig.OnlineConfigAgent

import java.lang.reflect.Field

import kotlinx.android.synthetic.main.activity_mine_guess_new.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.base.util.ToastUtils
import tv.douyu.control.adapter.LiveFragmentPagerAdapter
import tv.douyu.control.api.APIHelper
import tv.douyu.guess.mvc.activity.GuessMallWebActivity
import tv.douyu.guess.mvc.fragment.GuessBetDetailFragment
import tv.douyu.guess.mvp.bean.GuessChartBean
import tv.douyu.guess.mvp.bean.MineGuessModel
import tv.douyu.guess.mvp.presenter.GuessMinePresenter
import tv.douyu.guess.mvp.ui.fragment.NewGuessRecentFragment
import tv.douyu.guess.mvp.view.GuessMineView
import tv.douyu.misc.util.formatLargeNum
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import tv.douyu.rank.activity.QieStarRankActivity
import tv.douyu.user.manager.UserInfoManger

class NewGuessMineActivity : BaseBackActivity(), GuessMineView {

    /**
     * Built in initView in the same order as titles, so index i in both lists describes the same
     * page; the navigator's getCount reads its size.
     */
    private var fragments: MutableList<Fragment>? = null
    private var adapter: LiveFragmentPagerAdapter? = null
    private var toastUtils: ToastUtils? = null
    private var presenter: GuessMinePresenter? = null

    /**
     * Tab labels indexed in step with fragments: position 0 is the recent page and position 1 is
     * the bet detail page.
     */
    private val titles: List<String> = listOf("最近", "投注")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent status bar lets the header draw underneath it, and status_view is then
        // sized to the bar's height in initView so content is pushed below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setContentView(R.layout.activity_mine_guess_new)
    }

    override fun initView() {
        presenter = GuessMinePresenter(this, this)
        toastUtils = ToastUtils.getInstance()

        fragments = ArrayList<Fragment>()
        fragments?.add(NewGuessRecentFragment.newInstance())
        fragments?.add(GuessBetDetailFragment.newInstance())
        adapter = LiveFragmentPagerAdapter(supportFragmentManager, this)
        adapter?.setData(titles, fragments)
        vp_container.adapter = adapter
        // A limit of 3 exceeds the two pages, so both fragments stay alive while the user switches
        // between them.
        vp_container.offscreenPageLimit = 3
        collapsing_toolbar.title = title
        collapsing_toolbar.setCollapsedTitleTextColor(resources.getColor(R.color.white))
        collapsing_toolbar.setExpandedTitleColor(resources.getColor(R.color.white))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Uses the height read by reflection, which is 0 if that lookup failed, so the spacer
            // then collapses instead of crashing.
            status_view.layoutParams.height = getStatusBarHeight()
        } else {
            status_view.layoutParams.height = 0
        }

        val btnBack = findViewById(com.torvevia.task.R.id.btn_back) as ImageView
        btnBack.setOnClickListener { onBackPressed() }
        val txtTitle = findViewById(com.torvevia.task.R.id.txt_title) as TextView

        // Switch the title bar to dark icons once the header is collapsed past half its height
        app_bar.addOnOffsetChangedListener({ appBarLayout, verticalOffset ->
            if (verticalOffset <= -appBarLayout.height / 2) {
                // verticalOffset is 0 when fully expanded and grows negative as the header
                // collapses; with a 400px header, offsets from -200 to -400 pick these dark
                // assets, and 0 to -199 keep the white ones.
                btnBack.setImageResource(com.torvevia.task.R.drawable.btn_title_back_bg)
                txtTitle.setTextColor(resources.getColor(com.torvevia.task.R.color.action_bar_title_color))
            }else{
                btnBack.setImageResource(com.torvevia.task.R.drawable.btn_title_white_back)
                txtTitle.setTextColor(resources.getColor(R.color.white))
            }

        })
        txtTitle.text = title
        val imageRight = findViewById(com.torvevia.task.R.id.image_right) as ImageView
        imageRight.setImageResource(R.drawable.icon_get_guess_coin)
        imageRight.visibility = View.VISIBLE
        imageRight.setOnClickListener {
            val intent = Intent(this, PayCenterActivity::class.java)
            intent.putExtra("intent_type", 1)
            startActivity(intent)
        }

        // Retrying reruns both presenter requests, the summary and the yield curve, not just the
        // one that failed.
        loading_layout.setRetryListener { initLogic() }
        val ofk = OnlineConfigAgent.getInstance().getConfigParams(this, "shopping_switch")
        // The mall opens only when the online "shopping_switch" value is "0" or missing/empty; any
        // other value leaves the layout without a click listener and swaps in the closed hint.
        if ("0" == ofk || TextUtils.isEmpty(ofk)) {
            guess_mall_layout.setOnClickListener {
                val intent = Intent(this, GuessMallWebActivity::class.java)
                intent.putExtra("url", APIHelper.GUESS_MALL_URL)
                startActivity(intent)
                MobclickAgent.onEvent(context, "guesscenter_shopbtn_click")
            }
        } else {
            mall_hint.setText(R.string.title_guess_mall_close_hint)
        }

        guess_rank_layout.setOnClickListener {
            val intent = Intent(this, QieStarRankActivity::class.java)
            intent.putExtra("intent_type", 1)
            startActivity(intent)
            MobclickAgent.onEvent(context, "guesscenter_rankingbtn_click")
        }

        guess_lastweek.setOnClickListener {
            // A larger date means a week further back; each press moves one week earlier with no
            // upper limit here, reloads the curve, and re-enables the next-week button.
            presenter?.date = presenter?.date?.inc()!!
            presenter?.guessYieldCurve()
            guess_nextweek.isEnabled = true
            MobclickAgent.onEvent(context, "mine_myguess_before")
        }
        guess_nextweek.setOnClickListener {
            // Date 1 is the newest week this code lets the user reach: starting from 3, one press
            // gives 2 (button stays enabled), and another gives 1, which disables the button, so
            // further presses are blocked by this guard.
            if (presenter?.date!! > 1) {
                presenter?.date = presenter?.date?.dec()!!
                presenter?.guessYieldCurve()
                if(presenter?.date == 1){
                    guess_nextweek.isEnabled = false
                }
                MobclickAgent.onEvent(context, "mine_myguess_after")
            }
        }
        // Starts disabled so the user can only go back first; the last-week listener turns it on.
        guess_nextweek.isEnabled = false
        guess_chart.setFillDrawable(resources.getDrawable(R.drawable.guess_chart_fade))
        // The balance comes from the cached user info under "countcoin"; a formatting exception is
        // only logged, leaving whatever text the layout already had.
        if (!TextUtils.isEmpty(UserInfoManger.getInstance().getUserInfoElemS("countcoin"))) {
            try {
                tv_coin_num.text = NumberUtils.formatLargeNum(
                        UserInfoManger.getInstance().getUserInfoElemS("countcoin")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            tv_coin_num.text = "0"
        }
        // Runs last because the navigator adapter's getCount reads fragments, which must already
        // be filled.
        initMagicIndicator()
    }

    override fun initLogic() {
        // Issues both requests; results arrive asynchronously through updateView and
        // updateChartView, and loading state through showLoading/showContent/showError.
        presenter?.getGuessMineInfo()
        presenter?.guessYieldCurve()

    }

    private fun initMagicIndicator() {
        val navigator = CommonNavigator(this)
        navigator.scrollPivotX = 0.65f
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Throws if called before initView has created the list.
                return fragments?.size ?: throw NullPointerException()
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simpleBadgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = resources.getColor(tv.douyu.base.R.color.color_black)
                simplePagerTitleView.selectedColor = resources.getColor(tv.douyu.base.R.color.color_pink)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 14f
                // Tapping a tab changes the page, while ViewPagerHelper.bind below keeps the
                // indicator following swipes, so both directions stay in sync.
                simplePagerTitleView.setOnClickListener { vp_container.currentItem = index }
                simpleBadgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return simpleBadgePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(this@NewGuessMineActivity.context)
                indicator.mode = 1
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(resources.getColor(tv.douyu.base.R.color.color_pink))
                return indicator
            }

        }
        // Adjust mode spreads the two tabs evenly over the indicator's width instead of letting
        // them scroll.
        navigator.isAdjustMode = true
        magic_indicator.navigator = navigator
        ViewPagerHelper.bind(magic_indicator, vp_container)
    }

    override fun showLoading() {
        loading_layout.showLoading()
    }

    override fun showContent() {
        loading_layout.showContent()
    }

    override fun showError(msg: String?) {
        loading_layout.showError()
    }

    override fun updateView(guessInfo: MineGuessModel?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(guessInfo?.total_coins.toString())
        var i = stringBuilder.length - 3
        while (i > 0) {
            stringBuilder.insert(i, ',') //添加,
            i -= 3
        }
        tv_total_num?.text = guessInfo?.total_num.toString()
        tv_win_num?.text = guessInfo?.win_num.toString()
        tv_win_probability?.text = guessInfo?.win_probability.toString() + "%"
        // The sign is split off before formatting: "-12000" becomes "12000", goes through
        // formatLargeNum, and is prefixed with "-" again, so the formatter only ever sees the
        // magnitude.
        if (guessInfo?.total_profit!!.contains('-')) {
            var s = guessInfo?.total_profit!!.replace("-", "")
            tv_total_profit?.text = "-" + formatLargeNum(s)
        } else {
            tv_total_profit?.text = formatLargeNum(guessInfo?.total_profit)
        }
    }

    override fun updateChartView(chartBeans: List<GuessChartBean>) {
        // Receives the points produced by the presenter's guessYieldCurve for the current week
        // offset; each week change replaces the whole series.
        guess_chart.setScore(chartBeans)
    }

    override fun getToolbarShow(): Boolean {
        // Returns false because this layout provides its own back button and title views, wired up
        // in initView.
        return false
    }

    override fun showToast(str: String?) {
        // Does nothing if called before initView has fetched the ToastUtils instance.
        toastUtils?.toast(str)
    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection and converts it to
     * pixels; any failure along the way is logged and yields 0.
     */
    private fun getStatusBarHeight(): Int {
        val c: Class<*>
        val obj: Any
        val field: Field
        var x: Int
        var statusBarHeight = 0
        try {
            c = Class.forName("com.android.internal.R\$dimen")
            obj = c.newInstance()
            field = c.getField("status_bar_height")
            // The static field holds a resource id, not a size; it is turned into an Int and then
            // resolved to pixels by getDimensionPixelSize.
            x = (field.get(obj)).toString().toInt()
            statusBarHeight = resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return statusBarHeight

    }
}
