/*
 * A magicindicator pager title that, on top of the base behavior, can fake-bold its text when
 * selected and switch between two text sizes for the selected and unselected states.
 */
package tv.douyu.view.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MySimplePagerTitleView extends SimplePagerTitleView {

    public boolean isBlod = false;

    public float selectSize = 0;
    public float unSelectSize = 0;

    public MySimplePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(isBlod);
        // A size of 0 means the text size is left as it is; otherwise setTextSize applies the
        // value in sp.
        if (selectSize != 0) {
            setTextSize(selectSize);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        if (unSelectSize != 0) {
            setTextSize(unSelectSize);
        }
    }


}
