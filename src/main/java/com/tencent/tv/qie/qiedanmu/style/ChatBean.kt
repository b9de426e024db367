/*
 * Builds one styled chat line in `style` through chained calls. Each call appends characters and
 * attaches a span covering exactly those characters, then returns this same ChatBean. A local
 * image takes one "·" placeholder with an image span on it. A network image only appends the
 * placeholder and records its range in netPicList. The layout, size and flag properties are not
 * read by these methods; only the color properties are, through the text calls.
 */
package com.tencent.tv.qie.qiedanmu.style

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.tencent.tv.qie.qiedanmu.R
import com.tencent.tv.qie.util.ApplicationUtil
import tv.douyu.base.view.MyImageSpan

open class ChatBean(var style : SpannableStringBuilder = SpannableStringBuilder()) {
  var typeFaceId : String? = null
  open var nobleBgUrl : String? = null
  open var bgDrawable: Drawable? = null
  var textSize : Float = 14f
  var danmuBean : Any? = null
  var fanCard : FanCardDanmu? = null
  var fleet : FleetDanmu? = null
  var isDone = false
  var needShow = true
  var needShadow = false
  var paddingLeft = 0f
  var paddingRight = 0f
  var paddingTop = 0f
  var paddingBottom = 0f
  var marginLeft = 12f
  var marginRight = 12f
  var marginTop = 1.5f
  var marginBottom = 1.5f
  var width = WRAP_CONTENT
  open var normalColor = 0xFF333333.toInt()
  open var specialColor1 = 0xFFFF5655.toInt()
  var specialColor2 = 0xFF4782FB.toInt()
  var lineSpace = 0
  var lineSpaceMultiplier = 1f
  /**
   * Created on first access. Each entry's start and end index its placeholder in style, so
   * inserting text before a placeholder later would shift it away from its recorded range.
   */
  val netPicList : ArrayList<NetWorkTextPicture>  by lazy { ArrayList<NetWorkTextPicture>() }
  var scale = 1f

  fun addSpecail1Text(txt: String?) : ChatBean{
    return addText(txt, specialColor1)
  }

  fun addSpecail2Text(txt: String?): ChatBean {
    return addText(txt, specialColor2)
  }

  open fun addName(span: NameSpan?,txt: String?,color : Int): ChatBean {
    if(txt != null){
      addSpan(span,txt)

      val typeFaceSpan = TypefaceSpan("")
      style.setSpan(typeFaceSpan, style.length - txt.length, style.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      span?.color = color
    }
    return this
  }

  fun addSpan(span: Any?,txt: String?): ChatBean {
    if(!TextUtils.isEmpty(txt)){
      style.append(txt)
      style.setSpan(span, style.length - txt!!.length, style.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
  }

  fun addNormalText(txt: String?) : ChatBean{
    return addText(txt, normalColor)
  }

  fun addText(txt: String?, color:Int = normalColor) : ChatBean{
    if(txt == null){
      return this
    }
    style.append(txt)
    var colorS = ForegroundColorSpan(color)
    // The range runs from style.length - txt.length to style.length, which is only the text just
    // appended. For "ab" appended to 3 characters it is 3..5. An empty string adds a zero-length
    // span.
    style.setSpan(colorS, style.length - txt.length, style.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
  }

  fun addLeverBitmap(context: Context,lev: Int?) : ChatBean{
    var picString = "gif_lv$lev"

    // Looks up the drawable id R.drawable.gif_lvN by reflection
    var picture = if(lev != null){
      try {
        // Levels 1 to 100 read the static field gif_lv<lev>; for example, 5 reads gif_lv5. Zero,
        // negative values and values over 100 fall back to gif_lv1. A null level or a missing
        // field gives -1, which addLocalPicture ignores.
        if (lev > 0 && lev < 101) Integer.parseInt(R.drawable::class.java.getDeclaredField(picString)[null].toString())
        else R.drawable.gif_lv1
      }
      catch (e: java.lang.Exception) {
        e.printStackTrace()
        -1
      }
    }else{
      -1
    }
    addLocalPicture(context,picture)
    return this
  }

  fun addGroupBitmap(context: Context,groupType: Int) : ChatBean{
    var level = "";
    val lev: Int = if (2 == groupType) {
      level = "房管";
      R.drawable.icon_fg
    }
    else if (3 == groupType) {
      level = "主播";
      R.drawable.icon_zb
    }
    else if (1 == groupType) {
      level = "超管";
      R.drawable.icon_cg
    }
    else {
      -1;
    }
    // Only group types 1, 2 and 3 set a label. The icon span covers every label character, and the
    // two trailing spaces stay outside it.
    if(!TextUtils.isEmpty(level)){
      style.append(level)
      style.setSpan(
        MyImageSpan(context.applicationContext, lev),
        style.length - level.length,
        style.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      style.append("  ")
    }
    return this
  }

  fun addMedalBitmap(context: Context,medalLev: Int) : ChatBean{
    // Medal levels 1 to 3 each add one drawable. Any other level returns this with nothing
    // appended.
    return when (medalLev) {
      1 -> {
        addLocalPicture(context, R.drawable.icon_chat_medal_cop);
      }
      2 -> {
        addLocalPicture(context, R.drawable.icon_chat_medal_sil);
      }
      3 -> {
        addLocalPicture(context, R.drawable.icon_chat_medal_gold);
      }
      else -> {
        this;
      }
    }
  }

  @JvmOverloads
  fun addLocalPicture(context: Context,pic : Int,listener: View.OnClickListener? = null) : ChatBean{
    // Ids of zero or below, such as the -1 from addLeverBitmap, add nothing.
    if(pic <= 0){
      return this
    }
    style.append("·")
    val txt = "·"
    if(TextUtils.isEmpty(txt)){
      return this;
    }
    style.setSpan(
      MyImageSpan(context.applicationContext, pic),
      style.length - 1,
      style.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The click span covers the same single placeholder as the image. The space appended after it
    // is not spanned.
    if(listener != null){
      style.setSpan(
    object : ClickableSpan(){
      override fun onClick(v: View) {
        listener.onClick(v)
      }
    },style.length -1,style.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    style.append(" ")
    return this
  }

  @JvmOverloads
  fun addNetWorkPicture(url : String?,scale : Float,round : Int = -1) : ChatBean{
    if(!TextUtils.isEmpty(url)){
      style.append("·")
      var picture = NetWorkTextPicture()
      // No span is set here. If style held 7 characters before, the recorded range is start 7, end
      // 8. The scale parameter shadows the class property and is stored only on the picture.
      picture.start = style.length - 1
      picture.end = style.length
      picture.url = url
      picture.scale = scale
      picture.round = round
      netPicList.add(picture)
    }
    return this
  }

  fun getColor(colorId : Int): Int {
    return ApplicationUtil.context.getResources().getColor(colorId)
  }

}
