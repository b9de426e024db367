/*
 * Binds a list that mixes quarter headers and commentary entries, each holding text, an optional
 * score and an optional image, and picks one of two layouts per row from its item type. The base
 * adapter calls convert for each row, which hands off to bindViewHolder. bindViewHolder casts the
 * item's view model to the class that matches the row type and then sets the visibility of each
 * view in both directions, so a reused row never keeps state from an earlier item. Images that
 * point to a GIF go through loadContentImage, which picks autoplay or tap-to-load from the network
 * type and uses loadAnimatedImage to attach an autoplaying Fresco controller.
 */
package tv.douyu.control.adapter

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R

import tv.douyu.competition.view.GraphicLiveHeader
import tv.douyu.competition.view.GraphicLiveItem
import tv.douyu.competition.view.GraphicMultipleItem
import tv.douyu.misc.util.DeviceUtils
import tv.douyu.view.activity.PhotoViewActivity

class GraphicLiveAdapter(data: MutableList<GraphicMultipleItem>?) : BaseMultiItemQuickAdapter<GraphicMultipleItem, BaseViewHolder>(data) {

    /**
     * The type numbers registered here are the same values bindViewHolder switches on, so a new
     * row type needs an entry in both places.
     */
    init {
        // 0: 头部, 1: 图文条目
        addItemType(0, R.layout.item_graphic_live_header)
        addItemType(1, R.layout.item_image_text)
    }

    /**
     * Delegates all binding to bindViewHolder.
     */
    override fun convert(helper: BaseViewHolder?, item: GraphicMultipleItem?) {
        bindViewHolder(helper, item)
    }

