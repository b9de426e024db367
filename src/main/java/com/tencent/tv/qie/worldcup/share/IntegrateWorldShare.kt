/*
 * Bottom-sheet dialog that lists five share targets in a four-column grid and, depending on the
 * "card" argument, either shows off a star card or gives one away. A tap asks
 * StarCardSharePresenter either to share the FlauntStarCardBean directly or to prepare the gift,
 * then logs Umeng and Sensors events for the tapped platform. The presenter is handed this dialog
 * as its IShareView. onSharePrepared turns a returned key into a claim link, notifies the
 * registered listener, shares the web page and closes the dialog, while onShare turns outcome
 * codes into toasts. Arguments must be set before the view is created, because onViewCreated reads
 * them.
 */
package com.tencent.tv.qie.worldcup.share

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cn.pedant.SweetAlert.SweetAlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.worldcup.bean.StarCardShareBean
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.window_share_dialog.*
import com.tencent.tv.qie.util.StringUtil
import tv.douyu.control.api.APIHelper
import tv.douyu.misc.util.ToastUtils
import tv.douyu.user.manager.UserInfoManger

/**
 * 一体化分享组件
 */
class IntegrateWorldShare : DialogFragment(), IShareView {

    /**
     * Built lazily with the current activity and this dialog as its view, so it is first created
     * on a grid tap, after the fragment is attached.
     */
    private val presenter: StarCardSharePresenter by lazy { StarCardSharePresenter(activity, this) }

