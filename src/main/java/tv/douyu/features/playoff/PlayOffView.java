/*
 * Callbacks the presenter uses to give the fragment the group list, a group's bracket, or an error
 * message from either request.
 */
package tv.douyu.features.playoff;

import java.util.List;

import tv.douyu.base.android.BaseView;
import tv.douyu.model.bean.PlayOffData;
import tv.douyu.model.bean.PlayOffParent;

interface PlayOffView extends BaseView {
  void onPlayOffParents(List<PlayOffParent> parents);

  void onPlayOffParentsError(String errorMessage);

  void onPlayOff(PlayOffData playOffData);


  void onPlayOffError(String errorMessage);
}
