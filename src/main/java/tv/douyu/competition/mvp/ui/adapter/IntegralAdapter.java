package tv.douyu.competition.mvp.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.competition.mvp.bean.IntegralContentBean;
import com.tencent.tv.qie.match.exposed.StickyHeaderHandler;

/**
 * 积分榜
 */

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.MyViewHolder> implements StickyHeaderHandler {
    private Context context;
    private List<IntegralContentBean> datas;
    private LayoutInflater inflater;
    private int typeBase;

    public IntegralAdapter(Context c) {
        context = c;
        datas = new ArrayList<>();
    }

    public void setDatas(List<IntegralContentBean> datas) {
        typeBase += this.datas.size();
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is typeBase plus the position, so this builds the view from the bean at that position.
        // Each bean produces its own complete row view.
        return new MyViewHolder(datas.get(viewType - typeBase).getView(context, parent, inflater));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public List<?> getAdapterData() {
        return datas;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position and data set means a holder is only ever reused for the same row.
        return typeBase + position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
