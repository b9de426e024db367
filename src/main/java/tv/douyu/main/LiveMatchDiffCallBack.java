/*
 * Compares two lists of HomeRecoEntry rows for DiffUtil. Rows count as the same item whenever
 * their item types match. Contents differ only when a live-match or live-room row is involved and
 * the given liveType equals either row's live type, which forces those rows to rebind. Every other
 * pair is reported unchanged.
 */
package tv.douyu.main;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import timber.log.Timber;

import tv.douyu.model.bean.LiveBean;

public class LiveMatchDiffCallBack extends DiffUtil.Callback {
  private List<HomeRecoEntry> oldList;
  private List<HomeRecoEntry> newList;
  /**
   * Live type whose rows are forced to rebind; null turns that forcing off.
   */
  private String liveType;

  public LiveMatchDiffCallBack(List<HomeRecoEntry> oldList, List<HomeRecoEntry> newList,String liveType) {
    this.oldList = oldList;
    this.newList = newList;
    this.liveType = liveType;
  }

  @Override
  public int getOldListSize() {
    return oldList != null ? oldList.size() : 0;
  }

  @Override
  public int getNewListSize() {
    return newList != null ? newList.size() : 0;
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    int oldType = oldList.get(oldItemPosition).getItemType();
    int newType = newList.get(newItemPosition).getItemType();
    // This branch only logs the two names of today_hot LiveBean pairs and does not change the
    // result.
    if (oldList.get(oldItemPosition).data() instanceof LiveBean && newList.get(newItemPosition).data() instanceof LiveBean &&
            "today_hot".equals(oldList.get(oldItemPosition).getLiveType())) {
      LiveBean oldLiveBean = (LiveBean) oldList.get(oldItemPosition).data();
      LiveBean newLiveBean = (LiveBean) newList.get(newItemPosition).data();
      Timber.d("areItemsTheSame--->  %s %s  %s  %s",""+oldType,""+newType,oldLiveBean.getName(),newLiveBean.getName());
    }
    // Identity is the item type alone, so any two rows of equal type count as the same item.
    return oldType == newType;
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    int oldType = oldList.get(oldItemPosition).getItemType();
    int newType = newList.get(newItemPosition).getItemType();
    // Returns true only when neither row is a live-match or live-room row.
    if(oldType != HomeRecoEntry.Companion.getRECO_LIVE_MATCH() && oldType != HomeRecoEntry.Companion.getRECO_LIVE_ROOM() && newType!= HomeRecoEntry.Companion
            .getRECO_LIVE_MATCH() && newType != HomeRecoEntry.Companion.getRECO_LIVE_ROOM()){
      return true;
    }
    if(liveType == null) {
      return true;
    }else {
    // Example: with liveType "today_hot" and an old row whose live type is "today_hot", the result
    // is false and the row rebinds.
    if(liveType.equals(oldList.get(oldItemPosition).getLiveType()) ||liveType.equals(newList.get(newItemPosition).getLiveType())){
      return false;
    }else {
      return true;
    }
    }
  }
}
