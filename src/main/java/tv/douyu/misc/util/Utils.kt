/*
 * Top-level helpers, each with an extension form that just forwards: number formatting handed to
 * NumberUtils, in-place list swapping, a centered placeholder text view, and a permission flow
 * that checks grants, shows an explaining dialog, requests the missing permissions and reports the
 * outcome through a callback.
 */
package tv.douyu.misc.util

import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import tv.douyu.base.BaseCallback

/**
 * 大数字显示为“x.x万”，见 [NumberUtils.formatLargeNum]
 */
fun formatLargeNum(num: String?): String? = NumberUtils.formatLargeNum(num)

/**
 * 交换列表中两个位置的元素（列表须可修改，如接口解析出的列表）
 */
fun <T> swap(list: List<T>, i: Int, j: Int) {
    // On the JVM this cast accepts any list; a list that does not support set, such as an
    // unmodifiable one, throws UnsupportedOperationException at the assignments below, and bad
    // indexes throw IndexOutOfBoundsException.
    val mutable = list as MutableList<T>
    val tmp = mutable[i]
    mutable[i] = mutable[j]
    mutable[j] = tmp
}

/**
 * JvmName keeps this extension from clashing with the function above, which has the same JVM
 * signature.
 */
@JvmName("swapExt")
fun <T> List<T>.swap(i: Int, j: Int) = swap(this, i, j)

/**
 * 榜单无数据时的空视图
 */
fun getRankEmptyView(context: Context, parent: ViewGroup): View {
    val view = TextView(context)
    view.text = "暂无数据"
    view.gravity = Gravity.CENTER
    // Uses the parent's current size on each side that has been laid out; a width or height of 0
    // falls back to MATCH_PARENT for that side.
    view.layoutParams = ViewGroup.LayoutParams(parent.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT,
            parent.height.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT)
    return view
}

/**
 * Renamed on the JVM for the same signature clash as swapExt.
 */
@JvmName("getRankEmptyViewExt")
fun Context.getRankEmptyView(parent: ViewGroup): View = getRankEmptyView(this, parent)

/**
 * 申请权限：permission（可为空串）和 permissionGroup 中未授予的，先弹窗说明 explain，确认后向系统申请。
 * callback 收到已授予的权限和是否全部授予。
 */
fun showPermissionDialog(
    activity: AppCompatActivity,
    explain: String,
    permission: String,
    permissionGroup: List<String>?,
    callback: BaseCallback<List<String>, Boolean>
) {
    // Collects the single permission, skipped when empty, and the group into one list; duplicates
    // are kept.
    val permissions = ArrayList<String>()
    if (permission.isNotEmpty()) permissions.add(permission)
    permissionGroup?.let { permissions.addAll(it) }
    // Only ungranted permissions are asked for; if none are missing, the callback gets the whole
    // list with true and no dialog appears.
    val denied = permissions.filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }
    if (denied.isEmpty()) {
        callback.callBack(permissions, true)
        return
    }
    // Cancelling reports only the permissions already granted, with false; confirming registers a
    // one-off launcher for the system request.
    AlertDialog.Builder(activity)
        .setMessage(explain)
        .setNegativeButton("取消") { _, _ -> callback.callBack(permissions - denied, false) }
        .setPositiveButton("确定") { _, _ ->
            var launcher: ActivityResultLauncher<Array<String>>? = null
            // Registering directly on the registry with a unique key works at any point, unlike
            // registerForActivityResult after the activity has started; the callback unregisters
            // the launcher so registrations do not accumulate.
            launcher = activity.activityResultRegistry.register(
                "permission_" + System.nanoTime(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                // A permission counts as granted if it was not requested or the result maps it to
                // true; e.g. with A already granted and B refused, granted is [A] and the flag is
                // false.
                val granted = permissions.filter { it !in denied || result[it] == true }
                callback.callBack(granted, granted.size == permissions.size)
            }
            // Only the missing permissions are sent to the system request.
            launcher.launch(denied.toTypedArray())
        }
        .show()
}
