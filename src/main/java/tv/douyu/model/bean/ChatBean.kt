/*
 * Builds one chat message as a SpannableStringBuilder through chained calls, each of which appends
 * text or a placeholder and marks it with spans. Text gets a colour span, and a local icon gets an
 * image span over a "." placeholder plus an optional click span. A network image gets no span
 * here: its placeholder range, URL, scale and round go into netPicList, and other code places the
 * image. The add methods return this, so the order of calls sets the order of pieces in the
 * message.
 */
package tv.douyu.model.bean

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import com.douyutv.danmukujniconnect.R
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.control.manager.MedalInfoManager
import tv.douyu.view.DanmukuListView
import tv.douyu.base.view.MyImageSpan

/**
 * 描述：弹幕数据类
 */
open class ChatBean(var style: SpannableStringBuilder = SpannableStringBuilder()) {
    /**
     * Each entry covers a one-character range of style that is reserved for a network image.
     */
    val netPicList: ArrayList<NetWorkTextPicture> by lazy { ArrayList<NetWorkTextPicture>() }
    var width = -1
    var textSize = 14f
    open var bgDrawable: Drawable? = null
    open var normalColor = (0xFF333333).toInt()
    open var specialColor1 = (0xFFFF5655).toInt()
    var specialColor2 = (0xFF4782FB).toInt()
    var needShow = true

    var paddingLeft: Float = 12f
    var paddingRight: Float = 12f
    var paddingTop: Float = 0f
    var paddingBottom: Float = 0f
    var needShadow: Boolean = false
    var typeFaceId: String? = null
    var lineSpace = 3
    var lineSpaceMultiplier = 1.4f
    var scale = 1f
    var danmuBean: Any? = null

    fun addMedalBitmap(context: Context, medal: String?): ChatBean {
        // Only "1", "2" and "3" add an icon, and "0" or any other value adds nothing.
        if (!TextUtils.isEmpty(medal) && medal != null) {
            when (medal) {
                "0" -> {
                }
                "1" -> addLocalPicture(context, R.drawable.icon_chat_medal_cop)
                "2" -> addLocalPicture(context, R.drawable.icon_chat_medal_sil)
                "3" -> addLocalPicture(context, R.drawable.icon_chat_medal_gold)
            }

        }
        return this
    }

