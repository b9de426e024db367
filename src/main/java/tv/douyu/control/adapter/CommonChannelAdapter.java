/*
 * Shows channel types in a RecyclerView, one row per GameTypeBean, with the type's icon loaded
 * from its URL and its tag name as text. Each row is inflated from one layout, and ButterKnife
 * binds its views into a ViewHolder. A tap on a row's container goes to the registered
 * OnCommonTypeClickedListener with the row's position. The caller maps that position back into the
 * same list it passed in.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.List;

import tv.douyu.home.live.bean.GameTypeBean;

public class CommonChannelAdapter extends RecyclerView.Adapter<CommonChannelAdapter.ViewHolder> {
    private List<GameTypeBean> types;
    private Context context;
    private LayoutInflater inflater;
    public CommonChannelAdapter(List<GameTypeBean> types, Context context) {
        // The caller's list is stored as is, so the row count follows that list's current size.
        this.types = types;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    private OnCommonTypeClickedListener listener;
    public void setOnCommonTypeClickedListener(OnCommonTypeClickedListener listener){
        this.listener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_channel_child, parent, false);
        return new CommonChannelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Turn HTML-escaped "&amp;" in the tag name back into "&"
        if(types.get(position).tagName.contains("&amp;")){
            // Every "&amp;" is replaced, not just the first. For example, "A&amp;B&amp;C" is split
            // into A, B, C and rejoined as "A&B&C".
            String[] ss = types.get(position).tagName.split("&amp;", -1);
            StringBuilder builder = new StringBuilder();
            for(int i=0;i<ss.length;i++){
                builder.append(ss[i]);
                // An "&" is added only between pieces. With the -1 limit a trailing "&amp;" leaves
                // an empty last piece, so "A&amp;" splits into ["A", ""] and then becomes "A&".
                if(i!=ss.length-1)
                builder.append("&");
            }
            holder.typeName.setText(builder.toString());
        }else
            holder.typeName.setText(types.get(position).tagName);
        holder.typeIc.setImageURI(Uri.parse(types.get(position).iconUrl));
        holder.commonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has no null check, so it must be set before any row is tapped. The
                // position passed is the one captured when this row was bound.
                listener.onCommonTypeClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_ic)
        SimpleDraweeView typeIc;
        @BindView(R.id.type_name)
        TextView typeName;
        @BindView(R.id.common_layout)
        LinearLayout commonLayout;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnCommonTypeClickedListener{
        void onCommonTypeClicked(int position);
    }
}
