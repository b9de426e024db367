/*
 * Compares two lists of HomeRecoEntry rows for DiffUtil, with special handling for competition
 * rows. Two in-range rows count as the same item unless both are competition rows, which then must
 * have equal, non-null data. Contents are reported unchanged for every pair except competition
 * pairs, which are always reported changed and so are rebound on each diff.
 */
package tv.douyu.main;

import android.support.v7.util.DiffUtil;

import java.util.List;

import timber.log.Timber;

class CompetitionDiffCallBack extends DiffUtil.Callback {
    private List<HomeRecoEntry> oldList;
    private List<HomeRecoEntry> newList;

    CompetitionDiffCallBack(List<HomeRecoEntry> oldList, List<HomeRecoEntry> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil sees zero rows instead of failing.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        boolean assertSame;
        // Positions past the end of either list make the answer false without touching the
        // entries.
        assertSame = oldItemPosition < oldList.size() && newItemPosition < newList.size();
        if (assertSame) {
            int oldType = oldList.get(oldItemPosition).getItemType();
            int newType = newList.get(newItemPosition).getItemType();
            // Only competition pairs are checked further; any other in-range pair stays true even
            // when the two item types differ.
            if (oldType == HomeRecoEntry.Companion.getRECO_COMPETITION() && newType == HomeRecoEntry
                    .Companion.getRECO_COMPETITION()) {
                // If either side has null data the pair is not the same item.
                if (oldList.get(oldItemPosition).data() != null && newList.get(newItemPosition).data()!=null) {
                    assertSame = oldList.get(oldItemPosition).data().equals(newList.get(newItemPosition).data());
                } else
                    assertSame = false;
            }
        }

        return assertSame;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Unlike areItemsTheSame, the positions are not range-checked here.
        int oldType = oldList.get(oldItemPosition).getItemType();
        int newType = newList.get(newItemPosition).getItemType();
        boolean assertContentSame = true;
        if (oldType == HomeRecoEntry.Companion.getRECO_COMPETITION() && newType == HomeRecoEntry
                .Companion.getRECO_COMPETITION()) {
            // A competition pair is always reported changed, so its row is rebound even when its
            // data is equal.
            assertContentSame = false;
            Timber.d("assertContentSame---->  %s   %s",
                    oldList.get(oldItemPosition).data().hashCode(),
                    newList.get(newItemPosition).data().hashCode());
        }
        return assertContentSame;
    }
}
