/*
 * Feeds a RecyclerView with CompetitionBean schedule entries, drawing each one with one of three
 * row layouts chosen by its game type: program, single team (tamasha) or two teams.
 * onBindViewHolder first runs the shared display binders for the date header and start time, the
 * titles or team scores, and the anchors plus the state button. It then wires clicks by play
 * status to replay pages, match details, anchor rooms or a subscribe toggle backed by APIHelper.
 * todayIndex and todayItemCount mark the slice of the list that holds the current day's entries.
 * The add, refresh and position methods read and shift that slice, and their scans stop at the
 * first match, so they give the intended slice only when entries run in start-date order.
 */
package tv.douyu.competition.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.manager.PhoneInfoManager;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.competition.bean.AnchorDataBean;
import tv.douyu.competition.bean.CompetitionBean;
import tv.douyu.competition.mvp.ui.activity.MatchDetailActivity;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.portraitlive.customview.CountDownTimerView;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.ContributeActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.RecoCompetitionRefreshEvent;
import tv.douyu.view.eventbus.SubscribeCompetitionEvent;
import tv.douyu.view.view.AnchorImageView;

public class CompetitionAdapter extends RecyclerView.Adapter {


    /**
     * Called when a live program row is tapped, when a tamasha or dual row with a single anchor is
     * tapped in its state area, and from handleSubscribeClick before it sends a request.
     */
    public interface CalendarEntryListener {
        // 点击item或者预约时回调该接口
        void onCalendarEntrySelected(CompetitionBean competitionBean);
    }

    private Context context;
    private FragmentManager fragmentManager;
    /**
     * The backing list shown in order. Every binder reads competitionList.get(position) afresh, so
     * positions must match what the RecyclerView was last notified of.
     */
    private List<CompetitionBean> competitionList;
    private LayoutInflater inflater;
    private ToastUtils toaster;
    private MyAlertDialog notifyDialog;
    private String type;

    /**
     * Position of the first entry dated today or later, or -1 when unknown. reset sets -1, and
     * addDatasToEnd, isTodayHasData and the position getters test for it.
     */
    private int todayIndex = -1;
    /**
     * How many entries from todayIndex onward count as today's; refreshDatas removes exactly this
     * many before inserting the new ones.
     */
    private int todayItemCount = 0;

    /**
     * Game type codes read from getGame_type(). They equal DOUBLE_TEAM and SINGLE_TEAM, while
     * PROGRAM_STYLE "3" selects program rows.
     */
    private final String dualTeamType = "1";
    private final String singleTeamType = "2";
    /**
     * View type ids only need to be distinct and to agree between getItemViewType and
     * onCreateViewHolder.
     */
    private final int dualItemViewType = 100;
    private final int tamashaItemViewType = 200;
    private final int programItemViewType = 300;

    private CalendarEntryListener calendarListener;

    /**
     * Expected values of type. Together with "0" they choose which analytics label replay,
     * highlight and order clicks send; an unmatched type sends nothing for replay and highlight
     * clicks.
     */
    public static final String ALL = "all";
    public static final String CLASSIFY = "classify";
    public static final String SUBSCRIBE = "subscribe";
    public static final String HOT = "hot";

    /**
     * Values of getPlay_status(). Several checks below compare against the literals 1 to 4
     * instead, so these numbers cannot be changed on their own.
     */
    public static final int ON_LIVE = 1;
    public static final int END = 2;
    public static final int NOT_START = 3;
    public static final int ON_PREPARE = 4;

    public static final String PROGRAM_STYLE = "3";
    public static final String DOUBLE_TEAM = "1";
    public static final String SINGLE_TEAM = "2";

    /**
     * Setting this listener makes a successful unsubscribe remove the row from the list. The
     * listener then receives the game id and the removed position.
     */
    public interface OnCompetitionRemoveListener {
        void onCompetitionRemoved(String game_id, int position);
    }

    private OnCompetitionRemoveListener removeListener;

    /**
     * Codes that onBindViewHolder stores as each row's tag, written as the literals 1, 2 and 3:
     * first row, first row of a new date, and a row repeating the previous date.
     */
    public static final int HAS_DATE_ITEM = 2;
    public static final int NO_DATE_ITEM = 3;
    public static final int FIRST_ITEM = 1;

    /**
     * When true, bindStartTime hides every date header, including the first row's.
     */
    private boolean dateSelected = false;

