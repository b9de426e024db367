/*
 * Provides a list row that summarises a ReceiveKGuessSettle message and is reached through the
 * router path "/kingguess/item". Callers first ask for a holder with code 1, then bind it with
 * code 2, passing the holder and the message. Binding fills the subject, answer and top-earner
 * texts and installs a click handler. Depending on the login token and the join status held by the
 * activity-scoped KingGuessViewModel, that handler opens the guess list dialog, asks to join, or
 * opens quick login.
 */
package com.tencent.tv.qie.kingguess;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.kingguess.viewmodel.KingGuessViewModel;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessSettle;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;

@Route(path = "/kingguess/item")
public class KingguessProvider extends BaseObjectProvider {

    @Nullable
    @Override
    public Object setData(int i, @Nullable Object... objArr) {
        // Codes other than 1 and 2 fall through and return null; code 2 also returns null after
        // binding.
        switch (i){
            case 1:
                // Inflated with a null parent, so the root has no layout params yet; the bind step
                // creates them when they are missing.
                return  new KGuessHolder(View.inflate(ApplicationUtil.context, R.layout.chat_list_item_kguess, null));
            case 2:
                // Any failure while binding, such as wrong argument types or too few arguments, is
                // caught and printed, which can leave the row partly filled. The click handler
                // runs later and is outside this catch.
                try{
                    KGuessHolder holder = (KGuessHolder) objArr[0];
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
                    if(params == null){
                        params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                    // Width is forced to match the parent even on reused params, with 12dp side
                    // margins and 5dp top and bottom margins.
                    params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    params.setMargins((int)Util.dp2px(12), (int)Util.dp2px(5), (int)Util.dp2px(12), (int)Util.dp2px(5));
                    holder.root.setLayoutParams(params);

                    ReceiveKGuessSettle settle = (ReceiveKGuessSettle) objArr[1];

                    holder.kguess_subject.setText(settle.getSubjectTitle());
                    // A null or empty answer is shown as a draw (平局).
                    if(TextUtils.isEmpty(settle.ans)){
                        holder.kguess_answer.setText("正确答案：平局");
                    }else{
                        holder.kguess_answer.setText("正确答案："+settle.ans);
                    }

                    int ws = settle.ws;
                    // A ws of zero means there is no top earner. Otherwise, wu "A" with ws 50
                    // gives 盈利最多：A（+50金豆）.
                    if(ws == 0){
                        holder.kguess_star.setText("盈利最多：暂无");
                    }else{
                        holder.kguess_star.setText("盈利最多："+settle.wu+"（+"+settle.ws+"金豆）");
                    }

                    // The lambda captures this settle, so a click acts on the message bound at
                    // that time; rebinding replaces the listener.
                    holder.root.setOnClickListener(view -> {
                        // The token is read when the row is clicked, not when it is bound, so
                        // logging in afterwards takes effect without a rebind.
                        if(!TextUtils.isEmpty(QieDanmuManager.getToken())){//判断是否登录
                            // The view model comes from the current activity's store, so it is
                            // shared with other users of that activity. The LiveData value is
                            // unboxed to int, so it must be set before the row is clicked.
                            int isJoin = ViewModelProviders.of((ViewModelStoreOwner) QieActivityManager.getInstance().currentActivity())
                                    .get(KingGuessViewModel.class).getJoinStatus().getValue();
                            // Status 1 opens the list dialog for this message's mid and records an
                            // entry click; any other status asks the view model to join with mid.
                            if(isJoin == 1){
                                KingGuessListDialog.Companion.newInstance(String.valueOf(settle.mid))
                                        .show(((FragmentActivity)QieActivityManager.getInstance().currentActivity()).getSupportFragmentManager(), "KingGuessListDialog");
                                new SensorsManager.SensorsHelper().put("caicai_click", "弹幕区").track("app_caicai_entry");
                            }else {
                                ViewModelProviders.of((ViewModelStoreOwner) QieActivityManager.getInstance().currentActivity())
                                        .get(KingGuessViewModel.class).joinGuess(settle.mid, true);
                            }
                        }else {//未登录去登录
                            // Uses no enter or exit animation, and passes the feature name as
                            // entryName.
                            ARouter.getInstance().build("/user/quick_login").withString("entryName","王者猜猜").withTransition(
                                    0, 0)
                                    .navigation(QieActivityManager.getInstance().currentActivity());

                        }
                        // Runs on every branch, so each click is reported to the analytics SDK.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }

        return null;
    }

    /**
     * Looks up the three text views once per inflated row, so rebinding needs no findViewById
     * calls.
     */
    public static class KGuessHolder extends RecyclerView.ViewHolder{
        View root;
        TextView  kguess_subject;
        TextView  kguess_answer;
        TextView  kguess_star;
        public KGuessHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            kguess_subject = (TextView) itemView.findViewById(R.id.kguess_subject);
            kguess_answer = (TextView) itemView.findViewById(R.id.kguess_answer);
            kguess_star = (TextView) itemView.findViewById(R.id.kguess_star);
        }
    }
}
