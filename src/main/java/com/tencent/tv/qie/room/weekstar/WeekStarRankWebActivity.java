/*
 * Shows a weekly star ranking web page, with a category picker in the toolbar. initView reads the
 * category id, game name and room id from the intent, builds a starting link URL and styles the
 * toolbar. initDate then fetches the channel list and a server link URL. The page is reloaded as
 * linkUrl plus cate_id and room_id query parameters whenever both the link and the category are
 * non-blank. The right button opens a reusable popup over mUserList, and choosing an item there
 * changes the category and reloads the page. isShow and the arrow icon's rotation track whether
 * the popup is open.
 */
package com.tencent.tv.qie.room.weekstar;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import tv.douyu.misc.util.DoubleClickChecker;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.web.RecoWebActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.login.bean.ChannelsBean;
import tv.douyu.login.bean.RecorderTypeItemBean;

public final class WeekStarRankWebActivity extends RecoWebActivity {
    /**
     * Text shown on the right toolbar button; starts as the intent's game name and is replaced
     * when a popup item is chosen.
     */
    @NotNull
    private String gameName;
    /**
     * True from the popup's show callback until 400 ms after its dismiss callback; while true,
     * taps on the right button only record the click.
     */
    private boolean isShow;
    /**
     * Base address for reloads; every reload appends "?cate_id=" directly to it. getData replaces
     * the value that initView builds with the server's linkUrl.
     */
    @NotNull
    private String linkUrl;
    /**
     * Channels offered in the popup; getData replaces the whole list, and each popup opening
     * passes in the current list.
     */
    @NotNull
    private ArrayList<RecorderTypeItemBean> mUserList;
    @NotNull
    private String roomId;
    /**
     * Selected category id; blank means no category yet, and then getData selects the first
     * channel.
     */
    @NotNull
    private String tagId;
    /**
     * Created on the first opening and reused afterwards, so the listener below is attached only
     * once.
     */
    @Nullable
    private WeekStarPopupWindow weekStarPopupWindow;

    public WeekStarRankWebActivity() {
        this.tagId = "";
        this.gameName = "";
        this.linkUrl = "";
        this.roomId = "";
        this.mUserList = new ArrayList<>();
    }

