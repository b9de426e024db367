/*
 * Routed provider that, when asked with type 1, builds a voice-room chat widget, gives it a gift
 * animation container and attaches it to a parent view.
 */
package com.tencent.qie.voiceroom;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.qie.voiceroom.view.VoiceRoomChatWidget;
import com.tencent.tv.qie.base.BaseObjectProvider;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/voiceroom/voiceroomprovider")
public final class VoiceRoomProvider extends BaseObjectProvider {
    @Override
    @Nullable
    public Object setData(int type, @NotNull Object... data) {
        // Expects data[0] to be a Context, data[1] the parent ViewGroup and data[2] the gift
        // container, or the casts throw. Other types do nothing, and null is always returned.
        if (type == 1) {
            this.mContext = (Context) data[0];
            Object parentObj = data[1];
            ViewGroup parentView = (ViewGroup) parentObj;
            Object giftContainerObj = data[2];
            ViewGroup giftAnimContainer = (ViewGroup) giftContainerObj;
            // Throws before any view is added if the context is null.
            VoiceRoomChatWidget voiceRoomChatWidget = new VoiceRoomChatWidget(Objects.requireNonNull(this.mContext));
            voiceRoomChatWidget.setGiftAnimContainerView(giftAnimContainer);
            parentView.addView(voiceRoomChatWidget);
        }
        return null;
    }
}
