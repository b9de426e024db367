/*
 * Callbacks the presenter uses to report update, close and initial-load outcomes, failure
 * messages, and every change of the timer value.
 */
package tv.douyu.features.score_setup;

import tv.douyu.base.android.BaseView;
import tv.douyu.model.bean.ScoreBean;

public interface ScoreSetupView extends BaseView {

    void onUpdateSuccess(ScoreBean scoreBean);

    void onUpdateFail(String msg);

    void onCloseSuccess();

    void onCloseFail(String msg);

    void onFirstLoadSuccess(ScoreBean scoreBean);

    void onFirstLoadError(String msg);

    void onTimeChange(long time);
}
