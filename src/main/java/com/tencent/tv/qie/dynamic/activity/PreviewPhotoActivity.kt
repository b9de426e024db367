/*
 * Shows a full-screen, swipeable preview of photo paths in a ViewPager, with a horizontal
 * thumbnail strip, a numbered select badge, a count on the complete button and, in one mode, a
 * delete button. onCreate reads the extras, binds the views, builds both adapters in initData and
 * fills them in initLogic according to type. Page changes, select, delete and photo taps all work
 * through mPosition, the index of the current page's path within
 * AnchorPublishDynamicActivity.photos. notifyItemChange uses mPosition to refresh both the old and
 * the new thumbnail. Click handlers live in the companion object and take the activity as an
 * argument, and each one reports the click to SensorsDataAutoTrackHelper after acting.
 */
package com.tencent.tv.qie.dynamic.activity

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SystemBarInsetsHelper
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.widget.HackyViewPager
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.ScreenUtil

import java.io.File

import net.lucode.hackware.magicindicator.buildins.UIUtil

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter

class PreviewPhotoActivity : AppCompatActivity() {
    lateinit var vp_photo: HackyViewPager
    /**
     * Mode from the "type" extra: 1 fills the pager from AnchorPublishDynamicActivity.photos and 2
     * from photoPaths; any other value leaves the pager empty and the thumbnail strip hidden.
     */
    var type = 0
    /**
     * Page to open first, from the "position" extra; -1 means none, and initLogic sets it back to
     * -1 after jumping there.
     */
    var fromPosition = -1
    var photoPaths: ArrayList<String>? = null
    var mImmersionBar: ImmersionBar? = null
    private lateinit var iv_back : ImageView
    private lateinit var tv_num : TextView
    private lateinit var tv_select : TextView
    private lateinit var fl_top_layout : FrameLayout
    private lateinit var iv_status_navigation : ImageView
    private lateinit var rcv_preview: RecyclerView
    private lateinit var tv_complete : TextView
    private lateinit var tv_delete : TextView
    private lateinit var fl_bottom_layout : LinearLayout
    private lateinit var fl_root : FrameLayout
    private var singleTypeAdapter : AbstractCommonSingleTypeAdapter<String>? = null
    /**
     * Index of the current page's path inside AnchorPublishDynamicActivity.photos, or -1 when that
     * path isn't in it; it is also the thumbnail that notifyItemChange last refreshed.
     */
    var mPosition = -1
    /**
     * True while the top and bottom bars are shown; updateStatusNavigation flips it on each photo
     * tap.
     */
    var isShowStatusBarNavigationBar = true
    /**
     * A value of 1 switches to a delete-only layout: no thumbnail strip, complete button or select
     * badge, but a visible delete button and page counter.
     */
    var fromActivity = 0
    /**
     * Chooses where complete and the last delete navigate to: the routed publish post screen when
     * true, AnchorPublishDynamicActivity otherwise.
     */
    var isGif = false

    /**
     * Throws if the intent carries no extras, because the bundle is force-unwrapped; missing keys
     * fall back to the given defaults.
     */
    private fun getBundleExtras(bundle : Bundle?) {
        type = bundle!!.getInt("type", 0)
        fromPosition = bundle.getInt("position", -1)
        photoPaths = bundle.getStringArrayList("photoPaths")
        fromActivity = bundle.getInt("from_activity", 0)
        isGif = bundle.getBoolean("isGif", false)
    }


    var pagerAdapter: PicPagerAdapter? = null


    /**
     * Both branches round the corners by 4dp and use the same border colour; only the border width
     * differs, 2dp with a frame and 0 without.
     */
    private fun getRoundingParams(isAddFrame: Boolean): RoundingParams {
        val roundingParams = RoundingParams()
        if (isAddFrame) {
            roundingParams.setCornersRadius(ScreenUtil.dip2pxFloat(this@PreviewPhotoActivity, 4f))
            roundingParams.setBorder(resources.getColor(R.color.color_ffe125), ScreenUtil.dip2pxFloat(this, 2f))
        } else {
            roundingParams.setCornersRadius(ScreenUtil.dip2pxFloat(this@PreviewPhotoActivity, 4f))
            roundingParams.setBorder(resources.getColor(R.color.color_ffe125), 0f)
        }
        return roundingParams
    }