    /**
     * The notification dialog is built once here and shown by handleSubscribeClick. context is
     * later cast to Activity when opening pages or checking isFinishing, so it has to be one.
     */
    public CompetitionAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        competitionList = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        notifyDialog = new MyAlertDialog(this.context);
        notifyDialog.setMessage(this.context.getString(R.string.open_notify_tip));
        toaster = new ToastUtils(context);
    }

    /**
     * Appends the entries and redraws everything. Only while todayIndex is -1 does it search for
     * the first upcoming entry. That search runs over the appended list, so its result is a
     * position in the whole list only when nothing came before it.
     */
    public void addDatasToEnd(List<CompetitionBean> list) {
        competitionList.addAll(list);
        notifyDataSetChanged();
        if (todayIndex == -1) {
            todayIndex = findFirstUpcomingIndex(list);
        }
    }

    /**
     * Rebuilds the list as the new entries followed by the old ones, then shifts todayIndex by the
     * number prepended so it keeps pointing at the same entry. For example, todayIndex 5 plus 10
     * new entries gives 15.
     */
    public void addDatasTOStart(List<CompetitionBean> list) {
        List<CompetitionBean> temp = new ArrayList<>();
        temp.addAll(competitionList);
        competitionList.clear();
        competitionList.addAll(list);
        competitionList.addAll(temp);
        temp.clear();
        notifyDataSetChanged();
        todayIndex += list.size();
    }

    /**
     * Swaps today's slice for list and keeps everything around it. The todayIndex entries in front
     * are set aside, the todayItemCount old entries are dropped, and the list becomes front + list
     * + rest. For example, with 10 entries, todayIndex 4 and todayItemCount 3, positions 0-3 are
     * kept, 4-6 are replaced and 7-9 are kept. An empty current list leaves everything untouched.
     */
    public void refreshDatas(List<CompetitionBean> list) {
        List<CompetitionBean> listFromTop = new ArrayList<>();
        List<CompetitionBean> listFromBottom = new ArrayList<>();

        if (competitionList != null && !competitionList.isEmpty()) {
            // Each pass moves element 0, so after the loop the head of the list is the first of
            // today's old entries.
            for (int index = 0; index < todayIndex; index++) {
                listFromTop.add(competitionList.get(0));
                competitionList.remove(0);
            }
            for (int index = 0; index < todayItemCount; index++) {
                competitionList.remove(0);
            }
            listFromBottom.addAll(competitionList);
            competitionList.clear();
            competitionList.addAll(listFromTop);
            competitionList.addAll(list);
            competitionList.addAll(listFromBottom);
            // With an unchanged size every other position stays put, so only today's rows are
            // redrawn. Otherwise the whole list is redrawn and the new size is recorded.
            if (todayItemCount == list.size()) {
                for (int index = 0; index < todayItemCount; index++) {
                    notifyItemChanged(todayIndex + index);
                }
            } else {
                notifyDataSetChanged();
                todayItemCount = list.size();
            }
            listFromBottom.clear();
            listFromTop.clear();
        }
    }

    // 寻找到第一个未结束的赛程是哪个
    private int findFirstUpcomingIndex(List<CompetitionBean> list) {
        // Each start date parses to midnight and is compared with
        // DateUtils.getCurrentDateMillisecond(). If no date qualifies, or one fails to parse, the
        // result falls back to the last index, which is -1 for an empty list.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            for (int index = 0; index < list.size(); index++) {
                if (format.parse(list.get(index).getStart_date())
                        .getTime() >= DateUtils.getCurrentDateMillisecond()) {
                    return index;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (list.size() - 1);
    }

    /**
     * Must hold the size of today's slice before refreshDatas runs, because that many rows are
     * removed there.
     */
    public void setTodayItemCount(int todayItemCount) {
        this.todayItemCount = todayItemCount;
    }

    public void setCalendarEntryListener(CalendarEntryListener listener) {
        this.calendarListener = listener;
    }

    public void setOnCompetitionRemoveListener(OnCompetitionRemoveListener removeListener) {
        this.removeListener = removeListener;
    }


    public void setType(String type) {
        this.type = type;
    }

    /**
     * Clearing todayIndex to -1 lets the next addDatasToEnd search for today again.
     */
    public void reset() {
        competitionList.clear();
        todayIndex = -1;
        todayItemCount = 0;
        notifyDataSetChanged();
    }

    /**
     * todayIndex points at the first entry not before today, so today has entries exactly when
     * DateUtils.isToday reports that entry as dated today.
     */
    public boolean isTodayHasData() {

        if (todayIndex == -1) {
            return false;
        }

        if (competitionList.get(todayIndex) == null) {
            return false;
        }

        return DateUtils.isToday(competitionList.get(todayIndex).getStart_date());
    }

    /**
     * Scans today's entries from todayIndex for the first live (1) or not-started (3) one,
     * stopping at the first entry of another date; without a hit it returns todayIndex. For
     * example, today's entries at 5-7 with statuses 2, 2, 3 give 7.
     */
    public int getFisteItemPosition() {
        if (todayIndex != -1) {
            int index = todayIndex;
            while (index < competitionList.size()) {
                if (DateUtils.isToday(competitionList.get(index).getStart_date())) {
                    if (competitionList.get(index).getPlay_status() == 1) {
                        return index;
                    } else if (competitionList.get(index).getPlay_status() == 3) {
                        return index;
                    }
                } else {
                    break;
                }
                index++;
            }
        }
        return todayIndex;
    }

    /**
     * Returns the last index of the run sharing todayIndex's start date, found where the next
     * entry's date differs. For example, with todayIndex 5, today's dates at 5 and 6 and
     * tomorrow's at 7, it gives 6. When the run reaches the end of the list, or today has no data,
     * todayIndex is returned.
     */
    public int getTodayPosition() {
        if (isTodayHasData() && todayIndex != -1) {
            int index = todayIndex;
            while (index < competitionList.size() - 1) {
                if (index < competitionList.size() - 1) {
                    if (!TextUtils.equals(competitionList.get(index).getStart_date(),
                            competitionList.get(index + 1).getStart_date())) {
                        return index;
                    }
                }
                index++;
            }
        }
        return todayIndex;
    }

    /**
     * Returns the backing list itself, so changes made through it skip the change notifications
     * and the todayIndex bookkeeping.
     */
    public List<CompetitionBean> getDatas() {
        return competitionList;
    }

    public void setDateSelected(boolean dateSelected) {
        this.dateSelected = dateSelected;
    }

    /**
     * Game types "3", "2" and "1" map to program, tamasha and dual rows. Any other value gets the
     * default view type, for which onCreateViewHolder returns null.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.equals(competitionList.get(position).getGame_type(), PROGRAM_STYLE)) {
            return programItemViewType;
        } else if (TextUtils.equals(competitionList.get(position).getGame_type(), singleTeamType)) {
            return tamashaItemViewType;
        } else if (TextUtils.equals(competitionList.get(position).getGame_type(), dualTeamType)) {
            return dualItemViewType;
        }
        return super.getItemViewType(position);
    }

    /**
     * Rows are inflated without attaching to parent, since RecyclerView adds them itself. Each
     * holder constructor binds its fields with ButterKnife.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == programItemViewType) {
            return new ProgramHolder(inflater.inflate(R.layout.item_program, parent, false));
        } else if (viewType == tamashaItemViewType) {
            return new TamashaHolder(inflater.inflate(R.layout.item_tamasha, parent, false));
        } else if (viewType == dualItemViewType) {
            return new DualHolder(inflater.inflate(R.layout.item_dual, parent, false));
        }
        return null;
    }

    /**
     * The display binders run first, then the click wiring for the holder's type, then the content
     * description and tag. Holders are recycled, so listeners and clickability are set or cleared
     * explicitly for each status rather than left over from an earlier row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Final copies for the anonymous listeners; the captured position is the one at bind time.
        final int p = position;
        final RecyclerView.ViewHolder h = holder;
        final CompetitionBean bean = competitionList.get(position);

        bindDateHeader(holder, position);
        bindTeamInfo(holder, position);
        bindAnchorsAndState(holder, position);

        if (h instanceof ProgramHolder) {

            final ProgramHolder programHolder = (ProgramHolder) h;
            // Ended (2) or preparing (4) programs open the first anchor's contribute page when
            // tapped, and their state button does nothing.
            if (bean.getPlay_status() == 2 || bean.getPlay_status() == 4) {
                programHolder.programLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getAnchor_data() != null && !bean.getAnchor_data().isEmpty()) {
                            openContributePage(bean.getAnchor_data().get(0).getUid());
                        } else {
                            toaster.toast(context.getResources().getString(R.string.no_anchor));
                        }
                        // The replay analytics label depends on the list type; an empty or
                        // unmatched type sends no event.
                        if (!TextUtils.isEmpty(type) && TextUtils.equals(type, ALL)) {
                            MobclickAgent.onEvent(context, "match_list_playback", "全部");
                        } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, CLASSIFY)) {
                            MobclickAgent.onEvent(context, "match_list_playback", "分类");
                        } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, SUBSCRIBE)) {
                            MobclickAgent.onEvent(context, "match_list_playback", "预约");
                        } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, HOT)) {
                            MobclickAgent.onEvent(context, "match_list_playback", "热门");
                        }
                    }
                });

                programHolder.stateBtn.setOnClickListener(null);
                programHolder.stateBtn.setClickable(false);

            } else {
                // Other programs play the first anchor's room when tapped. When the program is
                // live, the tap also goes to calendarListener, or logs an order click by type if
                // no listener is set.
                programHolder.programLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getAnchor_data() != null && !bean.getAnchor_data().isEmpty()) {
                            playAnchorVideo(bean.getAnchor_data().get(0).getRoom_id(), bean.getAnchor_data().get(0).getShow_style(), bean.getAnchor_data().get(0).getCate_type(),position);
                        } else {
                            toaster.toast(context.getResources().getString(R.string.no_anchor));
                        }
                        if (bean.getPlay_status() == 1) {
                            if (calendarListener != null) {
                                calendarListener.onCalendarEntrySelected(bean);
                            } else {
                                if (TextUtils.equals(type, "0")){
                                    MobclickAgent.onEvent(context, "match_all_order_click");
                                }else {
                                    MobclickAgent.onEvent(context, "match_type_tagl_order_click");
                                }
                            }
                        }
                    }
                });

                // Only not-started programs (3) get a working subscribe button; live ones make it
                // inert.
                if (bean.getPlay_status() == 1) {

                    programHolder.stateBtn.setOnClickListener(null);
                    programHolder.stateBtn.setClickable(false);
                } else if (bean.getPlay_status() == 3) {

                    programHolder.stateBtn.setClickable(true);
                    programHolder.stateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            handleSubscribeClick(p, programHolder.competitionState, programHolder.stateBtn);
                        }
                    });
                }
            }
        } else if (h instanceof TamashaHolder) {

            final TamashaHolder tamashaHolder = (TamashaHolder) h;
            bindItemClicks(position, tamashaHolder.tamashaLayout, tamashaHolder.tamashaInfoLayout, tamashaHolder.competitionStateLayout, tamashaHolder.stateBtn, tamashaHolder.competitionState);
        } else if (h instanceof DualHolder) {

            final DualHolder dualHolder = (DualHolder) h;
            bindItemClicks(position, dualHolder.dualLayout, dualHolder.dualInfoLayout, dualHolder.competitionStateLayout, dualHolder.stateBtn, dualHolder.competitionState);
        }

        // Uses the same date label as the header, so every row carries its date for accessibility
        // even when the header is hidden.
        h.itemView.setContentDescription(buildDateLabel(bean.getStart_date(), bean.getWeek()));

        // Tag 1 marks the first row, 3 a row with the same date as the one above, and 2 the start
        // of a new date, matching FIRST_ITEM, NO_DATE_ITEM and HAS_DATE_ITEM.
        if (position == 0) {

            h.itemView.setTag(1);
        } else if (TextUtils.equals(bean.getStart_date(), competitionList.get(position - 1).getStart_date())) {

            h.itemView.setTag(3);
        } else {

            h.itemView.setTag(2);
        }
    }

    @Override
    public int getItemCount() {
        return competitionList.size();
    }

    /**
     * Click wiring shared by tamasha and dual rows. Unless a row is ended or preparing, the whole
     * row ignores taps, the info area opens match detail, and the state area opens detail or an
     * anchor room. A not-started row's button also subscribes. Ended or preparing rows are the
     * reverse: only the whole row reacts, and the other three targets are cleared.
     */
    private void bindItemClicks(final int position, LinearLayout mainlayout, LinearLayout infoLayout, LinearLayout stateLayout, final RelativeLayout stateBtn, final TextView subscribeText) {

        final CompetitionBean bean = competitionList.get(position);
        if (bean.getPlay_status() != 2 && bean.getPlay_status() != 4) {
            mainlayout.setOnClickListener(null);

            infoLayout.setClickable(true);

            infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMatchDetail(bean.getGame_id(), bean.getGame_type(), false);
                }
            });

            stateLayout.setClickable(true);
            stateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean != null) {
                        // Live type "1" goes to match detail. This matches bindAnchorAvatars,
                        // which shows the image tag instead of anchors for these rows.
                        if (TextUtils.equals("1", bean.getLive_type())) {
                            openMatchDetail(bean.getGame_id(), bean.getGame_type(), false);
                        } else if (bean.getAnchor_data() != null && !bean.getAnchor_data().isEmpty()) {

                            // A single anchor plays at once and is reported to calendarListener;
                            // several anchors open a picker dialog.
                            if (bean.getAnchor_data().size() == 1) {
                                playAnchorVideo(bean.getAnchor_data().get(0).getRoom_id(), bean.getAnchor_data().get(0).getShow_style(), bean.getAnchor_data().get(0).getCate_type(),position);
                                if (bean.getPlay_status() == 1) {
                                    if (TextUtils.equals(type, "0")){
                                        MobclickAgent.onEvent(context, "match_all_order_click");
                                    }else {
                                        MobclickAgent.onEvent(context, "match_type_tagl_order_click");
                                    }
                                }
                                if (calendarListener != null) {
                                    calendarListener.onCalendarEntrySelected(bean);
                                }
                            } else {

                                DialogUtils.getInstance().showAnchorLiveDialog(context, fragmentManager, type, bean.getAnchor_data());
                            }
                        } else {
                            toaster.toast(context.getResources().getString(R.string.no_anchor));
                        }
                    }
                }
            });

            if (bean.getPlay_status() == 1) {

                stateBtn.setOnClickListener(null);
                stateBtn.setClickable(false);
            } else if (bean.getPlay_status() == 3) {

                stateBtn.setClickable(true);
                stateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        handleSubscribeClick(position, subscribeText, stateBtn);
                    }
                });
            }
        } else {
            // Ended rows open detail flagged as finished; preparing rows open it unflagged.
            mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getPlay_status() == 2) {
                        openMatchDetail(bean.getGame_id(), bean.getGame_type(), true);

                        // 已播完的精彩赛事是有回放，所以点击要进行不同的统计
                        if (bean.getVideo_info() != null && !bean.getVideo_info().isEmpty()) {

                            // The highlights label is sent only when the ended match has video
                            // info, using the same type mapping as the replay event.
                            if (!TextUtils.isEmpty(type) && TextUtils.equals(type, ALL)) {
                                MobclickAgent.onEvent(context, "match_list_highlights", "全部");
                            } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, CLASSIFY)) {
                                MobclickAgent.onEvent(context, "match_list_highlights", "分类");
                            } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, SUBSCRIBE)) {
                                MobclickAgent.onEvent(context, "match_list_highlights", "预约");
                            } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, HOT)) {
                                MobclickAgent.onEvent(context, "match_list_highlights", "热门");
                            }
                        }
                    } else {
                        openMatchDetail(bean.getGame_id(), bean.getGame_type(), false);
                    }
                }
            });

            infoLayout.setOnClickListener(null);
            infoLayout.setClickable(false);

            stateBtn.setOnClickListener(null);
            stateBtn.setClickable(false);

            stateLayout.setOnClickListener(null);
            stateLayout.setClickable(false);
        }
    }

    /**
     * Toggles the subscription of the row at position. When logged out, it only shows the login
     * dialog. When DateUtils.isPriorTime reports the start as already past, it shows a toast and
     * switches the row to live locally, with no request. Otherwise calendarListener is told, and
     * the cancel or subscribe request is sent depending on getIs_yuyue, restyling the button on
     * success.
     */
    private void handleSubscribeClick(final int position, final TextView subscribeText, final RelativeLayout stateBtn) {

        final CompetitionBean bean = competitionList.get(position);
        if (!UserInfoManger.getInstance().isLogin()) {

            DialogUtils.getInstance().showLoginDialog("赛事预约");
            return;
        }

        if (DateUtils.isPriorTime(bean.getStart_date() + " " + bean.getStart_time())) {

            if (bean.getIs_yuyue() == 1) {

                toaster.toast(context.getResources().getString(R.string.cancle_subscribe_competition_finish));
            } else {

                toaster.toast(context.getResources().getString(R.string.subscribe_competition_finish));
            }
            // The row is redrawn as live, so bindStateButton shows the playing state and
            // bindItemClicks drops the subscribe listener.
            bean.setPlay_status(ON_LIVE);
            notifyItemChanged(position);
            notifyItemRangeChanged(position, 1);
            return;
        } else {

            if (calendarListener != null) {

                calendarListener.onCalendarEntrySelected(bean);
            }
        }

        // Disabled while a request is in flight so repeated taps do not send a second one; the
        // callbacks turn it back on.
        stateBtn.setClickable(false);
        if (bean.getIs_yuyue() == 1) {  // 已经预约

            // Cancel request for an already subscribed match. On success the local flag becomes 0
            // and the button returns to the order state.
            APIHelper.getSingleton().subscribeCancle(this, UserInfoManger.getInstance().getToken(), bean.getGame_id(), new InfoCallback() {
                @Override
                public void onSuccess(String info) {
                    super.onSuccess(info);
                    bean.setIs_yuyue(0);
                    if (subscribeText != null) {

                        subscribeText.setText(context.getResources().getString(R.string.competition_order));
                        // Success restores the unsubscribed look that bindStateButton uses for
                        // status 3 rows.
                        subscribeText.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_yellow_ffb500));
                        stateBtn.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_bg));
                        stateBtn.setClickable(true);
                    }
                    toaster.toast(R.string.competition_cancel_arrange);
                    // Both events carry the game id with false for a cancel; the subscribe path
                    // posts true.
                    EventBus.getDefault().post(new RecoCompetitionRefreshEvent(bean.getGame_id(), false));
                    EventBus.getDefault().post(new SubscribeCompetitionEvent(bean.getGame_id(), false));
                    // The row is deleted only when a remove listener is set. position is the one
                    // captured when the button was bound.
                    if (removeListener != null) {

                        competitionList.remove(position);
                        notifyItemRemoved(position);
                        // 此处进行生硬移除，更新position以后的position，避免数组越界
                        notifyItemRangeChanged(position, competitionList.size() - position);
                        removeListener.onCompetitionRemoved(bean.getGame_id(), position);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    ToastUtils t = new ToastUtils(context);
                    t.toast(msg);

                    if (stateBtn != null) {
                        stateBtn.setClickable(true);
                    }
                }

            });

            // The event value is "1" for a cancel and "0" for a new subscription below.
            MobclickAgent.onEvent(context, "match_subscribe_click", "1");
        } else { // 还未预约


            // Subscribing requires notification permission. Without it the explanation dialog
            // opens, unless the activity is finishing, where showing a dialog would fail.
            if (PhoneInfoManager.getInstance(context).isNotificationEnabled(context)) { // 有权限，正常预约

                // Sends the push token from PushUtil along with the subscription.
                APIHelper.getSingleton().subscribeCompetition(this, UserInfoManger.getInstance().getToken(), bean.getGame_id(), PushUtil.getInstance().getToken(), new InfoCallback() {
                    @Override
                    public void onSuccess(String info) {
                        super.onSuccess(info);
                        stateBtn.setClickable(true);
                        // Success marks the bean as subscribed and gives the button the same look
                        // bindStateButton uses for subscribed, not-started rows.
                        bean.setIs_yuyue(1);
                        ToastUtils t = new ToastUtils(context);
                        t.toast(R.string.competition_arranged);
                        subscribeText.setText(context.getResources().getString(R.string.competition_ordered));
                        subscribeText.setTextColor(context.getResources().getColor(R.color.white));
                        stateBtn.setBackground(context.getResources().getDrawable(R.drawable.gray_solid_bg));
                        EventBus.getDefault().post(new RecoCompetitionRefreshEvent(bean.getGame_id(), true));
                        EventBus.getDefault().post(new SubscribeCompetitionEvent(bean.getGame_id(), true));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        stateBtn.setClickable(true);
                        ToastUtils t = new ToastUtils(context);
                        t.toast(msg);
                    }
                });

                MobclickAgent.onEvent(context, "match_subscribe_click", "0");
            } else {

                // Re-enabled at once because no request is sent in this branch.
                stateBtn.setClickable(true);
                if (!((Activity) context).isFinishing()) {

                    notifyDialog.show();
                }
            }
        }
    }

    /**
     * SwitchUtil.play chooses the player from showStyle. It receives the room id and category type
     * in a Bundle, plus a fixed source label and the row position.
     */
    private void playAnchorVideo(String roomId, String showStyle, String cateType,int position) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("cate_type", cateType);
        SwitchUtil.play(showStyle, bundle, "赛程页主播",position);
    }

    /**
     * Logs the detail-open event with the program label, then opens ContributeActivity for the
     * given user id.
     */
    private void openContributePage(String uid) {

        MobclickAgent.onEvent(context, "match_detailpage_open", "节目");
        Bundle bundle = new Bundle();
        bundle.putString("user_id", uid);
        SwitchUtil.startActivity((Activity) context, ContributeActivity.class, bundle);
    }

    /**
     * Logs the detail-open event only for single and dual types, then starts MatchDetailActivity.
     * play_is_finish is true only for ended rows tapped in bindItemClicks.
     */
    private void openMatchDetail(String gameId, String gameType, boolean playIsFinish) {

        if (!TextUtils.isEmpty(gameType) && TextUtils.equals(gameType, singleTeamType)) {
            MobclickAgent.onEvent(context, "match_detailpage_open", "赛会");
        } else if (!TextUtils.isEmpty(gameType) && TextUtils.equals(gameType, dualTeamType)) {
            MobclickAgent.onEvent(context, "match_detailpage_open", "对阵");
        }
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putBoolean("play_is_finish", playIsFinish);
        SwitchUtil.startActivity((Activity) context, MatchDetailActivity.class, bundle);
    }

    /**
     * All three holders carry the same date and time fields, so each is unpacked into
     * bindStartTime.
     */
    private void bindDateHeader(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProgramHolder) {

            ProgramHolder h = (ProgramHolder) holder;
            bindStartTime(position, h.startTime, h.competitionInfo, h.competitionDateLayout, h.competitionDate, h.guessTag);
        } else if (holder instanceof TamashaHolder) {

            TamashaHolder h = (TamashaHolder) holder;
            bindStartTime(position, h.startTime, h.competitionInfo, h.competitionDateLayout, h.competitionDate, h.guessTag);
        } else if (holder instanceof DualHolder) {

            DualHolder h = (DualHolder) holder;
            bindStartTime(position, h.startTime, h.competitionInfo, h.competitionDateLayout, h.competitionDate, h.guessTag);
        }
    }

    /**
     * Programs use the program title and description, and tamasha rows the team name and game
     * description. Dual rows fill both team logos, names and scores.
     */
    private void bindTeamInfo(RecyclerView.ViewHolder holder, int position) {

        CompetitionBean bean = competitionList.get(position);
        if (holder instanceof ProgramHolder) {

            final ProgramHolder h = (ProgramHolder) holder;
            String avatarUrl = "";
            if (bean.getAnchor_data() != null && !bean.getAnchor_data().isEmpty()) {

                avatarUrl = bean.getAnchor_data().get(0).getAvatar();
            }
            bindTitleLines(h.competitionName, h.competitionDescribe, avatarUrl, bean.getProgram_title(), bean.getProgram_desc(), bean.getGame_desc_is_red());
        } else if (holder instanceof TamashaHolder) {

            final TamashaHolder h = (TamashaHolder) holder;
            bindTitleLines(h.competitionName, h.competitionDescribe, bean.getGame_team_icon(), bean.getGame_team_name(), bean.getGame_desc(), bean.getGame_desc_is_red());
        } else if (holder instanceof DualHolder) {

            final DualHolder h = (DualHolder) holder;
            // Empty icon URLs fall back to the default drawable, so a recycled view does not keep
            // the previous team's logo.
            if (!TextUtils.isEmpty(bean.getTeam1_icon())) {
                h.teamLogo1.setImageURI(Uri.parse(bean.getTeam1_icon()));
            } else {

                h.teamLogo1.setImageResource(R.drawable.anchor_default);
            }
            if (!TextUtils.isEmpty(bean.getTeam2_icon())) {
                h.teamLogo2.setImageURI(Uri.parse(bean.getTeam2_icon()));
            } else {

                h.teamLogo2.setImageResource(R.drawable.anchor_default);
            }
            h.teamName1.setText(bean.getTeam1_name());
            h.teamName2.setText(bean.getTeam2_name());
            // Scores appear only for live or ended matches whose is_show_score is "1". Every other
            // case shows a dash for both teams in black.
            if (bean.getPlay_status() == ON_LIVE || bean.getPlay_status() == END) {

                if ("1".equals(bean.getIs_show_score())) {

                    try {

                        // The higher score turns black and the lower grey. A tie, or a score that
                        // fails to parse as an integer (caught below), leaves both black. For
                        // example, "3" against "1" makes team 1 black and team 2 grey.
                        if (Integer.parseInt(bean.getTeam1_score()) > Integer.parseInt(bean.getTeam2_score())) {

                            h.teamScore1.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                            h.teamScore2.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
                        } else if (Integer.parseInt(bean.getTeam1_score()) < Integer.parseInt(bean.getTeam2_score())) {

                            h.teamScore1.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
                            h.teamScore2.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                        } else {

                            h.teamScore1.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                            h.teamScore2.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        h.teamScore1.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                        h.teamScore2.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                    }
                    // The raw strings are shown even when parsing failed.
                    h.teamScore1.setText(bean.getTeam1_score());
                    h.teamScore2.setText(bean.getTeam2_score());
                } else {  // 该场对阵比赛没有设置显示比分

                    h.teamScore1.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                    h.teamScore2.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                    h.teamScore1.setText("－");
                    h.teamScore2.setText("－");
                }
            } else {

                h.teamScore1.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                h.teamScore2.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                h.teamScore1.setText("－");
                h.teamScore2.setText("－");
            }
        }
    }

    /**
     * isRed "1" makes the title and description yellow; anything else makes the title black and
     * the description grey. An empty desc hides the description, and an empty isRed leaves the
     * description's colour unset.
     */
    private void bindTitleLines(TextView title, TextView describe, String imageUrl, String content, String desc, String isRed) {

        if (TextUtils.equals(isRed, "1")) {
            title.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_yellow_ffb500));
        } else {
            title.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_black));
        }
        title.setText(content);
        if (TextUtils.isEmpty(desc)) {

            describe.setVisibility(View.GONE);
        } else {

            describe.setVisibility(View.VISIBLE);
            describe.setText(desc);
            if (!TextUtils.isEmpty(isRed)) {
                if (TextUtils.equals(isRed, "1")) {
                    describe.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_yellow_ffb500));
                } else {
                    describe.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_grey));
                }
            }
        }
    }

    /**
     * Tamasha and dual rows get anchor avatars plus the state button. Programs get only the
     * button, with the flag that styles any other status as replay.
     */
    private void bindAnchorsAndState(RecyclerView.ViewHolder holder, int position) {
        CompetitionBean bean = competitionList.get(position);

        if (holder instanceof TamashaHolder) {

            final TamashaHolder h = (TamashaHolder) holder;
            bindAnchorAvatars(bean, h.anchorLayout, h.anchor1, h.anchor2, h.anchor3, h.competitionState, h.stateBtn, h.imageTag);
        } else if (holder instanceof DualHolder) {

            final DualHolder h = (DualHolder) holder;
            bindAnchorAvatars(bean, h.anchorLayout, h.anchor1, h.anchor2, h.anchor3, h.competitionState, h.stateBtn, h.imageTag);
        } else if (holder instanceof ProgramHolder) {

            final ProgramHolder h = (ProgramHolder) holder;
            bindStateButton(bean, bean.getIs_yuyue(), h.competitionState, h.stateBtn, true);
        }
    }

    /**
     * Shows the date header only on the first row of a date group, meaning position 0 or a date
     * that differs from the row above, and never while dateSelected is set. The start time becomes
     * a countdown when the match is near its start, and plain text otherwise.
     */
    private void bindStartTime(final int position, final CountDownTimerView startTime, TextView competitionInfo, RelativeLayout competitionDateLayout, TextView competitionDate, TextView guessTag) {

        final CompetitionBean bean = competitionList.get(position);

        if (position == 0 || !TextUtils.equals(bean.getStart_date(), competitionList.get(position - 1).getStart_date())) {

            if (dateSelected) {

                competitionDateLayout.setVisibility(View.GONE);
            } else {

                competitionDateLayout.setVisibility(View.VISIBLE);
                competitionDate.setText(buildDateLabel(bean.getStart_date(), bean.getWeek()));
            }
        } else {

            competitionDateLayout.setVisibility(View.GONE);
        }

        // An empty date or time returns before the timer, info text and guess tag are set.
        if (TextUtils.isEmpty(bean.getStart_date()) || TextUtils.isEmpty(bean.getStart_time()) || startTime == null) {

            return;
        }

        // Pausing first stops a countdown from the row this view showed before from running on.
        startTime.onPause();
        if (DateUtils.isNearStart(bean.getStart_date(), bean.getStart_time())) {
            startTime.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_yellow_ffb500));
            startTime.setTimeFormat("mm''ss\"");
            // The difference is divided by 1000 before initTime; for example, 90000 becomes 90.
            startTime.initTime(DateUtils.getTimeDifference(bean.getStart_date(), bean.getStart_time()) / 1000);
            startTime.setOnTimeCompleteListener(new CountDownTimerView.OnTimeCompleteListener() {
                @Override
                public void onTimeComplete() {
                    // When the countdown ends, the view takes the plain style used for rows not
                    // near their start.
                    startTime.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_black_light));
                    startTime.setTypeface(Typeface.DEFAULT);
                    startTime.setText(bean.getStart_time());
                }
            });
            startTime.onResume();
        } else {

            startTime.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_black_light));
            startTime.setTypeface(Typeface.DEFAULT);
            startTime.setText(bean.getStart_time());
        }

        // The category name and game label are joined with no separator.
        competitionInfo.setText(bean.getCategory_name() + bean.getGame_label());

        // Only has_guess 1 shows the guess tag.
        if (bean.getHas_guess() == 1) {
            guessTag.setVisibility(View.VISIBLE);
        } else {
            guessTag.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定主播相关信息和状态标记
     */
    private void bindAnchorAvatars(CompetitionBean bean, RelativeLayout anchorLayout, AnchorImageView anchor1, AnchorImageView anchor2, AnchorImageView anchor3, TextView stateTag, RelativeLayout stateBtn, TextView imgae) {

        // The state button is styled first because the live-type branch below returns early.
        bindStateButton(bean, bean.getIs_yuyue(), stateTag, stateBtn, false);

        // Live type "1" rows that are not ended show the image tag in place of anchor avatars.
        if (TextUtils.equals("1", bean.getLive_type()) && bean.getPlay_status() != 2) {

            anchorLayout.setVisibility(View.GONE);
            imgae.setVisibility(View.VISIBLE);
            return;
        } else {
            imgae.setVisibility(View.GONE);
        }

        List<AnchorDataBean> anchors = bean.getAnchor_data();
        // Avatars show only for rows that are neither ended nor preparing, at most three of them.
        // Slots two and three hide when that anchor is missing or has no avatar. Official status 1
        // marks an avatar as approved.
        if (anchors != null && !anchors.isEmpty() && bean.getPlay_status() != 2 && bean.getPlay_status() != 4) {

            anchorLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(anchors.get(0).getAvatar())) {

                anchor1.setImageURI(Uri.parse(anchors.get(0).getAvatar()));
                anchor1.setIsApproved(anchors.get(0).getOfficial_status() == 1);
            }

            if (anchors.size() >= 2 && !TextUtils.isEmpty(anchors.get(1).getAvatar())) {

                anchor2.setVisibility(View.VISIBLE);
                anchor2.setImageURI(Uri.parse(anchors.get(1).getAvatar()));
                anchor2.setIsApproved(anchors.get(1).getOfficial_status() == 1);
            } else {

                anchor2.setVisibility(View.GONE);
            }

            if (anchors.size() >= 3 && !TextUtils.isEmpty(anchors.get(2).getAvatar())) {

                anchor3.setVisibility(View.VISIBLE);
                anchor3.setImageURI(Uri.parse(anchors.get(2).getAvatar()));
                anchor3.setIsApproved(anchors.get(2).getOfficial_status() == 1);
            } else {

                anchor3.setVisibility(View.GONE);
            }
        } else {

            anchorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定状态按钮的文字和样式
     */

    private void bindStateButton(CompetitionBean bean, int isSubscribe, TextView competitionState, RelativeLayout stateBtn, boolean isProgramLiving) {

        // Normal weight is reset first because recycled views may still be bold. Not started gets
        // subscribed or order styling by isSubscribe; live gets bold black on white; preparing
        // gets white on grey. Anything else counts as ended: programs show it as replay, and other
        // rows show replay only when is_video is non-zero.
        competitionState.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (bean.getPlay_status() == NOT_START) {
            // 未开始
            if (isSubscribe == 1) { // 已经预约
                competitionState.setText(context.getResources().getString(R.string.competition_ordered));
                competitionState.setTextColor(context.getResources().getColor(R.color.white));
                stateBtn.setBackground(context.getResources().getDrawable(R.drawable.gray_solid_bg));
            } else { // 还未预约
                competitionState.setText(context.getResources().getString(R.string.competition_order));
                competitionState.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_yellow_ffb500));
                competitionState.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                stateBtn.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_bg));
            }
        } else if (bean.getPlay_status() == ON_LIVE) {
            // 进行时
            competitionState.setText(context.getResources().getString(R.string.competition_playing));
            competitionState.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
            competitionState.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            stateBtn.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.color_white));
        } else if (bean.getPlay_status() == ON_PREPARE) {
            // 即将开始
            competitionState.setText(context.getResources().getString(R.string.competition_prepared));
            competitionState.setTextColor(context.getResources().getColor(R.color.white));
            stateBtn.setBackground(context.getResources().getDrawable(R.drawable.gray_solid_bg));
        } else if (isProgramLiving) {
            competitionState.setText(context.getResources().getString(R.string.re_play));
            competitionState.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_white));
            stateBtn.setBackground(context.getResources().getDrawable(R.drawable.collection));
        } else {
            if (bean.getIs_video() != 0) {  // 是回放
                competitionState.setText(context.getResources().getString(R.string.re_play));
                competitionState.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                stateBtn.setBackground(context.getResources().getDrawable(R.drawable.collection));
            } else {
                // 已结束且没有回放
                competitionState.setText(context.getResources().getString(R.string.competition_finish));
                competitionState.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
                stateBtn.setBackground(null);
            }
        }
    }


    /**
     * Program row. ButterKnife fills these fields in the constructor, so they are set once the
     * holder exists.
     */
    static class ProgramHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.program_layout)
        LinearLayout programLayout;
        @BindView(R.id.program_state_layout)
        RelativeLayout programStateLayout;
        @BindView(R.id.competition_date)
        TextView competitionDate;
        @BindView(R.id.competition_date_layout)
        RelativeLayout competitionDateLayout;
        @BindView(R.id.start_time)
        CountDownTimerView startTime;
        @BindView(R.id.competition_info)
        TextView competitionInfo;
        @BindView(R.id.competition_name)
        TextView competitionName;
        @BindView(R.id.competition_describe)
        TextView competitionDescribe;
        @BindView(R.id.self_program)
        TextView selfProgram;

        @BindView(R.id.guess_tag)
        TextView guessTag;
        @BindView(R.id.competition_state)
        TextView competitionState;
        @BindView(R.id.competition_state_btn)
        RelativeLayout stateBtn;

        public ProgramHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single-team row. Its date, state and anchor fields share names with DualHolder's, so the
     * binders treat both alike.
     */
    static class TamashaHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tamasha_layout)
        LinearLayout tamashaLayout;
        @BindView(R.id.tamasha_info_layout)
        LinearLayout tamashaInfoLayout;
        @BindView(R.id.competition_date)
        TextView competitionDate;
        @BindView(R.id.competition_date_layout)
        RelativeLayout competitionDateLayout;
        @BindView(R.id.start_time)
        CountDownTimerView startTime;
        @BindView(R.id.competition_info)
        TextView competitionInfo;
        @BindView(R.id.competition_name)
        TextView competitionName;
        @BindView(R.id.competition_describe)
        TextView competitionDescribe;
        @BindView(R.id.competition_state_layout)
        LinearLayout competitionStateLayout;
        @BindView(R.id.guess_tag)
        TextView guessTag;
        @BindView(R.id.competition_state)
        TextView competitionState;
        @BindView(R.id.competition_state_btn)
        RelativeLayout stateBtn;
        @BindView(R.id.anchor_layout)
        RelativeLayout anchorLayout;
        @BindView(R.id.anchor_1)
        AnchorImageView anchor1;
        @BindView(R.id.anchor_2)
        AnchorImageView anchor2;
        @BindView(R.id.anchor_3)
        AnchorImageView anchor3;
        @BindView(R.id.image_tag)
        TextView imageTag;

        public TamashaHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Two-team row, adding two team logos, names and scores to the fields it shares with
     * TamashaHolder.
     */
    static class DualHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dual_layout)
        LinearLayout dualLayout;
        @BindView(R.id.dual_info_layout)
        LinearLayout dualInfoLayout;
        @BindView(R.id.competition_date)
        TextView competitionDate;
        @BindView(R.id.competition_date_layout)
        RelativeLayout competitionDateLayout;
        @BindView(R.id.start_time)
        CountDownTimerView startTime;
        @BindView(R.id.competition_info)
        TextView competitionInfo;
        @BindView(R.id.team_logo_1)
        SimpleDraweeView teamLogo1;
        @BindView(R.id.team_name_1)
        TextView teamName1;
        @BindView(R.id.team_score_1)
        TextView teamScore1;
        @BindView(R.id.team_logo_2)
        SimpleDraweeView teamLogo2;
        @BindView(R.id.team_name_2)
        TextView teamName2;
        @BindView(R.id.team_score_2)
        TextView teamScore2;
        @BindView(R.id.competition_state_layout)
        LinearLayout competitionStateLayout;
        @BindView(R.id.guess_tag)
        TextView guessTag;
        @BindView(R.id.competition_state)
        TextView competitionState;
        @BindView(R.id.competition_state_btn)
        RelativeLayout stateBtn;
        @BindView(R.id.anchor_layout)
        RelativeLayout anchorLayout;
        @BindView(R.id.anchor_1)
        AnchorImageView anchor1;
        @BindView(R.id.anchor_2)
        AnchorImageView anchor2;
        @BindView(R.id.anchor_3)
        AnchorImageView anchor3;
        @BindView(R.id.image_tag)
        TextView imageTag;

        DualHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the label of the last entry of today's run when today has data, or of the first
     * entry otherwise. An empty list returns an empty string.
     */
    public String getTodayDate() {

        if (competitionList == null || competitionList.isEmpty()) {
            return "";
        }
        CompetitionBean bean = null;
        if (isTodayHasData()) {
            bean = competitionList.get(getTodayPosition());
        } else {
            bean = competitionList.get(0);
        }
        if (bean == null) {
            return "";
        }
        return buildDateLabel(bean.getStart_date(), bean.getWeek());
    }

    /**
     * Formats the date with DateUtils.formatDate, adds DateUtils.getDateName's result in front
     * when it is non-null, and appends the week text, separating the parts with spaces.
     */
    private String buildDateLabel(String startDate, String week) {
        String dateStr = DateUtils.formatDate(startDate);
        if (DateUtils.getDateName(startDate) != null) {
            String name = DateUtils.getDateName(startDate);
            dateStr = name + " " + dateStr;
        }
        return dateStr + " " + week;
    }
}
