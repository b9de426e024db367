/*
 * Builds one Epoxy group row per MedalGroup with the item_medal_group layout. The row holds a
 * title model with the group's name, followed by a GridMedalModel_ that holds one MedalModel_ per
 * medal. Clicking a medal passes that Medal to the controller's seeDetailClick callback and then
 * reports the click to Sensors Data tracking.
 */
package com.tencent.tv.qie.usercenter.medal.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.medal.MedalController;
import com.tencent.tv.qie.usercenter.medal.UcUtil;
import com.tencent.tv.qie.usercenter.medal.bean.Medal;
import com.tencent.tv.qie.usercenter.medal.bean.MedalGroup;
import com.tencent.tv.qie.usercenter.medal.view.GridMedalModel_;

import java.util.ArrayList;
import java.util.List;

public class MedalModelGroup extends EpoxyModelGroup {

    public MedalModelGroup(MedalGroup medalGroup, int position, MedalController.AdapterCallbacks callbacks) {
        super(R.layout.item_medal_group, buildModels(medalGroup, callbacks));
        // The group id comes from position, while child ids ("xunzhang", "metals", "0", "1", ...)
        // repeat in every group and only differ inside it.
        id(String.valueOf(position));
    }

    /**
     * Static because it runs as an argument to super(...), before the instance exists.
     */
    private static List<EpoxyModel<?>> buildModels(MedalGroup medalGroup, MedalController.AdapterCallbacks callbacks) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new BaseTitleTextModel_()
                .title(medalGroup.getName())
                .id("xunzhang"));
        List<EpoxyModel<?>> medals = new ArrayList<>();
        // A null or empty result gives an empty grid, but the title and grid models are still
        // added.
        if (medalGroup.getResult() != null && !medalGroup.getResult().isEmpty()) {
            for (int i = 0; i < medalGroup.getResult().size(); i++) {
                Medal medal = medalGroup.getResult().get(i);
                // Each loop pass has its own medal variable, so each listener captures the Medal
                // for its own cell.
                medals.add(new MedalModel_()
                        .picUrl(UcUtil.medalImg(medal))
                        .id(String.valueOf(i))
                        .mName(medal.getName())
                        .status(medal.getStatus())
                        .clickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // With null callbacks the click only reaches the tracking call.
                                if (callbacks != null)
                                    callbacks.seeDetailClick(medal);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }));
            }
        }
        models.add(new GridMedalModel_()
                .id("metals")
                .models(medals));
        return models;
    }


}
