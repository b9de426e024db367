/*
 * Builds a shareable match card. It shows the match details in one of two layouts chosen by
 * gameType, and lists background pictures in a five-column grid so the user can pick the card's
 * background. initData asks the presenter for pictures by match id, and the onPics view callback
 * fills the adapter with the first picture selected. Tapping a picture moves the selection and
 * updates the background and the centre picture. The share button turns mShareCard into a bitmap
 * and passes it to ShareDialog.
 */
package tv.douyu.features.competition_share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.yatatsu.autobundle.AutoBundleField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.features.medal.ShareDialog;

/**
 * mCompetitionDetailBean has to be present in the arguments under the key that
 * CompetitionShareFragmentAutoBundle writes.
 */
@SuppressLint("ValidFragment")
public class CompetitionShareFragment extends BaseFragment<CompetitionShareView, CompetitionSharePresenter> implements CompetitionShareView {

    @BindView(R.id.mShareBgList)
    RecyclerView mShareBgList;

    @BindView(R.id.mSingleLayout)
    ViewStub mSingleLayout;

    @BindView(R.id.mDoubleLayout)
    ViewStub mDoubleLayout;

    @BindView(R.id.mShareBg)
    SimpleDraweeView mShareBg;

    @BindView(R.id.mPicCenter)
    SimpleDraweeView mPicCenter;

    @BindView(R.id.mShareCard)
    View mShareCard;

    @AutoBundleField(required = true)
    CompetitionDetailBean mCompetitionDetailBean;

    /**
     * Created in onViewCreated, so onPics can only fill it after the view exists.
     */
    private SharePicAdapter shareAdapter;


    @Override
    protected boolean useAutoBundle() {
        return true;
    }

