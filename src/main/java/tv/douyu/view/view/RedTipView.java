/*
 * A compound view made of a title text and a red tip image taken from one layout. Callers style
 * the title through getTitle and toggle the tip with setTipShow.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.douyu.base.R;

public class RedTipView extends RelativeLayout {

    public Context context;
    public View rootView;
    public TextView titleView;
    public ImageView tipImage;

    public RedTipView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RedTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RedTipView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView(){
        // The layout is attached to this view, so the lookups below find its children in rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_red_tip, this);
        titleView = (TextView)rootView.findViewById(R.id.view_title);
        tipImage = (ImageView)rootView.findViewById(R.id.view_tip);
    }

    public TextView getTitle(){
        return titleView;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tip takes up no layout space.
     */
    public void setTipShow(boolean isShow){
        if (isShow){
            tipImage.setVisibility(VISIBLE);
        } else {
            tipImage.setVisibility(GONE);
        }
    }

}
