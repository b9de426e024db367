/*
 * Binds competition entries to rows of a multi-type list, where the item type picks the row layout
 * and the play status picks how the time area and scores read. convert fills the parts that every
 * row shares: the time or live text, the live icon, the date label and the category name. It then
 * hands the row to showSingle for END items or to showDouble for ON_LIVE items. Only END and
 * ON_LIVE are registered as item types; NOT_START and ON_PREPARE are only ever compared with the
 * play status.
 */
package com.tencent.tv.qie.home.reco.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.mainpage.IndexCompetitionBean;
import com.tencent.tv.qie.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecoCompetitionAdapter extends BaseMultiItemQuickAdapter<IndexCompetitionBean, BaseViewHolder> {

    /**
     * These codes are compared with both getPlayStatus and getItemType, so END and ON_LIVE serve
     * as play-status values and as layout keys.
     */
    public static final int ON_LIVE = 1;
    public static final int END = 2;
    public static final int NOT_START = 3;//未开始
    public static final int ON_PREPARE = 4;//准备中

    public RecoCompetitionAdapter() {
        // The base adapter treats a null list as an empty one, so the adapter starts with no rows
        // until data is supplied.
        super(null);
        addItemType(END, R.layout.layout_main_home_reco_match_process);
        addItemType(ON_LIVE, R.layout.layout_main_home_reco_match);
    }

    @Override
    public void convert(final BaseViewHolder helper, final IndexCompetitionBean item) {
        // In this adapter library, setGone(id, true) makes the view VISIBLE and false makes it
        // GONE, so a live row shows the icon and hides the date label.
        if (item.getPlayStatus() == ON_LIVE) {
            helper.setText(R.id.mTime, R.string.competition_playing);
            helper.setGone(R.id.mLiveIcon, true);
            helper.setGone(R.id.mTimeFront, false);
        } else {
            helper.setGone(R.id.mLiveIcon, false);
            // DateFormat.parse reads from the start of the text and does not need to consume all
            // of it, so anything after the year-month-day part is ignored.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            if (!TextUtils.isEmpty(item.getStartDate())) {
                String name = DateUtils.getDateName(item.getStartDate());
                // When getDateName gives nothing, the date is rewritten as a two-digit month and
                // day with 月 and 日 markers, so text ending in -05-07 shows as 05月07日.
                if (TextUtils.isEmpty(name)) {
                    try {
                        Date date = format.parse(item.getStartDate());
                        name = new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                helper.getView(R.id.mTimeFront).setVisibility(View.VISIBLE);
                helper.setText(R.id.mTimeFront, name);
            } else {
                // Views are recycled between rows, so the label is hidden explicitly here; without
                // this, a row with no start date would keep the previous row's date.
                helper.getView(R.id.mTimeFront).setVisibility(View.GONE);
            }

            helper.setText(R.id.mTime, item.getStartTime());


        }

        helper.setText(R.id.mCompetitionName, item.getCategoryName());

        // Any other item type gets only the shared header fields set above.
        if (item.getItemType() == END) {
            showSingle(helper, item);
        } else if (item.getItemType() == ON_LIVE) {
            showDouble(helper, item);
        }

    }

    /**
     * The title comes from the program title when the game type is 3, and from the game team name
     * otherwise; an empty or null source leaves the title as an empty string.
     */
    private void showSingle(final BaseViewHolder helper, final IndexCompetitionBean item) {
        String title = "";
        if (item.getGameType() == 3) {
            if (!TextUtils.isEmpty(item.getProgramTitle())) {
                title = item.getProgramTitle();
            }
        } else {
            if (!TextUtils.isEmpty(item.getGameTeamName())) {
                title = item.getGameTeamName();
            }
        }

        helper.setText(R.id.mTitle, title);
    }

    /**
     * Fills both team icons, names and scores, and colours the scores by who leads, for example
     * "3" against "1" makes team 1 black and team 2 grey.
     */
    private void showDouble(final BaseViewHolder helper, final IndexCompetitionBean item) {
        // 球队
        SimpleDraweeView mIcon1 = helper.getView(R.id.mIcon1);
        SimpleDraweeView mIcon2 = helper.getView(R.id.mIcon2);
        mIcon1.setImageURI(item.getTeam1Icon());
        mIcon2.setImageURI(item.getTeam2Icon());
        helper.setText(R.id.mTeam1Name, item.getTeam1Name());
        helper.setText(R.id.mTeam2Name, item.getTeam2Name());
        // Only NOT_START hides the scores behind "-"; every other status, ON_PREPARE included,
        // shows the raw score text.
        helper.setText(R.id.mTeam1Score, item.getPlayStatus() == NOT_START ? "-" : item.getTeam1Score());
        helper.setText(R.id.mTeam2Score, item.getPlayStatus() == NOT_START ? "-" : item.getTeam2Score());
        if (item.getPlayStatus() == NOT_START) {
            // Colours are set in both branches so that a recycled row never keeps the colours of
            // the item it showed before.
            helper.setTextColor(R.id.mTeam1Score, ContextCompat.getColor(mContext, R.color.black_text));
            helper.setTextColor(R.id.mTeam2Score, ContextCompat.getColor(mContext, R.color.black_text));
        } else {
            // Scores that are not integer text are treated as a tie. A tie gives isHomeWin false, so team 1 is
            // grey and team 2 is black.
            boolean isHomeWin;
            try {
                isHomeWin = Integer.parseInt(item.getTeam1Score()) > Integer.parseInt(item.getTeam2Score());
            } catch (NumberFormatException e) {
                isHomeWin = false;
            }

            helper.setTextColor(R.id.mTeam1Score, ContextCompat.getColor(mContext,
                    isHomeWin ? R.color.black_text : R.color.text_color_grey));
            helper.setTextColor(R.id.mTeam2Score, ContextCompat.getColor(mContext,
                    isHomeWin ? R.color.text_color_grey : R.color.black_text));
        }

    }
}