    /**
     * Built lazily when onViewCreated configures it; after that it is shown and hidden through
     * showLoading and dismissLoading.
     */
    private val loadingView: SweetAlertDialog by lazy { SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE) }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)//不显示程序的标题栏
        return inflater?.inflate(R.layout.window_share_dialog, container, false);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pins the dialog to the bottom of the screen at full width, using the portrait pop
        // animation.
        val mWindow = dialog.window
        mWindow.setWindowAnimations(R.style.pop_portrait_anim)
        mWindow.setGravity(Gravity.BOTTOM)
        //设置背景透明
        mWindow.setBackgroundDrawable(ColorDrawable(0))
        val lp = mWindow.attributes
        // No dimming, so the screen behind the sheet stays fully visible.
        lp.dimAmount = 0.0f
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning attributes back is what applies the edited dim and width to the window.
        mWindow.attributes = lp
    }

    /**
     * Null until onViewCreated, so a toast requested before then is dropped by the safe calls.
     */
    private var mToastUtils: ToastUtils? = null
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToastUtils = ToastUtils(context)
        loadingView.progressHelper.barColor = Color.parseColor("#A5DC86")
        // Not cancelable: the back key won't close the spinner, only dismissLoading will, which
        // onShare also calls on SHARE_FAILED.
        loadingView.setCancelable(false)
        loadingView.titleText = ""
        // With four columns, the five buttons sit four in the first row and QZONE alone in the
        // second.
        share_list.layoutManager = GridLayoutManager(context, 4)
        val shareAdapter = ShareAdapter(shareBtns, R.layout.layout_share_btn)
        shareAdapter.bindToRecyclerView(share_list)
        // The "card" flag picks the mode: true shares the FlauntStarCardBean under "info", while
        // false (the default when absent) gifts the StarCardShareBean under "card_bean" and shows
        // the title.
        isShareCard = arguments.getBoolean("card",false)
        var bean: FlauntStarCardBean? = null
        if (isShareCard) {
            // Hard cast: a missing "info" value or one of another type throws here.
            bean = arguments.getSerializable("info") as FlauntStarCardBean
            share_title.visibility = View.GONE
        } else {
            // Kept in a field because onSharePrepared later reads its name and url for the gift
            // message.
            mCardBean = arguments.getSerializable("card_bean") as StarCardShareBean
            share_title.visibility = View.VISIBLE
        }
        shareAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, v: View?, pos: Int) {
                // Starts the presenter work for the tapped platform: a direct show-off share, or
                // preparing the gift, whose key is expected back in onSharePrepared.
                if (isShareCard){
                    if (bean != null) {
                        presenter.shareStarCard(shareBtns[pos].shareMedia, bean)
                    }
                }else{
                    if (mCardBean != null) {
                        presenter.prepareGiveStarCard(mCardBean!!,shareBtns[pos].shareMedia)
                    }
                }
                // Umeng event names vary by mode and platform, and each of these four platforms
                // also sends one Sensors share event. QZONE falls to else and logs nothing.
                when (shareBtns[pos].shareMedia) {
                    SHARE_MEDIA.WEIXIN_CIRCLE -> {
                        if (isShareCard)
                            MobclickAgent.onEvent(context, "starcard_show_share_pengyouquan")
                        else MobclickAgent.onEvent(context, "starcard_gift_share_pengyouquan")
                        sensorsDataPush()
                    }

                    SHARE_MEDIA.WEIXIN -> {
                        if (isShareCard)
                            MobclickAgent.onEvent(context, "starcard_show_share_wechat")
                        else MobclickAgent.onEvent(context, "starcard_gift_share_wechat")
                        sensorsDataPush()
                    }

                    SHARE_MEDIA.SINA -> {
                        if (isShareCard)
                            MobclickAgent.onEvent(context, "starcard_show_share_weibo")
                        else MobclickAgent.onEvent(context, "starcard_gift_share_weibo")
                        sensorsDataPush()
                    }

                    SHARE_MEDIA.QQ -> {
                        if (isShareCard)
                            MobclickAgent.onEvent(context, "starcard_show_share_qq")
                        else MobclickAgent.onEvent(context, "starcard_gift_share_qq")
                        sensorsDataPush()
                    }
                    else->{}
                }
            }
        }
    }

    /**
     * Set once in onViewCreated; read by the click handler and by sensorsDataPush.
     */
    private var isShareCard = false

    /**
     * Set only in gift mode; onSharePrepared reads its name and url.
     */
    private var mCardBean: StarCardShareBean? = null

    /**
     * Optional observer, told just before the gift page is shared.
     */
    private var listener: onStarCardGivenPreparedListener? = null

    fun setOnStarCardPreparedListener(listener: onStarCardGivenPreparedListener) {
        this.listener = listener
    }

    override fun onSharePrepared(result: String, share_MEDIA: SHARE_MEDIA) {
        // Only the nickname is URL-encoded; the key in result is appended as is.
        val url = APIHelper.NODE_BASE_URL + "/cms/special/2018/starshare?un=" + StringUtil.toURLEncoded(UserInfoManger.getInstance().getUserInfoElemS("nickname")) + "&secret_key=" + result
        var title = "【星河赛事】玩赚球星卡，百万红包等你拿！"
        // Weibo gets its own hashtag title; every other platform keeps the default one.
        if (share_MEDIA == SHARE_MEDIA.SINA) {
            title = "#星河赛事#你的好友分享了一张世界杯球星卡，收集5张最高可得千元红包！快来领取吧~ @星河赛事"
        }
        // Fires before shareWeb, whatever the later share outcome.
        listener?.onStarCardGivenPrepared()
        presenter.shareWeb(activity, share_MEDIA, url, title,
                "你的好友赠送一张\"${mCardBean?.data?.name}\"球星卡，点击领取~",
                mCardBean?.data?.url ?: "")
        // Closes as soon as the share is handed off; later onShare calls are then skipped by its
        // isAdded check.
        dismiss()
    }

    /**
     * Both modes send the same Sensors share event, and only pageType differs: show-off versus
     * gift.
     */
    private fun sensorsDataPush() {
        if (isShareCard)
            SensorsManager.SensorsHelper()
                    .put("pageType", "球星卡炫耀")
                    .put("contentType", "世界杯")
                    .put("contentFirstType", "活动页")
                    .track("share")
        else
            SensorsManager.SensorsHelper()
                    .put("pageType", "球星卡赠送")
                    .put("contentType", "世界杯")
                    .put("contentFirstType", "活动页")
                    .track("share")
    }

    /**
     * The order sets grid positions, and the click handler indexes this same list by adapter
     * position, so the adapter must keep receiving this list.
     */
    private val shareBtns = listOf(
            ShareBtnBean("朋友圈", R.drawable.share_btn_mometns, SHARE_MEDIA.WEIXIN_CIRCLE),
            ShareBtnBean("微信", R.drawable.share_btn_wechat, SHARE_MEDIA.WEIXIN),
            ShareBtnBean("微博", R.drawable.share_btn_weibo, SHARE_MEDIA.SINA),
            ShareBtnBean("QQ", R.drawable.share_btn_qq, SHARE_MEDIA.QQ),
            ShareBtnBean("QQ空间", R.drawable.share_btn_qzone, SHARE_MEDIA.QZONE)
    )

    interface onStarCardGivenPreparedListener {
        fun onStarCardGivenPrepared()
    }

    /**
     * Maps IShareView codes to toasts; SHARE_CANALE and unknown codes do nothing, and only
     * SHARE_FAILED also hides the spinner.
     */
    override fun onShare(code: Int) {
        if (isAdded) {
            when (code) {
                IShareView.AUTH_SUCCESS -> mToastUtils?.toast(R.string.authorization_success)

                IShareView.AUTH_FAILED -> mToastUtils?.toast(R.string.authorization_fail)

                IShareView.AUTH_CANCLE -> mToastUtils?.toast(R.string.authorization_cancel)

                IShareView.SHARE_SUCCESS -> mToastUtils?.toast(R.string.share_success)

                IShareView.SHARE_FAILED -> {
                    mToastUtils?.toast(R.string.share_fail)
                    dismissLoading()
                }
            }
        }
    }

    override fun showLoading() {
        loadingView.show()
    }

    override fun dismissLoading() {
        loadingView.dismiss()
    }

    override fun toast(msg: String) {
        mToastUtils?.toast(msg)
    }

}