    /**
     * Closes the activity first, then records the click for analytics.
     */
    public static void onBackButtonClick(WeekStarRankWebActivity _this, View view) {
        _this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The click is recorded in both branches; the popup opens only when it is not already showing.
     */
    public static void onRightButtonClick(WeekStarRankWebActivity _this, View view) {
        if (_this.isShow) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        _this.openWeekStarDialogFragment();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Asynchronous GET of "v2/week_star/channels"; the result is handled only in the callbacks
     * below, after initView has already set the starting fields.
     */
    public final void getData() {
        QieNetClient2.getIns().put().GET("v2/week_star/channels", new QieEasyListener2<ChannelsBean>(this) {
            @Override
            public void onFailure(@NotNull QieResult<ChannelsBean> qieResult) {
                // getClass throws NullPointerException on a null result before base failure
                // handling runs.
                qieResult.getClass();
                super.onFailure(qieResult);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<ChannelsBean> qieResult) {
                qieResult.getClass();
                // With null data, the list, link and page stay as they were.
                if (qieResult.getData() != null) {
                    WeekStarRankWebActivity activity = WeekStarRankWebActivity.this;
                    ArrayList<RecorderTypeItemBean> channels = qieResult.getData().channels;
                    // Throws NullPointerException if the response has no channel list, before any
                    // field changes.
                    channels.getClass();
                    activity.setMUserList(channels);
                    WeekStarRankWebActivity linkActivity = WeekStarRankWebActivity.this;
                    String link = qieResult.getData().linkUrl;
                    link.getClass();
                    linkActivity.setLinkUrl(link);
                    // The first channel is used only when neither the intent nor an earlier
                    // selection gave a category. Example: channels [A(cateId "7"), B] with tagId
                    // "" set the button to A's name and tagId to "7".
                    if (!WeekStarRankWebActivity.this.getMUserList().isEmpty() && StringUtils.isBlank(WeekStarRankWebActivity.this.getTagId())) {
                        RecorderTypeItemBean recorderTypeItemBean = WeekStarRankWebActivity.this.getMUserList().get(0);
                        recorderTypeItemBean.getClass();
                        RecorderTypeItemBean firstItem = recorderTypeItemBean;
                        WeekStarRankWebActivity.this.btnRight.setText(firstItem.cateName);
                        WeekStarRankWebActivity tagActivity = WeekStarRankWebActivity.this;
                        String cateId = firstItem.cateId;
                        cateId.getClass();
                        tagActivity.setTagId(cateId);
                    }
                    // Example: linkUrl "L", tagId "7" and roomId "100" reload
                    // "L?cate_id=7&room_id=100"; if either the link or the tag is blank, the page
                    // is not reloaded.
                    if (StringUtils.isNotBlank(WeekStarRankWebActivity.this.getLinkUrl()) && StringUtils.isNotBlank(WeekStarRankWebActivity.this.getTagId())) {
                        WeekStarRankWebActivity reloadActivity = WeekStarRankWebActivity.this;
                        reloadActivity.reloadPage(reloadActivity.getLinkUrl() + "?cate_id=" + WeekStarRankWebActivity.this.getTagId() + "&room_id=" + WeekStarRankWebActivity.this.getRoomId());
                    }
                }
            }
        });
    }

    @NotNull
    public final String getGameName() {
        return this.gameName;
    }

    @NotNull
    public final String getLinkUrl() {
        return this.linkUrl;
    }

    @NotNull
    public final ArrayList<RecorderTypeItemBean> getMUserList() {
        return this.mUserList;
    }

    @NotNull
    public final String getRoomId() {
        return this.roomId;
    }

    @NotNull
    public final String getTagId() {
        return this.tagId;
    }

    @Nullable
    public final WeekStarPopupWindow getWeekStarPopupWindow() {
        return this.weekStarPopupWindow;
    }

    /**
     * The base setup runs first, then the channel request starts.
     */
    @Override
    public void initDate() {
        super.initDate();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        // Each getClass throws NullPointerException if that extra is absent, so the intent must
        // carry cate_id, game_name and room_id.
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("cate_id");
            stringExtra.getClass();
            this.tagId = stringExtra;
            String gameNameExtra = getIntent().getStringExtra("game_name");
            gameNameExtra.getClass();
            this.gameName = gameNameExtra;
            String roomIdExtra = getIntent().getStringExtra("room_id");
            roomIdExtra.getClass();
            this.roomId = roomIdExtra;
            // The starting URL already holds the query, unlike the server linkUrl that getData
            // later stores.
            this.linkUrl = QieNetClient.NODE_BASE_URL + "/promotion/2020/weekstar?cate_id=" + this.tagId + "&room_id=" + this.roomId;
        }
        this.imageRight3.setImageResource(R.drawable.icon_open_type);
        this.imageRight3.setVisibility(View.VISIBLE);
        this.txtTitle.setText("");
        this.txtTitleCenter.setText("礼物周星榜");
        this.txtTitleCenter.setVisibility(View.VISIBLE);
        this.btnBack.setImageResource(R.drawable.icon_week_star_rank_back);
        // Starts the arrow in its closed orientation.
        updateTypeStatus(false);
        this.btnRight.setText(this.gameName);
        this.imageRight.setVisibility(View.GONE);
        this.btnRight.setVisibility(View.VISIBLE);
        this.btnRight.setBackgroundResource(R.color.white);
        // These settings keep long category names on one line of about five ems, truncated at the
        // end.
        this.btnRight.setMaxEms(5);
        this.btnRight.setSingleLine();
        this.btnRight.setEllipsize(TextUtils.TruncateAt.END);
        this.btnRight.setTextColor(getResources().getColor(R.color.color_black_333333));
        this.btnRight.setTypeface(Typeface.DEFAULT_BOLD);
        this.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WeekStarRankWebActivity.onRightButtonClick(WeekStarRankWebActivity.this, view);
            }
        });
        this.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WeekStarRankWebActivity.onBackButtonClick(WeekStarRankWebActivity.this, view);
            }
        });
    }

    public final boolean isShow() {
        return this.isShow;
    }

    /**
     * Does nothing when DoubleClickChecker.checkGlobal returns false. Otherwise the popup is
     * created if needed, given the current list (so channels loaded after the last opening appear)
     * and shown under the toolbar with the current tagId.
     */
    public final void openWeekStarDialogFragment() {
        if (DoubleClickChecker.checkGlobal()) {
            if (this.weekStarPopupWindow == null) {
                this.weekStarPopupWindow = new WeekStarPopupWindow(this, new WeekStarPopupWindow.DialogFragmentListener() {
                    @Override
                    public void show() {
                        // Flips the arrow and blocks further opening clicks while the popup is
                        // visible.
                        WeekStarRankWebActivity.this.updateTypeStatus(true);
                        WeekStarRankWebActivity.this.setShow(true);
                    }

                    @Override
                    public void selectItem(@Nullable RecorderTypeItemBean recorderTypeItemBean) {
                        // For a null item the button text is cleared, but String.valueOf turns the
                        // id and name into the text "null", which passes the isNotBlank check
                        // below.
                        WeekStarRankWebActivity.this.btnRight.setText(recorderTypeItemBean == null ? null : recorderTypeItemBean.cateName);
                        WeekStarRankWebActivity.this.setTagId(String.valueOf(recorderTypeItemBean == null ? null : recorderTypeItemBean.cateId));
                        WeekStarRankWebActivity.this.setGameName(String.valueOf(recorderTypeItemBean == null ? null : recorderTypeItemBean.cateName));
                        if (StringUtils.isNotBlank(WeekStarRankWebActivity.this.getLinkUrl()) && StringUtils.isNotBlank(WeekStarRankWebActivity.this.getTagId())) {
                            WeekStarRankWebActivity weekStarRankWebActivity = WeekStarRankWebActivity.this;
                            weekStarRankWebActivity.reloadPage(weekStarRankWebActivity.getLinkUrl() + "?cate_id=" + WeekStarRankWebActivity.this.getTagId() + "&room_id=" + WeekStarRankWebActivity.this.getRoomId());
                        }
                    }

                    @Override
                    public void dismiss() {
                        // The arrow resets at once; only the shown flag waits for the delay.
                        WeekStarRankWebActivity.this.updateTypeStatus(false);
                        ImageView imageView = WeekStarRankWebActivity.this.imageRight3;
                        final WeekStarRankWebActivity weekStarRankWebActivity = WeekStarRankWebActivity.this;
                        // Clear the shown flag a little later so the closing tap doesn't reopen the popup
                        imageView.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                hideAfterDismiss(weekStarRankWebActivity);
                            }
                        }, 400L);
                    }

                    public void hideAfterDismiss(WeekStarRankWebActivity activity) {
                        activity.setShow(false);
                    }
                });
            }
            // The list is assigned on every opening, not only when the popup is created.
            WeekStarPopupWindow weekStarPopupWindow = this.weekStarPopupWindow;
            if (weekStarPopupWindow != null) {
                weekStarPopupWindow.setMUserList(this.mUserList);
            }
            WeekStarPopupWindow popupWindow = this.weekStarPopupWindow;
            if (popupWindow != null) {
                // getClass throws NullPointerException if the toolbar is null.
                Toolbar toolbar = this.toolbar;
                toolbar.getClass();
                popupWindow.show(toolbar, this.tagId);
            }
        }
    }

    public final void setGameName(@NotNull String gameName) {
        gameName.getClass();
        this.gameName = gameName;
    }

    public final void setLinkUrl(@NotNull String linkUrl) {
        linkUrl.getClass();
        this.linkUrl = linkUrl;
    }

    public final void setMUserList(@NotNull ArrayList<RecorderTypeItemBean> userList) {
        userList.getClass();
        this.mUserList = userList;
    }

    public final void setRoomId(@NotNull String roomId) {
        roomId.getClass();
        this.roomId = roomId;
    }

    public final void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public final void setTagId(@NotNull String tagId) {
        tagId.getClass();
        this.tagId = tagId;
    }

    public final void setWeekStarPopupWindow(@Nullable WeekStarPopupWindow weekStarPopupWindow) {
        this.weekStarPopupWindow = weekStarPopupWindow;
    }

    /**
     * A 180-degree X rotation flips the icon vertically to show the open state; 0 restores it.
     */
    public final void updateTypeStatus(boolean isOpen) {
        if (isOpen) {
            this.imageRight3.setRotationX(180.0f);
        } else {
            this.imageRight3.setRotationX(0.0f);
        }
    }
}
