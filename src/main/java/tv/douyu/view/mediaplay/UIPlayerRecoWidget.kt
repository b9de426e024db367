/*
 * Hosts a two-page pager inside a view: recommended live rooms, then viewing history. The first
 * init call with a category id builds the pager, and later calls with a category only refresh both
 * pages. An empty category posts a control event instead. The segment control and the pager keep
 * each other's selected index in step.
 */
package tv.douyu.view.mediaplay

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import butterknife.ButterKnife

import com.tencent.tv.qie.R

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.layout_palyer_reco.view.*

import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.user.manager.UserInfoManger
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent
import tv.douyu.view.fragment.HistroyPlayerFragment
import tv.douyu.view.fragment.RecoLivePlayerFragment

class UIPlayerRecoWidget : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var fragments: ArrayList<Fragment>? = null
    private var recoFragment: RecoLivePlayerFragment? = null
    private var historyFragment: HistroyPlayerFragment? = null
    private var initialized = false

    fun init(cate_id: String) {
        if (TextUtils.isEmpty(cate_id)) {
            // An empty id neither builds nor refreshes and leaves initialized unchanged, so a
            // later non-empty call still builds the layout.
            postControlEvent()
        } else {
            if (!initialized) {
                setBackgroundColor(resources.getColor(android.R.color.transparent))
                LayoutInflater.from(context).inflate(R.layout.layout_palyer_reco, this)
                ButterKnife.bind(this)
                fragments = ArrayList<Fragment>()
                recoFragment = RecoLivePlayerFragment.newInstance(cate_id)
                historyFragment = HistroyPlayerFragment.newInstance()

                fragments!!.add(recoFragment as Fragment)
                fragments!!.add(historyFragment as Fragment)

                // Tapping a segment moves the pager, and the page listener below moves the segment
                // back when the page changes by swiping.
                sc_consume.setOnSegmentControlClickListener { vp_consume.currentItem = it }

                // The context cast fails unless the widget lives in a FragmentActivity. Page 0 is
                // the recommended list and page 1 is history, by the order the fragments were
                // added.
                vp_consume.adapter = MainViewPagerAdapter((context as FragmentActivity).supportFragmentManager, fragments)
                vp_consume.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(i: Int, v: Float, i1: Int) {

                    }

                    override fun onPageSelected(i: Int) {
                        sc_consume.selectedIndex = i
                    }

                    override fun onPageScrollStateChanged(i: Int) {

                    }
                })
            } else {
                // On refresh, the history list is emptied and redrawn before reloading, from the
                // network when logged in and otherwise from local storage.
                recoFragment!!.loadData(cate_id)
                if (UserInfoManger.getInstance().hasLogin()) {
                    historyFragment!!.mRoomList?.clear()
                    historyFragment!!.mAdapter?.notifyDataSetChanged()
                    historyFragment!!.getDataFromNetWork()
                } else {
                    historyFragment!!.mRoomList?.clear()
                    historyFragment!!.mAdapter?.notifyDataSetChanged()
                    historyFragment!!.getDataFromLocal()
                }
            }
            initialized = true
        }
    }

    private fun postControlEvent() {
        EventBus.getDefault().post(PlayerWidgetControlEvent(1))
    }
}
