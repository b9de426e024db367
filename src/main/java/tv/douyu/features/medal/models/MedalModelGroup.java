/*
 * Builds one section of the medal screen from a MedalGroup: a title row with the group's name,
 * followed by a grid holding one MedalModel_ per medal. The static buildModels assembles the child
 * list before the super constructor receives it, and the section id comes from the caller's index.
 * Clicks on a medal go back through the callbacks given to the constructor.
 */
package tv.douyu.features.medal.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import com.tencent.tv.qie.usercenter.medal.MedalController;
import tv.douyu.features.medal.view.GridMedalModel_;
import tv.douyu.misc.util.UcUtil;
import tv.douyu.model.bean.Medal;
import tv.douyu.model.bean.MedalGroup;

public class MedalModelGroup extends EpoxyModelGroup {

    public MedalModelGroup(MedalGroup medalGroup, int index, final MedalController.AdapterCallbacks callbacks) {
        super(R.layout.item_medal_group, buildModels(medalGroup, callbacks));

        // Sections are told apart only by index, so callers pass distinct values, e.g. 0, 1, 2 for
        // three groups.
        id(String.valueOf(index));
    }

    /**
     * Static because it runs inside the super(...) argument, before the instance exists.
     */
    private static List<EpoxyModel<?>> buildModels(MedalGroup medalGroup, final MedalController.AdapterCallbacks callbacks) {
        List<EpoxyModel<?>> models = new ArrayList<>();

        TitleTextModel_ titleTextModel = (TitleTextModel_) new TitleTextModel_()
                .title(medalGroup.getGroup_name())
                .id("xunzhang");
        models.add(titleTextModel);

        List<MedalModel_> modellist = new ArrayList<>();
        // getList() must not be null, while an empty list gives a grid with no cells. Ids are
        // positions, so a three-medal group uses "0", "1", "2"; these repeat across groups but are
        // unique inside each grid.
        for (int i = 0; i < medalGroup.getList().size(); i++) {
            final Medal medal = medalGroup.getList().get(i);
            MedalModel_ model = (MedalModel_)new MedalModel_()
                    .picUrl(UcUtil.medalImg(medal.getStatus(), medal.getEid()))
                    .id(String.valueOf(i))
                    .mName(medal.getName())
                    .status(medal.getStatus())
                    .clickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Null callbacks are allowed, and the click is then ignored.
                            if (callbacks != null) {
                                callbacks.seeDetailClick(medal);
                            }
                        }
                    });
            modellist.add(model);
        }

        models.add(new GridMedalModel_().id("metals").models(modellist));

        return models;
    }

}
