/*
 * Shows the user's contributions in two ViewPager tabs and starts new uploads. The upload button
 * logs a tracking event, checks media read permissions, opens the video picker for a result, and
 * routes the picked MediaBean to the upload screen. Views are bound in initView before the adapter
 * and indicator are built, since both read the lateinit fields. An upload-success bus event
 * switches the pager to its second page.
 */
package com.tencent.tv.qie.upload.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.upload.R
import com.tencent.tv.qie.upload.view.fragment.UploadPublishedFragment
import com.tencent.tv.qie.upload.view.fragment.UploadPublishingFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import tv.douyu.base.BaseCallback
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.misc.util.MediaBean
import tv.douyu.misc.util.PerMissionUtil
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.RoundLayout

@Route(path = "/upload/contribute")
class UploadContributeActivity : SoraActivity() {

    /**
     * Set from the picker result in onActivityResult and forwarded to the upload screen.
     */
    var videoId: String? = null
    var videoEntity: MediaBean? = null

    /**
     * Tab titles, paired by index with mFragments when the indicator is built.
     */
    private val mTitles = listOf("已发布", "待发布")
    private val mFragments: List<SoraFragment> = listOf(
            UploadPublishingFragment.newInstant(),
            UploadPublishedFragment.newInstant()
    )

    private lateinit var contribute_indicator: MagicIndicator
    private lateinit var vp_contribute: ViewPager
    private lateinit var btn_upload: RoundLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upload_activity_contribute)
    }

    override fun initData() {

        // Observed with this activity as lifecycle owner, so each upload-success event moves to
        // page index 1 without animation.
        LiveEventBus.get<Any>("event_upload_video_success").observe(this) {
            vp_contribute.setCurrentItem(1, false);
        }
    }

     override fun initView() {
        // Must run first, because the following calls use the lateinit view fields it assigns.
        initViews()
        initToolbar()
        initIndicator()

         vp_contribute.adapter = DynamicTabAdapter(supportFragmentManager, mFragments)


         btn_upload.setOnClickListener {
             // Records the upload-prepare event with the user's id and nickname before permissions
             // are checked.
             val track = SensorsManager.SensorsHelper().put("openFrom", "右上角按钮")
                     .put("userID",UserInfoManager.getInstance().uid)
                     .put("nickName",UserInfoManager.getInstance().getUserInfoElemS("nickname"))
                     .put("Client","Android")
                     .track("uploadVideoPrepare")
             getPermission()
         }
    }

    /**
     * Opens the picker at once if both media read permissions are already granted; otherwise it
     * shows the permission dialog and opens the picker only when the callback reports true, so
     * false or null leaves the page as it is.
     */
    private fun getPermission() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        //已通过权限判断
        if (XXPermissions.isGranted(this, permissions)) {
            searchForLocalVideos()
        } else {
            PerMissionUtil.showCustomPermissionDialog(this,
                    "上传或下载图片、视频，需要访问您的本机存储",
                    "", permissions, object : BaseCallback<List<String>, Boolean> {
                override fun callBack(list: List<String>?, aBoolean: Boolean?) {
                    if (aBoolean == true) {
                        searchForLocalVideos()
                    }
                }
            })
        }
    }

    private fun initIndicator() {
        IndicatorUtil.buildTwoLevelIndicator(
            vp_contribute, contribute_indicator, mTitles, mFragments
        )
    }

    private fun initToolbar() {
        setTxtTitle("我的投稿")
    }

    private fun initViews() {
        contribute_indicator = findViewById(R.id.contribute_indicator)
        vp_contribute = findViewById(R.id.vp_contribute)
        btn_upload = findViewById(R.id.btn_upload)
    }

    private fun searchForLocalVideos() {
        // Request code 1001 ties this launch to the branch in onActivityResult that handles the
        // picked video.
        startActivityForResult(UploadVideoSelectActivity.newIntent(this, 300L), 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result with code 1001 and non-null data forwards the picked video;
        // cancelled or other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null) {
                    videoEntity = data.getSerializableExtra("video_entity") as MediaBean
                    ARouter.getInstance().build("/upload/upload_video_activity")
                            .withSerializable("video_entity", videoEntity)
                            .navigation(this)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //存储权限
        if (grantResults[0] == 0) {
            searchForLocalVideos()
        } else if (grantResults[0] == -1) {
            ToastUtils.getInstance().toast("请在手机设置中允许企鹅体育访问相册")
        }
    }
}
