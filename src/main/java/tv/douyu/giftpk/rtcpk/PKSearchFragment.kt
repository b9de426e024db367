/*
 * Searches for anchors to start a PK or mic-link with, showing saved keywords as tags and matches
 * in a list. A keyword from the keyboard's search action or a history tag goes through
 * performSearch, which saves it, reloads the tags, puts the bar into result mode and asks the view
 * model for results. The searchResult observer then fills the list or shows emptyView. A row's
 * button records userUid and sends a launch request; the launch observers open a waiting dialog
 * with that uid or toast the message, then close the host. mSearchAutoDataList is shared by the
 * tags, the clear-history click and updateHistoryVisibility.
 */
package tv.douyu.giftpk.rtcpk

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.player.ui.FlowLayout.FlowLayout
import com.tencent.tv.qie.player.ui.FlowLayout.TagAdapter
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.giftpk.AnchorPKController
import tv.douyu.giftpk.AnchorPKViewModule
import tv.douyu.giftpk.bean.PKAnchorBean
import tv.douyu.giftpk.dialog.PortraitLianmaiWaittingDialog

class PKSearchFragment : SoraFragment(), View.OnClickListener {
    /**
     * Set only by a row's launch button and read by showWaitingDialog, so a row must be tapped
     * before a successful launch result is observed.
     */
    private lateinit var userUid: String
    private lateinit var rootView: LinearLayout
    /**
     * Backing list for the history tag adapter; searchHelper clears and refills it in place, so
     * any adapter built over it sees the new entries after notifyDataChanged.
     */
    val mSearchAutoDataList: ArrayList<PkSearchData> = ArrayList()
    lateinit var inputLayout: LinearLayout
    lateinit var contentProgressBar: ProgressBar
    lateinit var resultRecyclerView: RecyclerView
    private lateinit var historyFlowLayout: TagFlowLayout
    lateinit var searchContentHeader: LinearLayout
    private lateinit var clearHistoryLayout: LinearLayout
    lateinit var hideSoftView: View
    lateinit var emptyView: LinearLayout
    lateinit var cancelText: TextView
    lateinit var searchContentLayout: RelativeLayout
    lateinit var searchBarLayout: LinearLayout
    lateinit var clearTextButton: AppCompatImageView
    lateinit var etSearch: EditText
    private lateinit var searchIcon: ImageView
    /**
     * Built on first use, because requireContext needs the fragment to be attached.
     */
    private val searchHelperLazy: Lazy<PkSearchHelper> = lazy { PkSearchHelper.getInstance(requireContext()) }
    private lateinit var tagAdapter: TagAdapter<PkSearchData>
    lateinit var searchBackView: ImageView
    private lateinit var searchHistoryHeader: LinearLayout

    private lateinit var resultListAdapter: AbstractCommonSingleTypeAdapter<PKAnchorBean>
    /**
     * Resolved once on first access and then reused by the observers, the search request and the
     * launch calls.
     */
    private val anchorPkViewModuleLazy =
        lazy { ViewModelProviders.of(this).get(AnchorPKViewModule::class.java) }

    /**
     * Invoked only from the cancel text click, after focus and keyboard have been cleared.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Closes the host: dismisses the parent when it is a DialogFragment, otherwise finishes the
     * activity if there is one. Runs after every launch result, success or failure.
     */
    private fun dismiss() {
        val fragment = this
        val pf = fragment.parentFragment
        if (pf != null && pf is DialogFragment) {
            pf.dismiss()
        } else {
            fragment.activity?.finish()
        }
    }

    private val searchHelper: PkSearchHelper
        get() = searchHelperLazy.value

    private val anchorPkViewModule: AnchorPKViewModule
        get() = anchorPkViewModuleLazy.value

    /**
     * Reads AnchorPKController.isAnchorPK once on first access and keeps that value, so later
     * changes to the flag do not switch the labels or the launch call used by rows.
     */
    private val anchorPkLazy = lazy { AnchorPKController.isAnchorPK }

    fun isAnchorPk(): Boolean {
        return anchorPkLazy.value
    }

