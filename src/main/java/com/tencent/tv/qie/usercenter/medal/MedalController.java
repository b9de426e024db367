/*
 * Turns a list of medal groups into Epoxy models, one MedalModelGroup per group. Each model gets
 * its position and the shared callbacks, so taps inside a group reach seeDetailClick.
 */
package com.tencent.tv.qie.usercenter.medal;

import com.airbnb.epoxy.TypedEpoxyController;
import com.tencent.tv.qie.usercenter.medal.bean.Medal;
import com.tencent.tv.qie.usercenter.medal.bean.MedalGroup;
import com.tencent.tv.qie.usercenter.medal.models.MedalModelGroup;

import java.util.List;

public class MedalController extends TypedEpoxyController<List<MedalGroup>> {
    private final AdapterCallbacks mCallbacks;

    public MedalController(AdapterCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void buildModels(List<MedalGroup> data) {
        // Models are added in list order, so index i matches the group's position in data.
        for (int i =0; i < data.size(); i++) {
            MedalGroup group = data.get(i);
            add(new MedalModelGroup(group, i, mCallbacks));
        }
    }

    public interface AdapterCallbacks {
        /**
         * 查看奖牌详情
         * @param model 奖牌实体对象
         */
        void seeDetailClick(Medal model);
    }
}
