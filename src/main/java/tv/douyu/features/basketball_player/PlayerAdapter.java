/*
 * Pager adapter holding two pages for one player: a profile page and a data page. updatePlayer
 * rebuilds both and notifies the pager, and getItem and getCount read the same list.
 */
package tv.douyu.features.basketball_player;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.tencent.tv.qie.match.classify.player.Player;

public class PlayerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    public PlayerAdapter(FragmentManager fm) {
        super(fm);
    }

    void updatePlayer(Player player, String playerId) {
        fragments.clear();
        fragments.add(BasketballPlayerFragment.see(player));
        // An empty string counts as 0, and a non-numeric value makes Integer.valueOf throw
        // NumberFormatException. With draft year "2010" and season exp "5", the data page gets
        // year "2015".
        int nbaYear = TextUtils.isEmpty(player.getDraftYear()) ? 0 : Integer.valueOf(player.getDraftYear());
        int cbaYear = TextUtils.isEmpty(player.getSeasonExp()) ? 0 : Integer.valueOf(player.getSeasonExp());
        fragments.add(PlayerDataFragment.newInstance(playerId, String.valueOf(nbaYear + cbaYear)));
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
