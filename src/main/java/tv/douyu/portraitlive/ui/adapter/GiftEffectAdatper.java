/*
 * Supplies a RecyclerView with eight rows, each inflated from the item_equip_keyboard layout.
 * Binding writes nothing into the rows, so every row shows the layout exactly as inflated.
 */
package tv.douyu.portraitlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

public class GiftEffectAdatper extends RecyclerView.Adapter<GiftEffectAdatper.EffectViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    public GiftEffectAdatper(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(inflater.inflate(R.layout.item_equip_keyboard, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is fixed and ignores any data, so the list always has eight rows.
        return 8;
    }

    public void release() {

    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {

        public EffectViewHolder(View itemView) {
            super(itemView);

        }
    }
}
