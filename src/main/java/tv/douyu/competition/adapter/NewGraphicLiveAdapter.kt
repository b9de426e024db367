/*
 * Adapter for a RecyclerView list of live commentary entries. It registers six item types (text,
 * image and video, each in a normal and an anchor variant), and each type has its own layout.
 * setNewData measures the first entry's commentator nick to widen the avatar margin used by anchor
 * rows, then hands the list to the base adapter, and convert sends every row through bindItem.
 * Video playback is coordinated through NewsVideoView's current player: the lifecycle observer and
 * onVisibleToUserChanged pause a playing video and set resumeOnVisible, and a later resume
 * restarts the video only while that flag is set. The observer also registers the adapter with
 * EventBus on create and unregisters it on destroy.
 */
package tv.douyu.competition.adapter

import android.app.Activity
import android.app.ActivityOptions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil

import de.greenrobot.event.EventBus

import org.pelvolix.videoplayer.PlayListener

import com.tencent.tv.qie.match.bean.GraphicImageUrlBean
import tv.douyu.competition.view.NewGraphicMultipleItem
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import com.tencent.tv.qie.match.bean.ImageTextBean
import com.tencent.tv.qie.news.widght.video.NewsVideoView
import tv.douyu.news.widght.videolist.VideoScrollListener
import tv.douyu.view.activity.PhotoViewActivity

/**
 * The base adapter starts with null data, so nothing shows until setNewData is called. A null
 * lifecycle means no observer is attached, so neither pausing nor release happens automatically.
 */
class NewGraphicLiveAdapter(private val context: Context, lifecycle: Lifecycle?) : BaseMultiItemQuickAdapter<BaseMultiItem<ImageTextBean>, BaseViewHolder>(null) {

    init {
        addItemType(NewGraphicMultipleItem.TEXT_NORMAL_TYPE, R.layout.graphic_text_normal_item)
        addItemType(NewGraphicMultipleItem.TEXT_ANCHOR_TYPE, R.layout.graphic_text_anchor_item)
        addItemType(NewGraphicMultipleItem.IMAGE_NORMAL_TYPE, R.layout.graphic_image_normal_item)
        addItemType(NewGraphicMultipleItem.IMAGE_ANCHOR_TYPE, R.layout.graphic_image_anchor_item)
        addItemType(NewGraphicMultipleItem.VIDEO_ANCHOR_TYPE, R.layout.graphic_video_anchor_item)
        addItemType(NewGraphicMultipleItem.VIDEO_NORMAL_TYPE, R.layout.graphic_video_normal_item)
        // A lifecycle registry replays earlier events to a newly added observer, so ON_CREATE
        // still reaches it when the owner is already created.
        bindLife(lifecycle)

    }

    override fun convert(helper: BaseViewHolder, item: BaseMultiItem<ImageTextBean>) {
        bindItem(helper, item)
    }


