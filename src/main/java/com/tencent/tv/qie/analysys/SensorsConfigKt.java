/*
 * Holds public string constants, grouped by feature, with the funguess group fenced by the marker
 * comments. Each value is a compile-time constant, so javac copies it into every class that reads
 * it; after changing a value, rebuild all users or they keep the old string. Strings are
 * case-sensitive, and the spelling and casing of the values vary from entry to entry, so copy each
 * value exactly as written rather than normalizing it.
 */
package com.tencent.tv.qie.analysys;

import org.jetbrains.annotations.NotNull;

public final class SensorsConfigKt {
    /**
     * funguess    >>>>>>>>>>>>>>>>>>>>>>>>>>>
     */
    @NotNull
    public static final String GUESS_LIST = "GuessList";
    @NotNull
    public static final String GUESS_ROOM = "Guessroom";
    @NotNull
    public static final String GUESS_POP = "Guesspopup";
    @NotNull
    public static final String GUESS_COUPON = "Guesscoupon";
    @NotNull
    public static final String GUESS_CHANNEL = "Guesschannel";
    @NotNull
    public static final String VIDEO_BUY = "VideoBuy";
    @NotNull
    public static final String GUESS_BUY = "GuessBuy";
    @NotNull
    public static final String GUESS_VIEW = "GuessView";
    @NotNull
    public static final String APP_FUNGUESS_CLICK = "app_funguess_click";
    /**
     * funguess    <<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    public static final String USER_PREFER = "UserPrefer";
    public static final String HOME_PAGE_SLIDE = "HomepageSlide";
    public static final String NEWS_ERROR = "News_Error";
    public static final String NEWS_VIEW = "newsView";
    public static final String SEARCH_RECOMMENDATION = "Serch_Recommendation";
    public static final String LIKES = "Likes";
    public static final String GO_TO_ROOM = "goToRoom";
    public static final String PLAY_VIDEO = "playVideo";


    public static final String SCORE_PUSH = "score_push";
    public static final String LAUNCH_SCREEN_PIC = "LaunchScreenPic";
    public static final String LAUNCH_SCREEN_VIDEO = "LaunchScreenVideo";

    /**
     * The wording of this value does not follow the constant's name, so look it up by its value,
     * not by its name.
     */
    public static final String LOGIN = "app_Login_event";
    @NotNull
    public static final String LOGIN_PAGE_VIEW = "loginPageView";
    public static final String REGISTER_AUTH = "registerAuth";


    public static final String RECHARGE = "recharge";
    public static final String SCORE = "score";

    public static final String GAME_DETAIL_VIEW = "gameDetailView";
    public static final String GAME_LIST_VIEW = "gameListView";

    public static final String FANS_GIFT = "fansGift";
    public static final String SEND_EQUIPMENT = "sendEquipment";
    public static final String SEND_GIFT = "sendGift";
    public static final String ATTENTION = "attention";
    public static final String COMMENT = "comment";
    public static final String LIVE_SCREEN_TAB = "liveScreenTab";
    public static final String SHARE = "share";
    public static final String LIVE_LOTTERY = "liveLottery";

    public static final String CLAIMEGGS_WATCHLIVE_APP = "ClaimEggs_WatchLive_App";

    public static final String UPLOAD_VIDEO_COMMIT = "uploadVideoCommit";
    public static final String UPLOAD_VIDEO_COMPLETE = "uploadVideoComplete";
    public static final String UPLOAD_VIDEO_PREPARE = "uploadVideoPrepare";

    public static final String VOICE_GUEST_HB = "voiceGuestHb";
    /**
     * Here too the value's wording differs from the constant name.
     */
    public static final String LIAN_MAI_DATA = "tencent_LM_HB";
    public static final String ONLINE_MATCH_HB = "onlineMatchHB";
    public static final String VOICE_BROADCAST_HB = "voiceBroadcastHb";

    public static final String SEARCH = "search";
    public static final String APP_PAGE_VIEW = "AppPageView";
    public static final String TRAINDETAILSVIEW = "TrainDetailsView";
    public static final String SHORT_VIDEO = "ShortVideo";
}
