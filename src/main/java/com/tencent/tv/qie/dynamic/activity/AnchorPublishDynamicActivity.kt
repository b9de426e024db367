/*
 * Lets the user write a dynamic post with text and up to 9 pictures, then publish it.
 * Companion-object lists hold the grid state: `defaultPhotos` is what the grid shows, with the
 * add-photo tile kept last. The `photos` getter derives the chosen pictures from it, and
 * `publishList` holds the media beans waiting to be uploaded. `initLogic` builds the grid, and
 * each return from the picker or preview screen calls `updateData` to rebuild the list and the
 * publish button. Publishing either calls `uploader.publish` at once, or first uploads
 * `publishList` through `postUploadModel` and publishes when every bean has a URL. `onDestroy`
 * clears the shared lists.
 */
package com.tencent.tv.qie.dynamic.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.common.base.Strings
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.UploadToken
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.interfaces.AbstractUpload
import com.tencent.tv.qie.dynamic.viewmodel.PhotoUploadModel
import com.tencent.tv.qie.dynamic.viewmodel.PostUploadModel
import com.tencent.tv.qie.net.QieResult
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import java.io.File
import net.lucode.hackware.magicindicator.buildins.UIUtil
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.GridSpacingItemDecoration
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.base.view.CustomDialogFragment
import tv.douyu.misc.util.MediaBean

class AnchorPublishDynamicActivity : SoraActivity() {
    private lateinit var rcv_pic_list: RecyclerView//展示选择的图片的GridRecycler
    private lateinit var et_dynamic_content: EditText//动态内容
    private var adapter: AbstractCommonSingleTypeAdapter<String>? = null
    /**
     * Scoped to this activity and created on first use; it sends the final publish request on both
     * publish paths.
     */
    private val uploader by lazy { ViewModelProviders.of(this).get(PhotoUploadModel::class.java) }
    /**
     * Uploads pending media and owns `isPublishing`, which the touch and back handlers read to
     * block input.
     */
    private val postUploadModel by lazy { ViewModelProviders.of(this).get(PostUploadModel::class.java) }
    private val mKPHUD: QieCustomLoaingView by lazy { QieCustomLoaingView.getInstance().create(this) }//上传的loading对话框


    companion object {
        const val requestCode = 3//打开相册和预览页的请求码

        /**
         * Built from a drawable id and compared by equality with grid items, so this string acts
         * as the marker for the add-photo tile.
         */
        var defaultPath: String = "res://drawable/${R.drawable.icon_add_photo}"//添加图片按钮的地址，会加入到展示列表末尾
        var postPic: String = "res://drawable/${R.drawable.icon_pic_post}"
        var postMov: String = "res://drawable/${R.drawable.icon_mov_post}"
        /**
         * 本地临时媒体文件model类
         */
        val defaultMediaBean: MediaBean = MediaBean(defaultPath)

        /**
         * 已选图片与地址的映射
         */
        val photosMap = HashMap<String, MediaBean>()

        /**
         * 展示到RecyclerView的图片列表,具体哪些参照默认Adapter的类型定义
         */
        val defaultPhotos = ArrayList<String>()

        /**
         * 已选中的图片地址，不包括默认的一些标识地址
         */
        var selectPhotosList = ArrayList<String>()

        /**
         * 以新的图片列表，为Model准备的MediaBean
         */
        var publishList = ArrayList<MediaBean>()


        /**
         * 活动销毁时清除所有数据
         */
        fun clearAllData() {
            // These lists live in the companion object and outlive any one activity instance, so
            // they must be emptied by hand.
            photosMap.clear()
            defaultPhotos.clear()
            selectPhotosList.clear()
            publishList.clear()
        }

        /**
         * 从所有的展示的列表中，进行选择为已选择的列表
         */
        val photos: ArrayList<String>
            get() {
                // Each read rebuilds `selectPhotosList` in place: for example, `[a, b,
                // defaultPath]` gives `[a, b]`. `remove` drops only the first match of each
                // marker. Callers that later use `selectPhotosList` directly get the result of the
                // last read.
                selectPhotosList.clear()
                selectPhotosList.addAll(defaultPhotos)
                selectPhotosList.remove(defaultPath)
                selectPhotosList.remove(postMov)
                return selectPhotosList
            }
    }

