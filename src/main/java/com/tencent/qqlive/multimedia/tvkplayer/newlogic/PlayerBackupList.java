/*
 * Builds an ordered list of player types to try for one video and hands them out one at a time.
 * The constructor checks both video-info objects and reads from the net info the current
 * definition name, the HEVC flag and two codec-match flags that depend on the play type. It then
 * asks TVKPlayerStrategy for the try list, and an empty result is rejected with
 * TVKPlayerListException. Callers take candidates in order with pollNextPlayer, and
 * getCurrentPlayerType reports the last one taken; both methods lock the instance.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newlogic;

import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;

import java.util.ArrayList;

public class PlayerBackupList {
    /**
     * Candidates in try order; pollNextPlayer removes from the head, so each entry is handed out
     * at most once.
     */
    private ArrayList<Integer> playerTryList = new ArrayList<>();
    private StringBuilder reasonLog = new StringBuilder();
    /**
     * Type returned by the last successful poll; it stays 0 until the first poll.
     */
    private int currentPlayerType = 0;

    public PlayerBackupList(TVKPlayerVideoInfo tvkPlayerVideoInfo, TVKNetVideoInfo netVideoInfo,
            int keyFlag, String playerParam, int numberTry) throws TVKPlayerListException {
        this.initTryList(tvkPlayerVideoInfo, netVideoInfo, keyFlag, playerParam, numberTry);
    }

    private void initTryList(TVKPlayerVideoInfo tvkPlayerVideoInfo, TVKNetVideoInfo netVideoInfo,
            int keyFlag, String playerParam, int numberTry) throws TVKPlayerListException {
        if (netVideoInfo == null) {
            throw new TVKPlayerListException("init player backup list, TVK_NetVideoInfo is null.");
        }
        if (tvkPlayerVideoInfo == null) {
            throw new TVKPlayerListException(
                    "init player backup list, TVK_PlayerVideoInfo is null.");
        }

        // Stays null when there is no current definition or its name is empty, so the strategy
        // gets null rather than an empty string.
        String curDefinition = null;
        if (netVideoInfo.getCurDefinition() != null
                && !TextUtils.isEmpty(netVideoInfo.getCurDefinition().getDefn())) {
            curDefinition = netVideoInfo.getCurDefinition().getDefn();
        }
        final boolean playHevc = netVideoInfo.isHevc();

        int curDefVideoCodec = 0;
        int curDefAudioCodec = 0;
        if (netVideoInfo.getCurDefinition() != null) {
            curDefVideoCodec = netVideoInfo.getCurDefinition().getVideoCodec();
            curDefAudioCodec = netVideoInfo.getCurDefinition().getAudioCodec();
        }

        // codec flags handed to the player strategy, depending on the play type
        boolean videoCodecMatched = false;
        boolean audioCodecMatched = false;
        int playType = tvkPlayerVideoInfo.getPlayType();
        // Play types 2 and 3 check one set of codec ids, play type 1 another, and any other play
        // type leaves both flags false. Example: play type 1 with video codec 4 and audio codec 2
        // sets both flags true; play type 2 with video codec 22 leaves the video flag false.
        if (playType == 2 || playType == 3) {
            videoCodecMatched = curDefVideoCodec == 3
                    || curDefVideoCodec == 4
                    || curDefVideoCodec == 6
                    || curDefVideoCodec == 7;
            audioCodecMatched = curDefAudioCodec == 2 || curDefAudioCodec == 3;
        } else if (playType == 1) {
            videoCodecMatched = curDefVideoCodec == 22
                    || curDefVideoCodec == 23
                    || curDefVideoCodec == 4;
            audioCodecMatched = curDefAudioCodec == 2;
        }

        // For play types 4 and 5 the strategy receives 0 in place of numberTry; all other inputs
        // are the same.
        if (playType == 4 || playType == 5) {
            playerTryList = TVKPlayerStrategy.getPlayerTryList(TVKCommParams.getApplicationContext(),
                    tvkPlayerVideoInfo, curDefinition, 0, playHevc, keyFlag, reasonLog,
                    videoCodecMatched, audioCodecMatched, playerParam);
        } else {
            playerTryList = TVKPlayerStrategy.getPlayerTryList(TVKCommParams.getApplicationContext(),
                    tvkPlayerVideoInfo, curDefinition, numberTry, playHevc, keyFlag, reasonLog,
                    videoCodecMatched, audioCodecMatched, playerParam);
        }

        // Because an empty list fails here, a constructed instance always starts with at least one
        // candidate.
        if (playerTryList.size() == 0) {
            throw new TVKPlayerListException("choosePlayer, playerBakList is null");
        }

    }

    public synchronized int getCurrentPlayerType() {
        return currentPlayerType;
    }

    public synchronized int pollNextPlayer() {
        // Once every candidate is used this returns 0, and currentPlayerType keeps the last value
        // taken.
        if (playerTryList.isEmpty()) {
            return 0;
        }
        currentPlayerType = playerTryList.remove(0);
        return currentPlayerType;
    }
}