    /**
     * Pages each path in mMedals as a zoomable PhotoView loaded by Glide; tapping a photo toggles
     * the bars.
     */
    inner class PicPagerAdapter : PagerAdapter() {
        var mMedals = ArrayList<String>()

        override fun getCount(): Int {
            return mMedals.size
        }

        fun onPhotoTap(t : PreviewPhotoActivity,view: ImageView,x : Float,y : Float){
            t.updateStatusNavigation()
        }
        /**
         * Removes the path at index and asks the ViewPager to rebuild; an index outside mMedals,
         * including -1, throws IndexOutOfBoundsException.
         */
        fun deletePage(index: Int){
            val removeAt = mMedals.removeAt(index)
            notifyDataSetChanged()
        }

        /**
         * Pages are keyed by their own view, because instantiateItem returns the PhotoView itself
         * as the page object.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
        override fun getItemPosition(`object`: Any): Int {
            if (mMedals.contains(`object`)) {
                return mMedals.indexOf(`object`)
            }
            return POSITION_NONE // 隐藏已经删除的页
        }
        /**
         * Inflates a fresh PhotoView for each page; it is added to the container here, so
         * destroyItem has to remove that same view.
         */
        override fun instantiateItem(container: ViewGroup,position: Int): Any {
            val photoView = LayoutInflater.from(container.context).inflate(R.layout.preview_photo_item,container,false) as PhotoView
            val photo = mMedals[position]
            Glide.with(this@PreviewPhotoActivity).load(photo).into(photoView)
            photoView.setOnPhotoTapListener { view, x, y ->
                onPhotoTap(this@PreviewPhotoActivity, view, x, y)
            }
            container.addView(photoView)
            return photoView
        }
    }

    private fun initData() {
        pagerAdapter = PicPagerAdapter()
        vp_photo.setAdapter(pagerAdapter)
        vp_photo.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // In both modes the current path is looked up in AnchorPublishDynamicActivity.photos.
            // For example, page 3 whose path sits at index 1 there highlights thumbnail 1 and
            // shows badge "2". A path that isn't there gives -1, which clears the badge and leaves
            // it unselected.
            override fun onPageSelected(position: Int) {
                if(type==1){
                    val path: String? = pagerAdapter?.mMedals?.get(position)
                    val index = AnchorPublishDynamicActivity.photos.indexOf(path)
                    notifyItemChange(index)
                    rcv_preview.scrollToPosition(index)
                    updateSelectStatus(index, index != -1, position)
                }
                if(type==2){
                    val path: String? = photoPaths?.get(position)
                    val index = AnchorPublishDynamicActivity.photos.indexOf(path)
                    notifyItemChange(index)
                    rcv_preview.scrollToPosition(index)
                    updateSelectStatus(index, index != -1, position)
                }
                //遍历vp的child一并还原缩放
                val vp_photo : ViewGroup  = vp_photo
                for (i in 0 until vp_photo.childCount) {
                    val childAt : View = vp_photo.getChildAt(i)
                    val attacher: PhotoViewAttacher = (childAt as PhotoView).attacher
                    if (attacher.scale != attacher.minimumScale) {
                        attacher.setScale(attacher.minimumScale, 0f, 0f, true)
                    }
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rcv_preview.setLayoutManager(layoutManager)
        // Puts a 7dp gap to the left of every thumbnail except the first.
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(rect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                if (childAdapterPosition != 0) { //第一个就不用设置了
                    rect.left = UIUtil.dip2px(this@PreviewPhotoActivity, 7.0)
                }
            }
        }
        rcv_preview.addItemDecoration(itemDecoration)
        singleTypeAdapter = PreviewPhotoAdapter(this, layoutManager, R.layout.preview_photo_list_item)
        rcv_preview.setAdapter(singleTypeAdapter)
    }


    private fun initLogic(){
        // Hidden by default, so only types 1 and 2 show the strip.
        rcv_preview.setVisibility(View.GONE)
        if (type == 1) {
            // Type 1 copies the photos into the pager's list, while type 2 makes the pager use the
            // photoPaths list itself, so deletePage then removes from photoPaths too; type 2
            // throws if photoPaths is missing.
            pagerAdapter?.let { it.mMedals.addAll(AnchorPublishDynamicActivity.photos) }
            singleTypeAdapter?.setmDatas(AnchorPublishDynamicActivity.photos)
            rcv_preview.setVisibility(View.VISIBLE)
        }
        if (type == 2) {
            pagerAdapter?.mMedals = photoPaths!!
            singleTypeAdapter?.setmDatas(AnchorPublishDynamicActivity.photos)
            rcv_preview.setVisibility(View.VISIBLE)
        }
        pagerAdapter?.notifyDataSetChanged()
        // Jumps only when a start page was given and the pager list isn't empty; fromPosition must
        // then be a valid index, since get throws otherwise.
        if (fromPosition != -1 && (pagerAdapter==null || pagerAdapter!!.mMedals==null || pagerAdapter!!.mMedals.size != 0)) {
            vp_photo.setCurrentItem(fromPosition, false)
            val path: String? = pagerAdapter?.mMedals?.get(fromPosition)
            mPosition = AnchorPublishDynamicActivity.photos.indexOf(path)
            notifyItemChange(mPosition)
            rcv_preview.scrollToPosition(mPosition)
            updateSelectStatus(mPosition, mPosition != -1, fromPosition)
            fromPosition = -1
        } else if (mPosition != -1) {
            rcv_preview.scrollToPosition(mPosition)
        }
        if (fromActivity == 1) {
            rcv_preview.setVisibility(View.GONE)
            tv_complete.setVisibility(View.GONE)
            tv_select.setVisibility(View.GONE)
            tv_delete.setVisibility(View.VISIBLE)
            tv_num.setVisibility(View.VISIBLE)
        }
        updateCompleteNum()
    }

    private fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.transparentBar()
        mImmersionBar?.init()
    }


