/*
 * Supplies a RecyclerView with eight rows inflated from the equipment keyboard item layout. No
 * data is held and nothing is bound to the rows.
 */
package com.tencent.tv.qie.room.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;

public class GiftEffectAdatper extends RecyclerView.Adapter<GiftEffectAdatper.EffectViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public GiftEffectAdatper(Context context){
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same item layout as EquipBoardItemAdapter's non-horizontal mode.
        View view = mLayoutInflater.inflate(R.layout.item_equip_keyboard, viewGroup, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EffectViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // Always reports eight rows, regardless of any data.
        return 8;
    }

    public void release(){

    }

    /**
     * Holds only the inflated row view, with no child view references.
     */
    public static class EffectViewHolder extends RecyclerView.ViewHolder{

        public EffectViewHolder(View itemView) {
            super(itemView);
        }
    }
}
