/*
 * Implements the gift player's callback interface with empty handlers, so completion, failure and
 * texture-ready events for a gift are all ignored.
 */
package com.tencent.tv.qie.live.recorder.portrait

import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer

public class GiftPlayerCallback : GiftViewPlayer.GiftViewPlayerInterface {
    override fun onCompleted(bean: GiftBean?) {
    }

    override fun onFail(bean: GiftBean?) {
    }

    override fun onTextureAvailable(bean: GiftBean?) {
    }
}
