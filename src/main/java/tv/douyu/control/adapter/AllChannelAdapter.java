/*
 * Shows a list of game types as cards with an icon and a name, turning each escaped "&amp;" in the
 * name back into "&". It reports the tapped position through OnAllTypeClickedListener. The list
 * passed to the constructor is kept by reference rather than copied, so the caller's later changes
 * show up after a notify call; ChannelAdapter hands it its own all-types list this way.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.List;

import tv.douyu.home.live.bean.GameTypeBean;

public class AllChannelAdapter extends RecyclerView.Adapter<AllChannelAdapter.ViewHolder> {
    /**
     * Backing list, read directly by position; its size is the item count.
     */
    private List<GameTypeBean> types;
    private LayoutInflater inflater;
    private OnAllTypeClickedListener typeClickedListener;
    private Context context;

    public AllChannelAdapter(List<GameTypeBean> types, Context context) {
        super();
        this.types = types;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void setOnAllTypeClickedListener(OnAllTypeClickedListener typeClickedListener){
        this.typeClickedListener = typeClickedListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, because RecyclerView attaches the
        // row itself.
        View v = inflater.inflate(R.layout.item_all_channel, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 将转义的 "&amp;" 还原为 "&"
        if (types.get(position).tagName.contains("&amp;")){
            // Turns the escaped "&amp;" back into "&": "A&amp;B" splits into ["A","B"] and is
            // rejoined as "A&B". A limit of -1 keeps trailing empty pieces, so "A&amp;" shows as "A&".
            String[] strs = types.get(position).tagName.split("&amp;", -1);
            StringBuilder sb = new StringBuilder();
            for (int i=0; i<strs.length; i++){
                sb.append(strs[i]);
                if (i != strs.length-1)
                    sb.append("&");
            }
            holder.typeName.setText(sb.toString());
        }else {
            holder.typeName.setText(types.get(position).tagName);
        }

        // icon60Url is parsed as it is, and the drawee view loads the image from the resulting
        // Uri.
        Uri uri = Uri.parse(types.get(position).icon60Url);
        holder.typeIc.setImageURI(uri);

        // The click listener is replaced on each bind and reports the position captured at bind
        // time. A listener must be set before the first tap.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeClickedListener.onAllTypeClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    /**
     * The generated ViewBinding class fills these three views through ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_ic)
        SimpleDraweeView typeIc;
        @BindView(R.id.type_name)
        TextView typeName;
        @BindView(R.id.all_layout)
        RelativeLayout allLayout;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the adapter position of the tapped card, which is an index into the list given to
     * the constructor.
     */
    public interface OnAllTypeClickedListener {
        void onAllTypeClicked(int position);
    }
}
