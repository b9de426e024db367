/*
 * Turns gift animation callbacks into player control commands. A type 1 gift posts one pair of
 * PLAYER_CONTROL codes, on texture ready and on completion, and a type 2 gift posts another pair.
 * Other types and a null gift post nothing.
 */
package com.tencent.tv.qie.room.portrait.activity

import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer
import tv.douyu.view.view.player.PlayerActivityControl

class PortraitPlayerInterface: GiftViewPlayer.GiftViewPlayerInterface  {
    override fun onCompleted(gift: GiftBean?) {
        when(gift?.type){
            1->{
                PlayerActivityControl.post("PLAYER_CONTROL_48")
            }
            2 ->{
                PlayerActivityControl.post("PLAYER_CONTROL_50")
            }
        }
    }

    /**
     * Failure posts nothing, so a gift that fails after onTextureAvailable gets no completion
     * command.
     */
    override fun onFail(gift: GiftBean?) {
    }

    override fun onTextureAvailable(gift: GiftBean?) {
        when(gift?.type){
            1->{
                PlayerActivityControl.post("PLAYER_CONTROL_47")
            }
            2 ->{
                PlayerActivityControl.post("PLAYER_CONTROL_49")
            }
        }
    }
    }
