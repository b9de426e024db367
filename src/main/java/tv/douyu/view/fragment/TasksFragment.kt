/*
 * Shows a task screen that covers itself with a not-logged-in overlay for guests and, once task
 * data arrives, builds a three-page pager of child task lists with a rounded tab indicator.
 * Loading starts when the fragment becomes visible to a logged-in user, or when a
 * LoginStateRefreshEvent arrives over EventBus. Each successful response rebuilds the pager and
 * indicator and is rebroadcast as a TaskInfoEvent. EventBus registration is tied to the view, from
 * onViewCreated to onDestroyView, so login events reach it only while a view exists.
 */
package tv.douyu.view.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_tasks.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.login.activity.LoginActivity
import tv.douyu.model.bean.TaskCenterBean
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.eventbus.LoginStateRefreshEvent
import tv.douyu.view.eventbus.TaskInfoEvent

/**
 * 任务
 */

class TasksFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tasks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so each created view is registered
        // exactly once.
        EventBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        // The overlay is set from the login state only when the view is created; later it is only
        // ever hidden, by the login event handler.
        if (UserInfoManger.getInstance().hasLogin()) {
            layout_not_login.visibility = View.GONE
        } else {
            layout_not_login.visibility = View.VISIBLE
        }
        goto_login.setOnClickListener {
            LoginActivity.jumpf("任务", "TasksFragment")
        }
    }

    private fun loadTaskList() {
        APIHelper.getSingleton().getTaskList(this, object : DefaultCallback<TaskCenterBean>() {
            override fun onSuccess(data: TaskCenterBean?) {
                // If data is null, the safe call yields null and the plain let still runs, so
                // initViewPager gets null and the default title set is used.
                data?.changeTask.let { initViewPager(it) }
                // Posted even when data is null, so listeners receive a TaskInfoEvent with
                // whatever the callback returned.
                EventBus.getDefault().post(TaskInfoEvent(data))
            }
            // Failures are ignored, so any pager built by an earlier load stays as it was.
            override fun onFailure(errorCode: String?, msg : String?) {}
        })
    }

    private fun initViewPager(changeTask:Int?) {
        // Page order fixes the mapping from tab to type: page 0 is type 1, page 1 is type 3 and
        // page 2 is type 2, matching the title order in initIndicator.
        val list: List<Fragment> = listOf(
                ChildTasksFragment().apply {
                    arguments = Bundle().apply{  putInt("type",1) }
                },
                ChildTasksFragment().apply {
                    arguments = Bundle().apply{  putInt("type",3) }
                },
                ChildTasksFragment().apply {
                    arguments = Bundle().apply{  putInt("type",2) }
                })
        // Every successful load creates fresh child fragments and a new adapter, replacing the
        // previous pages.
        tasks_pager.adapter = MainViewPagerAdapter(childFragmentManager, list)
        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so
        // switching tabs does not recreate them.
        tasks_pager.offscreenPageLimit = 2
        initIndicator(changeTask)
    }

    private fun initIndicator(changeTask: Int?) {

         // Only a value of exactly 1 selects this title set; null or any other value takes the
         // else branch, which differs only in the first title.
         if (changeTask!=null && changeTask==1) {
             val titles:List<String> = listOf("世界杯","日常训练","MVP之路")
             tasks_control.setBackgroundResource(tv.douyu.base.R.drawable.round_indicator_bg)
             val commonNavigator = CommonNavigator(context)
             commonNavigator.adapter = object : CommonNavigatorAdapter() {
                 override fun getCount(): Int = titles.size
                 override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                     val simplePagerTitleView = ClipPagerTitleView(context)
                     simplePagerTitleView.text = titles[index]
                     simplePagerTitleView.setTextColor(resources.getColor(tv.douyu.base.R.color.color_text_gray_02))
                     simplePagerTitleView.setClipColor(resources.getColor(tv.douyu.base.R.color.color_black))
                     simplePagerTitleView.textSize = DisPlayUtil.sp2px(context, 12f).toFloat()
                     // Tapping a title jumps the pager to the same index, which works because the
                     // titles and pages share one order.
                     simplePagerTitleView.setOnClickListener { tasks_pager.currentItem = index }
                     return simplePagerTitleView
                 }
                 override fun getIndicator(context: Context): IPagerIndicator {
                     val indicator = LinePagerIndicator(context)
                     // With a 33 dp bar and a 3 dp shrink, the line is about 27 dp tall with a
                     // radius of about 13.5 dp, so it is a fully rounded pill inset 3 dp from each
                     // edge.
                     val height = UIUtil.dip2px(context, 33.0).toFloat()
                     val lineShrink = UIUtil.dip2px(context, 3.0).toFloat()
                     indicator.lineHeight = height - 2 * lineShrink
                     indicator.roundRadius = indicator.lineHeight / 2
                     indicator.yOffset = lineShrink
                     indicator.xOffset = lineShrink
                     indicator.setColors(resources.getColor(R.color.white))
                     return indicator
                 }
             }

             // Adjust mode spreads the three titles evenly across the indicator's width.
             commonNavigator.isAdjustMode = true
             tasks_control.navigator = commonNavigator
             // Binding makes the indicator follow the pager's scrolling and page changes.
             ViewPagerHelper.bind(tasks_control, tasks_pager)
         }else{
             val titles:List<String> = listOf("新人首秀","日常训练","MVP之路")
             tasks_control.setBackgroundResource(tv.douyu.base.R.drawable.round_indicator_bg)
             val commonNavigator = CommonNavigator(context)
             commonNavigator.adapter = object : CommonNavigatorAdapter() {
                 override fun getCount(): Int = titles.size
                 override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                     val simplePagerTitleView = ClipPagerTitleView(context)
                     simplePagerTitleView.text = titles[index]
                     simplePagerTitleView.setTextColor(resources.getColor(tv.douyu.base.R.color.color_text_gray_02))
                     simplePagerTitleView.setClipColor(resources.getColor(tv.douyu.base.R.color.color_black))
                     simplePagerTitleView.textSize = DisPlayUtil.sp2px(context, 12f).toFloat()
                     simplePagerTitleView.setOnClickListener { tasks_pager.currentItem = index }
                     return simplePagerTitleView
                 }
                 override fun getIndicator(context: Context): IPagerIndicator {
                     val indicator = LinePagerIndicator(context)
                     val height = UIUtil.dip2px(context, 33.0).toFloat()
                     val lineShrink = UIUtil.dip2px(context, 3.0).toFloat()
                     indicator.lineHeight = height - 2 * lineShrink
                     indicator.roundRadius = indicator.lineHeight / 2
                     indicator.yOffset = lineShrink
                     indicator.xOffset = lineShrink
                     indicator.setColors(resources.getColor(R.color.white))
                     return indicator
                 }
             }

             commonNavigator.isAdjustMode = true
             tasks_control.navigator = commonNavigator
             ViewPagerHelper.bind(tasks_control, tasks_pager)
         }


    }

    /**
     * EventBus calls this on the main thread. It reloads the tasks and hides the overlay without
     * checking the login state again.
     */
    fun onEventMainThread(event: LoginStateRefreshEvent) {
        loadTaskList()
        layout_not_login.visibility = View.GONE
    }

    /**
     * The hosting pager sets this hint, and the analytics event is recorded each time the page
     * becomes visible, whether or not the user is logged in.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            MobclickAgent.onEvent(context,"liveroom_task")
            if (UserInfoManger.getInstance().hasLogin()) {
                loadTaskList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the registration in onViewCreated, so no events are delivered after the
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

}
