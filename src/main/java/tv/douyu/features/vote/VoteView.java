/*
 * Callbacks the vote presenter invokes on the main thread with vote, status-check and share-image
 * results; VoteFragment implements them.
 */
package tv.douyu.features.vote;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;

import tv.douyu.base.android.BaseView;
import tv.douyu.model.bean.Vote;
import tv.douyu.model.bean.VoteShare;

public interface VoteView extends BaseView {
    void voteSuccess(Vote vote);

    void onFail(String errorMessage);

    void onShare(SHARE_MEDIA media, VoteShare s, Bitmap bitmap);

    void onCheckSuccess(boolean hasVoted);

    void onCheckStatusFail(String errorMessage);
}
