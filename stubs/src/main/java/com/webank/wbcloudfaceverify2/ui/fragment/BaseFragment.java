// Stand-in for the WeBank face SDK's page base (com.webank.wbcloudfaceverify2.ui.fragment): a title
// bar (back button, title, right image button) above the page's content layout.
package com.webank.wbcloudfaceverify2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.webank.wbcloudfaceverify2.ui.component.TitleBar;

public class BaseFragment extends Fragment implements View.OnClickListener {
    private LinearLayout root;
    private LinearLayout titleBar;
    private TextView leftButton;
    private TextView titleView;
    private ImageView rightButton;
    private FrameLayout content;
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new LinearLayout(getContext());
        leftButton = new TextView(getContext());
        leftButton.setText("<");
        titleView = new TextView(getContext());
        rightButton = new ImageView(getContext());
        titleBar.addView(leftButton);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(rightButton);
        content = new FrameLayout(getContext());
        root.addView(titleBar);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setupFragmentView();
        initView();
        return root;
    }

    public void setupFragmentView() {
    }

    public void initView() {
    }

    @Override
    public void onClick(View v) {
    }

    public void setContentLayout(int layoutId) {
        content.removeAllViews();
        inflater.inflate(layoutId, content, true);
    }

    public void setLayout(int layoutId) {
        setContentLayout(layoutId);
    }

    public void initTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightButtonImage(int resId) {
        rightButton.setImageResource(resId);
    }

    public void setTitleBarListener(final TitleBar.ClickListener listener) {
        leftButton.setOnClickListener(v -> listener.onLeftClick());
        rightButton.setOnClickListener(v -> listener.onRightClick());
    }

    public void setTitleListener(final TitleBar.OnTitleBarClickListener listener) {
        leftButton.setOnClickListener(v -> listener.onLeftClick());
        rightButton.setOnClickListener(v -> listener.onRightClick());
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) root.findViewById(id);
    }
}
