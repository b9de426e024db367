/*
 * Binds each resolution line to a button. The label comes from the line's clarity value, and the
 * button is selected when that value matches the resolution stored in the singleton player config.
 * A tap saves the clarity to the config and hands the listener the video URL built from the line's
 * key, together with the label text.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieNetClient;

import java.util.List;

public class DemandLineListAdapter extends BaseQuickAdapter<VideoLinesbean, BaseViewHolder> {
    private DemandPlayerConfig config = DemandPlayerConfig.Companion.getInstance();

    public interface OnDemandLineChangeListener {
        void onDemandLineChanged(String url, String definition);
    }
    public void setOnDemandLineChangeListener(OnDemandLineChangeListener onDemandLineChangeListener) {
        this.onDemandLineChangeListener = onDemandLineChangeListener;
    }
    private OnDemandLineChangeListener onDemandLineChangeListener;
    public DemandLineListAdapter(List<VideoLinesbean> lines) {
        super(R.layout.item_demand_lines, lines);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoLinesbean item) {
        final TextView definition = (TextView) helper.getView(R.id.line_btn);
        // Selection is recomputed from the shared config on every bind, so a rebound row reflects
        // the latest stored choice.
        if(item.getClear()==config.getDemand_resolution_state()){
            definition.setSelected(true);
        }else{
            definition.setSelected(false);
        }


        definition.setText(DemandPlayerConfig.DemandResolutionMState.toString(item.getClear()));
        definition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tapped row changes its look here; the other rows keep their state until
                // they are bound again.
                definition.setPressed(true);
                definition.setTextColor(Color.RED);
                config.setDemand_resolution_state(item.getClear());
                // With no listener set, nothing is notified, but the config has already been
                // updated by this point.
                if(null!=onDemandLineChangeListener){
                    onDemandLineChangeListener.onDemandLineChanged(QieNetClient.getIns().getVideoUrl(item.getKey()),definition.getText().toString());
                }
            }
        });

    }
}