    @Override
    public CompetitionSharePresenter createPresenter() {
        return new CompetitionSharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_share;
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shareAdapter = new SharePicAdapter();
        // Five pictures per grid row.
        mShareBgList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mShareBgList.setAdapter(shareAdapter);
        shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the last selected index (0 if none) and marks only the tapped row
                // selected; e.g. old 2, tap 4 rebinds just rows 2 and 4.
                List<ShareItem> items = adapter.getData();
                int oldSelect = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelect()) {
                        oldSelect = i;
                    }
                    items.get(i).setSelect(i == position);
                }
                adapter.notifyItemChanged(oldSelect);
                adapter.notifyItemChanged(position);
                mShareBg.setImageURI(items.get(position).getUrl());
                // For two-team matches, positions 0 and 1 put the team1 and team2 icons in the
                // centre and any other position hides it; otherwise only position 0 shows the
                // centre picture set in initData.
                if (TextUtils.equals(mCompetitionDetailBean.gameType, "1")) {
                    mPicCenter.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
                    if (position == 0) {
                        mPicCenter.setImageURI(mCompetitionDetailBean.team1Icon);
                    } else if (position == 1) {
                        mPicCenter.setImageURI(mCompetitionDetailBean.team2Icon);
                    }
                } else {
                    mPicCenter.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The pictures arrive later through onPics; the card text is filled at once below.
        presenter.loadSharePics(mCompetitionDetailBean.id);
        if (TextUtils.equals(mCompetitionDetailBean.gameType, "1")) {
            // ViewStub.inflate works once per stub, so this branch must run only once per created
            // view.
            View mDoubleView = mDoubleLayout.inflate();
            TextView mType = mDoubleView.findViewById(R.id.mType);
            TextView mNameTeam1 = mDoubleView.findViewById(R.id.mNameTeam1);
            TextView mNameTeam2 = mDoubleView.findViewById(R.id.mNameTeam2);
            SimpleDraweeView mPicTeam1 = mDoubleView.findViewById(R.id.mPicTeam1);
            SimpleDraweeView mPicTeam2 = mDoubleView.findViewById(R.id.mPicTeam2);
            TextView mScore1 = mDoubleView.findViewById(R.id.score1_tv);
            TextView mScore2 = mDoubleView.findViewById(R.id.score2_tv);
            TextView mTime = mDoubleView.findViewById(R.id.mTime);
            // The label is appended only when it is non-empty, so a missing label adds no text.
            mType.setText(mCompetitionDetailBean.categoryName + "  " + (TextUtils.isEmpty(mCompetitionDetailBean.gameLabel) ? "" : mCompetitionDetailBean.gameLabel));
            mNameTeam1.setText(mCompetitionDetailBean.team1Name);
            mNameTeam2.setText(mCompetitionDetailBean.team2Name);
            mScore1.setText(mCompetitionDetailBean.team1Score);
            mScore2.setText(mCompetitionDetailBean.team2Score);
            mPicTeam1.setImageURI(mCompetitionDetailBean.team1Icon);
            mPicTeam2.setImageURI(mCompetitionDetailBean.team2Icon);
            mTime.setText(getDateTimeText());
            // Starts on the team1 icon to match position 0, which onPics marks selected.
            mPicCenter.setVisibility(View.VISIBLE);
            mPicCenter.setImageURI(mCompetitionDetailBean.team1Icon);
        } else {
            mPicCenter.setImageURI("res://" + getContext().getPackageName() + "/2130838698");
            View mSingleView = mSingleLayout.inflate();
            TextView mType = mSingleView.findViewById(R.id.mType);
            TextView mMatchName = mSingleView.findViewById(R.id.mMatchName);
            TextView mMatchTime = mSingleView.findViewById(R.id.mMatchTime);
            mType.setText(mCompetitionDetailBean.categoryName + (TextUtils.isEmpty(mCompetitionDetailBean.gameLabel) ? "" : mCompetitionDetailBean.gameLabel));
            mMatchName.setText(mCompetitionDetailBean.gameTeamName);
            mMatchTime.setText(getDateTimeText());
        }
    }

    @OnClick(R.id.mBack)
    void back() {
        getActivity().finish();
    }

    /**
     * Returns null when startDate is empty; otherwise date text, two spaces, startTime, two
     * spaces. If DateUtils.getDateName gives an empty result, startDate is parsed as yyyy-MM-dd
     * and reformatted as MM月dd日. On a ParseException the trace is printed and getDateName's result
     * is kept.
     */
    private String getDateTimeText() {
        String mMatchTimeText = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(mCompetitionDetailBean.startDate)) {
            String mDate = DateUtils.getDateName(mCompetitionDetailBean.startDate);
            if (TextUtils.isEmpty(mDate)) {
                try {
                    Date date = sdf.parse(mCompetitionDetailBean.startDate);
                    sdf = new SimpleDateFormat("MM月dd日");
                    mDate = sdf.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            mMatchTimeText = mDate + "  " + mCompetitionDetailBean.startTime + "  ";
        }
        return mMatchTimeText;
    }

    @OnClick(R.id.mShareBtn)
    void share() {
        // The bitmap is taken from the drawing cache before the cache is disabled, because
        // disabling it discards the cached image.
        mShareCard.setDrawingCacheEnabled(true);
        mShareCard.buildDrawingCache(true);
        final Bitmap bitmap = Bitmap.createBitmap(mShareCard.getDrawingCache());
        mShareCard.setDrawingCacheEnabled(false);
        // The dialog gets the snapshot through the callback, not by reading the view again.
        ShareDialog sd = new ShareDialog(getActivity(), new ShareDialog.ShareCallBack() {
            @Override
            public Bitmap image() {
                return bitmap;
            }
        });
        sd.setOwnerActivity(getActivity());
        sd.show();
    }

    @Override
    public void onPics(List<String> pics) {
        // The first item starts selected, matching the background set from pics.get(0).
        List<ShareItem> items = new ArrayList<ShareItem>();
        for (int i = 0; i < pics.size(); i++)
            items.add(new ShareItem(i == 0, pics.get(i)));
        shareAdapter.setNewData(items);
        mShareBg.setImageURI(pics.get(0));
    }

    /**
     * Errors leave the list and background as they were.
     */
    @Override
    public void onError(String message) {

    }
}
