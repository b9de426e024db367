package tv.douyu.home.live.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import com.tencent.tv.qie.R
import tv.douyu.base.view.LoadingLayout
import tv.douyu.home.live.bean.GameTypeBean

/**
 * 直播分类加载后：每个分类一页 HomeLiveTabFragment（参数 tab_bean），标题为分类名，然后建标签栏
 */
class LiveTypeObserver(private val fragment: HomeLiveFragment) : Observer<List<GameTypeBean>> {

    override fun onChanged(types: List<GameTypeBean>?) {
        val fragments = fragment.fragments as MutableList<Fragment>
        val titles = fragment.tabTitles as MutableList<String>
        fragments.clear()
        titles.clear()
        types?.forEach { type ->
            fragments.add(HomeLiveTabFragment().apply {
                arguments = Bundle().apply { putSerializable("tab_bean", type) }
            })
            titles.add(type.tagName ?: "")
        }
        fragment.pagerAdapter.setData(titles, fragments)
        fragment.initNavigator()
        fragment.requireView().findViewById<LoadingLayout>(R.id.mLoadingLayout).showContent()
    }
}
