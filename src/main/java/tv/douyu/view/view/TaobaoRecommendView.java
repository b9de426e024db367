/*
 * Product recommendation card that slides in from the right screen edge and out to the left,
 * logging an analytics event on show, on click and on close. setGoods fills the child views and
 * stores the item, which show() and both click handlers then read. Tapping the card opens
 * TaobaoWebViewActivity for the item's num_iid, and tapping the close icon logs the tap and slides
 * the card out. replaceCard stores the new item first, then slides the old card out; only when
 * that animation ends does it rebind the views and slide the card back in.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import tv.douyu.model.bean.GoodsBean;
import tv.douyu.view.activity.TaobaoWebViewActivity;

/**
 * @description: 淘宝商品推荐卡片
 */

public class TaobaoRecommendView extends FrameLayout {


    @BindView(R.id.tv_anchor_tuijian)
    TextView mTvAnchorTuijian;
    @BindView(R.id.iv_goods)
    SimpleDraweeView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_buy)
    ImageView mIvBuy;
    /**
     * This ID comes from a different R class than the other fields, and the binding class looks it
     * up the same way.
     */
    @BindView(com.torvevia.task.R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_goods)
    RelativeLayout mRlGoods;
    @BindView(R.id.tv_sell_num)
    TextView mTvSellNum;

    private Context context;
    /**
     * Must be set through setGoods or replaceCard before show() runs or either click handler
     * fires.
     */
    private GoodsBean goods;

    public TaobaoRecommendView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TaobaoRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TaobaoRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout as its children; binding has to
        // come before mIvClose is used below.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_taobao_recommend, this));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                // The event parameter is keyed adzone_id but carries the item's num_iid, as in the
                // close and show events.
                map.put("adzone_id", goods.num_iid);
                MobclickAgent.onEvent(context, "live_taobaoad_click", map);
                Intent intent = new Intent(context, TaobaoWebViewActivity.class);
                intent.putExtra("goods_id", goods.num_iid);
                context.startActivity(intent);
            }
        });
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("adzone_id", goods.num_iid);
                MobclickAgent.onEvent(context, "live_taobaoad_close_click", map);
                dismiss();
            }
        });
    }

    public void show() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("adzone_id", goods.num_iid);
        MobclickAgent.onEvent(context, "live_taobaoad_show", map);
        // Starts one full device width to the right, which is off-screen, and ends at 0; the
        // overshoot interpolator carries it slightly past 0 before it settles.
        TranslateAnimation TranslateAnimation = new TranslateAnimation(DeviceUtils.getRealWidth(context), 0, 0, 0);
        TranslateAnimation.setInterpolator(new OvershootInterpolator());
        TranslateAnimation.setDuration(800);
        // setAnimation only attaches the animation, and it plays on the next draw, which the
        // switch to VISIBLE below triggers.
        setAnimation(TranslateAnimation);
        setVisibility(View.VISIBLE);
    }

    public void setGoods(final GoodsBean goods) {
        this.goods = goods;
        //设置商品
        mTvAnchorTuijian.setText(goods.content);
        mIvGoods.setImageURI(Uri.parse(goods.pict_url));
        mTvGoodsName.setText(goods.title);
        // The price gets a yuan sign prefix, and the sales volume gets a suffix counting
        // purchases.
        mTvPrice.setText("¥" + goods.zk_final_price);
        mTvSellNum.setText(goods.volume + "笔购买");
    }

    /**
     * Only the field changes here, so the old item stays on screen while it slides out; the views
     * are rebound in the dismiss end callback.
     */
    public void replaceCard(GoodsBean goods) {
        this.goods = goods;
        dismiss(true);
    }

    public void dismiss() {
        dismiss(false);
    }

    public void dismiss(final boolean refreshGoods) {
        // Moves from 0 to minus the device width, ending just off the left edge.
        TranslateAnimation TranslateAnimation = new TranslateAnimation(0, -DeviceUtils.getRealWidth(context), 0, 0);
        TranslateAnimation.setInterpolator(new OvershootInterpolator());
        TranslateAnimation.setDuration(800);
        startAnimation(TranslateAnimation);
        // The listener is attached after startAnimation, but the animation only begins on a later
        // draw pass, so the start and end callbacks still arrive.
        TranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation doesn't move the view itself, so without GONE the card would
                // jump back to its resting place when the slide ends.
                setVisibility(View.GONE);
                // Only true when called from replaceCard: the freshly stored item is bound and the
                // card slides in from the right.
                if (refreshGoods) {
                    setGoods(goods);
                    show();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