    /**
     * History and the result adapter are set up before the observers are registered, because the
     * searchResult observer writes to resultListAdapter.
     */
    override fun initDatas() {
        reloadSearchHistory()
        setupResultList()
        // Hides the spinner on every result. The adapter is emptied on every result and refilled
        // only on a successful non-empty one; an empty or failed one reveals emptyView.
        anchorPkViewModule.searchResult.observe(this) { result ->
            contentProgressBar.visibility = View.GONE
            resultRecyclerView.visibility = View.VISIBLE
            resultListAdapter.clearnAdapter()
            if (result != null && result.error == 0) {
                if (result.data != null && result.data!!.isNotEmpty()) {
                    resultListAdapter.addmDatas(result.data!!)
                } else {
                    emptyView.visibility = View.VISIBLE
                }
            } else {
                emptyView.visibility = View.VISIBLE
            }
        }

        // On success opens the waiting dialog in anchor mode, with invalidTime parsed as a number:
        // "30" gives 30, while a non-numeric value such as "abc" gives 0. On failure the message
        // is toasted. Either way the host is then dismissed.
        anchorPkViewModule.launchAnchorPk.observe(this) { result ->
            if (result != null && result.error == 0) {
                showWaitingDialog(true, result.data!!.invalidTime.toLongOrNull() ?: 0)
            } else {
                ToastUtils.getInstance().toast(result?.msg)
            }
            dismiss()
        }
        // Same flow for the non-anchor launch; the waiting dialog gets false as its first
        // argument.
        anchorPkViewModule.launchPubPk.observe(this) { result ->
            if (result != null && result.error == 0) {
                showWaitingDialog(false, result.data!!.invalidTime.toLongOrNull() ?: 0)
            } else {
                ToastUtils.getInstance().toast(result?.msg)
            }
            dismiss()
        }
    }

