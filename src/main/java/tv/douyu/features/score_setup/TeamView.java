/*
 * Binds a two-team score panel: a name field and plus/minus buttons for each team, with the scores
 * themselves held by the TeamCallBack and only displayed here. Button taps go through the click
 * handlers to the add/reduce methods. Those methods check the callback's current score against
 * 0..999, ask the callback to change it, then re-read it for the label. Each name field has two
 * text watchers: one cuts input back to eight characters, and one reports the trimmed name to the
 * callback on every edit, or a placeholder when the name is blank.
 */
package tv.douyu.features.score_setup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;

import tv.douyu.base.android.BaseChildView;
import tv.douyu.base.util.ToastUtils;

public class TeamView extends BaseChildView<TeamCallBack> {
    /**
     * Inclusive score range checked before each add or reduce, so the callback is never asked to
     * go below 0 or above 999.
     */
    public static final int minScore = 0;
    public static final int maxScore = 999;
    /**
     * Names longer than this are cut back one character at a time by the length watchers.
     */
    public static final int maxNameLength = 8;
    public EditText firstNameInput;
    public EditText secondNameInput;
    public TextView firstScoreText;
    public TextView secondScoreText;
    public ToastUtils toastUtils;
    public Context context;

    public TeamView(View rootView, TeamCallBack callBack) {
        super(rootView, callBack);

        firstNameInput = (EditText) rootView.findViewById(R.id.mFirstTeamName);
        secondNameInput = (EditText) rootView.findViewById(R.id.mSecondTeamName);
        firstScoreText = (TextView) rootView.findViewById(R.id.mFirstText);
        secondScoreText = (TextView) rootView.findViewById(R.id.mSecondText);
        // Each lambda goes through a click handler, so the tap is also reported to SensorsData
        // after the score changes.
        rootView.findViewById(R.id.mFirstReduce).setOnClickListener(v -> onFirstReduceClick(v));
        rootView.findViewById(R.id.mFirstAdd).setOnClickListener(v -> onFirstAddClick(v));
        rootView.findViewById(R.id.mSecondReduce).setOnClickListener(v -> onSecondReduceClick(v));
        rootView.findViewById(R.id.mSecondAdd).setOnClickListener(v -> onSecondAddClick(v));
        context = rootView.getContext();
        toastUtils = ToastUtils.getInstance();
        // Limits the team name length, dropping the character just typed and keeping the cursor position
        firstNameInput.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged and read in afterTextChanged, where its length is compared
            // against maxNameLength.
            public CharSequence temp;
            public int editStart;
            public int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = firstNameInput.getSelectionStart();
                editEnd = firstNameInput.getSelectionEnd();
                if (temp.length() > maxNameLength) {
                    // With the cursor at 9 after typing a ninth character, this deletes range 8..9
                    // and the cursor is put back at 8; any selected text up to the selection end
                    // is removed as well.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // setText runs this field's watchers again with the shortened text, so the
                    // name watcher below also receives the cut-down value.
                    firstNameInput.setText(s);
                    firstNameInput.setSelection(tempSelection);
                    toastUtils.showNewToast(context.getString(R.string.max_team));
                }
            }
        });

        secondNameInput.addTextChangedListener(new TextWatcher() {
            public CharSequence temp;
            public int editStart;
            public int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = secondNameInput.getSelectionStart();
                editEnd = secondNameInput.getSelectionEnd();
                // Same cut as the first field, applied to the second team's name.
                if (temp.length() > maxNameLength) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    secondNameInput.setText(s);
                    secondNameInput.setSelection(tempSelection);
                    toastUtils.showNewToast(context.getString(R.string.max_team));
                }
            }
        });


        // Added after the length watcher, so for each edit it runs after any over-long name has
        // been cut. A blank or all-space field sends the score_setup_input_name string instead of
        // an empty name.
        firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(firstNameInput.getText().toString().trim())) {
                    getCallBack().onFirstTeamChange(context.getString(R.string.score_setup_input_name));
                } else {
                    getCallBack().onFirstTeamChange(firstNameInput.getText().toString().trim());
                }
            }
        });
        secondNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(secondNameInput.getText().toString().trim())) {
                    getCallBack().onSecondTeamChange(context.getString(R.string.score_setup_input_name));
                } else {
                    getCallBack().onSecondTeamChange(secondNameInput.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Returns null only when the field is empty; text made only of spaces passes the check and
     * comes back as an empty string after trim.
     */
    public String getFirstTeamName() {
        String name = firstNameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return name.trim();
    }

    public String getSecondTeamName() {
        String name = secondNameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return name.trim();
    }

    public void addFirstScore() {
        // The score is read from the callback, not from the label, so both the bound check and the
        // displayed number follow the callback's count; at 999 the tap does nothing.
        if (getCallBack().getFirstScore() < maxScore) {
            getCallBack().onFirstAdd();
            firstScoreText.setText(String.valueOf(getCallBack().getFirstScore()));
        }
    }

    public void reduceFirstScore() {
        // At 0 the tap is ignored, so the score never goes negative.
        if (getCallBack().getFirstScore() > minScore) {
            getCallBack().onFirstReduce();
            firstScoreText.setText(String.valueOf(getCallBack().getFirstScore()));
        }
    }


    public void addSecondScore() {
        // Same bound check and re-read as addFirstScore, for the second team.
        if (getCallBack().getSecondScore() < maxScore) {
            getCallBack().onSecondAdd();
            secondScoreText.setText(String.valueOf(getCallBack().getSecondScore()));
        }
    }

    public void reduceSecondScore() {
        if (getCallBack().getSecondScore() > minScore) {
            getCallBack().onSecondReduce();
            secondScoreText.setText(String.valueOf(getCallBack().getSecondScore()));
        }
    }

    @SensorsDataInstrumented
    public final void onFirstReduceClick(View v) {
        reduceFirstScore();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onFirstAddClick(View v) {
        addFirstScore();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onSecondReduceClick(View v) {
        reduceSecondScore();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onSecondAddClick(View v) {
        addSecondScore();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