    /**
     * Stays null until setNewData runs; anchor rows then fall back to a 12dp left margin.
     */
    private var avatarMargin: Int? = null
    /**
     * Set only when this adapter pauses a video that was playing. It is cleared only in ON_RESUME,
     * which keeps a video the user paused from restarting.
     */
    private var resumeOnVisible = false
    /**
     * Example at density 2: the base margin is 24px and the default width is 60px. A nick
     * measuring 90px gives 24 + 90 - 60 = 54px, while any nick up to 60px keeps 24px. An empty
     * list or a null nick measures "" as 0, which keeps the base margin.
     */
    override fun setNewData(data: MutableList<BaseMultiItem<ImageTextBean>>?) {
        avatarMargin = DisPlayUtil.dip2px(context, 12f)
        val entity = data?.firstOrNull()?.data()?.commentator
        // The throwaway TextView exists only to get a Paint set to 12sp for measuring.
        val width = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }.paint.measureText(entity?.nick ?: "").toInt()
        val defaultWidth = DisPlayUtil.dip2px(context, 30f)
        if (width > defaultWidth) {
            avatarMargin = avatarMargin!! + width - defaultWidth
        }
        // The margin is computed before the base call, so rows bound by this refresh read the new
        // value.
        super.setNewData(data)
    }

    /**
     * Chooses the binding by itemType. A null holder or an unrecognised type binds nothing. Every
     * data access is null-safe, so missing fields reach setText as null.
     */
    protected fun bindItem(holder: BaseViewHolder?, item: BaseMultiItem<ImageTextBean>?) {
        holder?.apply {
            val commentator = item?.data()
            when (item?.itemType) {
                NewGraphicMultipleItem.TEXT_NORMAL_TYPE -> {
                    holder.setText(R.id.graphic_name, commentator?.commentator?.nick)
                    holder.setText(R.id.graphic_time, commentator?.time)
                    holder.setText(R.id.graphic_content, commentator?.content)
                }
                NewGraphicMultipleItem.TEXT_ANCHOR_TYPE -> {
                    val graphicAvatar = holder.getView<SimpleDraweeView>(R.id.graphic_avatar)
                    // The cast requires the avatar's parent in the anchor layouts to be a
                    // ConstraintLayout; any other parent throws ClassCastException.
                    val lp = graphicAvatar.layoutParams as ConstraintLayout.LayoutParams
                    // The margin is set on every bind because recycled views keep whatever earlier
                    // rows assigned.
                    lp.leftMargin = avatarMargin ?: DisPlayUtil.dip2px(mContext, 12f)
                    graphicAvatar.layoutParams = lp

                    graphicAvatar.setImageURI(commentator?.commentator?.logo)


                    holder.setText(R.id.graphic_name, commentator?.commentator?.nick)
                    holder.setText(R.id.graphic_content, commentator?.content)
                }

                NewGraphicMultipleItem.IMAGE_NORMAL_TYPE -> {
                    holder.setText(R.id.graphic_name, commentator?.commentator?.nick)
                    holder.setText(R.id.graphic_time, commentator?.time)
                    holder.setText(R.id.graphic_content, commentator?.content)
                    val image = holder.getView<SimpleDraweeView>(R.id.graphic_image)
                    val gifFlag = holder.getView<ImageView>(R.id.ad_icon)
                    // Only the first URL of the image list is displayed.
                    commentator?.image?.urls?.get(0)?.bindGraphicImage(image)
                }
                NewGraphicMultipleItem.IMAGE_ANCHOR_TYPE -> {
                    holder.setText(R.id.graphic_name, commentator?.commentator?.nick)
                    val graphicAvatar = holder.getView<SimpleDraweeView>(R.id.graphic_avatar)
                    val lp = graphicAvatar.layoutParams as ConstraintLayout.LayoutParams
                    // This is the same margin handling as the text anchor row.
                    lp.leftMargin = avatarMargin ?: DisPlayUtil.dip2px(mContext, 12f)
                    graphicAvatar.layoutParams = lp

                    graphicAvatar.setImageURI(commentator?.commentator?.logo)
                    holder.setText(R.id.graphic_content, commentator?.content)
                    val image = holder.getView<SimpleDraweeView>(R.id.graphic_image)
                    val gifFlag = holder.getView<ImageView>(R.id.ad_icon)
                    commentator?.image?.urls?.get(0)?.bindGraphicImage(image)

                }
                // Video rows show the video title as content instead of the entry text.
                NewGraphicMultipleItem.VIDEO_ANCHOR_TYPE -> {

                    val graphicAvatar = holder.getView<SimpleDraweeView>(R.id.graphic_avatar)
                    val lp = graphicAvatar.layoutParams as ConstraintLayout.LayoutParams
                    lp.leftMargin = avatarMargin ?: DisPlayUtil.dip2px(mContext, 12f)
                    graphicAvatar.layoutParams = lp

                    var data = commentator
                    holder.setText(R.id.graphic_content, data?.video?.title)
                    holder.getView<SimpleDraweeView>(R.id.graphic_avatar).setImageURI(data?.commentator?.logo)
                    holder.setText(R.id.graphic_name, data?.commentator?.nick)
                    // The video view's cover is set separately from the playable video id passed
                    // to setData.
                    val kkVideoView = holder.getView<NewsVideoView>(R.id.news_video)
                    kkVideoView.coverImageView.setImageURI(data?.video?.pic496x280)
                    kkVideoView.setTopStatus(false, false, false, false)
                    kkVideoView.setData(data?.video?.title, "100220000", null, data?.video?.vid, "")
                    // When the player reports status 1, the row's position is stored in the static
                    // VideoScrollListener.playPosition. adapterPosition is read at callback time,
                    // so it reflects any moves since the bind.
                    kkVideoView.setPlayListener(object : PlayListener {
                        override fun onStatus(status: Int) {
                            if (status == 1) {
                                VideoScrollListener.playPosition = holder.adapterPosition
                            }
                        }

                        override fun onMode(mode: Int) {

                        }

                        override fun onEvent(what: Int, vararg extra: Int?) {

                        }
                    })
                }
                // Same player setup as the anchor video row, but without the avatar and with the
                // time shown.
                NewGraphicMultipleItem.VIDEO_NORMAL_TYPE -> {
                    var data = commentator

                    holder.setText(R.id.graphic_content, data?.video?.title)
                    holder.setText(R.id.graphic_name, data?.commentator?.nick)
                    holder.setText(R.id.graphic_time, data?.time)

                    val kkVideoView = holder.getView<NewsVideoView>(R.id.news_video)
                    kkVideoView.coverImageView.setImageURI(data?.video?.pic496x280)
                    kkVideoView.setTopStatus(false, false, false, false)
                    kkVideoView.setData(data?.video?.title, "100220000", null, data?.video?.vid, "")
                    kkVideoView.setPlayListener(object : PlayListener {
                        override fun onStatus(status: Int) {
                            if (status == 1) {
                                VideoScrollListener.playPosition = holder.adapterPosition
                            }
                        }

                        override fun onMode(mode: Int) {

                        }

                        override fun onEvent(what: Int, vararg extra: Int?) {

                        }
                    })
                }
            }
        }
    }

    /**
     * Returns null when no player is current or when the current one is not a NewsVideoView.
     */
    private fun getCurrentVideoView(): NewsVideoView? {
        val view = NewsVideoView.getCurrentVideoPlayer()
        return if (view is NewsVideoView) view else null
    }

    /**
     * Hiding pauses only a playing video and marks it for resuming. Showing resumes it only if it
     * is paused and was marked. Unlike ON_RESUME, this path leaves resumeOnVisible set.
     */
    fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        if (!isVisibleToUser) {
            val currentPlayer = getCurrentVideoView()
            if (currentPlayer != null && currentPlayer.isPlaying) {
                resumeOnVisible = true
                getCurrentVideoView()?.pause()
            }
        } else {
            val currentPlayer = getCurrentVideoView()
            if (currentPlayer != null && currentPlayer.isPause && resumeOnVisible) {
                // The player is looked up again when the 150 ms delay fires, so the call acts on
                // whichever player is current at that moment.
                getCurrentVideoView()?.postDelayed({
                    getCurrentVideoView()?.playIfVisiable()
                }, 150L)
            }
        }
    }


    /**
     * Each call adds another observer, so calling it again beyond the init call doubles every
     * lifecycle action.
     */
    fun bindLife(lifecycle: Lifecycle?) {
        lifecycle?.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // Registration errors are swallowed so the host screen keeps running without event
                // delivery.
                try {
                    EventBus.getDefault().register(this@NewGraphicLiveAdapter)
                } catch (e: Exception) {
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Releases the shared player so playback does not outlive the owning screen.
                if (NewsVideoView.getCurrentVideoPlayer(mContext) != null) {
                    NewsVideoView.releaseCurrentPlayer()
                }
                try {
                    EventBus.getDefault().unregister(this@NewGraphicLiveAdapter)
                } catch (e: Exception) {
                }
            }


            // Pausing on ON_PAUSE mirrors the hidden branch of onVisibleToUserChanged.
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                val currentPlayer = getCurrentVideoView()
                if (currentPlayer != null && currentPlayer.isPlaying) {
                    resumeOnVisible = true
                    getCurrentVideoView()?.pause()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                val currentPlayer = getCurrentVideoView()
                // Resumes immediately, with no delay, then clears the flag so a later resume does
                // not restart the video.
                if (currentPlayer != null && currentPlayer.isPause && resumeOnVisible) {

                    getCurrentVideoView()?.playIfVisiable()
                    resumeOnVisible = false
                }
            }

        })
    }

    /**
     * When is_gif equals "1", the large URL is loaded as an animation; otherwise the small URL is
     * loaded as a still image. In both cases a tap opens the large URL.
     */
    private fun GraphicImageUrlBean.bindGraphicImage(view: SimpleDraweeView) {

        if (TextUtils.equals(is_gif, "1")) {
            loadAnimatedImage(large, view)
        } else {
            view.setImageURI(small)
        }
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openPhotoView(large)
            }
        })
    }


    /**
     * 图片为Gif图片
     */
    private fun loadAnimatedImage(url: String, view: SimpleDraweeView) {
        // Auto-play starts the animation as soon as it loads, with no manual start call.
        val controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true) //自动播放gif动画
                .setUri(url).build()
        view.controller = controller
    }

    private fun openPhotoView(url: String?) {
        // Uses the base adapter's mContext, not the constructor's context.
        val intent = Intent(mContext, PhotoViewActivity::class.java)
        intent.putExtra("img_url", url)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // The cast requires mContext to be an Activity on API 21 and above; any other context
            // throws ClassCastException there.
            mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mContext as Activity).toBundle())
        else
            mContext.startActivity(intent)
    }
}
