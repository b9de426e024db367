/*
 * Shows the category tags passed in the launching Intent as a single-choice flow layout, saves the
 * chosen category id locally and sends it to the server, then returns to the home page. The first
 * tag is preselected when nothing is chosen yet. Tag clicks update channelSelect, interestID and
 * tagName together, and the start button's look follows whether channelSelect is empty. Skipping
 * sends cid "0" through the same selectTag request. Only a successful response stores
 * user_main_cate, posts the refresh events and finishes through jumpMain.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.home.reco.fragment.MainRecoFragment2;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.FlowLayout.FlowLayout;
import com.tencent.tv.qie.player.ui.FlowLayout.TagAdapter;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

import tv.douyu.login.bean.ChannelsBean;
import tv.douyu.login.bean.RecorderTypeItemBean;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.user.manager.UserInfoManager;

/**
 * @description ：兴趣选择界面
 */


@Route(path = "/app/interesting_select_activity")
public class InterestingSelectPageActivity extends SoraActivity implements View.OnClickListener {
    TagFlowLayout mHistoryFlowLayout;
    TextView tvJumpOver, tvRecommendContent;
    AppCompatImageView close;
    Button btStartSport;
    RelativeLayout rlBg;
    /**
     * Taken from channelsBean.list; the click listener's position indexes straight into this list.
     */
    private ArrayList<RecorderTypeItemBean> channels;
    /**
     * Holds at most one cateId, because ids are added only when the list is empty or right after
     * it is cleared. Empty means nothing is chosen and the start button is shown unselected.
     */
    private ArrayList<String> channelSelect = new ArrayList<>();
    private ChannelsBean channelsBean;
    /**
     * Starts at "0", the same cid the skip path sends. It returns to "0" when the selected tag
     * is deselected.
     */
    private String interestID = "0";
    private String tagName = "";

    /**
     * Read from the "from_source" extra; initView compares it with the start label to choose
     * between the first-run layout with skip and the edit layout with close.
     */
    private String fromSource;

