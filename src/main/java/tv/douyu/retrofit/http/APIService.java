/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of the
 * server's HttpResult envelope around a typed payload. Paths are relative to the base URL of the
 * Retrofit instance that creates the interface, so the same declarations serve whichever host
 * HttpMethods has configured. GET endpoints put parameters in the query string or splice a value
 * into the path through Path, while FormUrlEncoded POST endpoints send Field values as a form
 * body, and one of them also sets request headers. Most calls carry the user's token; the room
 * lookup, playback, guess list, share links, PK gift list, coin supply count, rank and starting
 * lineup calls send none. The share-link path begins with a slash, so Retrofit resolves it against
 * the host root instead of appending it to any path in the base URL.
 */
package tv.douyu.retrofit.http;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tv.douyu.guess.mvc.bean.GuessCenterResultBean;
import tv.douyu.guess.mvp.bean.GuessChartBean;
import tv.douyu.guess.mvp.bean.MineGuessModel;
import tv.douyu.guess.mvp.bean.MineGuessRecentBean;
import tv.douyu.model.bean.BattleGiftInfoBean;
import tv.douyu.model.bean.FollowStateParent;
import tv.douyu.model.bean.Interlocution;
import tv.douyu.model.bean.MedalData;
import tv.douyu.model.bean.MedalGroup;
import tv.douyu.model.bean.NewSearchBean;
import tv.douyu.model.bean.NumBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.Starting;
import tv.douyu.model.bean.TeamRankParent;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.model.bean.TeamLike;
import tv.douyu.model.bean.VideoRecommendBean;
import com.tencent.tv.qie.room.common.bean.EquipResponeBean;
import tv.douyu.portraitlive.bean.GiftSendSuccessBean;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import com.tencent.tv.qie.usercenter.setting.bean.AnchorPushBean;

/**
 * Retrofit generates the implementation at runtime. Each returned Observable is cold, so no
 * request goes out until something subscribes, and each subscription sends a fresh request.
 */
public interface APIService {

    /**
     * The room id is substituted into the path, so roomID "123" requests
     * app_api/app_room/room/123; cdn travels as a query parameter.
     */
    @GET("app_api/app_room/room/{roomID}")
    Observable<HttpResult<RoomBean>> getRoomByRoomId(@Path("roomID") String roomID, @Query("cdn") String cdn);

    /**
     * Sends only game_id and gets back the envelope around a list of VideoRecommendBean.
     */
    @GET("app_api/sports/video_info")
    Observable<HttpResult<List<VideoRecommendBean>>> getPlayBackVideoInfo(@Query("game_id") String id);

    /**
     * Token and version go in the query string; the HttpMethods wrapper fills version from the
     * running app's version name.
     */
    @GET("app_api/v7/answerGameIndex")
    Observable<HttpResult<Interlocution>> answerGameIndex(@Query("token") String token, @Query("version") String version);

    /**
     * The HttpMethods wrapper passes a fixed version string and its cached token here, alongside
     * room_id and tag.
     */
    @GET("api/guess_app/room_guess_subject")
    Observable<HttpResult<GuessCenterResultBean>> getRoomGuessList(@Query("room_id") String room_id, @Query("tag") String tag, @Query("version") String version, @Query("token") String token);

    /**
     * The Java parameter classNumber is sent under the query name class, since class is a reserved
     * word in Java.
     */
    @GET("api/guess_app/guess_list")
    Observable<HttpResult<GuessCenterResultBean>> getGuessList(@Query("class") String classNumber, @Query("page") String page);

    /**
     * 获取赛事分享链接
     */
    @GET("/app_api/sports/app_share")
    Observable<HttpResult<List<String>>> competitionShareUlrs(@Query("id") String id);

    /**
     * 请求pk礼物列表
     */
    @GET("app_api/app_v5/game_pk_clist")
    Observable<HttpResult<BattleGiftInfoBean>> getGamePKCList(@Query("game_id") String game_id);

    /**
     * 获取直播流地址
     */
    @GET("app_api/app_room/get_rtmp/{room_id}")
    Observable<HttpResult<Rtmp>> getRtmp(@Path("room_id") String room_id,
                                         @Query("token") String token,
                                         @Query("cdn") String cdn,
                                         @Query("device_id") String client_sys,
                                         @Query("_t") String tt,
                                         @Query("sign") String auth);

    /**
     * Takes no parameters, so every call issues the same GET request.
     */
    @GET("app_api/app_v5/guess_coin_supply_num")
    Observable<HttpResult<NumBean>> getGuessCoinSupplyNum();

    /**
     * Form POST with token, anchor_uid and roomid; the payload inside the envelope is a plain
     * string.
     */
    @FormUrlEncoded
    @POST("app_api/app_v5/push_switch")
    Observable<HttpResult<String>> setPushAnchorSwitch(@Field("token") String token,
                                                       @Field("anchor_uid") String anchor_uid,
                                                       @Field("roomid") String roomid);

