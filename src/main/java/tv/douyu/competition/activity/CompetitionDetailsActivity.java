/*
 * Shows the detail screen for one competition. It reads a game id and a finished flag from the
 * Intent, puts one of two fragments into the container, fetches the detail through APIHelper and
 * fills the header from the result. For two-team games, each team logo is reduced to a Palette
 * color, and once both colors have arrived a blurred background is painted from two colored
 * circles. The state button either opens a random anchor's room or subscribes and unsubscribes
 * through APIHelper, announcing each change on EventBus. The activity registers on EventBus in
 * initLogic, refetches when the login state changes, and in onDestroy resets the injected views
 * and unregisters.
 */
package tv.douyu.competition.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import tv.douyu.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.competition.fragment.CompetitionDetailIsOverFragment;
import tv.douyu.competition.fragment.CompetitionDetailNotOverFragment;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.manager.PhoneInfoManager;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Constants;
import tv.douyu.misc.util.DateUtils;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.portraitlive.ui.activity.PortraitPlayerActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.CompetitionAnchorEvent;
import tv.douyu.view.eventbus.LoginStateRefreshEvent;
import tv.douyu.view.eventbus.SubscribeCompetitionEvent;
import tv.douyu.view.helper.LoadViewHelper;

/**
 * 赛事详情
 */
