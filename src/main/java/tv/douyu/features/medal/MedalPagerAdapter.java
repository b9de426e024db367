/*
 * Supplies a ViewPager with one MedalFragment per medal type. refresh swaps the whole set: it
 * removes the old fragments from the manager at once, builds new ones carrying the avatar URL, and
 * gives the mY scroll only to the page at position. Because getItemPosition always returns
 * POSITION_NONE, every page is rebuilt after the notify.
 */
package tv.douyu.features.medal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.MedalType;

public class MedalPagerAdapter extends FragmentStatePagerAdapter{
    private final List<MedalType> medalTypes = new ArrayList<>();
    private FragmentManager fragmentManager;
    private final List<Fragment> fragments = new ArrayList<>();
    private String avatarUrl;

    public MedalPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Valid only below getCount, which follows the list passed to refresh.
        return fragments.get(position);
    }

    /**
     * The list must be non-null; titles and count come from medalTypes, which stays the same
     * length as fragments.
     */
    void refresh(List<MedalType> list,String url,int position,float mY){
        medalTypes.clear();
        medalTypes.addAll(list);
        avatarUrl = url;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for(Fragment fragment:fragments){
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.commit();
        // Runs the removal now, before new fragments occupy the same positions.
        fragmentManager.executePendingTransactions();

        fragments.clear();
        for(int i = 0;i < list.size();i ++) {
            MedalType medal = list.get(i);
            // E.g. position 2 with mY 350 gives page 2 a scroll of 350 and every other page 0.
            float y = position == i?mY:0;
            fragments.add(MedalFragmentAutoBundle.builder(medal)
                    .avataUrl(avatarUrl)
                    .mY(y)
                    .build());
        }
        notifyDataSetChanged();

    }



    @Override
    public CharSequence getPageTitle(int position) {
        return medalTypes.get(position).getType_name();
    }

    @Override
    public int getCount() {
        return medalTypes.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed so each notify rebuilds it from the new fragments.
        return POSITION_NONE;
    }
}
