/*
 * Exposes red-packet features through a routed provider whose setData dispatches on an integer
 * type code and reads its arguments by position. Callers must therefore pass them in exactly the
 * order and types that each case casts to.
 */
package com.tencent.tv.qie.redpacket;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.redpacket.widget.RedPacketSpringTaskItemWidget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/redpacket/redpacketprovider")
public final class RedPacketProvider extends BaseObjectProvider {

    @Override
    @Nullable
    public Object setData(int type, @NotNull Object... args) {
        // Type 1 needs a FragmentActivity context, a view group, the red-packet container and a
        // boolean horizontal flag. Type 2 needs a context and a boolean normal flag. Any other
        // type falls through and returns null.
        switch (type) {
            case 1:
                //初始化
                mContext = (Context) args[0];
                ViewGroup viewGroup = (ViewGroup) args[1];
                ViewGroup redpacketcontainer = (ViewGroup) args[2];
                boolean isHorizontal = (boolean) args[3];
                // The helper is built and initialized but not kept here, so type 1 also returns
                // null to the caller.
                new RedPacketViewHelper((FragmentActivity) mContext, viewGroup, redpacketcontainer, isHorizontal).init();
                break;
            case 2:
                //获取红包春节活动组件
                mContext = (Context) args[0];
                boolean normal = (boolean) args[1];
                RedPacketSpringTaskItemWidget redPacketSpringTaskItemWidget = new RedPacketSpringTaskItemWidget(mContext);
                // The flag is set straight on the new widget before it is handed back, so it is
                // ready when the caller first uses it.
                redPacketSpringTaskItemWidget.isNormal = normal;
                return redPacketSpringTaskItemWidget;
        }
        return null;
    }
}
