/*
 * Lists game types as icon-and-name rows in a RecyclerView. setDatas copies the given list into
 * the adapter's own list and redraws every row. onCreateViewHolder inflates item_game_classify
 * rows, and onBindViewHolder fills them from each GameTypeBean's iconUrl and tagName. Only taps
 * are reported, through OnItemClickListener, with the holder's layout position at the moment of
 * the click.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.home.live.bean.GameTypeBean;

public class GameClassifyAdapter extends RecyclerView.Adapter<GameClassifyAdapter.ClassifyViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private List<GameTypeBean> gameTypes;

    public GameClassifyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        gameTypes = new ArrayList<>();
    }

    /**
     * Clearing and then copying keeps the caller's list separate from the adapter's list. A null
     * argument throws after the old data has already been cleared.
     */
    public void setDatas(List<GameTypeBean> gameTypes) {
        this.gameTypes.clear();
        this.gameTypes.addAll(gameTypes);
        notifyDataSetChanged();
    }

    @Override
    public GameClassifyAdapter.ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameClassifyAdapter.ClassifyViewHolder(
                inflater.inflate(R.layout.item_game_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(final GameClassifyAdapter.ClassifyViewHolder holder, int position) {
        // The entry is picked by the holder's layout position, not by the position parameter.
        final int pos = holder.getLayoutPosition();
        GameTypeBean gameTypeBean = gameTypes.get(pos);
        holder.bindIcon(gameTypeBean.iconUrl);
        holder.bindName(gameTypeBean.tagName);

        // When no listener has been set, no click handler is attached, and a recycled row keeps
        // any handler it was given before.
        if (itemClickListener != null) {
            //处理item事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called for it.
        return gameTypes == null ? 0 : gameTypes.size();
    }

    private GameClassifyAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(GameClassifyAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ClassifyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_classify_name)
        TextView mTvClassifyName;
        @BindView(R.id.iv_classify)
        SimpleDraweeView mIvClassify;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindIcon(String iconUrl) {
            // With a null URL the method returns early, and the row keeps the image it showed
            // last.
            if (mIvClassify == null || iconUrl == null) {
                return;
            }
            mIvClassify.setImageURI(Uri.parse(iconUrl));
        }

        private void bindName(String name) {
            if (mTvClassifyName == null) {
                return;
            }
            mTvClassifyName.setText(name);
        }
    }


    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }


}
