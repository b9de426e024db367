/*
 * Callbacks for the share screen: the loaded image URLs, or a readable error message.
 */
package tv.douyu.features.competition_share;

import java.util.List;

import tv.douyu.base.android.BaseView;

interface CompetitionShareView extends BaseView {
    void onPics(List<String> images);

    void onError(String errorMessage);
}
