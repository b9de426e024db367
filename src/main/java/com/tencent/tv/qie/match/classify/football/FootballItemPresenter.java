/*
 * Loads a football team ranking for one column and key, and forwards either the ranking rows or
 * the error message to the attached view.
 */
package com.tencent.tv.qie.match.classify.football;

import androidx.fragment.app.Fragment;

import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.android.BasePresenter;

public class FootballItemPresenter extends BasePresenter<FootballItemView>{

    private Fragment mFragment;

    public FootballItemPresenter(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * Sends tabKey as columnId and currentKey as key to the rank endpoint. The listener is tied to
     * the fragment given to the constructor.
     */
    void load(String currentKey, String tabKey){

        QieNetClient.getIns().put("columnId",tabKey).put("key",currentKey).
                GET("app_api/sports/rank", new QieEasyListener<TeamRankParent>(mFragment) {

                    @Override
                    protected void onQieSuccess(@NotNull QieResult<TeamRankParent> qieResult) {

                        // The response can arrive after the view has detached, so the view is only
                        // called while it is still attached.
                        if(isViewAttached()){
                            getView().onSuccess(qieResult.getData().getRow());
                        }

                    }
                    @Override
                    protected void onFailure(@NotNull QieResult<TeamRankParent> result) {
                        // Runs the listener's base failure handling before the view shows the
                        // error message.
                        super.onFailure(result);
                        if(isViewAttached()){
                            getView().onError(result.getMsg());
                        }
                    }
                });

    }

}
