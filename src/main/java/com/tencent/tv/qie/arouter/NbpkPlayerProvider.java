/*
 * ARouter provider that handles request type 1 by reading a context, a string payload and a
 * boolean from the argument array. It sets the video view's one-shot media-codec flag and posts a
 * player-control event, with or without the payload. Any other type does nothing, and every call
 * returns null.
 */
package com.tencent.tv.qie.arouter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.pelvolix.videoplayer.QSVideoView;

import tv.douyu.view.view.player.PlayerActivityControl;

@Route(path = "/app/nbpk_player")
public final class NbpkPlayerProvider extends BaseObjectProvider {
    @Nullable
    @Override
    public Object setData(final int type, @NotNull final Object... args) {
        switch (type) {
            case 1:
                // Arguments are cast by position, so callers must pass a Context, a String and a
                // Boolean in that order, or the cast throws.
                mContext = (Context) args[0];
                String bean = (String) args[1];
                QSVideoView.useMediaCodecOnce = (Boolean) args[2];

                // A null or empty payload goes through PlayerActivityControl with only the event
                // name; otherwise the string is sent with the event on the event bus.
                if (TextUtils.isEmpty(bean)) {
                    PlayerActivityControl.post("PLAYER_CONTROL_6");
                } else {
                    QieBaseEventBus.post("PLAYER_CONTROL_6", bean);
                }
                break;
            default:
                break;
        }
        return null;
    }
}
