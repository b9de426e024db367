/*
 * Pages a player screen between two fragments that setNewData builds together into one list.
 * Position 0 is the profile fragment, which gets the Player parcel. Position 1 is the statistics
 * web page, which gets the player id and a season year. The pager reads both through getItem and
 * getCount.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.tencent.tv.qie.match.classify.player.Player;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    public PlayerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Clears and rebuilds both pages each time. The player must be non-null, because its draft
     * year and season count are read directly.
     */
    void setNewData(Player player,String playerId){
        mFragments.clear();
        BasketballPlayerFragment basketballPlayerFragment = new BasketballPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("player",player);
        basketballPlayerFragment.setArguments(bundle);
        mFragments.add(basketballPlayerFragment);
        int draftYear = TextUtils.isEmpty(player.getDraftYear())?0:Integer.valueOf(player.getDraftYear());
        int sonExp = TextUtils.isEmpty(player.getSeasonExp())?0:Integer.valueOf(player.getSeasonExp());
        PlayerDataFragment playerDataFragment = new PlayerDataFragment();
        Bundle dataBundle = new Bundle();
        dataBundle.putString("player_id",playerId);
        // The year is the draft year plus seasons played, with an empty value counting as 0. For
        // example, draft "2015" with "3" seasons gives "2018".
        dataBundle.putString("year",String.valueOf(draftYear+sonExp));
        playerDataFragment.setArguments(dataBundle);
        mFragments.add(playerDataFragment);
        notifyDataSetChanged();
    }
}
