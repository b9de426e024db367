// Stand-in for the WeBank face SDK's title bar listeners (com.webank.wbcloudfaceverify2.ui.component);
// BaseFragment draws the bar.
package com.webank.wbcloudfaceverify2.ui.component;

public class TitleBar {
    public interface ClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public interface OnTitleBarClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
