/*
 * ARouter provider that handles request type 1 by opening the on-demand player for an episode id
 * and cover URL taken from the arguments. It checks connectivity first and shows a
 * network-disconnected toast instead when offline. Other types are ignored, and the result is
 * always null.
 */
package com.tencent.tv.qie.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.ToastUtils;

@Route(path = "/app/yts")
public final class YtsProvider extends BaseObjectProvider {
    @Nullable
    @Override
    public Object setData(final int type, @NotNull final Object... args) {
        switch (type) {
            case 1:
                mContext = (Context) args[0];
                // The cast to int unboxes an Integer, so a null or non-Integer second argument
                // throws here.
                int episodeId = (int) args[1];
                String coverUrl = (String) args[2];

                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(R.string.network_disconnect);
                    return null;
                }
                DemandPlayerActivity.jump("青训我的课程", episodeId, coverUrl);
                break;
            default:
                break;
        }
        return null;
    }
}