    @Override
    public boolean shouldApplyTopWindowInsets() {
        return true;
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_select_activity);
    }

    /**
     * Runs on every onStart through initView, so the first channel is preselected only while
     * channelSelect is empty and an earlier choice survives a restart. Nothing is drawn when no
     * ChannelsBean was passed.
     */
    public void getData() {
        if (channelsBean != null) {
            channels = channelsBean.list;
            if (channels != null) {
                if (channelSelect.isEmpty() && channels.size() > 0) {
                    channelSelect.add(channels.get(0).cateId);
                    interestID = channelSelect.get(0);
                    tagName = channels.get(0).name;
                }
            }
            initDataView();
        }

    }

    private void initDataView() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // getView runs again on each notifyDataChanged, so a tag's selected style always follows
        // channelSelect rather than the tap itself.
        TagAdapter<RecorderTypeItemBean> mTagAdapter = new TagAdapter<RecorderTypeItemBean>(channels) {
            @Override
            public View getView(FlowLayout parent, int position, RecorderTypeItemBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.interesting_tag_item_layout, null);
                tv.setText(s.name);
                //如果选中
                if (channelSelect.contains(s.cateId)) {
                    tv.setSelected(true);
                    tv.setBackground(getDrawable(R.drawable.interest_tag_select_item_shape));
                    tv.setTextColor(getResources().getColor(R.color.color_black_333333));
                } else {
                    tv.setSelected(false);
                    tv.setTextColor(getResources().getColor(R.color.guess_gray_666666));
                    tv.setBackground(getDrawable(R.drawable.interest_tag_item_shape));
                }
                return tv;
            }
        };
        mHistoryFlowLayout.setAdapter(mTagAdapter);
        updateStartBtn(mTagAdapter);
        // Tapping the selected tag clears the choice. Tapping another tag replaces it: with A
        // selected, tapping B leaves channelSelect as [B], interestID as B's cateId and tagName as
        // B's name.
        mHistoryFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (view != null) {
                RecorderTypeItemBean bean = channels.get(position);
                boolean isCheckItem = channelSelect.contains(bean.cateId);
                // Deselecting resets interestID to "0" and clears tagName, matching the "0" that
                // selectTag(1) sends when channelSelect is empty.
                if (isCheckItem) {
                    channelSelect.remove(bean.cateId);
                    interestID = "0";
                    tagName = "";
                } else {
                    channelSelect.clear();
                    interestID = bean.cateId;
                    tagName = bean.name;
                    channelSelect.add(bean.cateId);
                }
                // Re-renders the tags and the button after every change so both match the new
                // selection.
                updateStartBtn(mTagAdapter);
            }
            return true;
        });
    }

    /**
     * notifyDataChanged comes first so the tags redraw in the same pass that sets the button's
     * selected state and text colour.
     */
    private void updateStartBtn(TagAdapter<RecorderTypeItemBean> mTagAdapter) {
        mTagAdapter.notifyDataChanged();
        if (channelSelect.isEmpty()) {
            btStartSport.setSelected(false);
            btStartSport.setTextColor(getResources().getColor(R.color.color_black_percent_20));
        } else {
            btStartSport.setSelected(true);
            btStartSport.setTextColor(getResources().getColor(R.color.color_black_333333));
        }
    }

    @Override
    public void initView() {
        initViews();

        tvJumpOver.setOnClickListener(this);
        btStartSport.setOnClickListener(this);

        close.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The extras are read before getData runs, because getData depends on channelsBean.
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("from_source");
            channelsBean = (ChannelsBean) intent.getSerializableExtra("interesting_data");
        }

        boolean isInterestVersion;

        isInterestVersion = fromSource.equals("开启企鹅体育");

        if (isInterestVersion) {
            btStartSport.setText("开启企鹅体育");
            tvJumpOver.setVisibility(View.VISIBLE);
            close.setVisibility(View.INVISIBLE);
        } else {
            btStartSport.setText("确认");
            tvJumpOver.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
        }

        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because initView runs here, the views, listeners, mode and tag adapter are rebuilt every
        // time the activity becomes visible again.
        initView();
        MobclickAgent.onEvent(this, "6_ming_function_click", "兴趣");
        MobclickAgent.onEvent(this, "6_page_first_interest_show");
        ShardPreUtils.getInstant().setBoolPreference("isShowInterestingPage", true);
    }

    private void initViews() {
        mHistoryFlowLayout = findViewById(R.id.channel_layout);
        tvRecommendContent = findViewById(R.id.tv_recommend_content);
        close = findViewById(R.id.close);
        tvJumpOver = findViewById(R.id.tv_jump_over);
        btStartSport = findViewById(R.id.bt_start_sport);
        rlBg = findViewById(R.id.rl_bg);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Skip stores hasCid "0" in both stores and calls selectTag(0), which sends "0" whatever
        // tag is selected; the Sensors label is the fixed skip text.
        if (v.getId() == R.id.tv_jump_over) {
            MobclickAgent.onEvent(this, "6_page_first_intersest_click", "跳过");
            ShardPreUtils.getInstant().setBoolPreference("jumpOver", true);
            ShardPreUtils.getInstant().setStrPreference("hasCid", "0");
            MmkvManager.Companion.getInstance().getMMKV().putString("hasCid", "0");
            selectTag(0);
            //神策埋点
            reportData("跳过");
        } else if (v.getId() == R.id.bt_start_sport) {
            // interestID is "0" after a deselect, so whether the save goes ahead depends on what
            // StringUtil.hasData accepts.
            if (StringUtil.hasData(interestID)) {
                // In edit mode the activity finishes at once, before the request returns. The
                // first-run label only logs an event and waits for jumpMain.
                if ("开启企鹅体育".equals(btStartSport.getText())) {
                    //开启企鹅体育埋点
                    MobclickAgent.onEvent(this, "6_page_first_intersest_click", "开启企鹅体育");
                } else {
                    finish();
                    MobclickAgent.onEvent(this, "6_page_first_intersest_click", "保存修改");
                }
                // hasCid is written to SharedPreferences and MMKV before the request is sent, so
                // both hold the new id even if the request later fails.
                ShardPreUtils.getInstant().setStrPreference("hasCid", interestID);
                MmkvManager.Companion.getInstance().getMMKV().putString("hasCid", interestID);
                //神策
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(interestID);
                SensorsManager.put("Tag", jsonArray).track("UserPrefer");
                MainRecoFragment2.sNEED_FRESH_DATA = true;
                ShardPreUtils.getInstant().setBoolPreference("cid_upload_status", true);

                // Sends the id in channelSelect. tagName is reported as the Sensors label, so an
                // empty name goes out when nothing is selected.
                selectTag(1);
                reportData(tagName);
            } else {
                if (v.getId() == R.id.close) {
                    finish();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 上报兴趣数据
     */
    private void reportData(String type) {
        //神策
        SensorsManager.put("Userlabel", type).track("Userlabel_selection");
    }

    /**
     * 跳转主页
     */
    private void jumpMain() {
        // Posts the refresh event with interestID, which saveCid has just set to the cid sent. It
        // also stores the app version code as an int and fades the activity out.
        finish();
        QieBaseEventBus.post("event_refresh_home_page_data", interestID);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ShardPreUtils.getInstant().setIntPreference("versionCode", Integer.parseInt(ApplicationUtil.versionCode));
    }

    /**
     * type 0 always sends "0". Any other type sends the single selected cateId, or "0" when none
     * is selected. sentCid is a final copy so the callback reports the id actually put into the
     * URL.
     */
    private void selectTag(int type) {
        String cid = "0";
        if (type != 0) {
            cid = !channelSelect.isEmpty() ? channelSelect.get(0) : "0";
        }
        final String sentCid = cid;
        QieNetClient2.getIns().put("token", UserInfoManager.Companion.getInstance().getToken()).
                PUT("v1/user_tags/" + cid, new QieEasyListener2<ChannelsBean>() {
                    @Override
                    public void onFailure(int status, String msg) {
                        super.onFailure(status, msg);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<ChannelsBean> result) {
                        super.onFailure(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<ChannelsBean> result) {
                        if (result.getData() != null) {
                            MmkvManager.Companion.getInstance().getMMKV().putString("user_main_cate", result.getData().userMainCate);
                            QieBaseEventBus.post("event_update_home_page_tag", result.getData().userMainCate);
                        }
                        // saveCid must run before jumpMain so the home-page event carries the cid
                        // that was sent.
                        saveCid(sentCid);
                        jumpMain();
                    }
                });
    }

    private void saveCid(String cid) {
        interestID = cid;
        MobclickAgent.onEvent(this, "6_page_first_interest_label_click", cid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