public class CompetitionDetailsActivity extends BaseBackActivity implements LoadViewHelper.OnErrorClick {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @InjectView(R.id.iv_bg)
    ImageView mIvBg;
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.iv_logo_team1)
    ImageView mIvLogoTeam1;
    @InjectView(R.id.tv_name_team1)
    TextView mTvNameTeam1;
    @InjectView(R.id.tv_score)
    TextView mTvScore;
    @InjectView(R.id.iv_logo_team2)
    ImageView mIvLogoTeam2;
    @InjectView(R.id.tv_name_team2)
    TextView mTvNameTeam2;
    @InjectView(R.id.ll_duizhen)
    LinearLayout mLlDuizhen;
    @InjectView(R.id.tv_saihui_title)
    TextView mTvSaihuiTitle;
    @InjectView(R.id.iv_live_state)
    ImageView mIvLiveState;
    @InjectView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Switches between the loading, empty and error overlays. It is built either in initView or
     * lazily in loadData, whichever runs first. Its error button leads back into setOnErrorOnback,
     * which retries the load.
     */
    private LoadViewHelper loadViewHelper;
    @InjectView(R.id.imageViewLoading)
    ImageView mImageViewLoading;
    @InjectView(R.id.textViewMessage_loading)
    TextView mTextViewMessageLoading;
    @InjectView(R.id.load_layout)
    RelativeLayout mLoadLayout;
    @InjectView(R.id.empty_icon)
    ImageView mEmptyIcon;
    @InjectView(R.id.textViewMessage)
    TextView mTextViewMessage;
    @InjectView(R.id.buttonEmpty)
    TextView mButtonEmpty;
    @InjectView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @InjectView(R.id.textViewMessage_error)
    TextView mTextViewMessageError;
    @InjectView(R.id.buttonMore)
    TextView mButtonMore;
    @InjectView(R.id.buttonError)
    TextView mButtonError;
    @InjectView(R.id.error_layout)
    RelativeLayout mErrorLayout;
    @InjectView(R.id.rl_container)
    RelativeLayout mRlContainer;
    /**
     * Base image for the painted background. showCompetitionDetail sets it from the white_bg
     * drawable before the logo loads start, and it is read when the second team color arrives.
     */
    private Bitmap backgroundBitmap;

    /**
     * Last fetched detail; it stays null until the first successful fetch, so both click handlers
     * check it first. The subscribe and cancel callbacks change its isYuyue in place.
     */
    private CompetitionDetailBean competitionDetail;
    private boolean isPlayFinished;
    /**
     * Taken from the launching Intent in initView. Every fetch sends this id, including the
     * refetch triggered by a login change.
     */
    private String gameId;
    @InjectView(R.id.btn_back)
    ImageView mBtnBack;
    @InjectView(R.id.txt_title)
    TextView mTxtTitle;
    @InjectView(R.id.action_layout)
    LinearLayout mActionLayout;

    private EventBus eventBus;

    @InjectView(R.id.buttonFix)
    TextView mButtonFix;


    /**
     * loadData needs gameId and the injected views, so it relies on initView having already set
     * gameId at this point. If loadViewHelper is still null, loadData builds its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_competition_details);
        ButterKnife.inject(this);
        loadData();
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    /**
     * EventBus delivers to this method on the main thread. It fetches the detail again, which
     * reloads per-user fields such as isYuyue for the current login state.
     */
    public void onEventMainThread(LoginStateRefreshEvent event) {
        fetchCompetitionDetail(gameId);
    }

    @Override
    protected void initView() {
        // A missing extra counts as false, which selects CompetitionDetailNotOverFragment below.
        isPlayFinished = getIntent().getBooleanExtra("play_is_finish", false);
        gameId = getIntent().getStringExtra("game_id");

        mActionLayout.setVisibility(View.GONE);
        mTxtTitle.setText("赛事详情");
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadViewHelper = new LoadViewHelper(this, mLoadLayout, mImageViewLoading,
                mTextViewMessage, mEmptyLayout, mEmptyIcon, mButtonEmpty, mErrorLayout, mButtonError, mButtonMore, mButtonFix);
        loadViewHelper.setOnErrorListener(this);


        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Example: play_is_finish=true puts CompetitionDetailIsOverFragment into fl_container. An
        // absent or false extra puts CompetitionDetailNotOverFragment there instead.
        if (isPlayFinished) {
            fragmentTransaction.replace(R.id.fl_container, CompetitionDetailIsOverFragment.newInstance());
        } else {
            fragmentTransaction.replace(R.id.fl_container, CompetitionDetailNotOverFragment.newInstance());
        }
        fragmentTransaction.addToBackStack("CompetitionDetailsActivity");
        fragmentTransaction.commit();

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Status "1" opens a room, status "2" does nothing, and any other status requires login
        // and then toggles the subscription. An isYuyue of 0 subscribes; any other value goes to
        // cancelSubscription. The button is made unclickable before either request, and the two
        // methods make it clickable again when they finish or decline.
        mIvLiveState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (competitionDetail != null) {
                    if ("1".equals(competitionDetail.playStatus)) {
                        MobclickAgent.onEvent(CompetitionDetailsActivity.this, "match_detailpage_player_btn_click");
                        playRandomAnchor();
                    } else if (!"2".equals(competitionDetail.playStatus)) {
                        // A logged-out user is only sent to LoginActivity; no request is made and
                        // the button stays clickable.
                        if (!UserInfoManger.getInstance().hasLogin()) {
                            Intent intent = new Intent(CompetitionDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            mIvLiveState.setClickable(false);
                            if (competitionDetail.isYuyue == 0) {
                                MobclickAgent.onEvent(CompetitionDetailsActivity.this,
                                        "match_detailpage_subscribe_btn_click", "预约");
                                subscribeCompetition2();
                            } else {
                                MobclickAgent.onEvent(CompetitionDetailsActivity.this,
                                        "match_detailpage_subscribe_btn_click", "取消预约");
                                cancelSubscription();
                            }
                        }
                    }
                }
            }
        });

        // Tapping the header container also opens a room, but only while the status is "1".
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (competitionDetail != null) {
                    if ("1".equals(competitionDetail.playStatus)) {
                        playRandomAnchor();
                    }
                }
            }
        });
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // Sets a shared static each time this screen's logic starts; other code that reads
        // GUESS_SOURCE sees 1 from here on.
        Constants.GUESS_SOURCE = 1;
        eventBus = EventBus.getDefault();
        // Paired with the unregister in onDestroy; onEventMainThread receives nothing until this
        // runs.
        eventBus.register(this);
    }

    /**
     * Always shows the loading view first. Without a network it swaps to the error view and shows
     * the action bar; otherwise it hides the action bar and fetches. setOnErrorOnback calls this
     * again as the retry.
     */
    private void loadData() {
        if (loadViewHelper == null) {
            loadViewHelper = new LoadViewHelper(this, mLoadLayout, mImageViewLoading,
                    mTextViewMessage, mEmptyLayout, mEmptyIcon, mButtonEmpty, mErrorLayout, mButtonError, mButtonMore, mButtonFix);
        }
        loadViewHelper.showLoadView(getString(com.chad.library.R.string.loading));
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            loadViewHelper.showErrorView();
            mActionLayout.setVisibility(View.VISIBLE);
            new ToastUtils(this).toast(getString(R.string.network_disconnect));
        } else {
            mActionLayout.setVisibility(View.GONE);
            fetchCompetitionDetail(gameId);
        }
    }

    /**
     * Palette colors per team, as RGB ints; each stays 0 until that team's swatch arrives.
     */
    private int teamColor1 = 0;
    private int teamColor2 = 0;
    /**
     * Palette generates asynchronously. It prefers the vibrant swatch and falls back to the first
     * swatch in the list. When the palette has no swatches at all, no color is stored and
     * drawBlurredBackground is not called for that team.
     */
    private void applyTeamColor(final int teamIndex,Bitmap bitmap) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                if (null == vibrantSwatch && !palette.getSwatches().isEmpty()) {
                    vibrantSwatch = palette.getSwatches().get(0);
                }
                if (vibrantSwatch != null) {
                if (teamIndex ==1){
                    teamColor1 = vibrantSwatch.getRgb();
                } else {
                    teamColor2 = vibrantSwatch.getRgb();
                }
                    // Passes both fields, so whichever team finishes second supplies both colors.
                    // Example: team 2 finishes first, teamColor2 is stored and the counter becomes
                    // 1 with no drawing; team 1 then stores teamColor1, and this call draws with
                    // both colors.
                    drawBlurredBackground(backgroundBitmap, teamColor1, teamColor2);
                }
            }
        });
    }

    /**
     * Counts calls to drawBlurredBackground and is never reset. Only the second call in the
     * activity's lifetime draws; a refetch that produces more colors moves the counter to 3 and 4
     * and draws nothing.
     */
    private int loadedColorCount = 0;
    private void drawBlurredBackground(Bitmap backgroundBitmap,int color1,int color2) {

        loadedColorCount++;
        if (loadedColorCount == 2) {
            int width = backgroundBitmap.getWidth();
            int height = backgroundBitmap.getHeight();
            Paint paint = new Paint();
            paint.setColor(color1);
            paint.setAntiAlias(true);

            // Example with width 360 and height 200: the left circle is centered at (50,100) with
            // radius 100, and the right one at (310,100) with the same radius. Each circle runs
            // past its own edge, and the band from x=150 to x=210 shows only the base image.
            // Integer division truncates, so width 100 gives centers 13 and 87 with radius 27.
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            // A Canvas needs a mutable bitmap, and bitmaps decoded from resources are immutable.
            // The base image is therefore copied onto a new ARGB_8888 bitmap, and the circles are
            // drawn over it.
            canvas.drawBitmap(backgroundBitmap,0,0,null);
            canvas.drawCircle(5*width/36,
                    height/2,
                    5*width/18,
                    paint);
            Paint paint2 = new Paint();
            paint2.setColor(color2);
            paint2.setAntiAlias(true);
            canvas.drawCircle(width-5*width/36,
                    height/2,
                    5*width/18,
                    paint2);
            // The composite is handed to Glide as PNG bytes so that it goes through
            // BlurTransformation (radius 55) and then CenterCrop before filling mIvBg. Using the
            // application context ties this load to the application rather than to this activity.
            Glide.with(getApplicationContext())
                    .load(bitmapToPng(bitmap))
                    .bitmapTransform(
                            new BlurTransformation(this, 55), new CenterCrop(this))
                    .into(mIvBg);
        }
    }

    /**
     * PNG is lossless and keeps the alpha channel; the quality argument of 100 has no effect for
     * PNG.
     */
    private static byte[] bitmapToPng(Bitmap mBitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private void showCompetitionDetail(CompetitionDetailBean data) {
        competitionDetail = data;
        if (data.hasGuess == 1) {
            MobclickAgent.onEvent(this, "match_list_guessinglabel_show");
        }
        // getDateName may return null, in which case the plainly formatted date is used.
        String dateName = DateUtils.getDateName(data.startDate);
        if (dateName == null) {
            dateName = DateUtils.formatDate(data.startDate);
        }
        // Builds the title as the date name, two spaces, startTime, two spaces, then categoryName
        // and gameLabel joined with no space between them.
        mToolbarTitle.setText(dateName + "  " + data.startTime + "  " + data.categoryName + data.gameLabel);
        // gameType "1" shows the two-team row; any other value shows only the single gameTeamName
        // title.
        if ("1".equals(data.gameType)) {
            mLlDuizhen.setVisibility(View.VISIBLE);
            mTvSaihuiTitle.setVisibility(View.GONE);

            backgroundBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.white_bg)).getBitmap();
            final Bitmap teamLogo = ((BitmapDrawable) getResources().getDrawable(R.drawable.team_logo)).getBitmap();

            // Ion fetches the logo only as a bitmap for color extraction. A null result, meaning a
            // failed load, falls back to the team_logo drawable, so this team still sends a color
            // to the counter.
            Ion.with(this)
                    .load(data.team1Icon)
                    .asBitmap()
                    .setCallback(new FutureCallback<Bitmap>() {
                        @Override
                        public void onCompleted(Exception e, Bitmap result) {
                            if (result != null) {
                                applyTeamColor(1,result);
                            } else {
                                applyTeamColor(1,teamLogo);
                            }
                        }
                    });
            Ion.with(this)
                    .load(data.team2Icon)
                    .asBitmap()
                    .setCallback(new FutureCallback<Bitmap>() {
                        @Override
                        public void onCompleted(Exception e, Bitmap result) {
                            if (result != null) {
                                applyTeamColor(2,result);
                            } else {
                                applyTeamColor(2,teamLogo);
                            }
                        }
                    });

            // Glide loads the same URLs separately into the visible logo views; these loads do not
            // affect the background.
            Glide.with(this).load(data.team1Icon).into(mIvLogoTeam1);
            Glide.with(this).load(data.team2Icon).into(mIvLogoTeam2);
            mTvNameTeam1.setText(data.team1Name);
            mTvNameTeam2.setText(data.team2Name);
            // Example: scores 2 and 1 display as "2  -  1".
            mTvScore.setText(data.team1Score + "  -  " + data.team2Score);
        } else {
            mTvSaihuiTitle.setVisibility(View.VISIBLE);
            mLlDuizhen.setVisibility(View.GONE);
            mTvSaihuiTitle.setText(data.gameTeamName);
        }
        // The button image follows the same status rules as the click handler: "1", then "2", then
        // any other value split on whether isYuyue is 0.
        if ("1".equals(data.playStatus)) {
            mIvLiveState.setImageResource(R.drawable.btn_ss_living);
        } else if ("2".equals(data.playStatus)) {
            mIvLiveState.setImageResource(R.drawable.btn_ssxq_ending);
        } else {
            if (data.isYuyue == 0) {
                mIvLiveState.setImageResource(R.drawable.btn_ss_reser);
            } else {
                mIvLiveState.setImageResource(R.drawable.btn_ss_resering);
            }
        }
    }

    /**
     * 随机播放一个主播房间
     */
    private void playRandomAnchor() {
        if (competitionDetail.anchorList != null && !competitionDetail.anchorList.isEmpty()) {
            // nextInt's bound is exclusive, so a list of 3 anchors gives an index of 0, 1 or 2,
            // each equally likely. A null or empty list opens nothing.
            int index = new Random().nextInt(competitionDetail.anchorList.size());
            // showStyle "2" opens PortraitPlayerActivity; any other value opens PlayerActivity.
            // Both receive the same roomId extra.
            if ("2".equals(competitionDetail.anchorList.get(index).showStyle)) {
                Intent intent = new Intent(this, PortraitPlayerActivity.class);
                intent.putExtra("roomId", competitionDetail.anchorList.get(index).roomId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PlayerActivity.class);
                intent.putExtra("roomId", competitionDetail.anchorList.get(index).roomId);
                startActivity(intent);
            }
        }
    }

    private void subscribeCompetition2() {
        // Checks whether notifications are enabled before anything else. When they are off, no
        // request is made and a dialog is shown instead.
        boolean isNotificationEnable = PhoneInfoManager.getInstance(this).isNotificationEnabled(this);
        if (isNotificationEnable) {
            // The start date and time are joined with a space for isPriorTime. When it returns
            // true, only a toast is shown and the button is freed.
            if (DateUtils.isPriorTime(competitionDetail.startDate + " " + competitionDetail.startTime)) {
                mIvLiveState.setClickable(true);
                new ToastUtils(this).toast(getResources().getString(R.string.subscribe_competition_finish));
            } else {
                APIHelper.getSingleton().subscribeCompetition(CompetitionDetailsActivity.this
                        , UserInfoManger.getInstance().getToken(),
                        String.valueOf(competitionDetail.gameId), UmengRegistrar.getRegistrationId(this), new InfoCallback() {

                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);
                                mIvLiveState.setClickable(true);
                                // Updating isYuyue in place makes the next tap take the cancel
                                // path without a refetch.
                                competitionDetail.isYuyue = 1;
                                mIvLiveState.setImageResource(R.drawable.btn_ss_resering);
                                new ToastUtils(CompetitionDetailsActivity.this).toast(R.string.competition_arranged);
                                // Tells other EventBus subscribers that this game id is now
                                // subscribed (true); the cancel path posts false.
                                EventBus.getDefault().post(new SubscribeCompetitionEvent(String.valueOf(competitionDetail.gameId), true));
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                mIvLiveState.setClickable(true);
                                new ToastUtils(CompetitionDetailsActivity.this).toast(msg);
                            }
                        });
            }
        } else {
            mIvLiveState.setClickable(true);
            // The dialog is skipped when the activity is finishing, because a dialog cannot be
            // shown on a window that is going away.
            if (!isFinishing()) {
                MyAlertDialog dialog = new MyAlertDialog(this);
                dialog.setMessage(getString(R.string.open_notify_tip));
                dialog.show();
            }
        }
    }

    /**
     * 取消预约
     */
    private void cancelSubscription() {
        // Only acts when isYuyue is exactly 1; any other value leaves the button unclickable.
        if (competitionDetail.isYuyue == 1) {
            if (DateUtils.isPriorTime(competitionDetail.startDate + " " + competitionDetail.startTime)) {
                mIvLiveState.setClickable(true);
                new ToastUtils(this).toast(getResources().getString(R.string.cancle_subscribe_competition_finish));
            } else {
                APIHelper.getSingleton().subscribeCancle(CompetitionDetailsActivity.this
                        , UserInfoManger.getInstance().getToken(),
                        String.valueOf(competitionDetail.gameId), new InfoCallback() {

                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);
                                mIvLiveState.setClickable(true);
                                competitionDetail.isYuyue = 0;
                                mIvLiveState.setImageResource(R.drawable.btn_ss_reser);
                                new ToastUtils(CompetitionDetailsActivity.this).toast(R.string.competition_cancel_arrange);
                                EventBus.getDefault().post(new SubscribeCompetitionEvent(String.valueOf(competitionDetail.gameId), false));
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                mIvLiveState.setClickable(true);
                                new ToastUtils(CompetitionDetailsActivity.this).toast(msg);
                            }
                        });
            }
        }
    }

    @Override
    public void setOnErrorOnback() {
        loadData();
    }


    /**
     * 获取赛事详情
     */
    private void fetchCompetitionDetail(String gameId) {
        APIHelper.getSingleton().getCompetitionDetail(CompetitionDetailsActivity.this,
                gameId,
                new DefaultCallback<CompetitionDetailBean>() {
                    @Override
                    public void onSuccess(CompetitionDetailBean data) {
                        super.onSuccess(data);
                        // Skipped when data is null or the views were reset in onDestroy.
                        if (data != null && mToolbarTitle != null) {
                            showCompetitionDetail(data);
                        }
                        if (data != null) {
                            // Posted even when the views were reset, carrying the full detail so
                            // that subscribers such as the fragments can use it.
                            eventBus.post(new CompetitionAnchorEvent(data));
                        }
                        // Keeps the loading view up for 1000 ms after a successful response before
                        // stopping it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadViewHelper.stopLoadView();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Both checks are there because a failure can arrive after onDestroy, when
                        // reset has nulled mActionLayout.
                        if (loadViewHelper != null) {
                            loadViewHelper.showErrorView();
                        }
                        if (mActionLayout != null) {
                            mActionLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every injected view, which the fetch callbacks check before touching them.
        ButterKnife.reset(this);
        eventBus.unregister(this);
    }
}
