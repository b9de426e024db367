/*
 * Feeds a RecyclerView with a timeline of image-text items, optionally headed by a single
 * load-complete row at adapter position 0. The data list is replaced with setDatas, grows at its
 * front through addNewDatas and at its back through addOldDatas, and each change sends a matching
 * RecyclerView notification. Whenever loadComplete is true, every data row sits one position below
 * its list index, so the item count, the view type and binding all apply that offset. Binding
 * fills one shared row layout in two styles, commentator or section, and can show a static or
 * animated picture that opens PhotoViewActivity when tapped.
 */
package tv.douyu.control.adapter

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import tv.douyu.misc.util.DeviceUtils
import tv.douyu.base.BaseViewHolder
import com.tencent.tv.qie.match.bean.ImageTextBean
import tv.douyu.view.activity.PhotoViewActivity
import tv.douyu.view.view.TimeLineView

class ImageTextAdapter(val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    private val normalViewType = 1
    private val loadCompleteViewType = 2
    private val datas = mutableListOf<ImageTextBean>()
    var loadComplete = false
        set(value) {
            // Returning on an unchanged value keeps the header row from being announced as
            // inserted or removed twice, which would leave RecyclerView's count out of step with
            // getItemCount.
            if (field == value) return
            field = value
            // The load-complete row sits at position 0, so turning this on shifts every data row
            // down by one, and turning it off shifts them back up.
            if (value) notifyItemRangeInserted(0, 1) else notifyItemRangeRemoved(0, 1)
        }

    // 替换全部数据
    fun setDatas(list: List<ImageTextBean>) {
        if (datas.isNotEmpty()) {
            datas.clear()
        }
        this.datas += list
        notifyDataSetChanged()
    }

    // 在列表头部添加的数据
    fun addNewDatas(t: List<ImageTextBean>) {
        this.datas.addAll(0, t)
        // The items go to the front of the list, but in the adapter they land after the header row
        // when it is shown. For example, with loadComplete on and 3 new items, the insert starts
        // at position 1 with a count of 3.
        notifyItemRangeInserted(if (loadComplete) 1 else 0, t.size)
    }

    // 在列表尾部添加的数据
    fun addOldDatas(t: List<ImageTextBean>) {
        this.datas.addAll(t)
        // The new items sit at the tail. For example, 10 rows plus 3 gives a count of 13, so the
        // insert starts at 10 with a count of 3.
        notifyItemRangeInserted(itemCount - t.size, t.size)
    }

    /**
     * Returns the id of the list's last element, the end that addOldDatas appends to. Returns null
     * on an empty list.
     */
    fun getFirstId(): String? {
        if (datas.isNotEmpty()) {
            return this.datas[datas.size - 1].id
        }
        return null
    }

    /**
     * Returns the id of the list's first element, the end that addNewDatas prepends to. Returns
     * null on an empty list.
     */
    fun getLastId(): String? {
        if (datas.isNotEmpty()) {
            return this.datas[0].id
        }
        return null
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the header, and only while loadComplete is set. Every other
        // position uses the normal item layout.
        return if (loadComplete && position == 0) {
            loadCompleteViewType
        } else {
            normalViewType
        }
    }

    override fun getItemCount(): Int {
        // The extra row counts only while the header is shown. For example, 5 items with
        // loadComplete on give a count of 6.
        return if (loadComplete) datas.size + 1 else datas.size
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == normalViewType) {
            // Maps the holder's layout position back to a list index by removing the header
            // offset. For example, layout position 3 with the header shown reads datas[2].
            var i = if (loadComplete) holder.layoutPosition - 1 else holder.layoutPosition
            // An index past the list's end leaves the row as it was last bound, rather than
            // throwing.
            if (i >= datas.size) {
                return
            }
            val imageTextNewsBean = datas[i]

            // A non-null commentator selects the commentator style, with avatar, blue name, role
            // tag and blue marker. Otherwise the row is styled as a section. Rows are recycled, so
            // each branch sets the visibility of the views it shares with the other.
            if (imageTextNewsBean.commentator != null) {
                // 数据是评论的情况
                holder.itemView.findViewById<LinearLayout>(R.id.section_layout).visibility = View.GONE

                // 头像
                holder.itemView.findViewById<SimpleDraweeView>(R.id.anchor_avatar).visibility = View.VISIBLE
                holder.itemView.findViewById<SimpleDraweeView>(R.id.anchor_avatar).setImageURI(imageTextNewsBean.commentator.logo)
                // 名字
                holder.itemView.findViewById<TextView>(R.id.name).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.name).setTextColor(context.resources.getColor(tv.douyu.base.R.color.color_blue))

                holder.itemView.findViewById<TextView>(R.id.name).text = imageTextNewsBean.commentator.nick

                Log.i("text_info", "nick: " + imageTextNewsBean.commentator.nick)

                // 解说员tag
                holder.itemView.findViewById<TextView>(R.id.anchor_tag).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.anchor_tag).text = imageTextNewsBean.commentator.role

                holder.itemView.findViewById<TimeLineView>(R.id.time_line_view).setMarker(context.resources.getDrawable(R.drawable.time_line_marker_blue))

            } else {
                // 数据是节的情况
                holder.itemView.findViewById<LinearLayout>(R.id.section_layout).visibility = View.VISIBLE
                if (TextUtils.isEmpty(imageTextNewsBean.quarter)) {
                    holder.itemView.findViewById<TextView>(R.id.section_name).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.section_name).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.section_name).text = imageTextNewsBean.quarter
                }

                if (TextUtils.isEmpty(imageTextNewsBean.time)) {
                    holder.itemView.findViewById<TextView>(R.id.section_time).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.section_time).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.section_time).text = imageTextNewsBean.time
                }

                // 头像
                holder.itemView.findViewById<SimpleDraweeView>(R.id.anchor_avatar).visibility = View.GONE
                // 名字
                holder.itemView.findViewById<TextView>(R.id.name).setTextColor(context.resources.getColor(tv.douyu.base.R.color.color_black))

                if (TextUtils.isEmpty(imageTextNewsBean.teamName)) {
                    holder.itemView.findViewById<TextView>(R.id.name).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.name).text = imageTextNewsBean.teamName
                }

                // 解说员tag
                holder.itemView.findViewById<TextView>(R.id.anchor_tag).visibility = View.GONE
                holder.itemView.findViewById<TimeLineView>(R.id.time_line_view).setMarker(context.resources.getDrawable(R.drawable.time_line_marker))
            }


            // content
            holder.itemView.findViewById<TextView>(R.id.content).text = imageTextNewsBean.content


            // video
            if (imageTextNewsBean.video != null) {

                // Without a video pic URL, the whole image block is hidden even when a video
                // object exists.
                if (TextUtils.isEmpty(imageTextNewsBean.video.pic)) {
                    holder.itemView.findViewById<RelativeLayout>(R.id.content_image_layout).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<RelativeLayout>(R.id.content_image_layout).visibility = View.VISIBLE

                    // 判断是否为gif图片
                    if (!TextUtils.isEmpty(imageTextNewsBean.video.pic160x90) && imageTextNewsBean.video.pic160x90.contains("gif")) {
                        // When pic160x90 contains "gif", pic serves as the static preview and
                        // pic160x90 as the animated URL handed to loadContentImage.
                        val picUrl = imageTextNewsBean.video.pic
                        val smallPicUrl = imageTextNewsBean.video.pic160x90

                        loadContentImage(picUrl, smallPicUrl, holder.itemView.findViewById<SimpleDraweeView>(R.id.content_image), holder.itemView.findViewById(R.id.gif_tag))

                        // This listener is set after loadContentImage, so it is the one the view
                        // keeps. A tap opens PhotoViewActivity with the full pic URL.
                        holder.itemView.findViewById<SimpleDraweeView>(R.id.content_image).setOnClickListener {
                            val intent = Intent(context, PhotoViewActivity::class.java)
                            intent.putExtra("img_url", imageTextNewsBean.video.pic)
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                // The scene-transition animation needs API 21 or higher, and the
                                // cast requires the adapter's context to be an Activity.
                                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context as Activity).toBundle())
                            } else {
                                context.startActivity(intent)
                            }
                        }
                    } else {
                        // A non-gif picture shows pic160x90 directly and hides the gif tag left
                        // over from a recycled gif row.
                        holder.itemView.findViewById<ImageView>(R.id.gif_tag).visibility = View.GONE
                        holder.itemView.findViewById<SimpleDraweeView>(R.id.content_image).setImageURI(imageTextNewsBean.video.pic160x90)
                        // setOnClickListener
                        holder.itemView.findViewById<SimpleDraweeView>(R.id.content_image).setOnClickListener {
                            val intent = Intent(context, PhotoViewActivity::class.java)
                            intent.putExtra("img_url", imageTextNewsBean.video.pic)
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context as Activity).toBundle())
                            } else {
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            } else {
                // No video object means no image block for this row.
                holder.itemView.findViewById<RelativeLayout>(R.id.content_image_layout).visibility = View.GONE
            }
        }
    }

    /**
     * On a WIFI connection the animation is loaded and plays at once. On any other network type
     * the static pic is shown with the gif tag visible, and the first tap starts the animation and
     * then turns off clicks on the view.
     */
    private fun loadContentImage(pic: String, gifUrl: String, view: SimpleDraweeView, gifTag: ImageView) {
        val netWorkType = DeviceUtils.getNetWorkType(context)
        if (netWorkType == "WIFI") {
            loadAnimatedImage(gifUrl, view)
        } else {
            gifTag.visibility = View.VISIBLE
            view.setImageURI(pic)
            view.setOnClickListener {
                loadAnimatedImage(gifUrl, view)
                it.setClickable(false)
            }
        }
    }

    /**
     * Replaces the view's controller with one for the given URL that starts animated images
     * automatically once they load.
     */
    private fun loadAnimatedImage(url: String, view: SimpleDraweeView) {
        val controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true) //开启动画
                .setUri(url).build()
        view.setController(controller)
    }


    /**
     * Picks the layout by view type. Inflating with a null parent means the layout root's XML
     * layout parameters are not applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == loadCompleteViewType) {
            val view = View.inflate(context, R.layout.layout_load_complete, null)
            return BaseViewHolder(view)
        } else {
            val view = View.inflate(context, R.layout.item_image_text, null)
            return BaseViewHolder(view)
        }
    }
}
