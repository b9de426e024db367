/*
 * Callbacks through which the medal detail screen learns of loading, the fetched medal group or an
 * error message, the result of wearing or taking off a medal, and a built image.
 */
package tv.douyu.features.medal_detail;

import tv.douyu.base.android.BaseView;
import tv.douyu.features.medal.MedalWithImg;
import tv.douyu.model.bean.MedalGroup;

public interface MedalDetailView extends BaseView {

    void onShowLoading();

    void onMedalDetail(MedalGroup entry);
    void onMedalDetailError(String errorMsg);

    void onMedalWearOrTakeSuccess();
    void onMedalWearOrTakeError(String errorMsg);

    void onBuildImageSuccess(MedalWithImg medalWithImg);
}
