/*
 * Shows a guess widget in a portrait page. The layout is inflated through the base fragment's
 * layout-taking onCreateView, initView finds the widget in the root view, and initUI sets it up
 * with the room id from the arguments. Each time the page becomes visible, the widget is refreshed
 * and a null event is posted on the "event_guess_bet_show" bus key.
 */
package com.tencent.tv.qie.guess.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.room.widget.GuessMainWidget

class GuessPortraitMainFragment: SoraFragment() {

    private lateinit var widget_guess_main_portrait: GuessMainWidget

    override fun initDatas() {
        super.initDatas()
    }

    /**
     * Needs initView to have assigned the widget first, because reading an unassigned lateinit
     * property throws; missing arguments or a missing "room_id" leave the room id as an empty
     * string.
     */
    override fun initUI() {
        super.initUI()
        widget_guess_main_portrait.roomId = arguments?.getString("room_id") ?: ""
        widget_guess_main_portrait.setSwipeRefreshLayoutEnable(true)
        widget_guess_main_portrait.setScreenOrientation(false)
        widget_guess_main_portrait.addObserve(this)
    }

    private fun initViews(root: View) {
        widget_guess_main_portrait = root.findViewById(R.id.widget_guess_main_portrait)
    }

    override fun initView() {
        super.initView()
        val root = requireView()
        initViews(root)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState,
            R.layout.guess_fragment_portrait_main
        )
    }

    /**
     * Only the change to visible does work, and the posted payload is null, so subscribers react
     * to the key alone.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInternal: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInternal)
        if (isVisibleToUser) {
            widget_guess_main_portrait.refreshUi()
            LiveEventBus.get<Any>("event_guess_bet_show").post(null)
        }
    }

    companion object {
        fun newInstance(): GuessPortraitMainFragment {
            return GuessPortraitMainFragment()
        }
    }

}
