/*
 * Builds a shareable match card and shares it as an image. The competition bean arrives in the
 * fragment arguments. startBusiness fetches candidate background URLs by the bean's id and
 * inflates one of two card layouts, chosen by whether gameType equals the double-team constant.
 * The URLs fill a five-column grid, and the selected item sets the card background and, for some
 * positions, the center picture. share snapshots the card view to a bitmap and hands it to
 * ShareDialog; startBusiness uses the views and bean that onViewCreated sets up.
 */
package com.tencent.tv.qie.match.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.detail.CompetitionDetailBean;
import com.tencent.tv.qie.match.detail.MatchDetailActivity;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.medal.ShareDialog;
import com.tencent.tv.qie.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.android.BaseFragment;

@SuppressLint("ValidFragment")
public class CompetitionShareFragment extends BaseFragment {

    CompetitionDetailBean mCompetitionDetailBean;
    RecyclerView mShareBgList;
    ViewStub mSingleLayout;
    ViewStub mDoubleLayout;
    SimpleDraweeView mShareBg;
    SimpleDraweeView mPicCenter;
    /**
     * The view whose rendering becomes the shared image in share().
     */
    View mShareCard;
    private SharePicAdapter mSharePicAdapter;

    @Override
    public boolean useAutoBundle() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_competition_share;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mShareBgList = view.findViewById(R.id.mShareBgList);
        mSingleLayout = view.findViewById(R.id.mSingleLayout);
        mDoubleLayout = view.findViewById(R.id.mDoubleLayout);
        mShareBg = view.findViewById(R.id.mShareBg);
        mPicCenter = view.findViewById(R.id.mPicCenter);
        mShareCard = view.findViewById(R.id.mShareCard);
        view.findViewById(R.id.mShareBtn).setOnClickListener(v -> {
            share();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.mBack).setOnClickListener(v -> {
            getActivity().finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The bean is a precondition for the rest of the fragment: the click handler, time() and
        // startBusiness all dereference it without a check.
        mCompetitionDetailBean = (CompetitionDetailBean) getArguments().getSerializable("mCompetitionDetailBean");
        mSharePicAdapter = new SharePicAdapter();
        // Five thumbnails per row; taps arrive through the child-click listener because the
        // adapter registers mPic as a clickable child.
        mShareBgList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mShareBgList.setAdapter(mSharePicAdapter);
        mSharePicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShareItem> datas = adapter.getData();
                // Finds the old selection while moving the flag to the tapped item, so only two
                // rows need rebinding. Example: item 0 is selected and the user taps 2;
                // selectPosition ends at 0, only index 2 stays selected, and rows 0 and 2 are
                // refreshed. If nothing was selected, row 0 is refreshed anyway.
                int selectPosition = 0;
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isSelect())
                        selectPosition = i;
                    datas.get(i).setSelect(i == position);
                }
                adapter.notifyItemChanged(selectPosition);
                adapter.notifyItemChanged(position);
                mShareBg.setImageURI(datas.get(position).getUrl());
                // For double-team matches the first two backgrounds pair with the team 1 and team
                // 2 icons in the center; any other background hides the center picture.
                if (TextUtils.equals(mCompetitionDetailBean.gameType, MatchDetailActivity.Companion.getDOUBLE_TEAM())) {
                    mPicCenter.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
                    if (position == 0) {
                        mPicCenter.setImageURI(mCompetitionDetailBean.team1Icon);
                    } else if (position == 1) {
                        mPicCenter.setImageURI(mCompetitionDetailBean.team2Icon);
                    }
                } else {
                    // Single matches show the logo set in startBusiness only on the first
                    // background.
                    mPicCenter.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void onError(String msg) {
    }

    /**
     * Wraps each URL with only the first selected, matching the background set below. Example: [a,
     * b, c] becomes (true, a), (false, b), (false, c), and a becomes the card background. An empty
     * list empties the grid and leaves the background as it was.
     */
    public void onPics(List<String> picsBeans) {
        List<ShareItem> shareItems = new ArrayList<>();
        for (int i = 0; i < picsBeans.size(); i++) {
            shareItems.add(new ShareItem(i == 0, picsBeans.get(i)));
        }
        mSharePicAdapter.setNewData(shareItems);
        if (!picsBeans.isEmpty()) {
            mShareBg.setImageURI(picsBeans.get(0));
        }
    }

    public void share() {
        // The card is rendered through its drawing cache; createBitmap copies that bitmap before
        // the cache is disabled, because disabling it discards the cached bitmap.
        mShareCard.setDrawingCacheEnabled(true);
        mShareCard.buildDrawingCache(true);
        final Bitmap bitmap = Bitmap.createBitmap(mShareCard.getDrawingCache());
        mShareCard.setDrawingCacheEnabled(false);
        // The dialog pulls the image through this callback, which returns the snapshot taken
        // above.
        ShareDialog shareDialog = new ShareDialog(getActivity(), new ShareDialog.ShareCallBack() {
            @Override
            public Bitmap image() {
                return bitmap;
            }
        });
        shareDialog.setOwnerActivity(getActivity());
        shareDialog.show();
    }

    /**
     * Builds the match time label. DateUtils.getDateName is tried first; if it returns empty,
     * startDate is parsed as yyyy-MM-dd and reformatted with the month and day pattern below. The
     * result is the date text, two spaces, startTime, then two trailing spaces. It is null when
     * startDate is empty.
     */
    private String time() {
        SimpleDateFormat startDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (!TextUtils.isEmpty(mCompetitionDetailBean.startDate)) {
            String time = DateUtils.getDateName(mCompetitionDetailBean.startDate);
            if (TextUtils.isEmpty(time)) {
                try {
                    Date date = startDF.parse(mCompetitionDetailBean.startDate);
                    SimpleDateFormat df = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                    time = df.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return time + "  " + mCompetitionDetailBean.startTime + "  ";
        } else {
            return null;
        }
    }

    @Override
    public void startBusiness() {
        super.startBusiness();
        // Requests the background URL list for this competition id; success feeds onPics, and
        // failure passes the result message to onError.
        QieNetClient.getIns().put("id", mCompetitionDetailBean.id).GET("/app_api/sports/app_share",
                new QieHttpResultListener<QieResult<List<String>>>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<List<String>> result) {
                        super.onFailure(result);
                        CompetitionShareFragment.this.onError(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<String>> result) {
                        CompetitionShareFragment.this.onPics(result.getData());
                    }
                });
        // Double-team matches get the two-team layout with names, scores, icons and time; any
        // other gameType gets the single layout.
        if (TextUtils.equals(mCompetitionDetailBean.gameType, MatchDetailActivity.Companion.getDOUBLE_TEAM())) {
            // A ViewStub can be inflated only once, after which the inflated layout takes its
            // place in the hierarchy.
            View view = mDoubleLayout.inflate();
            TextView mType = view.findViewById(R.id.mType);
            TextView mNameTeam1 = view.findViewById(R.id.mNameTeam1);
            TextView mNameTeam2 = view.findViewById(R.id.mNameTeam2);
            SimpleDraweeView mPicTeam1 = view.findViewById(R.id.mPicTeam1);
            SimpleDraweeView mPicTeam2 = view.findViewById(R.id.mPicTeam2);
            TextView mScore1 = view.findViewById(R.id.score1_tv);
            TextView mScore2 = view.findViewById(R.id.score2_tv);
            TextView mTime = view.findViewById(R.id.mTime);
            // categoryName and gameLabel fill the two slots of the format string; a missing label
            // becomes an empty string.
            mType.setText(String.format(getString(R.string.match_competition_name),
                            mCompetitionDetailBean.categoryName, TextUtils.isEmpty(mCompetitionDetailBean.gameLabel) ? "" : mCompetitionDetailBean.gameLabel));

            mNameTeam1.setText(mCompetitionDetailBean.team1Name);
            mNameTeam2.setText(mCompetitionDetailBean.team2Name);
            mScore1.setText(mCompetitionDetailBean.team1Score);
            mScore2.setText(mCompetitionDetailBean.team2Score);
            mPicTeam1.setImageURI(mCompetitionDetailBean.team1Icon);
            mPicTeam2.setImageURI(mCompetitionDetailBean.team2Icon);
            mTime.setText(time());
            // The center picture starts on the team 1 icon, matching the first background that
            // onPics selects and the position 0 branch of the click handler.
            mPicCenter.setVisibility(View.VISIBLE);
            mPicCenter.setImageURI(mCompetitionDetailBean.team1Icon);
        } else {
            mPicCenter.setImageURI("res://" + getContext().getPackageName() + "/" + R.drawable.ic_share_logo);
            View view = mSingleLayout.inflate();
            TextView mType = view.findViewById(R.id.mType);
            TextView mMatchName = view.findViewById(R.id.mMatchName);
            TextView mMatchTime = view.findViewById(R.id.mMatchTime);
            // Joins categoryName and gameLabel with no separator; with an empty label the text is
            // the category alone.
            String name = String.format("%1$s%2$s",
                    mCompetitionDetailBean.categoryName, TextUtils.isEmpty(mCompetitionDetailBean.gameLabel) ? "" : mCompetitionDetailBean.gameLabel);
            mType.setText(name);
            mMatchName.setText(mCompetitionDetailBean.gameTeamName);
            mMatchTime.setText(time());
        }
    }
}
