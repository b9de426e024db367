/*
 * Shows a dialog card with the signed-in user's name, avatar and level plus one bet's title,
 * option, stake, odds and prize, and lets the user share a screenshot of that card. The bet comes
 * from one of three serializable arguments read in onCreate; initView picks the first non-null
 * one, fills the card through setBetInfo and records type and betting_id. Tapping share captures
 * share_content as a bitmap and sends it through ShareAction, and a successful share triggers
 * guessShareAward, which posts type and betting_id and dismisses on reply. showFullScreen is meant
 * to be used in place of show so the host window switches to full screen first.
 */
package tv.douyu.guess.mvc.dialog

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.readystatesoftware.systembartint.SystemBarTintManager
import com.tencent.tv.qie.R
import tv.douyu.base.SoraActivity
import com.tencent.tv.qie.util.NumberUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.zhy.android.percent.support.PercentLinearLayout

import tv.douyu.base.util.ToastUtils
import tv.douyu.guess.mvc.bean.MyKaipanItemBean
import tv.douyu.guess.mvc.bean.MyRecordDetailItemBean
import tv.douyu.guess.mvp.bean.GuessRecentBean
import tv.douyu.misc.util.BitmapUtil
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.retrofit.subscribers.HttpResponseListener
import tv.douyu.retrofit.subscribers.RequestSubscriber
import tv.douyu.user.manager.UserInfoManger

class GuessShareDialog : DialogFragment() {

    /**
     * Root view kept across onCreateView calls, so the same inflated layout is returned each time
     * instead of being inflated again.
     */
    var mMainView: View? = null
    /**
     * Bet sources filled from the arguments Bundle; initView checks them in this order and uses
     * only the first non-null one, while guessShareAward updates every non-null one.
     */
    var guessRecentBean: GuessRecentBean? = null
    var myRecordDetailItemBean: MyRecordDetailItemBean? = null
    var myKaipanItemBean: MyKaipanItemBean? = null

    /**
     * Called from onDismiss after the framework's own dismissal handling, whatever closed the
     * dialog.
     */
    var onDismissListener: OnDismissListener? = null

    /**
     * Bet type and id later sent by guessShareAward; they keep 0 and an empty string when no bean
     * was supplied.
     */
    var type: Int? = 0
    var betting_id: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match those used when the arguments are built; a missing key or null arguments
        // leaves the field null, while a value of another type makes the cast throw.
        guessRecentBean = arguments?.getSerializable("GuessRecentBean") as GuessRecentBean?
        myRecordDetailItemBean = arguments?.getSerializable("MyRecordDetailItemBean") as MyRecordDetailItemBean?
        myKaipanItemBean = arguments?.getSerializable("MyKaipanItemBean") as MyKaipanItemBean?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (mMainView != null) {// onCreateView会被调用多次
            // The cached view is still attached to its previous container, so it is detached
            // before being handed back to the framework.
            val parent = mMainView?.parent as ViewGroup
            parent.removeView(mMainView)
        } else {
            // attachToRoot is false because the dialog framework adds the returned view itself.
            mMainView = inflater.inflate(R.layout.guess_share_dialog, container, false)
        }
        return mMainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here rather than in onCreateView because it reaches the layout through
        // view, which is only set once onCreateView has returned.
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    private fun initView() {
        // Removes the default title area and makes the window background transparent, so only the
        // layout's own card is drawn.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true

        view!!.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismiss()
        }

        // Taps on the surrounding blank area close the dialog, the same as the close icon.
        view!!.findViewById<PercentLinearLayout>(R.id.blank_click_view).setOnClickListener {
            dismiss()
        }
        // 拦截内容区域的点击，避免触发空白处关闭
        view!!.findViewById<RelativeLayout>(R.id.share_content).setOnClickListener { }
        // The button only starts the screenshot share; the award request is made later, from the
        // share callback's onResult.
        view!!.findViewById<View>(R.id.share_btn).setOnClickListener {
            shareScreenshot()
        }
        //显示头像 名字 等级 到分享的截屏里
        val nameView = view!!.findViewById<TextView>(R.id.name_tv)
        // The name view is null-checked, unlike the avatar and level views, which are assumed
        // present in the layout.
        if (nameView != null) {
            nameView.text = UserInfoManger.getInstance()?.getUserInfoElemS("nickname")
        }
        val avatar = view!!.findViewById<SimpleDraweeView>(R.id.avatar_iv)
        // Appending the current time divided by 1,000,000 ms changes the URL roughly every 1,000
        // seconds, so within one such window the same URL is requested and can be served from the
        // image cache.
        avatar.setImageURI(UserInfoManger.getInstance()?.getUserInfoElemS("avatar") + "&time" + System.currentTimeMillis() / 1000000)

