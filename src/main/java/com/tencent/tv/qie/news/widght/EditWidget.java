package com.tencent.tv.qie.news.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import butterknife.ButterKnife;

/**
 * The news comment bar: input, length counter and send button over a spacer that keeps room for
 * the soft keyboard. Its views are bound by EditWidget_ViewBinding.
 */
public class EditWidget extends LinearLayout {
    EditText mEtComment;
    TextView mTvCommentLength;
    TextView mTvSendComment;
    RelativeLayout mRlShowSoftinput;
    FrameLayout mFlEmpty;

    public EditWidget(Context context) {
        this(context, null);
    }

    public EditWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_edit, this);
        ButterKnife.bind(this);
    }
}
