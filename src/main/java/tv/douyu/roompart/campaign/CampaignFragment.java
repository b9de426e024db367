/*
 * Shows a bottom dialog with rule text and two lists: an anchor ranking and a list of gift tasks.
 * onViewCreated builds both RecyclerViews and their adapters. startBusiness then shows the loading
 * state, observes CampaignViewModel and requests data only when none is cached, and bindCampaign
 * fills the adapters once a result with error 0 arrives. Tapping an anchor opens that anchor's
 * room through SwitchUtil, dismisses the dialog and may close the current player. Taps on task
 * buttons go to the ClickCallBack passed to see.
 */
package tv.douyu.roompart.campaign;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.tv.qie.R;

import java.util.Locale;

import tv.douyu.base.android.BaseBottomDialogFragment;
import tv.douyu.base.view.LoadingLayout;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.Campaign;
import tv.douyu.portraitlive.ui.activity.PortraitPlayerActivity;
import tv.douyu.view.activity.PlayerActivity;

public class CampaignFragment extends BaseBottomDialogFragment {

    /**
     * Key and value added to every room bundle built when an anchor is tapped.
     */
    private static final String GOTO_TYPE_KEY = "goto_type";

    private static final int GOTO_TYPE_VALUE = 1;

    @BindView(R.id.mAnchorList)
    RecyclerView mAnchorList;
    @BindView(R.id.mRules)
    TextView mRules;
    @BindView(R.id.mGiftList)
    RecyclerView mGiftList;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    private ClickCallBack clickCallBack;


    private CampaignViewModel viewModel;
    private AnchorAdapter anchorAdapter;
    private GiftAdapter giftAdapter;
    /**
     * Fallback height for getHeight when the fragment has no arguments.
     */
    private int height;

    public CampaignFragment() {

    }

    /**
     * The callback is kept as a plain instance field and handed to GiftAdapter when the view is
     * created. The height also goes into the arguments, so a recreated fragment keeps it.
     */
    public static CampaignFragment see(int height, ClickCallBack callBack) {
        CampaignFragment fragment = new CampaignFragment();
        fragment.setClickCallBack(callBack);
        fragment.setHeight(height);
        return fragment;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Replaces any previous arguments with a new Bundle that holds only the height.
     */
    public void setHeight(int height) {
        this.height = height;
        Bundle arguments = new Bundle();
        arguments.putInt("height", height);
        setArguments(arguments);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        mAnchorList.setNestedScrollingEnabled(false);
        mGiftList.setNestedScrollingEnabled(false);
        mAnchorList.setLayoutManager(new LinearLayoutManager(getContext()));
        mGiftList.setLayoutManager(new LinearLayoutManager(getContext()));
        anchorAdapter = new AnchorAdapter();
        // The adapter keeps the callback it gets here, so a later setClickCallBack call no longer
        // reaches it.
        giftAdapter = new GiftAdapter(clickCallBack);
        mAnchorList.setAdapter(anchorAdapter);
        mGiftList.setAdapter(giftAdapter);

        anchorAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The item is read from the adapter's data by the clicked position. The room id is
            // passed as a string.
            Campaign.ListBean item = anchorAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("roomId", String.valueOf(item.getRoom_id()));
            bundle.putString("cate_id", item.getCate_id());
            bundle.putString("cate_type", item.getCate_type());
            bundle.putInt(GOTO_TYPE_KEY, GOTO_TYPE_VALUE);
            SwitchUtil.play(item.getShow_style(), bundle, String.format(Locale.ENGLISH, "%s-%s", "三周年主播榜", ""), position);
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
            // After the switch, the current player screen is closed with onBackPressed only when
            // its type matches the target show_style: PlayerActivity for "2", or
            // PortraitPlayerActivity for "1", which calls releaseDanmu first. Every other activity
            // and style combination stays open.
            if (getActivity() != null) {
                if (getActivity() instanceof PlayerActivity) {
                    if ("2".equals(item.getShow_style())) {
                        ((PlayerActivity) getActivity()).onBackPressed();
                    }
                } else if (getActivity() instanceof PortraitPlayerActivity) {
                    if ("1".equals(item.getShow_style())) {
                        PortraitPlayerActivity activity = (PortraitPlayerActivity) getActivity();
                        activity.releaseDanmu();
                        activity.onBackPressed();
                    }
                }
            }

        });

    }

    @Override
    protected void startBusiness() {
        super.startBusiness();
        mLoadingLayout.showLoading();
        // The ViewModel is scoped to this fragment, so its cached value lasts as long as the
        // fragment does.
        viewModel = ViewModelProviders.of(this).get(CampaignViewModel.class);
        viewModel.campaignData().observe(this, result -> {
            if (result != null) {
                // Error 0 switches to the content view and binds the data. Any other code shows
                // the server message as error text and leaves the loading state as it is. A null
                // result is ignored.
                if (result.getError() == 0) {
                    mLoadingLayout.showContent();
                    bindCampaign(result.getData());
                } else {
                    mLoadingLayout.setErrorText(result.getMsg());
                }
            }
        });
        // A request is made only when the LiveData has no value yet, so a cached result is reused
        // instead of being fetched again.
        if (viewModel.campaignData().getValue() == null) {
            viewModel.data();
        }
    }

    private void bindCampaign(Campaign data) {
        // addData appends to whatever each adapter already holds.
        anchorAdapter.addData(data.getList());
        mRules.setText(data.getRule_con());
        giftAdapter.addData(data.getTask());
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dialog_campaign;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        // If arguments exist but hold no height key, getInt returns 0.
        return getArguments() != null ? getArguments().getInt("height") : height;
    }

    public interface ClickCallBack {
        void onClick(Campaign.TaskBean item);
    }
}
