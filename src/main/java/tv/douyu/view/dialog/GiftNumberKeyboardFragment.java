/*
 * Bottom-sheet numeric keypad for choosing how many gifts to send, capped at a maximum passed in
 * through the fragment arguments. The static see factory stores the maximum, onCreate reads it
 * back, and bindView wires every key to onClick plus a separate send button. Each key press
 * rebuilds the current number as digits, applies the key and clamps the result to the maximum
 * before showing it. The sure key and the send button post a GiftNumberEvent with the number and
 * dismiss, but only when it is not zero.
 */
package tv.douyu.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import de.greenrobot.event.EventBus;

import me.shaohui.bottomdialog.BaseBottomDialog;

import timber.log.Timber;

import tv.douyu.portraitlive.bean.GiftNumberEvent;

public class GiftNumberKeyboardFragment extends BaseBottomDialog implements View.OnClickListener {

    private static final String KEY_MAX_NUMBER = "key_max_number";
    private static final int DEFAULT_NUMBER = 1;

    private TextView numberText;
    /**
     * Current entry; 0 means nothing entered, which both confirm paths refuse to send.
     */
    private int number;
    private int maxNumber;

    public static final BaseBottomDialog see(int maxNumber) {
        GiftNumberKeyboardFragment fragment = new GiftNumberKeyboardFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_MAX_NUMBER, maxNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 if the argument is absent, e.g. when the fragment was not built through
        // see.
        maxNumber = getArguments().getInt(KEY_MAX_NUMBER, DEFAULT_NUMBER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_input_window;
    }

    @Override
    public void bindView(View v) {
        numberText = v.findViewById(R.id.mText);
        v.findViewById(R.id.mIdOne).setOnClickListener(this);
        v.findViewById(R.id.mIdTwo).setOnClickListener(this);
        v.findViewById(R.id.mIdThree).setOnClickListener(this);
        v.findViewById(R.id.mIdFour).setOnClickListener(this);
        v.findViewById(R.id.mIdFive).setOnClickListener(this);
        v.findViewById(R.id.mIdSix).setOnClickListener(this);
        v.findViewById(R.id.mIdSeven).setOnClickListener(this);
        v.findViewById(R.id.mIdEight).setOnClickListener(this);
        v.findViewById(R.id.mIdNine).setOnClickListener(this);
        v.findViewById(R.id.mIdZero).setOnClickListener(this);
        v.findViewById(R.id.mSure).setOnClickListener(this);
        v.findViewById(R.id.mDelete).setOnClickListener(this);
        // Same confirm logic as the sure key in onClick.
        v.findViewById(R.id.mButton).setOnClickListener(view -> {
            if (number == 0) {
                return;
            }

            GiftNumberEvent event = new GiftNumberEvent();
            event.setNumber(number);
            EventBus.getDefault().post(event);
            dismiss();
        });
    }

    @Override
    public void onClick(View view) {
        // Zero starts from an empty string so the next digit replaces it instead of following a
        // leading 0.
        StringBuilder builder = new StringBuilder(number == 0 ? "" : String.valueOf(number));
        switch (view.getId()) {
            case R.id.mSure:
                if (number == 0) {
                    return;
                }

                GiftNumberEvent event = new GiftNumberEvent();
                event.setNumber(number);
                EventBus.getDefault().post(event);
                dismiss();
                // After dismiss, the break still runs the parsing below, which leaves the number
                // as it was.
                break;
            case R.id.mDelete:
                // Deleting the last remaining digit yields 0 rather than an empty entry; e.g. 7
                // becomes 0, while 37 becomes 3.
                if (builder.length() == 1) {
                    builder.deleteCharAt(0).append(0);
                } else if (builder.length() != 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                break;
            case R.id.mIdZero:
                builder.append("0");
                break;
            case R.id.mIdOne:
                builder.append("1");
                break;
            case R.id.mIdTwo:
                builder.append("2");
                break;
            case R.id.mIdThree:
                builder.append("3");
                break;
            case R.id.mIdFour:
                builder.append("4");
                break;
            case R.id.mIdFive:
                builder.append("5");
                break;
            case R.id.mIdSix:
                builder.append("6");
                break;
            case R.id.mIdSeven:
                builder.append("7");
                break;
            case R.id.mIdEight:
                builder.append("8");
                break;
            case R.id.mIdNine:
                builder.append("9");
                break;
            default:
                break;
        }

        String showNumber = builder.toString();
        try {
            // Input longer than the maximum's digit count is clamped to the maximum
            String ss = String.valueOf(maxNumber);
            // Shorter or equal-length input above the maximum is clamped as well. With a maximum
            // of 500, a fourth digit makes the number 500.
            if (showNumber.length() > ss.length()) {
                number = maxNumber;
            } else {
                // Trace with a maximum of 500: 45 followed by 7 gives 457 and is kept, while 60
                // followed by 0 gives 600 and becomes 500.
                number = Math.min(Integer.parseInt(showNumber), maxNumber);
            }
        } catch (NumberFormatException e) {
            // Reached when the entry is empty (delete pressed at 0), or when a digit string as
            // long as a ten-digit maximum exceeds the int range; the number then stays unchanged.
            Timber.e("numberth--->", e);
        }

        // The display always shows the clamped number, not the raw digits typed.
        numberText.setText(String.valueOf(number));

        Timber.d("showNumber---->  %s", String.valueOf(number));
    }

}