    protected fun bindViewHolder(holder: BaseViewHolder?, item: GraphicMultipleItem?) {
        // A null item or holder throws at once because of the non-null assertions.
        val viewModel = item!!.getViewModel()
        when (holder!!.itemViewType) {
            0 -> {
                // Type 0 rows must carry a GraphicLiveHeader view model; any other class throws
                // ClassCastException at this cast.
                val headerBean = (viewModel as GraphicLiveHeader).graphicLiveHeaderBean
                holder.setText(R.id.tv_header_name, headerBean.quarter)
            }
            1 -> {
                val bean = (viewModel as GraphicLiveItem).imageTextBean
                // A commentator turns the row into the avatar, nick and role style. Without one,
                // the row shows the section time and the team name in gray.
                if (bean.commentator != null) { //带评论员的类型
                    //评论员样式：Logo，名字，标签
                    holder.getView<LinearLayout>(R.id.section_layout).visibility=View.GONE// 小节布局
                    // Rows are recycled, so the avatar made visible here is hidden again by the
                    // non-commentator branch.
                    holder.getView<SimpleDraweeView>(R.id.anchor_avatar).visibility=View.VISIBLE
                    holder.getView<SimpleDraweeView>(R.id.anchor_avatar).setImageURI(bean.commentator.logo)
                    holder.getView<TextView>(R.id.name).visibility=View.VISIBLE
                    holder.getView<TextView>(R.id.name).setTextColor(mContext.resources.getColor(R.color.color_blue))
                    holder.getView<TextView>(R.id.name).text=bean.commentator.nick
                    Log.i("text_info","nick: "+bean.commentator.nick)
                    holder.getView<TextView>(R.id.anchor_tag).visibility=View.VISIBLE
                    holder.getView<TextView>(R.id.anchor_tag).text=bean.commentator.role
                    if (TextUtils.isEmpty(bean.teamName)){
                        holder.getView<TextView>(R.id.tv_score).visibility=View.GONE
                    } else {
                        // The score is hidden only when both goals are null or empty. Otherwise it
                        // shows away before home, so awayGoal "2" and homeGoal "1" display as
                        // "2:1".
                        if (bean.awayGoal.isNullOrEmpty() && bean.homeGoal.isNullOrEmpty()){
                            holder.getView<TextView>(R.id.tv_score).visibility=View.GONE
                        } else {
                            holder.getView<TextView>(R.id.tv_score).visibility=View.VISIBLE
                            holder.getView<TextView>(R.id.tv_score).text=bean.awayGoal+":"+bean.homeGoal
                        }
                        // When a team name exists, it replaces the nick set above in the same name
                        // view, which keeps its blue color.
                        holder.getView<TextView>(R.id.name).text=bean.teamName
                    }
                } else {
                    // The section layout hidden for commentator rows is shown again here, because
                    // this holder may last have bound a commentator row.
                    holder.getView<LinearLayout>(R.id.section_layout).visibility=View.VISIBLE
                    // 显示小节时间
                    if (TextUtils.isEmpty(bean.time)){
                        holder.getView<TextView>(R.id.section_time).visibility=View.GONE
                    }else {
                        holder.getView<TextView>(R.id.section_time).apply {
                            visibility=View.VISIBLE
                            text=bean.time
                        }
                    }
                    holder.getView<SimpleDraweeView>(R.id.anchor_avatar).visibility=View.GONE
                    // The name color is set in both branches, since a recycled view could still
                    // carry the blue commentator color.
                    holder.getView<TextView>(R.id.name).setTextColor(mContext.resources.getColor(R.color.color_text_gray_02))
                    if (TextUtils.isEmpty(bean.teamName)){
                        holder.getView<TextView>(R.id.tv_score).visibility=View.GONE
                        // With no team name, both the score and the name view are hidden in this
                        // style.
                        holder.getView<TextView>(R.id.name).visibility=View.GONE
                    }else {
                        holder.getView<TextView>(R.id.name).visibility=View.VISIBLE
                        if (bean.awayGoal.isNullOrEmpty() && bean.homeGoal.isNullOrEmpty()){
                            holder.getView<TextView>(R.id.tv_score).visibility=View.GONE
                        } else {
                            holder.getView<TextView>(R.id.tv_score).visibility=View.VISIBLE
                            holder.getView<TextView>(R.id.tv_score).text=bean.awayGoal+":"+bean.homeGoal
                        }
                        holder.getView<TextView>(R.id.name).apply {
                            text=bean.teamName
                        }
                    }
                    // 隐藏评论员样式：标签
                    holder.getView<TextView>(R.id.anchor_tag).visibility=View.GONE
                }
                //正文
                holder.getView<TextView>(R.id.content).text=bean.content
                // Only a video with a non-empty pic gets the image area. Every other case
                // collapses content_image_layout.
                if (bean.video != null) {
                    //显示视频图片
                    if (!TextUtils.isEmpty(bean.video.pic)) {
                        holder.getView<RelativeLayout>(R.id.content_image_layout).visibility=View.VISIBLE
                        // A URL containing the text "gif", for example one ending in ".gif", takes
                        // the animated path. Any other pic160x90 is set as a plain image and hides
                        // the GIF badge.
                        if (!TextUtils.isEmpty(bean.video.pic160x90) && bean.video.pic160x90.contains("gif")) {
                            val originalPic=bean.video.pic
                            val pic=bean.video.pic160x90
                            // Set before loadContentImage, so on non-WIFI networks the tap-to-load
                            // listener that loadContentImage attaches to the same view replaces it.
                            holder.getView<SimpleDraweeView>(R.id.content_image).setOnClickListener {
                                val intent = Intent(mContext, PhotoViewActivity::class.java)
                                intent.putExtra("img_url", bean.video.pic)
                                // On API 21 and above the viewer opens with a scene transition,
                                // which needs mContext to be an Activity. Otherwise the cast
                                // throws.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    mContext.startActivity(intent,
                                            ActivityOptions.makeSceneTransitionAnimation(mContext as Activity).toBundle())
                                } else {
                                    mContext.startActivity(intent)
                                }
                            }
                            // pic is passed as the still preview and pic160x90 as the animated
                            // source.
                            loadContentImage(originalPic,pic, holder.getView<SimpleDraweeView>(R.id.content_image),holder.getView<ImageView>(R.id.gif_tag))
                        } else {
                            holder.getView<ImageView>(R.id.gif_tag).visibility=View.GONE
                            holder.getView<SimpleDraweeView>(R.id.content_image).setImageURI(bean.video.pic160x90)
                            // The viewer always receives the full-size pic, not the 160x90
                            // thumbnail shown in the row.
                            holder.getView<SimpleDraweeView>(R.id.content_image).setOnClickListener {
                                val intent = Intent(mContext, PhotoViewActivity::class.java)
                                intent.putExtra("img_url", bean.video.pic)
                                if (Build.VERSION.SDK_INT >= 21) {
                                    mContext.startActivity(intent,
                                            ActivityOptions.makeSceneTransitionAnimation(mContext as Activity).toBundle())
                                } else {
                                    mContext.startActivity(intent)
                                }
                            }
                        }
                    } else {
                        holder.getView<RelativeLayout>(R.id.content_image_layout).visibility=View.GONE
                    }
                } else {
                    //不显示视频图片
                    holder.getView<RelativeLayout>(R.id.content_image_layout).visibility=View.GONE
                }
            }
        }
    }

    // WIFI 下直接播放动图，否则先显示静态图，点击后再加载动图
    private fun loadContentImage(pic: String, gifPic: String, imageView: SimpleDraweeView, gifTag: ImageView) {
        // Only the exact string "WIFI" from DeviceUtils autoplays. Any other network type falls
        // back to the still image.
        if ("WIFI" == DeviceUtils.getNetWorkType(this.mContext)) {
            loadAnimatedImage(gifPic, imageView)
        } else {
            // The badge marks a still image that becomes animated when tapped.
            gifTag.visibility = View.VISIBLE
            imageView.setImageURI(pic)
            imageView.setOnClickListener { v ->
                loadAnimatedImage(gifPic, imageView)
                // Making the view unclickable after the first tap stops later taps from building
                // another controller for the same GIF.
                v.setClickable(false)
            }
        }

    }

    private fun loadAnimatedImage(url: String, view: SimpleDraweeView) {
        // Auto-play makes the GIF start animating as soon as Fresco has decoded it. Assigning the
        // controller replaces any request set earlier, including the still image set through
        // setImageURI.
        val controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(url).build()
        view.controller = controller
    }

}
