/*
 * Debug screen for starting a broadcast; the lifecycle hooks are empty, and all setup happens in
 * onCreate. It initialises the live recorder core, turns on ARouter debug and log output, inflates
 * the layout and then passes the same false flag to both API switches.
 */
package com.tencent.tv.qie.pk

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.tv.qie.base.APIBase
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.recorder.core.RecorderManager
import com.tencent.tv.qie.net.QieNetClient

/**
 *  开播调试页面
 */
class RecorderDebugActivity : SoraActivity() {
    /**
     * Both controllers are lazy, so neither is built until first accessed.
     */
    private val mController: OpenLiveEntryManager by lazy {
        OpenLiveEntryManager()
    }
    private val mOpenLiveController: OpenLiveController by lazy {
        OpenLiveController()
    }

    override fun initView() {
        //开播调试
    }

    override fun initData() {

    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initLogic() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the recorder core is set up before the layout is
        // inflated.
        RecorderManager.initLiveCore(applicationContext);
        ARouter.openDebug()
        ARouter.openLog()
        setContentView(R.layout.activity_recorder_debug)
        // Both network clients get the same flag, so they stay on the same API setting.
        QieNetClient.switchAPi(false)
        APIBase.switchAPi(false)

    }
}
