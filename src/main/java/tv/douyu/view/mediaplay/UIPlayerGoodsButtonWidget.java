/*
 * An ImageView showing a fixed goods button that starts hidden. It becomes visible only when an ad
 * posted on the "event_ad" LiveEventBus channel carries a float ad whose linktype is "3" and
 * linkContent is "5". The subscription is bound to the hosting FragmentActivity's lifecycle, so
 * every constructor needs a FragmentActivity as its context.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.model.bean.AdInfoBean;
import tv.douyu.model.bean.RecoAdBean;

public class UIPlayerGoodsButtonWidget extends ImageView {

    /**
     * Kept so initView can cast it to FragmentActivity as the lifecycle owner for the event
     * subscription.
     */
    private Context context;

    public UIPlayerGoodsButtonWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UIPlayerGoodsButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UIPlayerGoodsButtonWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setImageResource(R.drawable.goods_button);
        setShowStatus(false);
        LiveEventBus
                .get("event_ad", AdInfoBean.class)
                .observe((FragmentActivity) context, adInfoBean -> setAdBean(adInfoBean.floatAd));
    }

    public void setShowStatus(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A null bean leaves visibility unchanged. Otherwise the button is hidden first, then shown
     * again only on a match. For example, linktype "3" with linkContent "4" ends hidden.
     */
    public void setAdBean(RecoAdBean bean) {
        if (bean != null) {
            setShowStatus(false);
            if ("3".equals(bean.linktype) && "5".equals(bean.linkContent)) {
                setShowStatus(true);
                // Logs a show event on every matching ad delivered, not only the first.
                MobclickAgent.onEvent(getContext(), "video_room_adicon_show", "全屏");
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
