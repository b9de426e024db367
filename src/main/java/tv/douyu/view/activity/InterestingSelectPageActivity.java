/*
 * Builds the interest-picker screen: nine tag buttons drift in random small loops, and tapping one
 * selects it, scales it briefly and highlights it. The start button then saves the chosen tag to
 * shared preferences under "hasCid", reports it to analytics and sets refresh flags. The
 * "from_source" extra picks one of two modes. Arriving from SplashActivity shows the skip link and
 * goes on to MainActivity. Any other source shows a close icon and just finishes. onStart builds
 * the animators and sizes, and onStop cancels them, so each start gets a fresh set.
 */
package tv.douyu.view.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.home.reco.fragment.MainRecoFragment;
import tv.douyu.misc.util.ShardPreUtils;

public class InterestingSelectPageActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.tv_jump_over)
    TextView tvJumpOver;
    @BindView(R.id.bt_start_sport)
    Button btStartSport;

    /**
     * The nine tag views; setupItems puts them in a list in this order, so tvItem1 uses
     * itemScales[0], and so on through tvItem9 with itemScales[8].
     */
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.tv_item5)
    TextView tvItem5;
    @BindView(R.id.tv_item6)
    TextView tvItem6;
    @BindView(R.id.tv_item7)
    TextView tvItem7;
    @BindView(R.id.tv_item8)
    TextView tvItem8;
    @BindView(R.id.tv_item9)
    TextView tvItem9;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_recommend_content)
    TextView tvRecommendContent;
    @BindView(R.id.close)
    AppCompatImageView close;
    /**
     * 当前选中的TAG
     */
    private String selectedTag = null;
    /**
     * 按钮的宽度和高度比例
     */
    float[] itemScales={0.442f,0.36f,0.236f,0.305f,0.212f,0.184f,0.2f,0.165f,0.152f};
    /**
     * 当前选中的按钮ID
     */
    private int selectedId;
    /**
     * 所有 tag 的集合
     */
    private List<TextView> itemViews;
    /**
     * Read from the "from_source" extra in onCreate; setupItems compares it with
     * SplashActivity.class.toString() to choose first-run mode or edit mode.
     */
    private String fromSource;
    /**
     * 浮动动画集合
     */
    private List<ObjectAnimator> driftAnimators = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_select_activity);
        ButterKnife.bind(this);
        tvJumpOver.setOnClickListener(this);
        btStartSport.setOnClickListener(this);
        close.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent!=null){
            fromSource = getIntent().getStringExtra("from_source");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, because onStop cancels and clears the drift
        // animators; this rebuilds the list and restarts the animation.
        setupItems();
        MobclickAgent.onEvent(this,"6_page_first_interest_show");
    }

    private void setupItems() {
        // In first-run mode the main button carries the label that onClick later compares against
        // to choose the go-to-main path. In any other mode it gets the other label and a close
        // icon instead of the skip link.
        if (fromSource.equals(SplashActivity.class.toString())){
            btStartSport.setText("开启企鹅体育");
            tvJumpOver.setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);
        }else{
            btStartSport.setText("保存修改");
            tvJumpOver.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
        }
        // Rebuilt on each call, so the list always holds exactly nine views in layout order; its
        // index doubles as the index into itemScales.
        itemViews = new ArrayList<>();
        itemViews.add(tvItem1);
        itemViews.add(tvItem2);
        itemViews.add(tvItem3);
        itemViews.add(tvItem4);
        itemViews.add(tvItem5);
        itemViews.add(tvItem6);
        itemViews.add(tvItem7);
        itemViews.add(tvItem8);
        itemViews.add(tvItem9);
        Random random = new Random();
        int parentWidth = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < itemViews.size(); i++) {
        // Each amplitude is between 1 and 20 pixels inclusive. X and Y get separate left/up and
        // right/down values, so every item wanders on its own path.
        int randomTranslationX01 = random.nextInt(20) + 1;
        int randomTranslationX02 = random.nextInt(20) + 1;
        int randomY01 = random.nextInt(20) + 1;
        int randomY02 = random.nextInt(20) + 1;
        View v2= itemViews.get(i);
            // Keyframes 1, -r1, 1, r2, 1 spread over 8000 ms give about 2000 ms per leg. With r1 =
            // 7 and r2 = 15 the view slides 7 px left, returns, slides 15 px right and returns,
            // then restarts forever.
            ObjectAnimator objectAnimatorT1 = ObjectAnimator.ofFloat(v2, "translationX", 1.0f,-randomTranslationX01,1.0f, randomTranslationX02,1f);
            ObjectAnimator objectAnimatorT2 = ObjectAnimator.ofFloat(v2, "translationY", 1.0f,-randomY01,1.0f, randomY02,1f);
            objectAnimatorT1.setDuration(8000).setRepeatCount(ValueAnimator.INFINITE);
            objectAnimatorT1.setRepeatMode(ValueAnimator.RESTART);
            objectAnimatorT1.start();

            objectAnimatorT2.setDuration(8000).setRepeatCount(ValueAnimator.INFINITE);
            objectAnimatorT2.setRepeatMode(ValueAnimator.RESTART);
            objectAnimatorT2.start();
            driftAnimators.add(objectAnimatorT1);
            driftAnimators.add(objectAnimatorT2);
            v2.setOnClickListener(this);
            ViewGroup.LayoutParams layoutParams = v2.getLayoutParams();
            // Items are square, with the side taken as a fraction of screen width less 4dp. On a
            // 1080 px screen where dp2px(4) is 12, item 1 gets (1080 - 12) * 0.442 = 472 px and
            // item 9 gets 1068 * 0.152 = 162 px.
            layoutParams.height= (int) ((parentWidth-Util.dp2px(4))*itemScales[i]);
            layoutParams.width= (int) ((parentWidth-Util.dp2px(4))*itemScales[i]);
            v2.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_jump_over) {
            MobclickAgent.onEvent(this,"6_page_first_intersest_click","跳过");
            // Skipping stores a fixed default tag under "hasCid" and records that the picker was
            // skipped.
            ShardPreUtils.getInstant().setBoolPreference("jumpOver", true);
            //跳过选择默认赋值
            ShardPreUtils.getInstant().setStrPreference("hasCid","NBA");
            goToMain();
        } else if (view.getId() == R.id.bt_start_sport) {
            //只有标签被选中后按钮才响应
            if (StringUtil.hasData(selectedTag)) {
                // The label set in setupItems decides the path. First-run mode opens MainActivity
                // through goToMain, and edit mode just closes this screen. Both store the same
                // tag.
                if (btStartSport.getText().equals("开启企鹅体育")) {
                    goToMain();
                    ShardPreUtils.getInstant().setStrPreference("hasCid",selectedTag);
                    MobclickAgent.onEvent(this,"6_page_first_intersest_click","开启企鹅体育");
                }else {
                    finish();
                    ShardPreUtils.getInstant().setStrPreference("hasCid",selectedTag);
                    MobclickAgent.onEvent(this,"6_page_first_intersest_click","保存修改");
                }
                // The single chosen tag is sent as a one-element JSON array under "Tag" in a
                // "UserPrefer" event.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(selectedTag);
                SensorsManager.put("Tag",jsonArray).track("UserPrefer");

                // Static flag read by the recommendation fragment to reload data, plus a stored
                // flag marking the tag as needing upload status set.
                MainRecoFragment.sNEED_FRESH_DATA=true;
                ShardPreUtils.getInstant().setBoolPreference("cid_upload_status",true);
            }
        } else if (view.getId() == R.id.close) {
            finish();
        } else {
            selectItem(view);
        }
    }

    /**
     * 选中元素
     */
    private void selectItem(View view) {
        // selectedId starts at 0, so the first tap always selects. Tapping the item already chosen
        // does nothing, and there is no way to deselect, only to pick another. The loop resets
        // every other item's background so only one is highlighted.
        if (view.getId() != selectedId) {
            for (TextView textView : itemViews) {
                if (view.getId() == textView.getId()) {
                    textView.setBackgroundResource(R.drawable.bg_interest_select_item_p_shape);
                    setSelectedTag(textView.getText().toString());
                    playScaleAnimation(textView);
                    btStartSport.setBackgroundResource(R.drawable.bg_interest_select_start_btn);
                    selectedId = view.getId();
                } else {
                    textView.setBackgroundResource(R.drawable.bg_interest_select_item_shape);
                }
            }
        }
    }

    private void setSelectedTag(String checkedText) {
        this.selectedTag = checkedText;
        MobclickAgent.onEvent(this,"6_page_first_interest_label_click",checkedText);
    }

    /**
     * 跳转到首页
     */
    private void goToMain() {
        // When this activity has an intent, that same intent is retargeted to MainActivity so its
        // extras are forwarded. A fresh intent is built only as a fallback.
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent() != null){
            intent = getIntent();
            intent.setClass(this,MainActivity.class);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // 获取版本号
        PackageManager manager = this.getPackageManager();
        // Stores the installed versionCode under "versionCode" once the user leaves the picker for
        // the main screen; a lookup failure is only logged.
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int versionCode = info.versionCode;
            ShardPreUtils.getInstant().setIntPreference("versionCode", versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void playScaleAnimation(View v) {
        // A 300 ms squash-and-stretch on both axes: down to 85%, up to 115%, then back to normal
        // size.
        ObjectAnimator objectAnimatorZoomOut = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0.85f, 1.15f,1f);
        ObjectAnimator objectAnimatorZoomIn = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0.85f, 1.15f,1f);
        objectAnimatorZoomOut.setDuration(300);
        objectAnimatorZoomIn.setDuration(300);
        objectAnimatorZoomOut.start();
        objectAnimatorZoomIn.start();

    }
    @Override
    protected void onStop() {
        // Stops the infinite drift animators while the screen is hidden and empties the list, so
        // the next onStart does not stack a second set on the same views.
        for (ObjectAnimator animator : driftAnimators) {
            animator.cancel();
        }
        driftAnimators.clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears view animations and drops the item list. The item list is non-null here only if
        // onStart ran at least once.
        tvItem1.clearAnimation();
        tvItem2.clearAnimation();
        tvItem3.clearAnimation();
        tvItem4.clearAnimation();
        tvItem5.clearAnimation();
        tvItem6.clearAnimation();
        tvItem7.clearAnimation();
        tvItem8.clearAnimation();
        tvItem9.clearAnimation();
        itemViews.clear();
        itemViews=null;
        super.onDestroy();
    }
}
