/*
 * Collects a network problem report. The user picks one problem label from a string array, enters
 * a QQ or phone number and an optional description, and submits. The request also carries the room
 * id saved under "error_roomId" in the "player" preferences. A submitting flag blocks repeated
 * sends until the request completes. Success shows a toast and closes the screen; failure shows a
 * message over the container.
 */
package tv.douyu.user.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;

import java.util.Arrays;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.view.view.MultipleTextViewGroup;

public class NetFeedbackActivity extends BaseBackActivity {

    @BindView(R.id.about_icon)
    ImageView aboutIcon;
    @BindView(R.id.qq_et)
    EditText qqEt;
    @BindView(R.id.problems_tvg)
    MultipleTextViewGroup problemsTvg;
    @BindView(R.id.des_et)
    EditText desEt;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    private ToastUtils toastUtils;
    /**
     * Label of the chosen problem. It is set to the first entry when the views are built and
     * replaced on each tap, and it stays null when the array is empty.
     */
    private String selectedProblem;
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_feedback);
        ButterKnife.bind(this);

        // Also creates toastUtils, which submitFeedback needs, so it must run before the user can
        // submit.
        initProblemList();
    }

    private void initProblemList() {
        final List<String> problemList = Arrays.asList(getResources().getStringArray(R.array.problem_list));
        toastUtils = ToastUtils.getInstance();

        if (!problemList.isEmpty()) {
            problemsTvg.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
                @Override
                public void onMultipleTVItemClick(View view, int position) {
                    List<TextView> textViews = problemsTvg.getTextViews();
                    // Keeps a single selection. The tapped view is marked selected in white and
                    // its label is stored; every other view is unselected in the light black text
                    // colour.
                    for (int i = 0; i < textViews.size(); i++) {
                        TextView tv = textViews.get(i);
                        if (i == position) {
                            tv.setSelected(true);
                            selectedProblem = problemList.get(position);
                            tv.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            tv.setSelected(false);
                            tv.setTextColor(getResources().getColor(com.torvevia.task.R.color.text_color_black_light));
                        }
                    }
                }
            });

            problemsTvg.setTextViewsInitCallback(new MultipleTextViewGroup.TextViewsInitCallback() {
                @Override
                public void onTextViewsInit(View view, int position) {
                    TextView tv = (TextView) view;

                    // Pre-selects the first problem, so a report sent without any tap uses index
                    // 0.
                    if (position == 0) {
                        tv.setSelected(true);
                        tv.setTextColor(getResources().getColor(R.color.white));
                        selectedProblem = problemList.get(position);
                    }
                }
            });

            problemsTvg.setTextViews(problemList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        String content = desEt.getText().toString();
        String qqNum = qqEt.getText().toString();

        // The contact must be at least 5 characters long: "1234" is rejected and "12345" passes.
        // The description may be empty.
        if (TextUtils.isEmpty(qqNum) || qqNum.length() < 5) {
            toastUtils.showToast(rlContainer, getString(R.string.phone_qq_wrong));
            return;
        }
        if (!submitting) {
            SharedPreferences settings = getSharedPreferences("player", Context.MODE_PRIVATE);
            // Holds an empty string when no room id was saved.
            String roomId = settings.getString("error_roomId", "");

            // Set before the request and cleared in onComplete; a second click while it is true
            // sends nothing.
            submitting = true;
            APIHelper.getSingleton().netFeedback(getContext(), selectedProblem, content, qqNum, roomId, createCallback());
        }
    }

    /**
     * Builds a new callback for each submission. Its onComplete clears the submitting flag so that
     * another report can be sent.
     */
    protected DefaultStringCallback createCallback() {
        DefaultStringCallback callback = new DefaultStringCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                submitting = false;
            }

            @Override
            public void onFailure(String code, String msg) {
                switch (code) {
                    case "-1":
                        break;
                    case "-2":
                        break;
                }

                toastUtils.showToast(rlContainer, getString(R.string.net_report_failure));
            }

            @Override
            public void onSuccess(String data) {
                Toast.makeText(getContext(), getString(R.string.net_report_success), Toast.LENGTH_SHORT).show();
                // Closes the screen after a successful report.
                finish();
            }
        };

        return callback;
    }
}