    fun gotoAnchorMediaOperation(activity: AnchorPublishDynamicActivity, item: String?, holder: RecyclerViewHolder?) {
        // Tapping the add tile opens the album. Any other tile opens the preview at its adapter
        // position.
        if (item == defaultPath) {//点击添加按钮时打开相册
            activity.startActivityForResult(Intent(this@AnchorPublishDynamicActivity, PhotosActivity::class.java), Companion.requestCode)
        } else {//在图片预览界中进行预览
            val intent = Bundle()
            intent.putInt("type", 1)
            // `holder` must be non-null on this branch, or `!!` throws.
            intent.putInt("position", holder!!.getAdapterPosition())
            intent.putInt("from_activity", 1)
            IntentUtil.startActivityForResult(this@AnchorPublishDynamicActivity, PreviewPhotoActivity::class.java, intent, Companion.requestCode)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the loading dialog if the screen stops mid-publish.
        mKPHUD.dismiss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While publishing, this returns true without dispatching, so every touch is swallowed.
        if (!postUploadModel?.isPublishing!!) {
            return super.dispatchTouchEvent(ev)
        }
        //发布中拦截触摸事件
        return postUploadModel?.isPublishing!!
    }

    override fun initView() {
        super.initView()
        initViews()
        txtTitleCenter.setText("发动态")
        btnRight1.setText("发布")
        btnRight1.setBackgroundResource(R.drawable.dynamic_button_right_seletor)
        // Starts disabled; `updatePublishButton` enables it once there is text or a photo.
        btnRight1.setEnabled(false)
        txtTitleCenter.setVisibility(View.VISIBLE)
        btnRight1.setVisibility(View.VISIBLE)
        txtTitle.setVisibility(View.GONE)
        btnBack.setImageResource(R.drawable.icon_dynamic_close)

        et_dynamic_content.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Re-checks the publish button on every text change.
                updatePublishButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Registers the upload callbacks before any click can start an upload.
        uploadPhoto()

        btnBack.setOnClickListener {
            backActivity()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnRight1.setOnClickListener {
            // The dialog is dismissed in `onFailure`, `onHttpResultSuccess` or `onStop`.
            mKPHUD.show()
            SoftKeyboardUtil.hideSoftKeyboard(this@AnchorPublishDynamicActivity)//键盘收起
            et_dynamic_content.clearFocus()//将焦点移出
            //无待上传图片时直接发布，否则先上传图片
            if (publishList.isEmpty()) {
                // With nothing to upload, the post goes out with the list last filled by the
                // `photos` getter and a cover size of 0×0.
                uploader?.publish(this@AnchorPublishDynamicActivity, et_dynamic_content.text.toString(), selectPhotosList, 0, 0)
            } else {
                // Uploads are tagged "img", which is the only tag `onSuccess` acts on.
                postUploadModel.bosTokenInfo(this@AnchorPublishDynamicActivity, File(""), publishList, "img", "dynamic")
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    //设置上传回调
    private fun uploadPhoto() {
        //上传后的图片回调
        postUploadModel?.setUploadInterface(object : AbstractUpload() {
            override fun onSuccess(code: Int, json: String?, tag: String, url: String, method: String) {
                //图片上传成功后记录地址
                if ("img" == tag) {
                    val uploadToken = JSON.parseObject(json, UploadToken::class.java)
                    // Finds the bean whose local path equals the reported url and stores the
                    // returned remote URL; only the first match is updated.
                    for (mediaBean: MediaBean in publishList) {
                        if (mediaBean.path == url) {
                            mediaBean.url = uploadToken?.url
                            break
                        }
                    }
                    // Ends true only if every bean has a non-empty url; an empty list leaves it
                    // false. Example: 3 beans with 2 uploaded gives false, so nothing is published
                    // until the third callback arrives.
                    var hasAllupdate = false
                    //是否图片全部更新成功
                    for (b: MediaBean in publishList) {
                        if (Strings.isNullOrEmpty(b.url)) {
                            hasAllupdate = false
                            break
                        } else {
                            hasAllupdate = true
                        }
                    }
                    if (hasAllupdate) {
                        // The first bean's width and height are sent as the cover size.
                        val cover: MediaBean = publishList[0]
                        val width = cover.width //取出第一张作为封面
                        val height = cover.height
                        val urls: ArrayList<String> = ArrayList<String>()
                        for (b: MediaBean in publishList) {
                            urls.add(b.url)
                        }
                        // Publishes only when `DoubleClickChecker.checkGlobal()` passes.
                        if (DoubleClickChecker.checkGlobal()) {
                            uploader?.publish(this@AnchorPublishDynamicActivity, et_dynamic_content.text.toString(), urls, width, height)
                        }
                    }

                }
            }

            override fun onFailure(msg: String?, method: String) {
                mKPHUD.dismiss()
            }

            override fun onHttpResultSuccess(result: QieResult<UploadToken>?, method: String) {
                mKPHUD.dismiss()
            }
        })
    }

    /**
     * 从相册或预览页返回后刷新列表
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes whatever the request or result code, since either screen may have changed the
        // shared lists.
        updateData()
    }

    /**
     * 返回按钮监听
     */
    override fun onBackPressed() {
        // Back presses are ignored while publishing.
        if (postUploadModel?.isPublishing == true) {
            //拦截按钮事件
        } else {
            backActivity()
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        et_dynamic_content = findViewById<View>(R.id.et_dynamic_content) as EditText
        rcv_pic_list = findViewById<View>(R.id.rcv_pic_list) as RecyclerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.anchor_publish_dynamic_activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the flag and empties the companion lists, so the next instance starts with an
        // empty grid.
        postUploadModel?.isPublishing = false
        Companion.clearAllData()
        Companion.defaultPhotos.clear()
        Companion.selectPhotosList.clear()
        Companion.publishList.clear()
        Companion.photosMap.clear()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateData()
    }

    //初始化逻辑
    override fun initLogic() {
        super.initLogic()
        // Tile width is the screen width minus 36dp, split over 3 columns. Example: 1080px at
        // density 3 gives (1080 − 108) / 3 = 324px.
        val width = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(getContext(), 36f)) / 3
        val layoutManager: GridLayoutManager = GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false)

        rcv_pic_list.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtil.dip2px(getContext(), 3f), false))
        rcv_pic_list.setLayoutManager(layoutManager)
        adapter = AnchorPublishPhotoAdapter(manager = layoutManager, itemWidth = width, activity = this, context = getContext(), layoutId = R.layout.dynamic_pic_item)
        rcv_pic_list.setAdapter(adapter)
        // The first call appends the add tile to the empty list.
        updateData()
    }

    /**
     * 返回Activity
     */
    private fun backActivity() {
        val text = et_dynamic_content.text;
        // If there is any text or photo, asks before leaving: "继续编辑" only closes the dialog, while
        // "放弃" also finishes the activity.
        if (text.length > 0 || photos.size > 0) {
            val instance = CustomDialogFragment.instance;
            val builder = instance.CustomBuilder();
            builder.width = UIUtil.dip2px(getContext(), 270.0);
            builder.height = UIUtil.dip2px(getContext(), 150.0);
            builder.title = "是否放弃发布";
            builder.sure = "继续编辑";
            builder.cancel = "放弃";
            builder.isDesVisible = false;
            instance.showCustomDialog(getSupportFragmentManager(), builder);
            instance.listener = object : CustomDialogFragment.OnclickListener {
                override fun onSureClick() {
                    instance.dismiss();
                }

                override fun onCancleClick() {
                    instance.dismiss();
                    finish();
                }
            }
        } else {//无内容时直接关闭
            finish();
        }
    }

    /**
     * 发布按钮的可用逻辑
     */
    fun updatePublishButton() {
        val info = et_dynamic_content.text
        // Publishing is allowed with text alone, photos alone, or both.
        val isEnable = info.length > 0 || photos.size > 0
        btnRight1.setEnabled(isEnable)
        btnRight1.setSelected(isEnable)
        btnRight1.setClickable(isEnable)
        btnRight1.setTextColor(if (isEnable) resources.getColor(R.color.base_333333) else resources.getColor(R.color.color_black_percent_20))
    }

    /**
     * 更新界面
     */
    fun updateData() {
        //清空待上传的数据
        publishList.clear()
        //保证添加按钮位于列表末尾
        if (defaultPhotos.indexOf(defaultPath) != defaultPhotos.lastIndex) {
            // Moves the add tile to the end. For `[defaultPath, a]`, index 0 differs from
            // lastIndex 1, so the tile is removed here and appended below, giving `[a,
            // defaultPath]`. For an empty list both values are -1, so nothing is removed.
            defaultPhotos.remove(defaultPath)
        }
        if (!defaultPhotos.contains(defaultPath)) {
            defaultPhotos.add(defaultPath)
        }
        // `photos` excludes the marker, so with 9 pictures the add tile is dropped and the grid
        // shows only the 9 images.
        if (photos.size == 9) {//选满9张时隐藏添加按钮
            defaultPhotos.remove(defaultPath)
        }
        // Passes the shared companion list itself, not a copy.
        adapter?.setmDatas(defaultPhotos)
        updatePublishButton()
    }
}
