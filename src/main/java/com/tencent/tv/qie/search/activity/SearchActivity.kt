/*
 * Runs the search screen: a keyword box, a tag cloud of past searches, a two-column grid of
 * recommended anchors and a result view that replaces the history once a search runs. Searches
 * start from the keyboard search action, a history tag or a "video_label" extra, and all go
 * through gotoSearchResult, which saves the keyword and hands it to the result view. History is
 * kept as one comma-joined preference string and mirrored into mSearchAutoDataList, the same list
 * the tag adapter draws from. MyHandler and the keyboard listener refresh that list after it
 * changes.
 */
package com.tencent.tv.qie.search.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.pedant.SweetAlert.SweetAlertDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.mainpage.NewRecoLiveBean
import com.tencent.tv.qie.player.ui.FlowLayout.FlowLayout
import com.tencent.tv.qie.player.ui.FlowLayout.TagAdapter
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout
import com.tencent.tv.qie.search.bean.SearchAutoData
import com.tencent.tv.qie.search.model.SearchViewModel
import com.tencent.tv.qie.search.view.SearchResultView
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent

import java.lang.ref.WeakReference

import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.live.LiveRecoItemView
import tv.douyu.live.LiveRecoVoiceRoomItemView
import tv.douyu.misc.util.ShardPreUtils

@Route(path = "/app/search")
class SearchActivity : SoraActivity() {

