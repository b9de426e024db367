/*
 * Hosts a full-screen news video page. On data init it puts a NewsVideoFragment into the fragment
 * container, handing it the launching intent's extras as arguments, and the toolbar is hidden. The
 * shared current QSVideoView player follows the activity's lifecycle: back is offered to it first,
 * pausing pauses it, resuming restarts it only if visible, and destroying the activity releases
 * it.
 */
package com.tencent.tv.qie.news.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.news.fragment.NewsVideoFragment;
import com.tencent.tv.qie.news.widght.video.NewsVideoView;

import org.jetbrains.annotations.Nullable;
import org.pelvolix.videoplayer.QSVideoView;

public final class NewsVideoActivity extends SoraActivity {

    @Override
    public void initData() {
        super.initData();
        NewsVideoFragment fragment = new NewsVideoFragment();
        Intent intent = getIntent();
        // A missing intent gives the fragment null arguments instead of throwing.
        fragment.setArguments(intent != null ? intent.getExtras() : null);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, "NewsVideoFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // let the current player consume back first (e.g. leaving fullscreen)
        if (QSVideoView.getCurrentVideoPlayer() != null && QSVideoView.getCurrentVideoPlayer().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video);
    }

    @Override
    public void onDestroy() {
        // The player is looked up for this context and released only when one exists, before the
        // superclass tears the activity down.
        QSVideoView currentPlayer = QSVideoView.getCurrentVideoPlayer(getContext());
        if (currentPlayer != null) {
            QSVideoView.releaseCurrentPlayer();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        QSVideoView currentPlayer = QSVideoView.getCurrentVideoPlayer(this);
        // Only a NewsVideoView is paused here; a player of any other type is left as it is, and
        // the same check guards the resume below.
        NewsVideoView videoView = currentPlayer instanceof NewsVideoView ? (NewsVideoView) currentPlayer : null;
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        QSVideoView currentPlayer = QSVideoView.getCurrentVideoPlayer(this);
        NewsVideoView videoView = currentPlayer instanceof NewsVideoView ? (NewsVideoView) currentPlayer : null;
        if (videoView != null) {
            videoView.playIfVisiable();
        }
    }

}
