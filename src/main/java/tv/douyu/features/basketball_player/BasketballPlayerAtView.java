/*
 * Callbacks that BasketballPlayerAtPresenter uses to hand the activity its player, an error
 * message or the team logo bitmap.
 */
package tv.douyu.features.basketball_player;

import android.graphics.Bitmap;

import tv.douyu.base.android.BaseView;
import com.tencent.tv.qie.match.classify.player.Player;

public interface BasketballPlayerAtView extends BaseView {
    void onLoadPlayer(Player player);

    void onError(String error);

    void onLoadTeamLogo(Bitmap volume);
}
