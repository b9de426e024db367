/*
 * Gives child pages the host page's AppBarLayout.
 */
package tv.douyu.competition.fragment;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 赛事详情页实现，子页面通过它拿到页头的 AppBarLayout 来跟随折叠
 */
public interface AnchorCallback {

    AppBarLayout appbar();
}