    companion object {

        /**
         * Item-type keys for SearchPremiumAdapter; generateSearchPremiumAnchorData maps a bean's
         * itemType "3" to TYPE_VOICE_ROOM and every other value to TYPE_PUBLIC_ROOM.
         */
        private const val TYPE_PUBLIC_ROOM = 1
        private const val TYPE_VOICE_ROOM = 3

        /**
         * Extra read in onCreate into mCurrentKeyword, which becomes the input hint and the
         * fallback keyword for an empty search.
         */
        private const val KEY_KEYWORD = "key_keyword"

        /**
         * Used both as the preferences file name and as the key of the history string inside it.
         */
        private const val SEARCH_HISTORY = "search_history"

        @JvmStatic
        fun see(context: Context?, keyword: String?): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(KEY_KEYWORD, keyword)
            return intent
        }

    }

    private var mTagAdapter: TagAdapter<*>? = null
    /**
     * Created in initSearch and handed to SearchTagAdapter, so it must be cleared and refilled in
     * place, never replaced, or the tag cloud would keep showing the old list.
     */
    private var mSearchAutoDataList: ArrayList<SearchAutoData>? = null
    private var mSearchContent: String? = null
    private var mCurrentKeyword: String? = null
    /**
     * Set when the screen opens with a "video_label" extra; it suppresses the enter animation in
     * the premium-data observer.
     */
    private var isVideoLabel = false

    private lateinit var tv_search_cancel: TextView
    private lateinit var rl_search_bar_content: RelativeLayout
    private lateinit var layout_search_history_header: LinearLayout
    private lateinit var icon_search: ImageView
    private lateinit var et_search_content: EditText
    private lateinit var iv_search_clear: AppCompatImageView
    private lateinit var tfl_search_history: TagFlowLayout
    private lateinit var search_result_view: SearchResultView
    private lateinit var tv_search_clear_history: TextView
    private lateinit var ll_search_content_header: LinearLayout
    private lateinit var ll_search_container: LinearLayout
    private lateinit var input_layout: LinearLayout
    private lateinit var layout_search_bar: LinearLayout
    private lateinit var layout_search: LinearLayout
    private lateinit var tv_search_premium_header: TextView
    private lateinit var rv_search_premium: RecyclerView
    private var premiumAdapter: SearchPremiumAdapter? = null
    private lateinit var view_hide_soft: View

    /**
     * Receives message 0 after history is deleted and the delayed video-label search; onDestroy
     * drops everything still queued.
     */
    var updateHandler: Handler = MyHandler(this)

    /**
     * Created on first use, which is the premium-anchor request in initView.
     */
    private val searchViewModel by lazy {
        ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }

    /**
     * Blank input falls back to mCurrentKeyword: "  " is not empty, so it is trimmed to "", which
     * then takes the fallback and is written back into the box. With no fallback as well, a
     * snackbar tip is shown and nothing is searched or saved.
     */
    private fun gotoSearchResult(keyword: String?, sourceType: String, index: Int = 0) {
        DeviceUtils.hideKeyboard(activity)
        clearFocus()
        var keyWorld = if (TextUtils.isEmpty(keyword)) keyword else keyword?.trim()
        if (TextUtils.isEmpty(keyWorld) && TextUtils.isEmpty(mCurrentKeyword)) {
            ToastUtils.getInstance().toastBySnackbar(ll_search_container, getString(R.string.search_content_empty_tip))
            return
        }
        if (TextUtils.isEmpty(keyWorld)) {
            keyWorld = mCurrentKeyword
            et_search_content.setText(keyWorld)
        }
        // Saving comes before the search so the keyword is at the front of history when the
        // history view is rebuilt later.
        saveSearchHistory(keyWorld!!)
        search_result_view.searchRoom(keyWorld!!, sourceType, index)
        layout_search_history_header.visibility = View.GONE
        search_result_view.visibility = View.VISIBLE
        // Ties the two panels to the keyboard: showing it returns to a reloaded history view,
        // hiding it brings the results back. The listener is added on every search, not once.
        SoftKeyboardUtil.addKeyboardVisibilityListener(this, object : SoftKeyboardUtil.KeyboardVisibilityListener {
            override fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int) {
                if (visible) {
                    layout_search_history_header.visibility = View.VISIBLE
                    search_result_view.visibility = View.GONE
                    initSearchHistory()
                    mTagAdapter?.notifyDataChanged()
                    setSearchLayoutStatus()
                } else {
                    layout_search_history_header.visibility = View.GONE
                    search_result_view.visibility = View.VISIBLE
                    clearFocus()
                }
            }
        })
    }

    /**
     * Only called when the response list is non-empty, so the non-null assertion holds on that
     * path; the new list replaces whatever the adapter held.
     */
    private fun generateSearchPremiumAnchorData(liveBeanList: List<NewRecoLiveBean>?) {
        val multiItems = ArrayList<BaseMultiItem<Any>>()
        liveBeanList!!.forEach {
            if (TextUtils.equals("3", it.itemType)) {//语音房
                multiItems.add(BaseMultiItem(TYPE_VOICE_ROOM, it))
            } else {
                multiItems.add(BaseMultiItem(TYPE_PUBLIC_ROOM, it))
            }
        }
        premiumAdapter?.setNewData(multiItems)
    }

    /**
     * The fade transition is applied after super.finish so it replaces the default exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_alpha_fade_in_200, R.anim.activity_alpha_fade_out_200)
    }

    /**
     * Hides the clear button, moves focus off the input and closes the keyboard; called from
     * touches on the history area and from scrolling the recommendations.
     */
    private fun updateClearDrawable() {
        setClearDrawableVisible(false)
        clearFocus()
        DeviceUtils.hideKeyboard(activity)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    private fun showDialog() {
        SweetAlertDialog(this, 3)
                .setTitleText(getString(R.string.really_to_delete_search_history))
                .setCancelText(getString(R.string.cancel))
                .setCustomImage(null)
                .setConfirmText(getString(R.string.determine))
                .setConfirmClickListener { sweetAlertDialog ->
                    clearHistory()
                    // Message 0 makes MyHandler reload history from preferences and hide the empty
                    // history header.
                    updateHandler.sendEmptyMessage(0)
                    sweetAlertDialog.dismiss()
                }.show()
    }

    /**
     * 存储搜索历史
     */
    private fun saveSearchHistory(KEYWORDS: String) {

        // Empty keywords never reach storage; gotoSearchResult already rejects them, so this
        // guards other callers.
        if (TextUtils.isEmpty(KEYWORDS)) return

        val sharedPreferences = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE)
        val strHistory = sharedPreferences.getString("search_history", "")

        // Split yields at least one element even for an empty string, so the list is never empty
        // here; the copy into ArrayList makes it mutable.
        val list = ArrayList(strHistory!!.split(",").toList()) // 直接拿到的有一个可变列表对象
        if (list.size > 0) {
            // Removes the first earlier copy of the keyword so it is not stored twice, then puts
            // it at index 0; history a,b plus keyword b becomes b,a.
            for (i in list.indices) {
                if (KEYWORDS == list[i]) {
                    list.removeAt(i)
                    break
                }
            }
            list.add(0, KEYWORDS)
        }

        // Keeps indices 0 to 9, dropping from the end so the newest searches stay.
        if (list.size > 10) {
            for (i in list.size - 1 downTo 10) {
                list.removeAt(i)
            }
        }

        if (list.size > 0) {

            val stringBuilder = StringBuilder()
            for (i in list.indices) {
                // Each entry is written with a trailing comma, so the stored string ends in a
                // comma and splitting it gives empty pieces that initSearchHistory skips.
                stringBuilder.append(list[i] + ",")
            }
            sharedPreferences.edit().putString(SEARCH_HISTORY, stringBuilder.toString()).commit()
        } else {
            sharedPreferences.edit().putString(SEARCH_HISTORY, "$KEYWORDS,").commit()
        }

    }

    /**
     * Rebuilds mSearchAutoDataList from the stored string; needs initSearch to have created the
     * list first, and callers must notify the tag adapter afterwards.
     */
    fun initSearchHistory() {
        val sharedPreferences = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE)
        val strHistory = sharedPreferences.getString("search_history", "")
        if (!mSearchAutoDataList!!.isEmpty()) {
            mSearchAutoDataList!!.clear()
        }

        val split = strHistory?.split(",")
        // Empty pieces from trailing or doubled commas are skipped, so they never become tags.
        split?.forEach { data ->
            if (!TextUtils.isEmpty(data)) {
                mSearchAutoDataList?.add(
                    SearchAutoData().setContent(data)
                )
            }
        }
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
            .statusBarColor(R.color.color_background)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.white, 0f)
        mImmersionBar.init()
    }

    /**
     * initViews must run first because the later steps use the lateinit view fields.
     */
    override fun initView() {
        initViews()
        setToolBarInfo()
        initSearch()
        initListener()

        // These three views start hidden; on the normal path they become visible only in the end
        // callbacks of initEnterAnimation, which the premium-data observer starts.
        tv_search_cancel.visibility = View.INVISIBLE
        rl_search_bar_content.visibility = View.INVISIBLE
        layout_search_history_header.visibility = View.INVISIBLE
        if (!TextUtils.isEmpty(mCurrentKeyword)) {
            et_search_content.hint = mCurrentKeyword
        }
        // A video label skips the animated entry: the bar and cancel button are shown at once,
        // page 3 is selected and the search runs with index 3.
        mSearchContent = intent.getStringExtra("video_label")
        if (!TextUtils.isEmpty(mSearchContent)) {
            isVideoLabel = true
            layout_search_history_header.visibility = View.GONE
            tv_search_cancel.visibility = View.VISIBLE
            rl_search_bar_content.visibility = View.VISIBLE
            et_search_content.setText(mSearchContent)
            et_search_content.setSelection(mSearchContent!!.length)
            val searchViewPager: ViewPager? = search_result_view.getSearchViewPager()
            searchViewPager?.setCurrentItem(3, false)
            // The 500 ms delay goes through updateHandler so onDestroy can cancel it if the screen
            // closes first.
            updateHandler.postDelayed({
                gotoSearchResult(mSearchContent, "0", 3)
                search_result_view.setTagLabel()
            }, 500)
        } else {
            val searchViewPager: ViewPager? = search_result_view.getSearchViewPager()
            searchViewPager?.setCurrentItem(0, false)
            // Focusing the input on the normal path lets the focus listener decide whether the
            // clear button shows.
            et_search_content.requestFocus()
        }

        //search premium anchor data
        searchViewModel.getSearchPremiumAnchor()
        // The header shows only for a response with error 0 and a non-empty list. The enter
        // animation runs on each emission, whatever the result, unless a video label opened the
        // screen.
        searchViewModel.searchPremiumAnchorData.observe(this) {
            if (it != null && it.error == 0 && it.data?.list?.isNotEmpty() == true) {
                tv_search_premium_header.visibility = View.VISIBLE
                generateSearchPremiumAnchorData(it.data?.list)
            } else {
                tv_search_premium_header.visibility = View.GONE
            }
            if (!isVideoLabel) {
                initEnterAnimation()
            }
        }
    }

    /**
     * Offsets use Animation.ABSOLUTE, so 50f is 50 pixels; each animation makes its view visible
     * only when it ends.
     */
    private fun initEnterAnimation() {

        //渐显
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 200
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                rl_search_bar_content.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // The search bar fades from transparent to opaque over 200 ms.
        rl_search_bar_content.startAnimation(alphaAnimation)

        //从底部进入
        val animUp = TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 50f, Animation.ABSOLUTE, 0f)
        animUp.duration = 100
        animUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                layout_search_history_header.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // The history header slides up from 50 pixels below its place over 100 ms.
        layout_search_history_header.startAnimation(animUp)

        //从右侧进入
        val cancelAnim = TranslateAnimation(
                Animation.ABSOLUTE, 50f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f)
        cancelAnim.duration = 100
        cancelAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                tv_search_cancel.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // The cancel button slides in from 50 pixels to the right over 100 ms.
        tv_search_cancel.startAnimation(cancelAnim)
    }

    /**
     * Slides the cancel button 50 pixels right over 200 ms; the click handler calls finish right
     * after starting it.
     */
    private fun initExitAnimation() {
        //往右侧退出
        val animUp = TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 50f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f)
        animUp.duration = 200
        tv_search_cancel.startAnimation(animUp)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        tv_search_clear_history.setOnClickListener {
            MobclickAgent.onEvent(this, "home_search_click_history_empty")
            showDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        // Returning false leaves the touch unconsumed, so tag clicks still reach the flow layout
        // after the keyboard is hidden.
        tfl_search_history.setOnTouchListener { v, event ->
            updateClearDrawable()
            false
        }

        layout_search_history_header.setOnTouchListener { v, event ->
            updateClearDrawable()
            false
        }
        // Closes this screen when another part of the app posts "event_search_video_jump_close";
        // the name is checked again inside onReceive.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("event_search_video_jump_close")
            override fun onReceive(eventName: String, data: Any?) {
                if (eventName == "event_search_video_jump_close") {
                    finish()
                }
            }
        })
    }

    private fun initSearch() {
        // The list must exist before initSearchHistory fills it and before the tag adapter wraps
        // it.
        mSearchAutoDataList = ArrayList<SearchAutoData>()
        initSearchHistory() // 获取搜索历史

        mTagAdapter = SearchTagAdapter(mSearchAutoDataList)
        tfl_search_history.adapter = mTagAdapter

        // The tag view carries its SearchAutoData as view.tag, set in SearchTagAdapter.getView;
        // clicks on other views are ignored. Returning true marks the click handled.
        tfl_search_history.setOnTagClickListener { view, position, parent ->
            if (view != null && view.tag != null && view.tag is SearchAutoData) {
                val data = view.tag as SearchAutoData
                MobclickAgent.onEvent(this@SearchActivity, "home_search_click_history_enter")
                DeviceUtils.hideKeyboard(activity)
                val content = data.content
                if (content != null) {
                    et_search_content.setText(content)
                    et_search_content.setSelection(content.length)
                }

                // History clicks pass source type "1"; keyboard and video-label searches pass "0".
                gotoSearchResult(content, "1")
            }
            true
        }

        // Hides the history header now if nothing was stored.
        setSearchLayoutStatus()

        //热门推荐
        rv_search_premium.layoutManager = GridLayoutManager(context, 2)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.search_item_divider)!!)
        rv_search_premium.addItemDecoration(dividerItemDecoration)
        tv_search_premium_header.visibility = View.VISIBLE
        premiumAdapter = SearchPremiumAdapter()
        premiumAdapter?.bindToRecyclerView(rv_search_premium)
        // Clicks without a room id do nothing; the analytics position is one-based, so the first
        // grid item reports 1.
        premiumAdapter?.setOnItemClickListener { baseQuickAdapter, _, position ->
            val newRecoLiveBean: NewRecoLiveBean? = (baseQuickAdapter.getItem(position) as BaseMultiItem<*>?)?.data() as NewRecoLiveBean?
            if (newRecoLiveBean != null && !TextUtils.isEmpty(newRecoLiveBean.roomId)) {
                val bundle = Bundle()
                bundle.putString("roomId", newRecoLiveBean.roomId)
                SwitchUtil.play(
                        newRecoLiveBean.showStyle,
                        bundle,
                        "搜索",
                        position
                )
                SensorsManager.put("entrancePosition", position + 1)
                        .track("Serch_Recommendation")
            }
        }
        rv_search_premium.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll state change hides the keyboard and the clear button.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                updateClearDrawable()
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The keyword is read before super.onCreate so it is set before anything the base class
        // runs during creation.
        mCurrentKeyword = intent.getStringExtra(KEY_KEYWORD)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending message and runnable, including the delayed
        // video-label search and any queued history refresh.
        updateHandler.removeCallbacksAndMessages(null)
    }

    private fun initViews() {
        icon_search = findViewById(R.id.icon_search)
        et_search_content = findViewById(R.id.et_search_content)
        iv_search_clear = findViewById(R.id.iv_search_clear)
        input_layout = findViewById(R.id.input_layout)
        rl_search_bar_content = findViewById(R.id.rl_search_bar_content)
        tv_search_cancel = findViewById(R.id.tv_search_cancel)
        tv_search_clear_history = findViewById(R.id.tv_search_clear_history)
        ll_search_content_header = findViewById(R.id.ll_search_content_header)
        tfl_search_history = findViewById(R.id.tfl_search_history)
        tv_search_premium_header = findViewById(R.id.tv_search_premium_header)
        rv_search_premium = findViewById(R.id.rv_search_premium)
        view_hide_soft = findViewById(R.id.view_hide_soft)
        search_result_view = findViewById(R.id.search_result_view)
        ll_search_container = findViewById(R.id.ll_search_container)
        layout_search = findViewById(R.id.layout_search)
        layout_search_history_header = findViewById(R.id.layout_search_history_header)
        layout_search_bar = findViewById(R.id.layout_search_bar)
    }

    /**
     * Wires the input box: the clear button, cancel, the keyboard search action and the
     * clear-button visibility rules.
     */
    override fun setToolBarInfo() {
        iv_search_clear.setOnClickListener {
            MobclickAgent.onEvent(this, "home_search_click_input_delete")
            et_search_content.text.clear()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_search_cancel.setOnClickListener {
            DeviceUtils.hideKeyboard(activity)
            MobclickAgent.onEvent(this, "home_search_click_return_home")
            initExitAnimation()
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        et_search_content.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword: String = et_search_content.text.toString()
                    MobclickAgent.onEvent(this@SearchActivity, "home_search_click_complete", keyword)
                    gotoSearchResult(keyword, "0")
                    return true
                }
                return false
            }
        })
        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The clear button follows the text only while the input has focus; without focus it
            // stays as the focus listener left it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isNotEmpty = et_search_content.text.toString().isNotEmpty()
                if (et_search_content.hasFocus()) {
                    setClearDrawableVisible(isNotEmpty)
                }
            }
        })

        et_search_content.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                setClearDrawableVisible(et_search_content.text.toString().isNotEmpty())
            } else {
                setClearDrawableVisible(false)
            }
        }
    }

    /**
     * Making the search bar focusable and giving it focus pulls focus from the input, which makes
     * the focus listener hide the clear button.
     */
    private fun clearFocus() {
        layout_search_bar.isFocusable = true
        layout_search_bar.requestFocus()
    }


    private fun setClearDrawableVisible(isVisible: Boolean) {
        if (isVisible) {
            iv_search_clear.visibility = View.VISIBLE
        } else {
            iv_search_clear.visibility = View.GONE
        }
    }

    /**
     * Clears the in-memory list in place so the tag adapter shows an empty cloud, and also resets
     * the stored history string.
     */
    private fun clearHistory() {
        mSearchAutoDataList?.clear()
        ShardPreUtils.getInstant().setStrPreference(
            SEARCH_HISTORY,
            SEARCH_HISTORY,
            ""
        )
        mTagAdapter?.notifyDataChanged()
    }

    /**
     * A null adapter counts as not empty, so the header stays visible.
     */
    private fun setSearchLayoutStatus() {
        if (mTagAdapter != null && mTagAdapter!!.count == 0) {
            ll_search_content_header.visibility = View.GONE
        } else {
            ll_search_content_header.visibility = View.VISIBLE
        }
    }

    inner class SearchTagAdapter : TagAdapter<SearchAutoData> {
        constructor(datas: List<SearchAutoData>?) : super(datas) {}

        /**
         * The tag is set to the data item so the tag click listener can recover it.
         */
        override fun getView(parent: FlowLayout?, position: Int, data: SearchAutoData?): View {
            val view: TextView =
                LayoutInflater.from(this@SearchActivity).inflate(R.layout.search_history_tag_item_layout, null) as TextView
            view.text = data?.content
            view.tag = data
            return view
        }
    }

    /**
     * Binds each recommended anchor to a live-room or voice-room layout chosen by the item type
     * set in generateSearchPremiumAnchorData.
     */
    class SearchPremiumAdapter :BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(null) {

        init {
            addItemType(TYPE_VOICE_ROOM,R.layout.layout_index_voice_room_reco)
            addItemType(TYPE_PUBLIC_ROOM,R.layout.layout_index_live_reco)
        }

        override fun convert(helper: BaseViewHolder, item: BaseMultiItem<Any>?) {
            if(item==null){
                return
            }
            val layoutParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Spaces the two-column grid by parity: position 0 gets 12 dp left and 0 right,
            // position 1 gets 9 dp left and 12 dp right.
            if(helper.adapterPosition%2 == 0){
                layoutParams.leftMargin = Util.dp2px(12f).toInt()
                layoutParams.rightMargin = 0
            }else{
                layoutParams.leftMargin = Util.dp2px(9f).toInt()
                layoutParams.rightMargin = Util.dp2px(12f).toInt()
            }
            helper.itemView.layoutParams = layoutParams
            val data = item.data() as NewRecoLiveBean
            // The bean is tagged with this entrance label on every bind before the item view
            // receives it.
            data.entranceType = "发现优质主播"
            when(item.itemType){
                TYPE_PUBLIC_ROOM->{
                    val liveRecoItemView = helper.getView<LiveRecoItemView>(R.id.live_reco)
                    liveRecoItemView.setLiveData(data)
                }
                // Voice-room rows use their root view as the item view; public rooms find theirs
                // by id R.id.live_reco.
                TYPE_VOICE_ROOM->{
                    (helper.itemView as LiveRecoVoiceRoomItemView).setLiveData(data)
                }
            }
        }
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished screen alive, and
     * ignores messages once it is gone. It is built with the no-argument Handler constructor,
     * which uses the looper of the creating thread.
     */
    class MyHandler(activity: SearchActivity) : Handler() {
        private val activityWeakReference: WeakReference<SearchActivity>
        override fun handleMessage(msg: Message) {
            val activity = activityWeakReference.get()
            // Only message 0 is handled: it reloads history, redraws the tags and updates the
            // header.
            if (activity != null && msg.what == 0) {
                activity.initSearchHistory()
                activity.mTagAdapter?.notifyDataChanged()
                activity.setSearchLayoutStatus()
            }
        }

        init {
            activityWeakReference = WeakReference(activity)
        }
    }
}
