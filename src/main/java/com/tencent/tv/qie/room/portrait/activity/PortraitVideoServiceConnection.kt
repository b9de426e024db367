/*
 * Keeps VoiceRoomFloatWinfowServices.isBind in step with this connection: it is set true on
 * connect and false on disconnect.
 */
package com.tencent.tv.qie.room.portrait.activity

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.tencent.qie.voiceroom.view.VoiceRoomFloatWinfowServices

class PortraitVideoServiceConnection: ServiceConnection {

    override fun onServiceDisconnected(name: ComponentName) {
        VoiceRoomFloatWinfowServices.isBind = false
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The cast throws if this connection is bound to a service whose binder is not MyBinder.
        var mService = service as VoiceRoomFloatWinfowServices.MyBinder
        VoiceRoomFloatWinfowServices.isBind = true
        // The returned service is not stored.
        mService.getService()
    }
}
