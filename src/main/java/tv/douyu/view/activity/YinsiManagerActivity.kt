/*
 * Shows whether four permission groups are granted and sends the user to a settings screen when
 * any of their rows is tapped. The lateinit view fields must be bound by initView through
 * initViews before updatePermissionStatus runs from onResume, or reading them throws. The status
 * refresh runs on every resume, so the labels are redrawn after the user comes back from the
 * settings screen. Every row click goes through jumpToPermissionSettings. It picks a vendor screen
 * by comparing Build.MANUFACTURER, and falls back to the system app details page when no vendor
 * matches or a vendor launch throws.
 */
package tv.douyu.view.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity

import tv.douyu.base.R

@Route(path = "/base/yin_si_manager_activity")
class YinsiManagerActivity : SoraActivity() {
    /**
     * Each permission group has a status label and a tappable row, and all eight fields are
     * assigned only in initViews.
     */
    private lateinit var phoneStatusText: TextView
    private lateinit var phonePermissionsLayout: LinearLayout
    private lateinit var cameraStatusText: TextView
    private lateinit var cameraPermissionsLayout: LinearLayout
    private lateinit var micStatusText: TextView
    private lateinit var micPermissionsLayout: LinearLayout
    private lateinit var storageStatusText: TextView
    private lateinit var storagePermissionsLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews looks up its ids in this layout, so the lookups only succeed after this call.
        setContentView(R.layout.activity_yinsi_manager)
    }

    override fun onResume() {
        super.onResume()
        // Running the check here instead of once in onCreate picks up permissions the user changed
        // in settings before returning.
        updatePermissionStatus(this)
    }

    override fun initView() {
        // The views must be bound first, because the listeners below dereference the lateinit
        // fields at once.
        initViews()

        // 设置点击监听器
        phonePermissionsLayout.setOnClickListener { onPhoneClick(it) }
        cameraPermissionsLayout.setOnClickListener { onCameraClick(it) }
        micPermissionsLayout.setOnClickListener { onMicClick(it) }
        storagePermissionsLayout.setOnClickListener { onStorageClick(it) }
    }

    private fun initViews() {
        phoneStatusText = findViewById(R.id.tv_status_1)
        phonePermissionsLayout = findViewById(R.id.ll_phone_permissions)
        cameraStatusText = findViewById(R.id.tv_status_2)
        cameraPermissionsLayout = findViewById(R.id.ll_camera_permissions)
        micStatusText = findViewById(R.id.tv_status_3)
        micPermissionsLayout = findViewById(R.id.ll_mic_permissions)
        storageStatusText = findViewById(R.id.tv_status_4)
        storagePermissionsLayout = findViewById(R.id.ll_save_permissions)
    }

    /**
     * All four click handlers do the same thing: open the settings screen, then report the tapped
     * view to the analytics helper.
     */
    private fun onPhoneClick(v: View) {
        jumpToPermissionSettings()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onCameraClick(v: View) {
        jumpToPermissionSettings()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onMicClick(v: View) {
        jumpToPermissionSettings()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onStorageClick(v: View) {
        jumpToPermissionSettings()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Each permission is read with checkSelfPermission, and its label gets the granted text in
     * black or the prompt text in gray; the activity argument is not read.
     */
    fun updatePermissionStatus(activity: Activity) {
        // 检查各项权限状态
        val phonePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
        val cameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
        val micPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
        val storageReadPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
        val storageWritePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // 更新UI状态
        // 手机权限状态
        if (phonePermission == PackageManager.PERMISSION_GRANTED) {
            phoneStatusText.text = "已开启"
            phoneStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_black))
        } else {
            phoneStatusText.text = "去设置"
            phoneStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray_02))
        }

        // 相机权限状态
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            cameraStatusText.text = "已开启"
            cameraStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_black))
        } else {
            cameraStatusText.text = "去设置"
            cameraStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray_02))
        }

        // 麦克风权限状态
        if (micPermission == PackageManager.PERMISSION_GRANTED) {
            micStatusText.text = "已开启"
            micStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_black))
        } else {
            micStatusText.text = "去设置"
            micStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray_02))
        }

        // 存储权限状态
        val storageGranted = storageReadPermission == PackageManager.PERMISSION_GRANTED &&
                storageWritePermission == PackageManager.PERMISSION_GRANTED
        // Storage counts as granted only when both read and write are granted, so read granted
        // with write denied still shows the gray prompt.
        if (storageGranted) {
            storageStatusText.text = "已开启"
            storageStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_black))
        } else {
            storageStatusText.text = "去设置"
            storageStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray_02))
        }
    }

    // 检查是否为华为设备
    fun isEMUI(): Boolean {
        // The comparison is a case-insensitive equality with the whole manufacturer string, so
        // "huawei" matches but a longer string that only contains the name does not.
        return "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    // 检查是否为小米设备
    fun isMIUI(): Boolean {
        return "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    fun isOPPO(): Boolean {
        return "OPPO".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    /**
     * 跳转到权限设置页面
     */
    fun jumpToPermissionSettings() {
        // Each check tests the same string for equality with a different name, so at most one
        // branch can match, and every other maker goes to the app details page.
        if (isMIUI()) {
            openMiuiPermissionSettings()
        } else if (isEMUI()) {
            openHuaweiPermissionSettings()
        } else if (isOPPO()) {
            openOppoPermissionSettings()
        } else {
            // 默认跳转到应用详情页
            openAppSettings()
        }
    }

    /**
     * 跳转到系统应用详情页
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The package-scheme URI makes the details screen open on this app's own entry.
        val uri = Uri.fromParts("package", getActivity()?.packageName, null)
        intent.data = uri
        // Every vendor fallback ends here, and this launch has no catch, so an exception thrown
        // here reaches the caller.
        startActivity(intent)
    }

    /**
     * 华为手机跳转到权限管理页面
     */
    fun openHuaweiPermissionSettings() {
        // The intent names an explicit component in a vendor app, so if that activity is missing,
        // startActivity throws and the catch falls back to openAppSettings.
        try {
            // 华为权限管理页面
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val comp = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )
            intent.component = comp
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // 如果失败，跳转到应用详情
            openAppSettings()
        }
    }

    /**
     * 小米手机跳转到权限管理页面
     */
    fun openMiuiPermissionSettings() {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        val componentName = ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.permissions.PermissionsEditorActivity"
        )
        intent.component = componentName
        // The vendor screen receives this app's package name as an extra so it can open that app's
        // permission list.
        intent.putExtra("extra_pkgname", getActivity()?.packageName)

        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // 如果失败，跳转到应用详情
            openAppSettings()
        }
    }

    fun openOppoPermissionSettings() {
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("packageName", getActivity()?.packageName)
            val comp = ComponentName(
                "com.color.safecenter",
                "com.color.safecenter.permission.PermissionManagerActivity"
            )
            intent.setComponent(comp)
            // This launch goes through FeedbackAPI.activity, not this activity, and any exception
            // from it or from building the intent leads to the app details page.
            FeedbackAPI.activity.startActivity(intent)
        } catch (e: Exception) {
            // 如果失败，跳转到应用详情
            openAppSettings()
        }
    }

}
