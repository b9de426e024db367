/*
 * Shows a list of guessing subjects in a RecyclerView, each row holding a two-column grid of
 * options served by a GuessAdapter built anew on every bind. Data comes in through setDatas,
 * addData, replaceData and removeData. Open prize-pool items (type 3) are stamped with an absolute
 * local close time in seconds, so a countdown can be rebuilt on any rebind. In live mode a row's
 * gameStatus picks its title suffix, betting lock and hint, and open prize-pool rows run a
 * CountDownTimer that turns the item to status 4 when it ends. The constructor registers with
 * EventBus only when not opened from the center; reset unregisters, and onDestroy cancels timers
 * and drops the context.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tv.douyu.control.manager.PopupWindowManager;
import tv.douyu.guess.mvc.bean.GuessInfoBean;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.view.eventbus.OptionNoOddsEvent;

/**
 * One row per GuessInfoBean; rows look different depending on type (1 platform, 2 anchor, 3 prize
 * pool), on the live flag and on fromCenter.
 */
public class GuessCompetitionAdapter extends RecyclerView.Adapter<GuessCompetitionAdapter.CompetitionViewHolder> {

    private Context       context;
    private LayoutInflater inflater;

    /**
     * Backing list, created in the constructor and only emptied or refilled afterwards, so the
     * null checks below always pass.
     */
    private List<GuessInfoBean> datas;
    private boolean        fromCenter;
    private String         roomId;
    private String         answer;//正确结果
    /**
     * Picks between the live branch, which is driven by gameStatus and countdowns, and the simpler
     * branch driven by guessStatus in onBindViewHolder.
     */
    private boolean        live;//当前视频是否为直播视频
    private String         optionColor = "#ffffff";//竞猜选项颜色
    /**
     * Every timer started by a bind, so onDestroy can cancel those still running; a rebind removes
     * the holder's old timer from here before adding a new one.
     */
    private final List<CountDownTimer> countDownTimers = new ArrayList<CountDownTimer>();