    fun addSpan(span: Any?, str: String?): ChatBean {
        if (!TextUtils.isEmpty(str)) {
            style.append(str)
            // The span covers just the appended text. If style has length 5 and "abc" is added,
            // the span runs from 5 to 8.
            style.setSpan(span, style.length - str!!.length, style.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        return this
    }

    /**
     * 添加网络图片的工具方法
     *
     * @param url 传人的网络图片地址
     */
    @JvmOverloads
    fun addNetWorkPicture(url: String?, scale: Float, round: Int = -1): ChatBean {
        if (!TextUtils.isEmpty(url)) {
            // begin is 1, so the recorded range is the placeholder just appended. With a style
            // length of 7 before the call, start is 7 and end is 8.
            val begin = ".".length
            style.append(".")
            val netWorkTextPicture = NetWorkTextPicture()
            netWorkTextPicture.start = style.length - begin
            netWorkTextPicture.end = style.length
            netWorkTextPicture.url = url
            netWorkTextPicture.scale = scale
            netWorkTextPicture.round = round
            netPicList.add(netWorkTextPicture)
        }
        return this
    }

    /**
     * 添加本地图片的工具方法
     */
    fun addbottomAdBitmap(context: Context) {
        addLocalPicture(context, R.drawable.icon_broadcast)
    }

    @JvmOverloads
    fun addLocalPicture(context: Context, res: Int, listener: View.OnClickListener? = null): ChatBean {
        // A zero or negative resource ID adds nothing, including the -1 that addLeverBitmap keeps
        // on failure.
        if (res > 0) {
            val begin = ".".length
            style.append(".")
            if (!TextUtils.isEmpty(".")) {
                style.setSpan(MyImageSpan(context.applicationContext, res), style.length - begin, style.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (listener != null) {
                    // The click span shares the placeholder's range, so tapping the icon calls the
                    // listener.
                    style.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            listener.onClick(widget)
                        }
                    }, style.length - begin, style.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // A trailing space outside the spans separates the icon from the next piece.
                style.append(" ")
            }
        }
        return this
    }

    fun addTitleBitmap(context: Context, title: String?): ChatBean {
        if (!TextUtils.isEmpty(title) && "0" != title) {
            // If no medal URL is found for the title, nothing is appended, not even the two
            // spaces.
            val titleUrl = MedalInfoManager.getInstance(context).getMedalUrl(title)
            if (!TextUtils.isEmpty(titleUrl)) {
                addNetWorkPicture(titleUrl, 1.0f)
                style.append("  ")
            }
        }
        return this
    }

    fun addText(text: String?, color: Int = normalColor): ChatBean {
        if (text != null) {
            style.append(text)
            style.setSpan(
                    ForegroundColorSpan(color), style.length - text.length, style.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun addLeverBitmap(context: Context, lever: String?): ChatBean {
        if (!TextUtils.isEmpty(lever)) {
            // Non-numeric input gives null, which leaves iconRes at -1, so addLocalPicture adds
            // nothing.
            val levelNumber = lever?.toIntOrNull()

            val levelText = "LV$levelNumber"
            var iconRes = -1
            val iconName = "gif_lv$levelNumber"

            if (levelNumber != null) {
                try {
                    // Levels 1 to 100 look up the drawable field gif_lv<N> by reflection, so "12"
                    // reads gif_lv12. Other numbers fall back to gif_lv1, and a missing field is
                    // caught and leaves -1.
                    if (0 < levelNumber && levelNumber < 101) {
                        val field = R.drawable::class.java.getDeclaredField(iconName)
                        iconRes = Integer.parseInt(field.get(null).toString())
                    } else {
                        iconRes = R.drawable.gif_lv1
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            addLocalPicture(context, iconRes)
        }
        return this
    }

    fun addGroupBitmap(context: Context, group: String?, pg: String?): ChatBean {
        var icon = -1
        var name = ""
        // Group "2" or "4" chooses the first icon and "5" chooses the second. A pg of "5" then
        // overrides either choice. The name becomes the span's underlying characters, which the
        // image replaces on screen.
        if ("2" == group || "4" == group) {
            name = "房管"
            icon = R.drawable.icon_fg
        } else if ("5" == group) {
            name = "主播"
            icon = R.drawable.icon_zb
        }
        if ("5" == pg) {
            name = "超管"
            icon = R.drawable.icon_cg
        }
        if (!TextUtils.isEmpty(name)) {
            style.append(name)
            style.setSpan(MyImageSpan(context.applicationContext, icon),
                    style.length - name.length, style.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            style.append("  ")
        }
        return this
    }

    protected fun getColor(color: Int): Int {
        val context = SoraApplication.getInstance()
        // Resolves a colour resource ID through the application object, so no view or activity
        // context is needed.
        return context.resources.getColor(color)
    }

    fun addNormalText(str: String?): ChatBean {
        return addText(str, normalColor)
    }

    fun addSpecail1Text(str: String?): ChatBean {
        return addText(str, specialColor1)
    }

    fun addSpecail2Text(str: String?): ChatBean {
        return addText(str, specialColor2)
    }

    open fun addName(nameSpan: DanmukuListView.NameSpan?, name: String?, color: Int): ChatBean {
        if (name != null) {
            // The name span and a typeface span with an empty family share the range that was just
            // appended. The colour is stored on the name span instead of being applied as a colour
            // span.
            this.addSpan(nameSpan, name)
            style.setSpan(
                    TypefaceSpan(""), style.length - name.length, style.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            nameSpan?.color = color
        }
        return this
    }
}
