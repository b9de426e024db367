package com.tencent.tv.qie.live.recorder.landscape

import com.tencent.tv.qie.live.recorder.portrait.PortraitRecordChatBean

class RecordGiftChatBean : PortraitRecordChatBean() {

    /**
     * Runs after the parent constructor, so gift entries always start with needShow false.
     */
    init {
        needShow = false
    }
}
