/*
 * Shows a follow screen whose tabs depend on the user's follow state. Logged-in users with a
 * nonzero "follow" value get a live-following tab and a dynamics tab; everyone else gets one
 * recommendation tab. initView fills the parallel titles and fragments lists, hands the fragments
 * to the pager adapter, then calls initNavigator. initNavigator builds the tab strip from the same
 * titles and binds it to the pager, so position i in both lists must describe the same page.
 */
package tv.douyu.view.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util

import kotlinx.android.synthetic.main.activity_follow.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import tv.douyu.base.view.MySimplePagerTitleView
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.user.fragment.FollowRecoFragment
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.fragment.DynamicFragment
import tv.douyu.view.fragment.LoginedFollowFragment

class FollowActivity : BaseBackActivity() {

    // 标题栏数据
    private val titles: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    // Fragment容器
    private val fragments: MutableList<SoraFragment> by lazy {
        mutableListOf<SoraFragment>()
    }

    private lateinit var tabAdapter: DynamicTabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        //初始化顶部view高度
        val layoutParams = top_view.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this@FollowActivity)
        top_view.layoutParams = layoutParams

        // Below API 19 the spacer is hidden, so the sized height never takes up room there.
        if (Build.VERSION.SDK_INT >= 19) {
            top_view.visibility = View.VISIBLE
        } else {
            top_view.visibility = View.GONE
        }

        iv_user_back.setOnClickListener {
            finish()
        }

        //已登录且关注的主播数目不为0
        if (UserInfoManger.getInstance().hasLogin() && UserInfoManger.getInstance().getUserInfoElemS("follow") != "0") {
            titles.add("直播")
            titles.add("动态")
            fragments.add(LoginedFollowFragment())
            fragments.add(DynamicFragment())
        } else {
            titles.add("直播")
            fragments.add(FollowRecoFragment())
        }

        tabAdapter = DynamicTabAdapter(supportFragmentManager, fragments)
        mVpFollow.adapter = tabAdapter
        // Notifies the adapter after the lists were filled, so the pager counts the final
        // fragments.
        tabAdapter.notifyDataSetChanged()

        // Runs after the titles are filled, because the navigator's getCount reads titles.size.
        initNavigator()
    }

    /**
     * 设置标题栏
     */
    private fun initNavigator() {
        val navigator = CommonNavigator(this@FollowActivity)
        // Non-adjust mode lets tabs keep their own widths and scroll rather than stretch to fill
        // the strip.
        navigator.isAdjustMode = false
        navigator.rightPadding = Util.dp2px(30f).toInt()
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = MySimplePagerTitleView(context)
                // Normal and selected colors are the same, so selection is not shown by color.
                titleView.setNormalColor(resources.getColor(com.torvevia.task.R.color.color_dark_black))
                titleView.setSelectedColor(resources.getColor(com.torvevia.task.R.color.color_dark_black))
                titleView.text = titles[index]
                titleView.textSize = 19f
                titleView.isBlod = true
                titleView.setPadding(Util.dip2px(context, 12f).toInt(), 0, Util.dip2px(context, 12f).toInt(), 0)
                titleView.setOnClickListener {
                    mVpFollow.run {
                        // Switches page only when the tapped tab differs. Adjacent pages animate,
                        // for example 0 to 1 (distance 1). Distance 2 or more jumps without
                        // animation.
                        if (currentItem != index) {
                            if (Math.abs(currentItem - index) < 2) {
                                setCurrentItem(index, true)
                            } else {
                                setCurrentItem(index, false)
                            }
                        }
                    }
                }
                return titleView
            }

            // Returning null draws no indicator under the tabs.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        navigator.isSkimOver = true
        mMagicIndicator.setNavigator(navigator)
        // The lookup may find no view, so the safe call leaves over-scroll unchanged in that case.
        val scroll_view = navigator.findViewById<HorizontalScrollView>(com.torvevia.task.R.id.scroll_view)
        scroll_view?.overScrollMode = View.OVER_SCROLL_NEVER
        // Binding forwards pager scroll and selection to the strip, so swipes also move the
        // selected title.
        ViewPagerHelper.bind(mMagicIndicator, mVpFollow)
    }
}
