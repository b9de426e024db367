/*
 * Shows guess categories in a RecyclerView, each row holding an icon loaded from a URL and a name.
 * setGameCategory replaces the adapter's own list and redraws the list. onCreateViewHolder
 * inflates item_gaem_type rows, and onBindViewHolder fills each row from the entry at its
 * position. A listener given through setOnItemClickListener gets taps and long presses with the
 * row's current position. Rows bound while no listener is set get no handlers until they are bound
 * again.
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

import tv.douyu.model.bean.GameCategoryBean;

/**
 * 竞猜分类列表
 */

public class GameClassTypeAdapter extends RecyclerView.Adapter<GameClassTypeAdapter.GameClassTypeViewHolder> {
    /**
     * Owned by the adapter: callers' lists are copied into it, so later edits to a passed list
     * show only after another setGameCategory call.
     */
    private List<GameCategoryBean> gameCategories;

    private Context context;

    private LayoutInflater inflater;


    public GameClassTypeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.gameCategories = new ArrayList<>();
    }

    /**
     * Clearing before adding makes the new data replace the old rather than append to it. A null
     * argument throws from addAll after the old entries are already gone.
     */
    public void setGameCategory(List<GameCategoryBean> data) {
        this.gameCategories.clear();
        this.gameCategories.addAll(data);
        notifyDataSetChanged();

    }

    /**
     * Returns the live backing list, not a copy; changing it does not call notifyDataSetChanged.
     */
    public List<GameCategoryBean> getmGameCategoryBeenList() {
        return gameCategories;
    }

    @Override
    public int getItemCount() {
        return gameCategories.size();
    }

    @Override
    public void onBindViewHolder(final GameClassTypeViewHolder holder, int position) {

        // With an empty list getItemCount is zero, so this check only guards the rare bind that
        // comes after the list was emptied.
        if (!gameCategories.isEmpty()) {
            GameCategoryBean gameCategoryBean = gameCategories.get(position);
            holder.bindIcon(gameCategoryBean.getIcon());
            holder.bindName(gameCategoryBean.getName());

            if (itemClickListener != null) {
                //处理item事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens instead of being captured
                        // from position, so it stays right after rows move without a rebind.
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning true marks the long press as handled, so no plain click is
                        // sent after it.
                        return true;
                    }
                });
            }

        }

    }

    @Override
    public GameClassTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gaem_type, parent, false);
        return new GameClassTypeViewHolder(view);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class GameClassTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tx_type_name)
        TextView mTxTypeName;
        @BindView(R.id.iv_type)
        SimpleDraweeView mIvType;

        public GameClassTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindIcon(String iconUrl) {
            // A null URL returns early and leaves whatever image the recycled row showed last.
            if (mIvType == null || iconUrl == null) {
                return;
            }
            mIvType.setImageURI(Uri.parse(iconUrl));
        }

        private void bindName(String name) {
            if (mTxTypeName == null) {
                return;
            }
            mTxTypeName.setText(name);
        }
    }


    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }


}
