/*
 * A bottom-sheet number pad for choosing how many gifts to send, capped at a maximum passed to
 * see. Each digit or delete press rebuilds the amount as text from the current value, clamps it to
 * the maximum and displays it. Both the confirm key and a separate button post a GiftNumberEvent
 * with the non-zero amount on the default EventBus and close the dialog.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.event.GiftNumberEvent;

import de.greenrobot.event.EventBus;

import me.shaohui.bottomdialog.BaseBottomDialog;

import timber.log.Timber;

public class GiftNumberKeyboardFragment extends BaseBottomDialog implements View.OnClickListener {

    private static final String KEY_MAX_NUMBER = "key_max_number";
    /**
     * Maximum used when the arguments have no value under KEY_MAX_NUMBER.
     */
    private static final int DEFAULT_VALUE = 1;

    /**
     * Current amount. 0 means nothing has been entered, and confirming does nothing while it is 0.
     */
    private int mNumber;

    private TextView mText;

    private int mMaxNumber;

    /**
     * Only stores the maximum in the arguments. onCreate reads it back from there, so the value is
     * kept when the fragment is recreated.
     */
    public static BaseBottomDialog see(final int maxNumber) {
        BaseBottomDialog baseBottomDialog = new GiftNumberKeyboardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MAX_NUMBER, maxNumber);
        baseBottomDialog.setArguments(bundle);
        return baseBottomDialog;
    }

    @Override
    public void bindView(View v) {
        mText = v.findViewById(R.id.mText);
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
        v.findViewById(R.id.mButton).setOnClickListener(view -> {
            if(mNumber == 0){
                return;
            }
            GiftNumberEvent numberEvent = new GiftNumberEvent();
            numberEvent.setNumber(mNumber);
            EventBus.getDefault().post(numberEvent);
            dismiss();
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_input_window;
    }

    @Override
    public void onClick(View v) {
        // Starts from the current amount, but an amount of 0 becomes empty text, so the next digit
        // replaces it instead of following a leading zero.
        StringBuilder numberthBuilder = new StringBuilder(mNumber == 0 ? "" : String.valueOf(mNumber));
        int id = v.getId();
        //数字1
        if (id == R.id.mIdOne) {
            numberthBuilder.append(1);
        } else if (id == R.id.mIdTwo) {
            numberthBuilder.append(2);
        } else if (id == R.id.mIdThree) {
            numberthBuilder.append(3);
        } else if (id == R.id.mIdFour) {
            numberthBuilder.append(4);
        } else if (id == R.id.mIdFive) {
            numberthBuilder.append(5);
        } else if (id == R.id.mIdSix) {
            numberthBuilder.append(6);
        } else if (id == R.id.mIdSeven) {
            numberthBuilder.append(7);
        } else if (id == R.id.mIdEight) {
            numberthBuilder.append(8);
        } else if (id == R.id.mIdNine) {
            numberthBuilder.append(9);
        } else if (id == R.id.mIdZero) {
            numberthBuilder.append(0);
        } else if (id == R.id.mSure) {
            if(mNumber == 0){
                return;
            }
            GiftNumberEvent numberEvent = new GiftNumberEvent();
            numberEvent.setNumber(mNumber);
            EventBus.getDefault().post(numberEvent);
            dismiss();
        } else if (id == R.id.mDelete) {
            // Deleting the only digit leaves "0". With empty text (amount 0), the string stays
            // empty, parseInt throws, and the catch leaves the amount at 0.
            if (numberthBuilder.length() == 1) {
                numberthBuilder.deleteCharAt(0).append(0);
            } else if (numberthBuilder.length() == 0) {
            } else {
                numberthBuilder.deleteCharAt(numberthBuilder.length() - 1);
            }
        }
        String numberthString = numberthBuilder.toString();
        try {
            String maxString = String.valueOf(mMaxNumber);
            // Comparing digit counts first keeps parseInt away from strings too long for an int.
            // With a maximum of 999, pressing 1 after 999 gives "9991", which has four digits and
            // is clamped to 999 without being parsed.
            if (numberthString.length() > maxString.length()) {
                mNumber = mMaxNumber;
            } else {
                // With a maximum of 500, typing 6, 0, 0 gives 600, which the check below lowers to
                // 500.
                mNumber = Integer.parseInt(numberthString);
                // same length as the maximum can still exceed it
                if (mNumber > mMaxNumber) {
                    mNumber = mMaxNumber;
                }
            }

        } catch (NumberFormatException e) {
            Timber.e("numberth--->", e);
        }
        mText.setText(String.valueOf(mNumber));
        Timber.d("showNumber---->  %s", String.valueOf(mNumber));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of 1 applies only when the key is missing, as with a dialog not created
        // through see.
        mMaxNumber = getArguments().getInt(KEY_MAX_NUMBER, DEFAULT_VALUE);
    }
}
