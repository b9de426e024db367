/*
 * Listens for a network result and, only when it succeeds, records in MMKV-backed storage that the
 * parameter has been pushed.
 */
package tv.douyu.login.activity

import androidx.fragment.app.FragmentActivity
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.MmkvManager

class DouyuDownloadListener(activity: FragmentActivity) : QieEasyListener<String>(activity) {
    override fun onQieSuccess(t: QieResult<String>) {
        // The flag is written only on success, so a failed request leaves it as it was.
        MmkvManager.instance.setDouyuParameterPushed(true)
    }
}
