/*
 * Callbacks delivering playoff data and a list of playoff parents, each paired with an error
 * callback receiving a message.
 */
package com.tencent.tv.qie.match.classify.playoff;

import java.util.List;

import tv.douyu.base.android.BaseView;
import tv.douyu.model.bean.PlayOffParent;

interface PlayOffView extends BaseView{

    void onPlayOff(PlayOffData data);

    void onPlayOffError(String msg);

    void onPlayOffParents(List<PlayOffParent> lists);
    void onPlayOffParentsError(String msg);
}
