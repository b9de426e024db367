/*
 * Holds the player's right-side buttons and slides them in and out with two animations whose
 * shared listener class reads the hidden and cancelled flags. An activity-scoped RoomAdModel
 * delivers guess-ad data through LiveData. Each non-null value rebuilds a clickable icon inside
 * the chest placeholder. Clicks on the goods button and on that icon are both reported to the
 * UIEventListener by view id.
 */
package tv.douyu.view.mediaplay;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import tv.douyu.model.bean.RoomLeGuessAdBean;
import tv.douyu.view.model.RoomAdModel;
import tv.douyu.view.view.GetEggView;

public class UIPlayerRightButtonWidget extends FrameLayout implements View.OnClickListener {

    private UIPlayerGoodsButtonWidget goodsButton;//好物

    private UIEventListener listener;

    private Animation showAnimation, hideAnimation;

    private Context context;

    /**
     * Set by hideView and cleared by showView; showView(boolean) uses it to skip repeated calls.
     */
    private boolean hidden = false;

    private boolean cancelled = false;

    private String roomId;

    /**
     * Exposed publicly and through getChestPlaceholder. addGuessView empties it before adding the
     * icon, so anything else placed here is removed when ad data arrives.
     */
    public FrameLayout mChestPlaceholder;
    public GetEggView mImageGetEgg;

    public UIPlayerRightButtonWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UIPlayerRightButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UIPlayerRightButtonWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setRoomID(String roomID) {
        this.roomId = roomID;
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_player_right_button_widget, this);

        goodsButton = (UIPlayerGoodsButtonWidget) findViewById(R.id.player_goods_button_widget);
        goodsButton.setOnClickListener(this);


        mChestPlaceholder = (FrameLayout) findViewById(R.id.chest_place_holder);
        mImageGetEgg = (GetEggView) findViewById(R.id.iv_get_egg);
        mImageGetEgg.setFull(true);

        //初始化动画加载器
        showAnimation = AnimationUtils.loadAnimation(context, com.torvevia.task.R.anim.right_show);
        hideAnimation = AnimationUtils.loadAnimation(context, com.torvevia.task.R.anim.right_dismiss);
        hideAnimation.setAnimationListener(new MyAnimatorListener(true));
        showAnimation.setAnimationListener(new MyAnimatorListener(false));

        //监听乐竞猜广告
        RoomAdModel roomAdModel = ViewModelProviders.of((FragmentActivity) context).get(RoomAdModel.class);
        roomAdModel.getLeguessData().observe((FragmentActivity) context, new Observer<RoomLeGuessAdBean>() {
            @Override
            public void onChanged(@Nullable RoomLeGuessAdBean data) {
                if (data != null) {
                    addGuessView(data.getIcon(), data.getIs_public());
                }
            }
        });
    }

    //代码中动态添加乐竞猜广告view
    private void addGuessView(String imgUrl, String is_public) {
        // Only one icon is kept: each new ad value replaces whatever the placeholder held.
        if (mChestPlaceholder.getChildCount() != 0) {
            mChestPlaceholder.removeAllViews();
        }
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setImageURI(imgUrl);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisPlayUtil.dip2px(context, 50f),
                DisPlayUtil.dip2px(context, 50f));
        imageView.setLayoutParams(params);
        // This fixed id is what the listener receives as the event code, with is_public as the
        // string argument and 1 as the first int.
        imageView.setId(com.torvevia.task.R.id.room_le_guess_view);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEvent(v.getId(), is_public, 1, 0);
                }
            }
        });
        mChestPlaceholder.addView(imageView);
    }

    public FrameLayout getChestPlaceholder() {
        return mChestPlaceholder;
    }

    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }

    /**
     * Shows only when marked hidden or not currently VISIBLE, so a visible widget does not replay
     * the slide-in, and hides only when not already marked hidden. The widget is made VISIBLE
     * before the show animation starts.
     */
    public void showView(boolean isShow) {
        if (isShow) {
            if (hidden || this.getVisibility() != View.VISIBLE) {
                this.setVisibility(VISIBLE);
                showView();
            }
        } else {
            if (!hidden) {
                hideView();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Reports the clicked view's id with a null payload and 1 as the first int.
        if (listener != null) {
            listener.onEvent(v.getId(), null, 1, 0);
        }
    }

    public void showView() {
        cancelled = false;
        hidden = false;
        this.startAnimation(showAnimation);
    }

    public void hideView() {
        cancelled = false;
        hidden = true;
        this.startAnimation(hideAnimation);
    }

    class MyAnimatorListener implements Animation.AnimationListener {
        private boolean dismiss;

        MyAnimatorListener(boolean dismiss) {
            this.dismiss = dismiss;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Forced visible at the start of either animation so that the slide-out is seen.
            UIPlayerRightButtonWidget.this.setVisibility(View.VISIBLE);
            if (listener != null) {
                // The last argument is 0 while hiding and 1 while showing, since showView and
                // hideView set hidden before the animation starts.
                listener.onEvent(5004, null, UIPlayerInfoWidget.TYPE_LEFT, hidden ? 0 : 1);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // When not cancelled, the dismiss animation ends GONE and the show animation ends
            // VISIBLE, then 6005 is reported with the same 0 or 1 flag.
            if (!cancelled) {
                if (dismiss) {
                    UIPlayerRightButtonWidget.this.setVisibility(View.GONE);
                } else {
                    UIPlayerRightButtonWidget.this.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onEvent(6005, null, UIPlayerInfoWidget.TYPE_LEFT, hidden ? 0 : 1);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
