/*
 * Lays out a two-row channel picker. Row 0 holds a horizontal list of common game types and row 1
 * a three-column grid of all types, each an inner RecyclerView whose adapter is built during
 * binding. setData copies both lists into fields the inner adapters share by reference, so
 * refreshCommonType can change the common list in place. Taps from either inner list go to
 * OnChannelClickedListener with a type flag. They are also posted on EventBus as a
 * ChannelClickEvent carrying the tapped type's index in the all-types list plus one.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.home.live.bean.GameTypeBean;
import tv.douyu.misc.observer.DividerGridItemDecoration;
import tv.douyu.view.eventbus.ChannelClickEvent;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.CommonViewHolder> {
    /**
     * Owned list that is cleared and refilled, never replaced, so the inner adapter holding it
     * sees each update.
     */
    private List<GameTypeBean> commonTypes;
    private List<GameTypeBean> allTypes;
    private LayoutInflater inflater;
    private OnChannelClickedListener channelClickedListener;
    private Context context;
    /**
     * Created when row 0 is bound and null before that, so refreshCommonType may only be called
     * after that first bind.
     */
    private CommonChannelAdapter commonAdapter;
    private AllChannelAdapter allAdapter;

    public ChannelAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        commonTypes = new ArrayList<>();
        allTypes = new ArrayList<>();
    }

    /**
     * Copies the elements, so later changes to the caller's lists do not reach this adapter until
     * setData is called again.
     */
    public void setData(List<GameTypeBean> commonTypes, List<GameTypeBean> allTypes) {
        this.commonTypes.clear();
        this.commonTypes.addAll(commonTypes);
        this.allTypes.clear();
        this.allTypes.addAll(allTypes);
        notifyDataSetChanged();
    }

    public void setOnChannelClickedListener(OnChannelClickedListener channelClickedListener) {
        this.channelClickedListener = channelClickedListener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.holder_common, parent, false);
        return new CommonViewHolder(v);
    }

    public CommonChannelAdapter getCommonChannelAdapter() {
        return commonAdapter;
    }

    /**
     * Notifies only the inner common adapter, not this one, so the outer rows are not rebound and
     * the all-types grid stays as it is.
     */
    public void refreshCommonType(List<GameTypeBean> _commonTypes) {
        this.commonTypes.clear();
        this.commonTypes.addAll(_commonTypes);
        commonAdapter.notifyDataSetChanged();
    }

    public AllChannelAdapter getAllChannelAdapter() {
        return allAdapter;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // Each bind creates a new inner adapter and layout manager, replacing the previous adapter
        // in the field.
        if (position == 0) {
            holder.title.setText(context.getResources().getString(R.string.common_type));
            commonAdapter = new CommonChannelAdapter(commonTypes, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.list.setLayoutManager(linearLayoutManager);
            holder.list.setAdapter(commonAdapter);
            commonAdapter.setOnCommonTypeClickedListener(new CommonChannelAdapter.OnCommonTypeClickedListener() {
                @Override
                public void onCommonTypeClicked(int position) {
                    channelClickedListener.onChannelChicked(commonTypes.get(position), 1);
                    // indexOf finds the equal object in the all-types list; if it is absent, pos
                    // is -1 and the event carries 0. A common type at index 4 of allTypes posts
                    // ChannelClickEvent(5).
                    int pos = allTypes.indexOf(commonTypes.get(position));
                    EventBus.getDefault().post(new ChannelClickEvent(pos + 1));
                }
            });
        } else {
            holder.title.setText(context.getResources().getString(R.string.all_type));
            allAdapter = new AllChannelAdapter(allTypes, context);
            // Three equal columns, laid out vertically.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
            holder.list.setLayoutManager(linearLayoutManager);
            holder.list.setAdapter(allAdapter);
            // hasDivider lives on the holder, so rebinding the same holder does not stack a second
            // divider decoration.
            if (!holder.hasDivider) {
                holder.list.addItemDecoration(new DividerGridItemDecoration(context));
                holder.hasDivider = true;
            }
            allAdapter.setOnAllTypeClickedListener(new AllChannelAdapter.OnAllTypeClickedListener() {
                @Override
                public void onAllTypeClicked(int position) {
                    channelClickedListener.onChannelChicked(allTypes.get(position), 0);
                    // Uses the same offset as the common list, so index 0 posts
                    // ChannelClickEvent(1).
                    EventBus.getDefault().post(new ChannelClickEvent(position + 1));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows: position 0 is the common row, and any other position is bound as the
        // all-types row.
        return 2;
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RecyclerView list;
        /**
         * Set once a divider decoration has been added to this holder's inner list.
         */
        private boolean hasDivider;

        public CommonViewHolder(View itemView) {
            super(itemView);
            list = (RecyclerView) itemView.findViewById(R.id.common_list);
            title = (TextView) itemView.findViewById(R.id.common_title);
        }
    }


    public interface OnChannelClickedListener {
        void onChannelChicked(GameTypeBean tb, int type); //type = 1 为常用  0 为 全部
    }

}
