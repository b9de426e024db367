/*
 * An ARouter provider registered at /leguess/room_scheme_view that shows a room's bottom scheme
 * banner. setData expects item[0] to be the host FrameLayout and item[1] the FragmentActivity. It
 * observes the bottom-scheme LiveData of that activity's RoomSchemeViewModel. Each emitted scheme
 * puts a new RoomBottomSchemeView in the host unless the banner was closed. Closing empties the
 * host and sets the view model's close flag, which makes later emissions return early.
 */
package com.torvevia.leguess.view;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvevia.leguess.bean.RoomSchemeInfoBean;
import com.torvevia.leguess.room.RoomSchemeViewModel;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.util.ViewModelProviders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/leguess/room_scheme_view")
public final class RoomBottomSchemeProvider extends BaseObjectProvider {

    @Override
    @Nullable
    public Object setData(int type, @NotNull Object... item) {
        FragmentActivity activity = (FragmentActivity) item[1];
        RoomSchemeViewModel viewModel = ViewModelProviders.of(activity).get(RoomSchemeViewModel.class);
        // The activity is the lifecycle owner of this observer. The type argument is ignored and
        // setData always returns null.
        viewModel.getBottomScheme().observe(activity, schemeInfo -> showBottomScheme(viewModel, activity, item, schemeInfo));

        return null;
    }

    private static void showBottomScheme(RoomSchemeViewModel viewModel, FragmentActivity activity, Object[] item, RoomSchemeInfoBean roomSchemeInfoBean) {
        if (viewModel.isClose()){
            return;
        }
        RoomBottomSchemeView bottomSchemeView = new RoomBottomSchemeView(activity);
        FrameLayout frameLayout = (FrameLayout) item[0];
        // Clearing first means the host never holds more than one banner, even when the LiveData
        // emits again.
        if (frameLayout.getChildCount() != 0){
            frameLayout.removeAllViews();
        }
        frameLayout.addView(bottomSchemeView);
        bottomSchemeView.setData(roomSchemeInfoBean);
        bottomSchemeView.setOnCloseListener(() -> closeScheme(frameLayout, viewModel));
    }

    /**
     * Views are removed before the flag is set; from then on showBottomScheme returns at its
     * isClose check.
     */
    private static Unit closeScheme(FrameLayout frameLayout, RoomSchemeViewModel viewModel){
        frameLayout.removeAllViews();
        viewModel.setClose(true);
        return Unit.INSTANCE;
    }
}
