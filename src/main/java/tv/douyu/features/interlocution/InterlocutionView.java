package tv.douyu.features.interlocution;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;

import tv.douyu.base.android.BaseView;
import tv.douyu.model.bean.AnswerGamesInfoBean;
import tv.douyu.model.bean.Interlocution;

/**
 * The callbacks InterlocutionPresenter drives the answer game's home page through.
 */
public interface InterlocutionView extends BaseView {

    void setInterlocutionInfo(Interlocution interlocution);

    void onNoInterlocution();

    void onInterlocutionError(String msg);

    void onAnswerGameInvite(String codes);

    void onAnswerGameInviteError(String msg);

    /** Seconds left until the first game starts. */
    void onTimeChange(long seconds);

    void onShareImgBuild(Bitmap bitmap, SHARE_MEDIA share);

    void underInterlocution();

    void interlocutionNotStart();

    /** The next game; null when none is scheduled. */
    void setFirstInterlocution(AnswerGamesInfoBean answerGamesInfoBean);

    void setSecondInterlocution(AnswerGamesInfoBean answerGamesInfoBean);

    void setThirdInterlocution(AnswerGamesInfoBean answerGamesInfoBean);

    void setFourthInterlocution(AnswerGamesInfoBean answerGamesInfoBean);

    /** The user has already filled in an invitation code. */
    void onInvitationFilled();
}
