/*
 * Shows the anchor's past guesses in a paged pull-to-refresh list: pulling down reloads page 1,
 * and pulling up asks for the next page, ten items at a time. Results build up in dataList, which
 * GuessHistoryAdapter reads directly, and mPage holds the page last requested. The fragment also
 * listens for RecordGuessEvent code 2, posted after settling or voiding in CurrentGuessFragment,
 * and reloads from page 1 so the newly closed guess shows up.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.ToastEvent;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import tv.douyu.control.api.DefaultCallback;
import tv.douyu.guess.mvc.bean.AnchorSponsorHistoryBean;
import tv.douyu.guess.mvc.bean.GuessSponsorHistoryBean;

public class HistoryGuessFragment extends SoraFragment {

    @BindView(R.id.guess_list)
    PtrRecyclerView guessList;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private GuessHistoryAdapter adapter;
    /**
     * 1-based page of the latest request; initData reads it, so callers set it before calling.
     */
    private int mPage = 1;
    private FragmentActivity mActivity;
    /**
     * Created in onCreate and afterwards only cleared or appended to, never replaced, so the
     * adapter's reads always see the current data.
     */
    private ArrayList<AnchorSponsorHistoryBean> dataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        dataList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.guess_record_history);
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView() {
        adapter = new GuessHistoryAdapter();
        guessList.setEmptyLayout(emptyView);
        guessList.setDisDragUpRefresh();
        guessList.setAdapter(adapter, R.layout.guess_item_loading);
        guessList.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置滑动到下端自动加载
        guessList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to 1 makes the success handler clear the list before adding.
                mPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Raised before the request is sent; a failed request rolls it back.
                mPage++;
                initData();
            }
        });

        mPage = 1;
        initData();
    }

    public void initData() {

        // Requests page mPage with a page size of 10.
        RecorderAPI.getAnchorGuessHistory(this, mPage, 10, new DefaultCallback<GuessSponsorHistoryBean>() {
            @Override
            public void onSuccess(GuessSponsorHistoryBean bean) {
                super.onSuccess(bean);
                // The refresh indicator ends even when bean is null, and in that case the list is
                // left untouched.
                guessList.onRefreshComplete();
                if (bean != null) {
                    // An empty result page tells the list there is nothing more to load.
                    guessList.onLoadComplete(bean.result.isEmpty());
                    // Page 1 replaces the list and later pages append to it; for example, pages 1
                    // and 2 of 10 items each give 20 rows, and a pull-down then leaves only the
                    // fresh 10.
                    if (mPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(bean.result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                toast(msg + code);
                // Rolling back keeps the counter in step with what is loaded: a failed request for
                // page 3 sets mPage back to 2, so the next pull-up asks for page 3 again. Page 1
                // is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                guessList.onRefreshComplete();
            }
        });
    }

    private void toast(int id) {
        EventBus.getDefault().post(new ToastEvent(getString(id), mActivity.getClass().getSimpleName()));
    }

    private void toast(String msg) {
        EventBus.getDefault().post(new ToastEvent(msg, mActivity.getClass().getSimpleName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RecordGuessEvent event) {
        switch (event.code) {
            case 2:
                // This resets to page 1 and reloads the list from the start.
                mPage = 1;
                initData();
                break;
        }
    }

    class GuessHistoryAdapter extends RecyclerView.Adapter<GuessHistoryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(getContext(), R.layout.new_guess_record_history_item, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final AnchorSponsorHistoryBean bean = dataList.get(position);

            holder.tvTitle.setText(bean.subjectTitle);
            holder.tvOptionOne.setText(bean.optionOneName);
            holder.tvOptionTwo.setText(bean.optionTwoName);
            // totalPeople is a string parsed as an integer here, outside the try block below.
            holder.partakeNum.setText(NumberUtils.numberFormatW(Integer.valueOf(bean.totalPeople))+"人参加");
            holder.dealNum.setText("成交量"+ NumberUtils.numberFormatW(bean.totalCount));
            try {
                // createTime is in epoch seconds and is turned into milliseconds; a non-numeric
                // value is caught, and the time text keeps whatever it held before.
                holder.guessTime.setText(DateUtils.getTimeDetailNoYear(Long.parseLong(bean.createTime)*1000));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // is_anchor 0 hides the platform hint; any other value shows it.
            if (bean.is_anchor == 0) {
                holder.platformHint.setVisibility(View.GONE);
            } else {
                holder.platformHint.setVisibility(View.VISIBLE);
            }

            // A voided guess shows no winner marks and no revenue; otherwise the mark goes on the
            // option whose id equals subjectAnswerId, or on neither if no id matches.
            if (bean.isLose == 1){//流局
                holder.anchorGain.setText("流局");
                holder.tvOptionOneWin.setVisibility(View.INVISIBLE);
                holder.tvOptionTwoWin.setVisibility(View.INVISIBLE);
            }else {//结束
                holder.anchorGain.setText("收益：+" + NumberUtils.numberFormatW(bean.anchorRevenue));
                // subjectAnswerId must not be null here, since equals is called on it.
                if (bean.subjectAnswerId.equals(bean.optionOneId)) {
                    holder.tvOptionOneWin.setVisibility(View.VISIBLE);
                    holder.tvOptionTwoWin.setVisibility(View.INVISIBLE);
                } else if (bean.subjectAnswerId.equals(bean.optionTwoId)) {
                    holder.tvOptionOneWin.setVisibility(View.INVISIBLE);
                    holder.tvOptionTwoWin.setVisibility(View.VISIBLE);
                }else {
                    holder.tvOptionOneWin.setVisibility(View.INVISIBLE);
                    holder.tvOptionTwoWin.setVisibility(View.INVISIBLE);
                }
            }
            // Here type is compared as the string "2", unlike the int type in
            // CurrentGuessFragment; those rows get no reuse button.
            if ("2".equals(bean.type)){
                holder.reuseTv.setVisibility(View.GONE);
            }else {
                holder.reuseTv.setVisibility(View.VISIBLE);
                //重新开始点击事件
                holder.reuseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts control code 13 then 16 with this row's bean, the same pair the
                        // reuse button in the current list sends.
                        EventBus.getDefault().post(new RecorderControlEvent(13));
                        EventBus.getDefault().post(new RecorderControlEvent(16, bean));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts dataList, which is never null after onCreate.
            return dataList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_option_one)
            TextView tvOptionOne;
            @BindView(R.id.tv_option_one_win)
            ImageView tvOptionOneWin;
            @BindView(R.id.tv_option_two)
            TextView tvOptionTwo;
            @BindView(R.id.tv_option_two_win)
            ImageView tvOptionTwoWin;
            @BindView(R.id.partake_num)
            TextView partakeNum;
            @BindView(R.id.deal_num)
            TextView dealNum;
            @BindView(R.id.anchor_gain)
            TextView anchorGain;
            @BindView(R.id.platform_hint)
            TextView platformHint;
            @BindView(R.id.guess_time)
            TextView guessTime;
            @BindView(R.id.reuse_tv)
            TextView reuseTv;//再来一次

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
