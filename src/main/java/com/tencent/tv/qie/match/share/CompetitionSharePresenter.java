/*
 * Presenter bound to CompetitionShareView through BasePresenter's type parameter, exposing
 * loadSharePic.
 */
package com.tencent.tv.qie.match.share;

import tv.douyu.base.android.BasePresenter;

class CompetitionSharePresenter extends BasePresenter<CompetitionShareView> {
    void loadSharePic(String pic){
    }
}
