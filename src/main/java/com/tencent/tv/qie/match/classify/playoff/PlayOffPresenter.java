/*
 * Loads playoff data in two steps. playoffs() fetches the list of playoff groups and hands it to
 * the view. When that list is not empty, it then calls playoff() with the first group's key, which
 * requests the same endpoint with a key parameter and delivers the detail. Each callback checks
 * that the view is still attached. Disposables registered here are held until detachView disposes
 * them.
 */
package com.tencent.tv.qie.match.classify.playoff;

import androidx.fragment.app.Fragment;

import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.model.bean.PlayOffParent;

class PlayOffPresenter extends BasePresenter<PlayOffView> {


    private Fragment mFragment;
    /**
     * Created in the constructor, disposed and set to null in detachView, and created again on
     * demand in addUtilDestroy.
     */
    private CompositeDisposable mDisposables2Destroy;

    PlayOffPresenter(Fragment fragment) {
        mFragment = fragment;
        mDisposables2Destroy = new CompositeDisposable();
    }

    void playoffs(){
        // The list request is not sent at all when no view is attached.
        if(isViewAttached()){
            QieNetClient.getIns().put().GET("app_api/sports/playoffs", new QieEasyListener<List<PlayOffParent>>(mFragment) {
                @Override
                protected void onQieSuccess(@NotNull QieResult<List<PlayOffParent>> qieResult) {

                    if(isViewAttached()){
                        getView().onPlayOffParents(qieResult.getData());
                        // An empty list shows no groups, and no detail request follows.
                        if(qieResult.getData().size() > 0){
                            playoff(qieResult.getData().get(0).getKey());
                        }
                    }

                }

                @Override
                protected void onFailure(@NotNull QieResult<List<PlayOffParent>> result) {
                    super.onFailure(result);

                    if(isViewAttached()){
                        getView().onPlayOffParentsError(result.getMsg());
                    }

                }
            });
        }
    }

    @Override
    public boolean addUtilDestroy(Disposable disposable) {
        // After detachView has set the set to null, a new disposable goes into a new set and is
        // not disposed at once.
        if (mDisposables2Destroy == null) {
            mDisposables2Destroy = new CompositeDisposable();
        }

        if(mDisposables2Destroy != null){
            mDisposables2Destroy.add(disposable);
        }

        // Returns true whether or not the set was just recreated.
        return true;
    }

    /**
     * Sends the group key to the playoffs endpoint and passes the detail, or the error message, to
     * the view. The view can also call this directly when the user picks another group.
     */
    void playoff(String key) {
        QieNetClient.getIns().put("key", key).GET("app_api/sports/playoffs", new QieEasyListener<PlayOffData>(mFragment) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<PlayOffData> qieResult) {

                if (isViewAttached()) {
                    getView().onPlayOff(qieResult.getData());
                }

            }

            @Override
            protected void onFailure(@NotNull QieResult<PlayOffData> result) {
                super.onFailure(result);

                if(isViewAttached()){
                    getView().onPlayOffError(result.getMsg());
                }

            }
        });
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Disposing cancels every subscription added so far. Setting the field to null makes the
        // next addUtilDestroy start a new set.
        if (mDisposables2Destroy != null) {
            mDisposables2Destroy.dispose();
            mDisposables2Destroy = null;
        }
    }
}
