/*
 * Shows one community image with an optional GIF badge and a picture-count label, loaded through
 * Glide. setImageUri sets the badge and count, shortens the URL of large images with a thumbnail
 * query, and chooses animated or static loading. It then calls loadGif, which applies the shared
 * placeholder and error drawable.
 */
package com.tencent.qie.tv.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.bean.CommunityImageBean
import com.tencent.qie.tv.community.util.isWifiConnected
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.view.view.roundedimageview.RoundedImageView

/**
 * The context must be a FragmentActivity, because init casts it to one to register the event
 * observer; any other context throws ClassCastException.
 */
class CommunityPicView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var ivPic: RoundedImageView
    private var ivGifFlag: AppCompatImageView
    private var tvPicNum: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_community_pic, this)
        ivPic = findViewById(R.id.iv_pic)
        ivGifFlag = findViewById(R.id.iv_gif_flag)
        tvPicNum = findViewById(R.id.tv_pic_num)

        QieBaseEventBus.observe(context as FragmentActivity,object :EventObserver(){
            @EventObserve("event_recycler_view_scroll_state")
            override fun onReceive(key: String?, `object`: Any?) {
                `object` as Int
            }

        })
    }

    /**
     * isGif selects Glide's animated GIF decoding; otherwise the URL is decoded as an ordinary
     * still image.
     */
    fun loadGif(view: ImageView, url: String, isGif: Boolean) {
        if (isGif) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .error(R.drawable.img_news_detail_default)
                    .placeholder(R.drawable.img_news_detail_default)
                    .into(view)
        } else {
            Glide.with(context)
                    .load(url)
                    .error(R.drawable.img_news_detail_default)
                    .placeholder(R.drawable.img_news_detail_default)
                    .into(view)
        }
    }


    fun setImageUri(bean: CommunityImageBean, picNum: Int =0) {
        ivGifFlag.visibility = if (bean.type == "gif") View.VISIBLE else View.GONE
        // The count shows only above three: picNum 5 shows "5", while 3 or the default 0 hides it,
        // though the text is still set.
        tvPicNum.visibility = if (picNum > 3) View.VISIBLE else View.GONE
        tvPicNum.text=picNum.toString()
        // Both sides must exceed 300 for the thumbnail query to be added, so a 400x200 image keeps
        // its original URL.
        val url = if (bean.height > 300 && bean.width > 300) {
            bean.url + "?op=imageMogr2&thumbnail=300x300"
        } else {
            bean.url
        }
        if (bean.type == "gif") {
            // Off Wi-Fi a GIF is requested as a static PNG instead. The separator depends on an
            // existing query, so a thumbnailed URL gets "&format=png" and a bare URL gets
            // "?format=png".
            if (isWifiConnected(context)) {
                loadGif(ivPic, url, true)
            } else {
                loadGif(ivPic, url + (if (url.contains("?")) "&" else "?") + "format=png", false)
            }
        } else {
            loadGif(ivPic, url, false)
        }

    }

}