        val levelIv = view!!.findViewById<ImageView>(R.id.iv_level)
        // The numeric level is converted to a String before BitmapUtil.getPicID maps it to a
        // drawable resource id.
        levelIv.setImageResource(BitmapUtil.getPicID(UserInfoManger.getInstance().getUserInfoElemInt("lv").toString()))

        // Order matters: a recent-guess bean wins over a record-detail bean, which wins over a
        // kaipan bean; if all are null the card keeps its layout defaults and type and betting_id
        // keep their initial values.
        if (guessRecentBean != null) {
            type = guessRecentBean!!.type
            betting_id = guessRecentBean!!.betting_id
            // Type 4 labels the amount with base_money_num instead of bet_money; either label is
            // followed by one space and use_currency passed through numberFormatW.
            val bet_money = if (guessRecentBean!!.type == 4)
                getString(R.string.base_money_num) + " " + NumberUtils.numberFormatW(guessRecentBean!!.use_currency)
            else
                getString(R.string.bet_money) + " " + NumberUtils.numberFormatW(guessRecentBean!!.use_currency)
            var bet_rate = ""
            // Type 3 shows no odds: bet_rate stays an empty string, so setBetInfo clears the
            // bet_rate view.
            if (guessRecentBean!!.type != 3)
                bet_rate = getString(R.string.bet_rate) + " " + guessRecentBean!!.odds
            setBetInfo(guessRecentBean!!.title, guessRecentBean!!.betting_option, bet_money, bet_rate, guessRecentBean!!.true_currency)
        } else if (myRecordDetailItemBean != null) {
            type = myRecordDetailItemBean!!.type
            betting_id = myRecordDetailItemBean!!.betting_id

            // Unlike the recent-guess branch, this path always uses the bet_money label, even when
            // type is 4.
            val bet_money = getString(R.string.bet_money) + " " + NumberUtils.numberFormatW(myRecordDetailItemBean!!.useCurrency)
            var bet_rate = ""
            if (myRecordDetailItemBean!!.type != 3)
                bet_rate = getString(R.string.bet_rate) + " " + myRecordDetailItemBean!!.odds
            setBetInfo(myRecordDetailItemBean!!.subjectTitle, myRecordDetailItemBean!!.optionName, bet_money, bet_rate, myRecordDetailItemBean!!.trueCurrency)
        } else if (myKaipanItemBean != null) {
            // Kaipan entries are always sent as type 4, and they always show both the base amount
            // taken from endCount and the odds.
            type = 4
            betting_id = myKaipanItemBean!!.betting_id

            val bet_money = getString(R.string.base_money_num) + " " + NumberUtils.numberFormatW(myKaipanItemBean!!.endCount)
            val bet_rate = getString(R.string.bet_rate) + " " + myKaipanItemBean!!.odds
            setBetInfo(myKaipanItemBean!!.subjectTitle, myKaipanItemBean!!.optionName, bet_money, bet_rate, myKaipanItemBean!!.trueCurrency)
        }
    }

    /**
     * Fills the five text views; the amount and odds strings arrive fully built by the caller,
     * while the prize is passed raw and formatted with numberFormatW here.
     */
    private fun setBetInfo(title:String?,option:String?,
                           bet_money:String?,bet_rate:String?,prize_money:String?)
    {
        view!!.findViewById<TextView>(R.id.title_tv).setText(title)
        view!!.findViewById<TextView>(R.id.option_tv).setText(option)
        view!!.findViewById<TextView>(R.id.bet_num).setText(bet_money)
        view!!.findViewById<TextView>(R.id.bet_rate).setText(bet_rate)
        view!!.findViewById<TextView>(R.id.prize_money).setText(NumberUtils.numberFormatW(prize_money))

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including taps on the close icon or blank area and the close
        // after the award reply.
        onDismissListener?.onDismiss()
    }

    private fun shareScreenshot() {
        // Enabling the drawing cache makes drawingCache return a bitmap of share_content as
        // currently laid out; if that is null, nothing is shared.
        view!!.findViewById<RelativeLayout>(R.id.share_content).isDrawingCacheEnabled = true
        val bitmap = view!!.findViewById<RelativeLayout>(R.id.share_content).drawingCache
        if (bitmap != null) {
            // The share image is built from this full-size bitmap, taken while the cache is still
            // enabled.
            val bmpShare = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, null, false)
            val umImage = UMImage(activity, bmpShare)
           ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(object : UMShareListener {
                        override fun onStart(media: SHARE_MEDIA) {
                        }

                        // Only a completed share claims the reward; errors just show share_fail
                        // and cancellations do nothing.
                        override fun onResult(platform: SHARE_MEDIA) {
                           guessShareAward()
                        }

                        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                            Toast.makeText(activity, activity?.getString(R.string.share_fail), Toast.LENGTH_SHORT).show()
                        }

                        override fun onCancel(platform: SHARE_MEDIA) {
                        }

                    })
                    .withMedia(umImage)
                    .withText("#示例频道#汇聚海量体育赛事，" +
                            "我正在" +
                            "\"" +
                            "\"" +
                            "看直播，" +
                            "\"" +
                            "\"" +
                            "开播啦，" +
                            "快来围观~~ " +
                            " 来自@示例频道").share()
            // Turned off again after share() returns, so the cache is kept only for the capture.
            view!!.findViewById<RelativeLayout>(R.id.share_content).isDrawingCacheEnabled = false
        }
    }

    /**
     * Changes the host activity's window before showing, so the window flags are already in place
     * when the dialog appears.
     */
    fun showFullScreen(activity: FragmentActivity, fragmentManager: FragmentManager) {
        setFullScreen(activity, true)
        show(fragmentManager, "GuessShareDialog")
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    fun setFullScreen(activity: Activity, full: Boolean) {
        setStatusBarTint(activity, full)
        val window = activity.window
        if (full) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        if (hasNavigationBar(activity)) {
            // This first assignment replaces all visibility flags with the three hide flags; with
            // full true the OR below leaves them unchanged, and with full false the AND below
            // clears those same three bits, leaving the value at 0.
            window.decorView.rootView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            if (full) {
                window.decorView.rootView.systemUiVisibility =
                        window.decorView.rootView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                window.decorView.rootView.systemUiVisibility =
                        window.decorView.rootView.systemUiVisibility and (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN).inv()
            }
        }
    }

    /**
     * On KitKat and later the status bar is also made translucent or opaque and tinted with
     * transparent or play_status_color; FLAG_FULLSCREEN is set or cleared on every version.
     */
    private fun setStatusBarTint(activity: Activity, full: Boolean) {
        val window = activity.window
        val winParams = window.attributes
        if (full) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val tintManager = SystemBarTintManager(activity)
                //设置状态栏透明
                winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                tintManager.setTintColor(activity.resources.getColor(com.torvevia.task.R.color.transparent))
            }
            //全屏
            winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            // The modified attributes take effect only once they are assigned back to the window.
            window.attributes = winParams

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val tintManager = SystemBarTintManager(activity)
                //设置状态栏不透明
                winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                tintManager.setTintColor(activity.resources.getColor(com.torvevia.task.R.color.play_status_color))
            }
            //取消全屏
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = winParams
        }
    }

    /**
     * Starts from the platform's config_showNavigationBar boolean, false when that resource is
     * absent, then lets the qemu.hw.mainkeys system property override it.
     */
    private fun hasNavigationBar(context: Context): Boolean {
        var hasNavigationBar: Boolean
        val rs = context.resources
        val id = rs.getIdentifier("config_showNavigationBar", "bool", "android")
        hasNavigationBar = if (id > 0) {
            rs.getBoolean(id)
        } else {
            false
        }
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // leaves the resource-based answer in place.
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
            // A value of 1 means hardware keys and so no navigation bar, 0 forces one; any other
            // value keeps the earlier result.
            if ("1" == navBarOverride) {
                hasNavigationBar = false
            } else if ("0" == navBarOverride) {
                hasNavigationBar = true
            }
        } catch (e: Exception) {
        }

        return hasNavigationBar
    }

    /**
     * Lets the caller react once the dialog has closed, without overriding DialogFragment
     * callbacks itself.
     */
    interface OnDismissListener {
        fun onDismiss()
    }

    fun guessShareAward() {
        val listener = object : HttpResponseListener<String> {
            override fun onSuccess(s: String?) {
                ToastUtils.getInstance().toast(s)
                // Marks every non-null bean as claimed, not only the one the card was built from.
                guessRecentBean?.switch_status = 2
                myRecordDetailItemBean?.switch_status = 2
                myKaipanItemBean?.switch_status = 2
                // The reply can arrive after the dialog has already closed or detached, so dismiss
                // is only called while it is still added and visible.
                if(isAdded&&isVisible) dismiss()
            }

            override fun onError(msg: String) {
                ToastUtils.getInstance().toast(msg)
                if(isAdded&&isVisible) dismiss()
            }
        }
        val subscriber = RequestSubscriber<HttpResult<String>>(listener)
        // Requires the host activity to be a SoraActivity; any other host makes this cast throw
        // ClassCastException.
        subscriber.setActivityProvider(activity as SoraActivity)
        // A null type is sent as 0, and betting_id is whatever initView stored for the chosen
        // bean.
        HttpMethods.getInstance().guessShareAward(subscriber, type?: 0,betting_id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