    public GuessCompetitionAdapter(Context context, boolean fromCenter, String roomId, String source) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        datas = new ArrayList<GuessInfoBean>();
        this.fromCenter = fromCenter;
        this.roomId = roomId;
        this.source = source;
        if (!fromCenter){
            EventBus.getDefault().register(this);
        }
    }
    public void setFromCenter(boolean fromCenter,String source){
    }

    private String source;

    public void live(boolean live){
        this.live = live;
    }

    /**
     * The list's element references are copied into datas, so the loop below may stamp through
     * list.get(i) and datas sees the same objects. Example: durationTime 90 at a clock of 1000 s
     * gives localFengpanTime 1090.
     */
    public void setDatas(List<GuessInfoBean> list) {
        datas.clear();
        datas.addAll(list);
        for (int i = 0; i < datas.size(); i++) {
            if (list.get(i).type==3) {
                if (list.get(i).gameStatus == 0) {  //奖池类未开奖的,需要记录倒计时
                    list.get(i).localFengpanTime = System.currentTimeMillis() / 1000 + list.get(i).durationTime ;
                }
            }
        }
        notifyDataSetChanged();
        reportOptionCount();
    }

    /**
     * Matches by equals, not by position, and swaps in the incoming bean while carrying over local
     * state.
     */
    public void replaceData(GuessInfoBean guessInfoBean) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).equals(guessInfoBean)) {
                // Keeps a local non-zero status over an incoming 0, e.g. an item a countdown
                // already moved to 4 stays closed.
                if (datas.get(i).gameStatus!=0&&guessInfoBean.gameStatus==0){
                    guessInfoBean.gameStatus = datas.get(i).gameStatus;
                }
                // Reuses the old close time, so an update does not restart the countdown from a
                // fresh durationTime.
                if (guessInfoBean.type==3&&guessInfoBean.gameStatus==0){
                    guessInfoBean.localFengpanTime = datas.get(i).localFengpanTime;
                }
                datas.set(i, guessInfoBean);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * New items go to index 0, so they show at the top.
     */
    public void addData(GuessInfoBean guessInfoBean) {
        if (guessInfoBean.type==3&&guessInfoBean.gameStatus==0){
            guessInfoBean.localFengpanTime = System.currentTimeMillis() / 1000 + guessInfoBean.durationTime ;
        }
        if (datas!=null){
            datas.add(0,guessInfoBean);
        }
        reportOptionCount();
        notifyDataSetChanged();
    }

    public void setOptionColor(String optionColor){
        this.optionColor = optionColor;
        notifyDataSetChanged();
    }

    /**
     * Example: types [2,2,1,3] give player 2 and platform 2. The loop stops on the first non-2
     * entry, and that entry has already been consumed by next().
     */
    private void reportOptionCount(){
        Iterator<GuessInfoBean> iterator = datas.iterator();
        int  player = 0;
        // counts the leading anchor entries only
        while (iterator.hasNext() && iterator.next().type==2) {
            player+=1;
        }
        Map<String,String> map = new HashMap<>();
        map.put("主播",player+"");
        map.put("平台",(datas.size()-player)+"");
        MobclickAgent.onEvent(context,"video_guessing_option_count",map);

    }

    public void removeData(GuessInfoBean guessInfoBean) {
        if (datas!=null){
            datas.remove(guessInfoBean);
        }
        notifyDataSetChanged();
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public CompetitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.guess_anchor_item, parent, false);

        return new CompetitionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CompetitionViewHolder holder, final int position) {
        final int pos = position;
        final GuessInfoBean bean = datas.get(pos);
        Log.i("timer_info", "onBindViewHolder:"+holder.toString());
        // A fresh manager and option adapter on every bind, so nothing from a recycled row's
        // options carries over.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        holder.guessOptions.setLayoutManager(manager);
        final GuessAdapter adapter = new GuessAdapter(context);
        adapter.setDatas(datas.get(position).option,optionColor);
        if (bean.type==1) {
            adapter.setMode(GuessAdapter.PLATFORM_MODE);
        } else {
            adapter.setMode(GuessAdapter.ANCHOR_MODE) ;
        }

        if (fromCenter) {
            adapter.setFromCenter(fromCenter, roomId, bean.subjectId,source);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGuessCenter(bean.subjectId,false);
                }
            });
        }

        if (live) {
            // The tag holds the timer from this holder's previous binding; cancelling it keeps two
            // timers from writing into the same recycled hint view.
            final CountDownTimer tag = (CountDownTimer) holder.guessHint.getTag();
            if(tag!=null){
                tag.cancel();
                countDownTimers.remove(tag);
                Log.i("guess_info1", "@@@@@@@@@@@@@@;" + tag);
            }
                if(bean.gameStatus == 0) {  //后台定义 状态 0 进行中 2结束 4 封盘未开奖
                    holder.guessTitle.setText(bean.subjectTitle);
                    adapter.forbidBet (false) ;
                    holder.guessTitle.setEnabled (true) ;
                    if (bean.type == 3) {
                        adapter.prizePoolMode(bean.option.get(0).totalBetNum, bean.option.get(1).totalBetNum);
                        // Remaining time is the stored close second minus now, in ms. Example:
                        // localFengpanTime 1090 bound at 1030 gives a 60000 ms timer ticking once
                        // a second.
                        final CountDownTimer countDownTimer = new CountDownTimer((int) (bean.localFengpanTime - System.currentTimeMillis() / 1000) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                holder.guessHint.setText(DateUtils.remainingTime(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                try {
                                    bean.gameStatus = 4;    //客户端本地定义：封盘未开奖
                                    // Rebinding the row sends it into the status 4 branch, which
                                    // locks betting and appends the closed suffix.
                                    notifyItemChanged(position);
                                } catch (Exception e) {
                                }
                            }
                        };
                        holder.guessHint.setTag(countDownTimer);
                        countDownTimers.add(countDownTimer);
                        countDownTimer.start();
                    } else {
                        // Non-pool open rows show the participant count instead of a countdown.
                        holder.guessHint.setText(NumberUtils.numberFormatW(bean.totalPeople)+"人参与");
                    }
                } else if(bean.gameStatus == 2) { //结束
                    if (bean.type == 3) {
                        adapter.prizePoolMode();
                    }
                    holder.guessHint.setText(NumberUtils.numberFormatW(bean.totalPeople)+"人参与");
                    holder.guessTitle.setEnabled(false);
                    adapter.forbidBet(true);
                    adapter.setAnswer(bean.sunjectAnswerId); //后台数据已返回答案 则支持高亮
                    holder.guessTitle.setText(bean.subjectTitle+"[已结算]");
                } else if(bean.gameStatus == 4) { //封盘未开奖
                    if (bean.type == 3) {
                        adapter.prizePoolMode();
                    }
                    holder.guessHint.setText(NumberUtils.numberFormatW(bean.totalPeople)+"人参与");
                    holder.guessTitle.setEnabled(false);
                    adapter.forbidBet(true);
                    holder.guessTitle.setText(bean.subjectTitle+"[已封盘]");
                }

        } else {
            // Outside live mode gameStatus is not read here; guessStatus 2 alone locks betting.
            holder.guessTitle.setText(bean.subjectTitle);
            holder.guessHint.setText(NumberUtils.numberFormatW(bean.totalPeople)+"人参与");
            if (bean.guessStatus == 2) {
                holder.guessTitle.setEnabled(false);
                adapter.forbidBet(true);
            } else {
                holder.guessTitle.setEnabled(true);
            }
            adapter.setSubjectBets(bean.subjectBets);
            adapter.setSubjectTitle(bean.subjectTitle);
        }

        // Stops the nested options grid from taking scroll gestures from the outer list.
        holder.guessOptions.setNestedScrollingEnabled(false);
        holder.guessOptions.setAdapter(adapter);

        // The open button appears only for anchor subjects still in progress.
        if (bean.type == 2&&bean.gameStatus==0) {
            holder.gotoOpen.setVisibility(View.VISIBLE);

            if (!fromCenter) {
                holder.gotoOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup opens only when jump returns false; it is always opened with
                        // index 0 and not in prize-pool mode.
                        if (!LoginActivity.jump("乐答投注")) {
                            showOpeningWindow(bean, holder.gotoOpen,0,false);
                        }
                    }
                });
            } else {
                holder.gotoOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGuessCenter(bean.subjectId,true);
                    }
                });
            }


        } else {
            holder.gotoOpen.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class CompetitionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.guess_title) TextView guessTitle;
        @BindView(R.id.guess_options) RecyclerView guessOptions;
        @BindView(R.id.goto_open) TextView gotoOpen;
        @BindView(R.id.totle_num) TextView guessHint;


        CompetitionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnGuessItemClickListener {
        void onGuessItemClicked(String title, String subjectId, String optionId, View view);
    }

    public void showOpeningWindow(GuessInfoBean guessInfoBean , View v, int index, boolean isPrizePool) {
        PopupWindowManager.getInstance().showGuessOpenWindow(context, v, guessInfoBean, index, isPrizePool);
    }

    /**
     * Called by EventBus, which only delivers it when the constructor registered this adapter. It
     * finds the first subject holding the event's option id and opens the popup in prize-pool
     * mode, then stops searching.
     */
    public void onEventMainThread(OptionNoOddsEvent event) {
        for (int i=0;i<datas.size();i++){
            for(int j=0;j<datas.get(i).option.size();j++){
                if (TextUtils.equals(datas.get(i).option.get(j).optionId,event.getOptionId())){
                    // The first option opens the popup with index 1, and any other option opens it
                    // with index 0.
                    if (j==0){
                        showOpeningWindow(datas.get(i) , event.getView(), 1,true);
                    } else {
                        showOpeningWindow(datas.get(i) , event.getView(), 0,true);
                    }
                    return;
                }
            }
        }
    }
    /**
     * Callers pass the subject id here, and it is sent as subject_id; opening tells the target
     * whether to start in its open state.
     */
    private void openGuessCenter(String title,boolean opening){
        Intent intent = new Intent();
        intent.putExtra("from_guess_center", true);
        intent.putExtra("roomId", roomId);
        intent.putExtra("subject_id", title);
        intent.putExtra("isOpen",opening);
        SwitchUtil.play("1", intent, "乐答中心", -1);
    }

    /**
     * Needed to balance the constructor's register when fromCenter was false.
     */
    public void reset() {
        EventBus.getDefault().unregister(this);
    }
    /**
     * Cancelling timers keeps their onTick and onFinish from touching views or this adapter after
     * teardown.
     */
    public void onDestroy(){
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
        context = null;
    }
}
