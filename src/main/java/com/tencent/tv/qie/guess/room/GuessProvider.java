/*
 * Lets other modules reach the guessing feature through the /guess/provider route by calling
 * setData with an integer type and an untyped argument array. Type 1 builds an entrance widget
 * styled by a Boolean and returns it. Type 2 shows GuessLandscapeMainDialog for a room id. Type 3
 * queries the room's subjects and posts PLAYER_CONTROL_33 when one is in progress. Every other
 * path, including types 2 and 3, returns null.
 */
package com.tencent.tv.qie.guess.room;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.guess.room.bean.GuessSubjectBean;
import com.tencent.tv.qie.guess.room.dialog.GuessLandscapeMainDialog;
import com.tencent.tv.qie.guess.room.widget.GuessEntranceWidget;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 对外模块的对象提供者
 */
@Route(path = "/guess/provider")
public final class GuessProvider extends BaseObjectProvider {
    @Override
    @Nullable
    public Object setData(int type, @NotNull Object... values) {
        // values[1] is read before values[0]; both must be non-null, and an array shorter than two
        // throws instead of returning null.
        if (values[1] == null || values[0] == null) {
            return null;
        }

        switch (type) {
            case 1:{
                // Argument types are not checked; a wrong type fails at these casts with
                // ClassCastException.
                Context context = (Context)values[0];
                Boolean isLand = (Boolean)values[1];
                GuessEntranceWidget widget = new GuessEntranceWidget(context);
                widget.updateEntranceStyle(isLand);
                return widget;
            }
            case 2:{
                FragmentActivity activity = (FragmentActivity) values[0];
                String roomId = (String) values[1];
                GuessLandscapeMainDialog dialog = GuessLandscapeMainDialog.Companion.newInstance(roomId);
                dialog.show(activity.getSupportFragmentManager(), "GuessLandscapeMainDialog");
                return null;
            }
            case 3:{
                FragmentActivity activity = (FragmentActivity) values[0];
                String roomId = (String) values[1];
                // Returns null at once; any outcome arrives later only as the bus event posted
                // from the request callback.
                checkGuessTab(roomId);
                return null;
            }
            default:
                return null;
        }
    }
    private void checkGuessTab(String roomId) {
        QieNetClient2.getIns()
                .put("room_id", roomId)
                .put("page", "1")
                .put("page_size", "100")
                .GET("v1/guess/user/subject", new QieEasyListener2<GuessSubjectBean>(){

            @Override
            public void onQieSuccess(@NotNull QieResult<GuessSubjectBean> result) {
                // Only a zero error code with data is scanned; the loop breaks at the first
                // status-NOW subject, so one call posts the event at most once.
                if(result.getError()==0&&result.getData()!=null){
                    for(GuessSubjectBean.SubjectBean subjectBean: result.getData().getSubjectList()){
                        //有进行中的题目时发出通知
                        if(subjectBean.getStatus() == GuessSubjectBean.GUESS_SUBJECT_STATUS_NOW){
                            QieBaseEventBus.post("PLAYER_CONTROL_33", null);
                            break;
                        }
                    }
                }
            }
        });
    }
}
