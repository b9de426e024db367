/*
 * Pairs a RankItemBean with an int position. Both are set in the constructor and can be read or
 * replaced through getters and setters, with no checks.
 */
package tv.douyu.control.adapter.home.reco;

import tv.douyu.rank.bean.RankItemBean;

public class StarItem {

    private int position;
    private RankItemBean rankItem;


    public StarItem(int position, RankItemBean rankItem) {
        this.position = position;
        this.rankItem = rankItem;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public RankItemBean getRankItem() {
        return rankItem;
    }

    public void setRankItem(RankItemBean rankItem) {
        this.rankItem = rankItem;
    }
}