    /**
     * Paging values are typed as strings, so callers format page and pagesize before the call.
     */
    @FormUrlEncoded
    @POST("app_api/app_v5/push_switch_list")
    Observable<HttpResult<List<AnchorPushBean>>> getPushAnchorList(@Field("token") String token,
                                                                   @Field("page") String page,
                                                                   @Field("pagesize") String pagesize);
    /**
     * Token and game_id are sent as form fields, not query parameters.
     */
    @FormUrlEncoded
    @POST("app_api/v6/get_team_like_info")
    Observable<HttpResult<TeamLike>> teamLikeInfo(@Field("token") String token, @Field("game_id") String game_id);

    /**
     * Names both the game and the team in the form body; the result is a bare string inside the
     * envelope.
     */
    @FormUrlEncoded
    @POST("app_api/v6/like_team")
    Observable<HttpResult<String>> likeTeam(@Field("token") String token, @Field("game_id") String game_id, @Field("team_id") String team_id);
    /**
     * 鹰眼查询个人状态
     */
    @GET("app_api/app_v3/total_betting_count")
    Observable<HttpResult<MineGuessModel>> getMineGuessInfo(@Query("token") String token);
    /**
     * 根据时间时间查询 个人竞猜信息
     */
    @GET("app_api/app_v3/total_betting_record")
    Observable<HttpResult<MineGuessRecentBean>> getMineGuessRecently(@Query("token") String token, @Query("page") int page);

    /**
     * 鹰眼收益曲线
     */
    @FormUrlEncoded
    @POST("app_api/v4/guessYieldCurve")
    Observable<HttpResult<List<GuessChartBean>>> guessYieldCurve(@Field("token") String token, @Field("type") int type, @Field("date") int date);


    /**
     * 鹰眼 分享赠币
     */
    @FormUrlEncoded
    @POST("app_api/v4/guess_share_award")
    Observable<HttpResult<String>> guessShareAward(@Field("token") String token, @Field("type") int type, @Field("betting_id") String betting_id);

    /**
     * 礼物赠送
     */
    @FormUrlEncoded
    @POST("api/v1/gift")
    Observable<HttpResult<GiftSendSuccessBean>> sendEganGift(@Header("referer") String referer,@Header("User-Device") String deviceCode, @Field("token") String token, @Field("gid") String gid, @Field("did") String did, @Field("rid") String rid, @Field("dy") String dy);

    /**
     * Posts token and rid; the response type is shared with sendEquip below.
     */
    @FormUrlEncoded
    @POST("app_api/prop_app/user_prop")
    Observable<HttpResult<EquipResponeBean>> getUserEquip(@Field("token") String token, @Field("rid") String rid);

    /**
     * The Java parameter gid is sent under the form name pid; HttpMethods supplies ct as the
     * constant "1" and dy as the Base64 device code.
     */
    @FormUrlEncoded
    @POST("app_api/prop_app/send")
    Observable<HttpResult<EquipResponeBean>> sendEquip(@Field("token") String token,@Field("pid") String gid,@Field("rid") String rid,@Field("ct") String ct,@Field("dy") String dy);

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("app_api/v6/search")
    Observable<HttpResult<NewSearchBean>> getSearchResult(@Field("keyword") String keyword, @Field("type") String type, @Field("page") int page, @Field("token") String token);

    /**
     * 勋章
     */
    @GET("app_api/v6/get_medal_center_list")
    Observable<HttpResult<MedalData>> medal(@Query("token") String token);


    /**
     * The Java parameter id is sent as the eid query parameter.
     */
    @GET("app_api/v6/get_medal_center_info")
    Observable<HttpResult<MedalGroup>> medalDetail(@Query("eid") String id, @Query("token") String token);

    /**
     * 勋章点击 获取、展示
     */
    @FormUrlEncoded
    @POST("app_api/v6/medal_wear_and_take")
    Observable<HttpResult<String>> medalWearOrTake(@Field("token") String token, @Field("type") int type, @Field("eid") String eid);

    /**
     * The code is sent as the invitation_code form field together with the token.
     */
    @FormUrlEncoded
    @POST("app_api/v7/answerGameInvite")
    Observable<HttpResult<String>> answerGameInvite(@Field("token") String token, @Field("invitation_code") String invitationCode);

    /**
     * Only the token is posted; the state comes back wrapped in FollowStateParent.
     */
    @FormUrlEncoded
    @POST("app_api/v8/follow")
    Observable<HttpResult<FollowStateParent>> follow(@Field("token") String token);

    /**
     * 积分榜
     */
    @GET("app_api/sports/rank")
    Observable<HttpResult<TeamRankParent>> ranks(@Query("columnId") String columnId, @Query("key") String key);

    /**
     * 首发阵容
     */
    @GET("app_api/sports/starting")
    Observable<HttpResult<Starting>> starting(@Query("columnId") String columnId, @Query("matchId") String matchId);
}
