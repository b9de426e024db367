/*
 * Shows the guesses still open for settlement in a pull-to-refresh list, loading them from
 * RecorderAPI into mGuessList, which the nested GuessCurrentAdapter reads at bind time. A bound
 * row may start a CountRunnable that ticks once a second on its TextView. The static isDestory
 * flag is cleared in onCreateView and set in onDestroyView, and setting it stops every running
 * countdown together. Settle, void and reuse actions either call RecorderAPI directly or post
 * RecorderControlEvent codes on the EventBus. After each settle or void request, on success or
 * failure, a RecordGuessEvent with code 2 is posted, and onEventMainThread answers it by reloading
 * the list.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import com.tencent.tv.qie.live.recorder.RecordDialog;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.ToastEvent;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.guess.mvc.bean.NewGuessInfoBean;

public class CurrentGuessFragment extends SoraFragment {

    @BindView(R.id.guess_list)
    PtrRecyclerView guessList;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.guess_create)
    TextView guessCreate;

    /**
     * initData replaces this list wholesale on each successful load instead of appending to it;
     * the adapter always reads this field, so the new reference shows after notifyDataSetChanged.
     */
    private List<NewGuessInfoBean> mGuessList = new ArrayList<>();
    private GuessCurrentAdapter adapter;
    /**
     * Cached in onCreate for toast tags and analytics calls.
     */
    private FragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.guess_record_current);
        // Re-arms countdowns before any rows bind; the flag is static, so every CountRunnable in
        // the process shares it.
        CountRunnable.isDestory = false;
        // Paired with unregister in onDestroyView, so RecordGuessEvent reloads reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView() {
        adapter = new GuessCurrentAdapter();


        guessList.setLayoutManager(new LinearLayoutManager(getContext()));

        guessList.setEmptyLayout(emptyView);
        guessList.setAdapter(adapter);
        // Only pull-down is enabled, so onPullUpToRefresh stays empty; initData always asks for
        // the same fixed arguments and there is no page counter.
        guessList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        guessList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        // The first load starts as soon as the views are set up.
        initData();


    }

    public void initData() {

        // Fetches the whole open list each time; on success the previous list is dropped, not
        // merged.
        RecorderAPI.getGuessProblemList(this, "both", 1, new DefaultListCallback<NewGuessInfoBean>() {
            @Override
            public void onSuccess(List<NewGuessInfoBean> newGuessInfoBeen) {
                super.onSuccess(newGuessInfoBeen);
                mGuessList = newGuessInfoBeen;
                adapter.notifyDataSetChanged();
                // onLoadComplete is told whether the new list is empty, and onRefreshComplete ends
                // the pull indicator.
                guessList.onLoadComplete(mGuessList.isEmpty());
                guessList.onRefreshComplete();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Message and code are joined without a separator, so msg "timeout" with code
                // "500" shows "timeout500"; mGuessList keeps its previous contents on failure.
                toast(msg + code);
                guessList.onLoadComplete(mGuessList.isEmpty());
                guessList.onRefreshComplete();// 失败了也刷新完毕,避免不能操作
            }
        });
    }

    @OnClick({R.id.guess_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guess_create:
                // Posts control code 13 then 16 in this order with no bean attached, unlike the
                // row reuse button, which sends 16 with that row's bean.
                EventBus.getDefault().post(new RecorderControlEvent(13));
                EventBus.getDefault().post(new RecorderControlEvent(16));
                MobclickAgent.onEvent(mActivity, "live_lottery_launch_jackpot");
                break;
        }
    }

    /**
     * Code 2 is posted after every settle or void request in this file and triggers a full reload;
     * code 1 is accepted but does nothing, and other codes are ignored.
     */
    public void onEventMainThread(RecordGuessEvent event) {
        switch (event.code) {
            case 1:

                break;
            case 2:
                initData();
                break;
        }
    }

    private void toast(int id) {
        // Toasts are not shown here but posted as a ToastEvent tagged with the host activity's
        // simple class name, so mActivity must already be set by onCreate.
        EventBus.getDefault().post(new ToastEvent(getString(id), mActivity.getClass().getSimpleName()));
    }

    private void toast(String msg) {
        EventBus.getDefault().post(new ToastEvent(msg, mActivity.getClass().getSimpleName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Setting the static flag makes each pending CountRunnable skip its work and stop
        // rescheduling at its next tick.
        CountRunnable.isDestory = true;
    }

    /**
     * Counts down one row's deadline, rescheduling itself on its TextView every second until time
     * runs out, the view's tag points elsewhere, or isDestory is set.
     */
    static class CountRunnable implements Runnable {
        public static boolean isDestory = false;
        TextView view;
        NewGuessInfoBean bean;

        public CountRunnable(TextView t, NewGuessInfoBean d) {
            view = t;
            bean = d;
        }

        @Override
        public void run() {
            // The tag check stops a runnable once its TextView has been rebound, because
            // onBindViewHolder clears or replaces the tag.
            if (equals(view.getTag()) && !isDestory) {
                //递延定时器
                bean.remaining_time = (int) (bean.localFengpanTime - System.currentTimeMillis() / 1000);
                // remaining_time is recomputed from the fixed deadline on each tick, so delays in
                // postDelayed do not add up. Example: 5400 seconds left is above 3600, so the
                // hours text gets 5400 / 3600 = 1; 90000 exceeds 86400 and shows the one-day text;
                // 1800 goes to DateUtils.remainingTime as 1800000 ms.
                if (bean.remaining_time > 0) {
                    if (bean.remaining_time > 24 * 3600) {
                        view.setText(R.string.one_day_after);
                    } else if (bean.remaining_time > 3600) {
                        view.setText(view.getResources().getString(R.string.hours_after, (bean.remaining_time / 3600) + ""));
                    } else {
                        view.setText(DateUtils.remainingTime(bean.remaining_time * 1000L));
                    }
                    view.setVisibility(View.VISIBLE);
                    // Reposting only while time remains is what ends the loop.
                    view.postDelayed(this, 1000);
                } else {
                    // At zero or below, the bean's status becomes "4" and the label is hidden; the
                    // rest of the row is not rebound here, so it keeps its content until the list
                    // refreshes.
                    bean.status = "4";
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holds no list of its own and reads mGuessList directly, so a reassignment of that field is
     * picked up on the next notify.
     */
    public class GuessCurrentAdapter extends RecyclerView.Adapter<GuessCurrentAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(getContext(), R.layout.guess_record_current_item, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final NewGuessInfoBean bean = mGuessList.get(position);
            // A recycled holder may still carry the previous row's countdown; removing the
            // runnable stored in the tag and clearing the tag stops it before a new one can start.
            holder.countDown.setVisibility(View.GONE);
            holder.countDown.removeCallbacks((Runnable) holder.countDown.getTag());
            holder.countDown.setTag(null);
            // Only rows with type 3 and status "0" get a countdown.
            if (3 == bean.type && "0".equals(bean.status)) {
                // The deadline in epoch seconds is fixed on the first bind only, zero meaning
                // unset, so later binds do not restart the count; for example, remaining_time 120
                // bound at second 1000 gives 1120.
                if (0 == bean.localFengpanTime)//客户端时间矫正
                    bean.localFengpanTime = System.currentTimeMillis() / 1000 + bean.remaining_time;
                CountRunnable r = new CountRunnable(holder.countDown, bean);
                holder.countDown.setTag(r);
                holder.countDown.post(r);
            }


            holder.tvTitle.setText(bean.subjectTitle);
            // Expects at least two options; only the first two are shown.
            holder.tvOptionOne.setText(bean.option.get(0).optionTitle);
            holder.tvOptionTwo.setText(bean.option.get(1).optionTitle);
            holder.peopleTv.setText(bean.totalPeople + "");
            // is_anchor 0 shows the settle button; any other value hides it and shows the platform
            // hint instead.
            if (bean.is_anchor == 0) {
                holder.guessJiesuan.setVisibility(View.VISIBLE);
                holder.platformHint.setVisibility(View.GONE);
            } else {
                holder.guessJiesuan.setVisibility(View.GONE);
                holder.platformHint.setVisibility(View.VISIBLE);
            }

            //结算按钮点击事件
            holder.guessJiesuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 goes through the dialog-based settle flow, and every other type,
                    // including the type 3 countdown rows, is handed off through jackpotJiesuan.
                    if (2 == bean.type) {// 竞猜类
                        oddsJiesuan(position);
                    } else {
                        jackpotJiesuan(position);
                    }
                }
            });
            //再来一次点击事件
            holder.reuseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same code pair as the create button, but here 16 carries this row's bean.
                    EventBus.getDefault().post(new RecorderControlEvent(13));
                    EventBus.getDefault().post(new RecorderControlEvent(16, bean));

                }
            });

        }

        /**
         * 竞猜类结算
         */

        private void oddsJiesuan(final int position) {
            // The bean is captured when the dialog opens, so the later dialog steps act on this
            // guess even if the list reloads in the meantime.
            final NewGuessInfoBean bean = mGuessList.get(position);
            final RecordDialog jiesuanDialog = RecordDialog.getHandleSelectDialog(getActivity(), bean.subjectTitle, bean.option.get(0).optionTitle, bean.option.get(1).optionTitle);
            jiesuanDialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection dialog must have stored the chosen option's index as an
                    // Integer tag on its positive button; with no such tag, a hint toast is shown
                    // and nothing is sent.
                    if (v.getTag() != null && v.getTag() instanceof Integer) {
                        final int opId = (int) v.getTag();
                        // The tag is used directly as an index into bean.option, so it must be a
                        // valid position in that list.
                        final RecordDialog confirmDialog = RecordDialog.getHandleConfirmDialog(getActivity(), bean.subjectTitle, bean.option.get(opId).optionTitle);
                        confirmDialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                // Both dialogs close before the request is sent, so the outcome is
                                // reported only through a toast and a reload.
                                if (jiesuanDialog.isShowing()) jiesuanDialog.dismiss();
                                // Sends the subject id and the chosen option's id; the analytics
                                // event below is logged right after sending, whatever the result.
                                RecorderAPI.OddBalance(this, bean.subjectId, bean.option.get(opId).optionId, new DefaultStringCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        super.onSuccess(data);
                                        toast(data);
                                        // Code 2 makes both fragments in this package reload their
                                        // lists while they are registered.
                                        EventBus.getDefault().post(new RecordGuessEvent(2));
                                    }

                                    @Override
                                    public void onFailure(String code, String msg) {
                                        super.onFailure(code, msg);
                                        toast(msg);
                                        // A failure also triggers a reload, so the list follows
                                        // the server state either way.
                                        EventBus.getDefault().post(new RecordGuessEvent(2));
                                    }
                                });
                                MobclickAgent.onEvent(getContext(), "live_lottery_settlement");
                            }
                        });
                        confirmDialog.show();
                    } else
                        toast(R.string.guess_handle_title);
                }
            });
            jiesuanDialog.negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jiesuanDialog.dismiss();
                    // The negative button does not just cancel; it leads on to the void flow for
                    // the same position.
                    oddsLiuju(position);
                }
            });
            jiesuanDialog.show();
        }

        /**
         * 竞猜类流局
         */
        private void oddsLiuju(final int position) {
            final NewGuessInfoBean bean = mGuessList.get(position);
            final RecordDialog liujuDialog = RecordDialog.getLiujuDialog(getActivity());
            liujuDialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liujuDialog.dismiss();
                    // The subject id comes from the guess that was at the bound position when
                    // the dialog opened.
                    RecorderAPI.OddLiuju(this, bean.subjectId, new DefaultStringCallback() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            toast(data);
                            EventBus.getDefault().post(new RecordGuessEvent(2));
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            toast(msg);
                            EventBus.getDefault().post(new RecordGuessEvent(2));
                        }
                    });
                    // Logged once per confirm, right after the request is sent and before its
                    // result arrives.
                    MobclickAgent.onEvent(getContext(), "live_lottery_flowbureau");

                }
            });
            liujuDialog.show();
        }

        /**
         * 夺宝结算
         */
        private void jackpotJiesuan(int position) {
            // No request is made here; settling these rows is left to the handlers of control
            // codes 13 and 17, and the bean is passed with 17.
            NewGuessInfoBean bean = mGuessList.get(position);
            EventBus.getDefault().post(new RecorderControlEvent(13));
            EventBus.getDefault().post(new RecorderControlEvent(17, bean));
        }

        /**
         * 夺宝流局
         */
        private void jackpotLiuju(final int position) {
            final RecordDialog liujuDialog = RecordDialog.getLiujuDialog(getActivity());
            liujuDialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liujuDialog.dismiss();
                    // Unlike oddsLiuju, this reads the subject id from mGuessList at confirm time,
                    // so a reload between opening and confirming decides which guess is sent.
                    RecorderAPI.jackpotLiuju(this, mGuessList.get(position).subjectId, new DefaultStringCallback() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            toast(data);
                            EventBus.getDefault().post(new RecordGuessEvent(2));
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            toast(msg);
                            EventBus.getDefault().post(new RecordGuessEvent(2));
                        }
                    });
                    MobclickAgent.onEvent(getContext(), "live_lottery_flowbureau");

                }
            });
            liujuDialog.show();
        }

        @Override
        public int getItemCount() {
            // Returns 0 while mGuessList is null.
            return mGuessList == null ? 0 : mGuessList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.guess_list_remaining_time)
            TextView countDown;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_option_one)
            TextView tvOptionOne;
            @BindView(R.id.tv_option_two)
            TextView tvOptionTwo;
            @BindView(R.id.people_tv)
            TextView peopleTv;
            @BindView(R.id.reuse_tv)
            TextView reuseTv;//再来一次
            @BindView(R.id.guess_jiesuan)
            TextView guessJiesuan;//结算按钮
            @BindView(R.id.platform_hint)
            TextView platformHint;//平台代替结算中

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from this row's inflated layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
