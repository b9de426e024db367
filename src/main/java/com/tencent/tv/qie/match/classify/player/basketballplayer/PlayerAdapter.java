/*
 * Keeps two pager pages for one player: a profile fragment given the Player parcelable, and a data
 * fragment given the player id and a year string. setNewData replaces both pages together and
 * raises the id base. getItemPosition returns POSITION_NONE, so on each refresh the pager drops
 * its old pages and asks for new ones.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.tv.qie.match.classify.player.Player;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Base for the item ids. It grows by the old page count on each reset, so ids are not reused.
     * Example: the first call gives ids 0 and 1; the second call sets the base to 2 and gives ids
     * 2 and 3. FragmentPagerAdapter finds cached fragments by item id, so a reused id would show
     * the old fragment again.
     */
    private long mBaseId = 0;

    public PlayerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mBaseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setNewData(Player player, String playerId) {
        mBaseId += mFragments.size();
        mFragments.clear();

        Fragment fragment = new BasketballPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("player", player);
        fragment.setArguments(bundle);
        mFragments.add(fragment);

        // An empty draft year or season count counts as 0, but a non-numeric string throws
        // NumberFormatException. Example: a year of "2010" and an exp of "8" pass the string
        // "2018" on as "year".
        int year = TextUtils.isEmpty(player.getDraftYear()) ? 0 : Integer.valueOf(player.getDraftYear());
        int exp = TextUtils.isEmpty(player.getSeasonExp()) ? 0 : Integer.valueOf(player.getSeasonExp());

        fragment = new PlayerDataFragment();
        bundle = new Bundle();
        bundle.putString("player_id", playerId);
        bundle.putString("year", String.valueOf(year + exp));
        fragment.setArguments(bundle);
        mFragments.add(fragment);

        notifyDataSetChanged();
    }
}
