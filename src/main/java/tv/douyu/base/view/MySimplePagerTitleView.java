/*
 * Page-indicator title view that, when its tab is selected or deselected, optionally toggles
 * fake-bold text and swaps the text size. It then lets the base class apply its own selection
 * handling and forces a redraw.
 */
package tv.douyu.base.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MySimplePagerTitleView extends SimplePagerTitleView {

    public boolean isBlod = false;//是否加粗

    public float selectSize = 0;//选中时的文字大小

    public float unSelectSize = 0;//未选中时的文字大小

    public MySimplePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if(isBlod){
            getPaint().setFakeBoldText(false);
        }
        // Zero means no size was configured, so the current size is kept; setTextSize(float) reads
        // the value as sp.
        if(0!=unSelectSize){
            setTextSize(unSelectSize);
        }
        super.onDeselected(index,totalCount);
        // Changing the Paint directly does not schedule a redraw, so invalidate makes the bold
        // change appear.
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if(isBlod){
            getPaint().setFakeBoldText(true);
        }
        if(0!=selectSize){
            setTextSize(selectSize);
        }
        super.onSelected(index, totalCount);
        invalidate();
    }
}