    private fun initView(){
        iv_back.setOnClickListener { view -> onBackClick(this@PreviewPhotoActivity, view) }
        tv_complete.setOnClickListener { view -> onCompleteClick(this@PreviewPhotoActivity,view) }
        tv_delete.setOnClickListener { view -> onDeleteClick(this@PreviewPhotoActivity , view) }
    }


    private fun initViews(){
        vp_photo = findViewById(R.id.vp_photo)
        iv_back = findViewById(R.id.iv_back)
        tv_num = findViewById(R.id.tv_num)
        tv_select = findViewById(R.id.tv_select)
        fl_top_layout = findViewById(R.id.fl_top_layout)
        iv_status_navigation = findViewById(R.id.iv_status_navigation)
        rcv_preview = findViewById(R.id.rcv_preview)
        tv_complete = findViewById(R.id.tv_complete)
        tv_delete = findViewById(R.id.tv_delete)
        fl_bottom_layout = findViewById(R.id.fl_bottom_layout)
        fl_root = findViewById(R.id.fl_root)
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }


    private fun setDraweeController(file: String, image: SimpleDraweeView?) {
        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(file))).setLocalThumbnailPreviewsEnabled(true).build()
        val controller = Fresco.newDraweeControllerBuilder().setImageRequest(requestBuilder).setOldController(image?.getController()).build()
        image?.setController(controller)
    }



    /**
     * Hides or shows the system bars together with the top and bottom bars, then flips the flag,
     * so successive taps alternate.
     */
    private fun updateStatusNavigation(){
        if (isShowStatusBarNavigationBar) {
            mImmersionBar?.hideBar(BarHide.FLAG_HIDE_BAR)
            fl_top_layout.setVisibility(View.GONE)
            fl_bottom_layout.setVisibility(View.GONE)
        } else {
            mImmersionBar?.hideBar(BarHide.FLAG_SHOW_BAR)
            fl_top_layout.setVisibility(View.VISIBLE)
            fl_bottom_layout.setVisibility(View.VISIBLE)
        }
        isShowStatusBarNavigationBar = !isShowStatusBarNavigationBar
    }

    /**
     * index is a position in AnchorPublishDynamicActivity.photos or -1, and position is the pager
     * page. With index 2 and 5 photos the badge reads "3" and the counter "3/5"; with -1 the badge
     * is blank and the counter reads "0/5". An unselected page hides the badge once 9 photos are
     * held, and fromActivity 1 always hides it. The click listener is rebound on every call so
     * that it captures the current page.
     */
    private fun updateSelectStatus(index: Int, isSelect: Boolean, position: Int) {
        var index = index
        tv_select.setText(if (index == -1) "" else (index + 1).toString())
        index = index + 1
        tv_num.setText(index.toString() + "/" + AnchorPublishDynamicActivity.photos.size)
        tv_select.setSelected(isSelect)
        if (AnchorPublishDynamicActivity.photos.size == 9 && !isSelect) {
            tv_select.setVisibility(View.GONE)
        } else {
            tv_select.setVisibility(View.VISIBLE)
        }
        if (fromActivity == 1) {
            tv_select.setVisibility(View.GONE)
        }

        tv_select.setOnClickListener() { v -> onSelectClick(this@PreviewPhotoActivity , position , v) }
    }

    companion object{

        /**
         * If the badge is selected, removes the path at mPosition in photos from defaultPhotos and
         * from the thumbnail adapter's list, then clears mPosition and the badge; this branch
         * needs mPosition to be a valid index in photos. Otherwise adds the current page's path to
         * defaultPhotos, looks up its index in photos, and highlights, numbers and scrolls to that
         * thumbnail. Both branches refresh the count on the complete button.
         */
        @JvmStatic
        fun onSelectClick(t : PreviewPhotoActivity , position: Int , view : View){
            var index: Int
            if (t.tv_select.isSelected()) {
                val path = AnchorPublishDynamicActivity.photos[t.mPosition]
                AnchorPublishDynamicActivity.defaultPhotos.remove(path)
                if (t.singleTypeAdapter != null) {
                    if (null != t.singleTypeAdapter!!.getmDatas())
                        t.singleTypeAdapter!!.getmDatas().remove(path)
                }
                t.singleTypeAdapter?.notifyItemRemoved(t.mPosition)
                t.mPosition = -1
                t.singleTypeAdapter?.notifyDataSetChanged()
                t.tv_select.setText("")
                t.tv_select.setSelected(false)
            } else {
                val path : String = t.pagerAdapter!!.mMedals[position]
                AnchorPublishDynamicActivity.defaultPhotos.add(path)
                index = AnchorPublishDynamicActivity.photos.indexOf(path)
                t.mPosition = index
                t.singleTypeAdapter?.notifyItemInserted(index)
                t.notifyItemChange(t.mPosition)
                t.tv_select.setText((t.mPosition + 1).toString())
                t.tv_select.setSelected(true)
                t.rcv_preview.scrollToPosition(t.mPosition)
            }
            t.updateCompleteNum()
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }


        /**
         * Removes the path at mPosition from defaultPhotos and the page at mPosition from the
         * pager, so mPosition must be a valid index in both lists. If photos is then empty, it
         * opens the publish screen chosen by isGif and finishes. In every case the badge and
         * counter are then refreshed with mPosition as both index and page.
         */
        @JvmStatic
        fun onDeleteClick(t : PreviewPhotoActivity , view : View){
            val path = AnchorPublishDynamicActivity.photos[t.mPosition]
            AnchorPublishDynamicActivity.defaultPhotos.remove(path)
            t.pagerAdapter?.deletePage(t.mPosition)
            if (AnchorPublishDynamicActivity.photos.size == 0) {
                if (t.isGif) {
                    ARouter.getInstance()
                        .build("/community/publish_post_activity")
                        .navigation()
                } else {
                    IntentUtil.startActivity(t, AnchorPublishDynamicActivity::class.java)
                }
                t.finish()
            }
            if (t.mPosition == 0) {
                t.updateSelectStatus(0, true, 0)
            } else {
                t.updateSelectStatus(t.mPosition, true, t.mPosition)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Opens the routed publish post screen when isGif is set, otherwise starts
         * AnchorPublishDynamicActivity, then finishes this activity.
         */
        @JvmStatic
        fun onCompleteClick(t : PreviewPhotoActivity,view: View){
            if (t.isGif) {
                ARouter.getInstance().build("/community/publish_post_activity").navigation()
            } else {
                IntentUtil.startActivity(t, AnchorPublishDynamicActivity::class.java)
            }
            t.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        @JvmStatic
        fun onBackClick(t : PreviewPhotoActivity,view: View){
            t.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    /**
     * Refreshes the previously highlighted thumbnail if there is one, stores position as the new
     * mPosition and refreshes that one; a position of -1 is passed on to notifyItemChanged
     * unchanged.
     */
    private fun notifyItemChange(position: Int) {
        if (mPosition != -1) {
            singleTypeAdapter?.let {
                singleTypeAdapter!!.notifyItemChanged(mPosition)
            }
        }
        mPosition = position
        singleTypeAdapter?.let {
            singleTypeAdapter!!.notifyItemChanged(mPosition)
        }
    }


    /**
     * The order matters: extras are read before views are bound, views are bound before listeners
     * and adapters are set, and initData creates pagerAdapter and singleTypeAdapter before
     * initLogic fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSystemBarTintManager()
        getBundleExtras(getIntent().getExtras())
        setContentView(R.layout.preview_photo_activity)
        initViews()
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(window)
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(fl_bottom_layout, false, true)
        initView()
        initData()
        initLogic()
    }

    /**
     * Shows the current size of AnchorPublishDynamicActivity.photos on the complete button, for
     * example 3 gives "完成(3)", and plain "完成" when it is 0.
     */
    private fun updateCompleteNum() {
        val count = AnchorPublishDynamicActivity.photos.size
        tv_complete.text = if (count == 0) "完成" else "完成($count)"
    }




}
