/*
 * Registered under the route path below, it takes an activity and a scheme info bean and sets that
 * bean on the bottom-scheme holder of the RoomSchemeViewModel obtained for that activity. It
 * always returns null.
 */
package com.torvevia.leguess.room;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvevia.leguess.bean.RoomSchemeInfoBean;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.util.ViewModelProviders;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(
        path = "/leguess/room_scheme"
)
public final class RoomSchemeProvider extends BaseObjectProvider {
    @Override
    @Nullable
    public Object setData(int type, @NotNull Object... data) {
        // type is ignored; data needs at least two elements of the cast types, or the indexing or
        // the casts throw.
        FragmentActivity activity = (FragmentActivity) data[0];
        ViewModelProviders.of(activity).get(RoomSchemeViewModel.class).getBottomScheme()
                .setValue((RoomSchemeInfoBean) data[1]);
        return null;
    }
}