    private fun setupSearchListeners() {
        // Only the keyboard's search action starts a search and consumes the event; any other
        // action returns false so default handling runs.
        etSearch.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = etSearch.text.toString()
                performSearch(key, "0")
                return@setOnEditorActionListener true
            }
            false
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Reads the field's text rather than s; the clear button follows the text only while
            // the field has focus, because the focus listener hides it on blur.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val hasKeyword: Boolean = etSearch.text.toString().length > 0
                if (etSearch.hasFocus()) {
                    setClearButtonVisible(hasKeyword)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Gaining focus hides the result list so history shows while typing, and moves the cursor
        // to the end of the text; losing focus hides the clear button.
        etSearch.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                setClearButtonVisible(etSearch.text.toString().length > 0)
                etSearch.requestFocus()
                etSearch.setSelection(etSearch.text.toString().length)
                resultRecyclerView.visibility = View.GONE
            } else {
                setClearButtonVisible(false)
            }
        }
    }

    /**
     * Sets the background by orientation, routes the listed views' clicks to onClick, then
     * attaches the text, focus and keyboard listeners. All views used here come from initViews.
     */
    override fun initUI() {
        super.initUI()
        val isPortrait = DeviceUtils.isScreenPortrait()
        if (isPortrait) {
            rootView.setBackgroundResource(R.color.color_gray_fafafa)
        } else {
            rootView.setBackgroundResource(R.drawable.pk_fragment_bg_land_shape)
        }


        cancelText.setOnClickListener(this)
        clearHistoryLayout.setOnClickListener(this)
        searchBackView.setOnClickListener(this)
        clearTextButton.setOnClickListener(this)
        hideSoftView.setOnClickListener(this)
        resultRecyclerView.setOnClickListener(this)

        setupSearchListeners()
        registerKeyboardListener()

        // In portrait the search bar's top margin is forced to 0; the cast requires the bar's
        // parent to be a LinearLayout.
        if (DeviceUtils.isScreenPortrait()) {
            val params = searchBarLayout.layoutParams as LinearLayout.LayoutParams
            params.topMargin = 0
            searchBarLayout.layoutParams = params
        }
    }

    override fun initView() {
        super.initView()
        val root = requireView()
        initViews(root)
    }

    /**
     * Binds every lateinit view from the layout; any listener or observer that runs before this
     * would touch unset properties.
     */
    private fun initViews(root: View) {
        rootView = root.findViewById(R.id.rootView)
        inputLayout = root.findViewById(R.id.input_layout)
        searchContentLayout = root.findViewById(R.id.mSearchContent)
        searchBarLayout = root.findViewById(R.id.searchBarLayout)
        searchBackView = root.findViewById(R.id.iv_search_back)
        searchIcon = root.findViewById(R.id.icon_search)
        etSearch = root.findViewById(R.id.mEtSearch)
        clearTextButton = root.findViewById(R.id.btn_clear_txt)
        cancelText = root.findViewById(R.id.tv_cancel)
        searchContentHeader = root.findViewById(R.id.ll_search_content_header)
        searchHistoryHeader = root.findViewById(R.id.mSearchHistoryHeader)
        historyFlowLayout = root.findViewById(R.id.mHistoryFlowLayout)
        clearHistoryLayout = root.findViewById(R.id.ll_clear_history)
        resultRecyclerView = root.findViewById(R.id.mRcvPkSearch)
        contentProgressBar = root.findViewById(R.id.mContentProgressBar)
        emptyView = root.findViewById(R.id.emptyView)
        hideSoftView = root.findViewById(R.id.hide_soft)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The tracking call after the when runs for every click, matched or not.
        when (v?.id) {
            R.id.tv_cancel -> {
                clearSearchFocus()
                onDismissListener?.invoke()
            }

            // Clearing asks for confirmation first; in the callback the list is cleared and
            // reloaded through searchHelper, the tags are redrawn and header and emptyView are
            // updated. With an empty list the click does nothing.
            R.id.ll_clear_history -> if (mSearchAutoDataList.isNotEmpty()) {
                searchHelper.showDialog { _ ->
                    searchHelper.clearHistory(mSearchAutoDataList)
                    searchHelper.initSearchHistory(mSearchAutoDataList)
                    tagAdapter.notifyDataChanged()
                    updateHistoryVisibility()
                }
            }

            R.id.btn_clear_txt -> etSearch.text.clear()
            // Leaves result mode: back arrow and list hide, cancel and clear-history return,
            // history visibility is recomputed and the typed text is cleared.
            R.id.iv_search_back -> {
                resultRecyclerView.visibility = View.GONE
                searchBackView.visibility = View.GONE
                cancelText.visibility = View.VISIBLE
                clearHistoryLayout.visibility = View.VISIBLE
                searchHistoryHeader.visibility = View.GONE
                updateHistoryVisibility()
                etSearch.text.clear()
            }

            R.id.hide_soft, R.id.mRcvPkSearch -> clearSearchFocus()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Clearing focus fires the focus listener, which hides the clear button; the keyboard is then
     * hidden.
     */
    private fun clearSearchFocus() {
        etSearch.clearFocus()
        searchBarLayout.clearFocus()
        DeviceUtils.hideKeyboard(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupHistoryTags() {
        // A new adapter over mSearchAutoDataList is built on every reload and attached to the flow
        // layout. Each tag view stores its PkSearchData as its tag so the click handler can read
        // it back.
        tagAdapter = object : TagAdapter<PkSearchData>(mSearchAutoDataList) {
            override fun getView(parent: FlowLayout, position: Int, t: PkSearchData): View {
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.pk_search_history_tag_item, null
                ) as TextView
                tv.text = t.content
                tv.tag = t
                return tv
            }
        }
        historyFlowLayout.adapter = tagAdapter
        // A tag click fills the field with the tag's text and searches it; returning true marks
        // the click handled.
        historyFlowLayout.setOnTagClickListener { view: View?, position: Int, parent: FlowLayout? ->
            if (view != null && view.tag != null && view.tag is PkSearchData) {
                val data = view.tag as PkSearchData?
                clearSearchFocus()
                DeviceUtils.hideKeyboard(activity)
                if (data!!.content != null) etSearch.setText(data.content)
                performSearch(data.content, "0")
            }
            true
        }
    }

    private fun setupResultList() {
        val layoutManager = LinearLayoutManager(context)
        resultRecyclerView.layoutManager = layoutManager

        resultListAdapter =
            object : AbstractCommonSingleTypeAdapter<PKAnchorBean>(context, R.layout.pk_list_item) {
                override fun convert(holder: RecyclerViewHolder, item: PKAnchorBean) {
                    bindResultItem(holder, item)
                }
            }
        resultRecyclerView.adapter = resultListAdapter
    }

    /**
     * Keyboard shown: history header visible, list hidden. Keyboard hidden: the list reappears
     * only when the back arrow is visible, which performSearch sets, and focus is cleared.
     */
    private fun registerKeyboardListener() {
        SoftKeyboardUtil.addKeyboardVisibilityListener(activity,
            object : SoftKeyboardUtil.KeyboardVisibilityListener {
                override fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int) {
                    if (visible) {
                        searchHistoryHeader.visibility = View.VISIBLE
                        resultRecyclerView.visibility = View.GONE
                    } else {
                        if (searchBackView.visibility == View.VISIBLE) {
                            resultRecyclerView.visibility = View.VISIBLE
                        } else {
                            resultRecyclerView.visibility = View.GONE
                        }
                        clearSearchFocus()
                    }
                }
            })
    }

    /**
     * Starts the request and shows the spinner; the spinner stays until the searchResult observer
     * hides it.
     */
    fun showSearchLoading(key: String?, searchSource: String?) {
        anchorPkViewModule.getSearchResult(key)
        searchHistoryHeader.visibility = View.GONE
        contentProgressBar.visibility = View.VISIBLE
    }

    fun setClearButtonVisible(visible: Boolean) {
        if (visible) {
            clearTextButton.visibility = View.VISIBLE
        } else {
            clearTextButton.visibility = View.GONE
        }
    }

    /**
     * Steps run in order: trim, clear focus, save a non-empty keyword, switch to result mode,
     * reload tags so the new entry appears, then request. For "  abc " the saved and searched
     * keyword is "abc"; a blank keyword skips saving but still sends a request.
     */
    fun performSearch(key: String?, searchSource: String?) {
        // strips leading and trailing characters up to and including the space
        val keyword = key?.trim { it <= ' ' }
        clearSearchFocus()
        if (!TextUtils.isEmpty(keyword)) {
            searchHelper.saveSearchHistory(keyword!!)
        }
        cancelText.visibility = View.GONE
        searchBackView.visibility = View.VISIBLE
        clearHistoryLayout.visibility = View.GONE
        reloadSearchHistory()
        showSearchLoading(keyword, searchSource)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates pk_search_fragment through the base class's four-argument overload.
        return onCreateView(inflater, container, savedInstanceState, R.layout.pk_search_fragment)
    }

    /**
     * Binds one result row: avatar from a URL built from uid, nickname, category tag hidden when
     * null or empty, room id prefixed with "ID:", launch button state and device icon.
     */
    fun bindResultItem(helper: RecyclerViewHolder, item: PKAnchorBean) {
        helper.setText(R.id.tv_name, item.uid.toString() + "")
        val img = helper.getView(R.id.iv_avatar) as SimpleDraweeView
        img.setImageURI(QieNetClient.getUserAvatar(item.uid))
        // This write replaces the uid text set above, so the row shows the nickname.
        helper.setText(R.id.tv_name, item.nickname)
        val tvTag = helper.getView(R.id.tv_tag) as TextView
        if (item.cateName == null || item.cateName!!.isEmpty()) {
            tvTag.visibility = View.GONE
        } else {
            tvTag.visibility = View.VISIBLE
            tvTag.text = item.cateName
        }
        helper.setText(R.id.tv_anchor_id, "ID:" + item.roomId)

        val btnPk = helper.getView(R.id.btn_pk) as TextView
        // Only pkStatus "3", "4" or "5" makes the row selectable with a launch button; any other
        // value, including null, shows the busy label and clears the click listener.
        if (listOf("3", "4", "5").contains(item.pkStatus)) {
            btnPk.isSelected = false
            if (isAnchorPk()) {
                btnPk.text = "挑战"
            } else {
                btnPk.text = "连麦"
            }
            // Stores the row's uid for the waiting dialog before sending the launch request with
            // the row's room id.
            btnPk.setOnClickListener {
                userUid = item.uid
                if (isAnchorPk()) {
                    anchorPkViewModule.launchAnchorPk(item.roomId, "0")
                } else {
                    anchorPkViewModule.launchPubPk(item.roomId, "0")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            if (isAnchorPk()) {
                btnPk.text = "挑战中"
            } else {
                btnPk.text = "连麦中"
            }
            btnPk.setOnClickListener(null)
            btnPk.isSelected = true
        }

        // Null or empty deviceType hides the icon; "pc_web" shows the computer icon and any other
        // non-empty value shows the phone icon.
        val openType = helper.getView(R.id.open_type) as ImageView
        if (item.deviceType == null || item.deviceType!!.isEmpty()) {
            openType.visibility = View.GONE
        } else {
            if (item.deviceType == pcWebDeviceType) {
                openType.visibility = View.VISIBLE
                openType.setImageResource(R.drawable.icon_pk_computer)
            } else {
                openType.visibility = View.VISIBLE
                openType.setImageResource(R.drawable.icon_pk_phone)
            }
        }
    }

    private val pcWebDeviceType = "pc_web"

    /**
     * emptyView is shared with the searchResult observer, so an empty history also reveals it
     * while idle.
     */
    fun updateHistoryVisibility() {
        val size = mSearchAutoDataList.size
        if (size == 0) {
            searchHistoryHeader.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            searchHistoryHeader.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    /**
     * The dialog is shown first and gets its arguments after that, with the recorded uid under
     * "uid" and the parsed validity time under "time". activity must be attached here.
     */
    private fun showWaitingDialog(isChatFance: Boolean, invalidTime: Long) {
        val lianmaiWaittingDialog = PortraitLianmaiWaittingDialog()
        lianmaiWaittingDialog.show(activity!!.supportFragmentManager, "lianmai_waitting_dialog")
        val bundle = Bundle()
        bundle.putString("uid", userUid)
        bundle.putLong("time", invalidTime)
        lianmaiWaittingDialog.arguments = bundle
    }

    /**
     * Refills the shared list from searchHelper, rebuilds the tag adapter over it and recomputes
     * header and emptyView visibility; performSearch calls it so a new keyword appears at once.
     */
    fun reloadSearchHistory() {
        searchHelper.initSearchHistory(mSearchAutoDataList)
        setupHistoryTags()
        updateHistoryVisibility()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }
}
