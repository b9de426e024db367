/*
 * Shows a full-screen, focusable popup anchored to the bottom of a parent view, with save and
 * cancel actions. Cancel and the container view both close it, while save only forwards to the
 * registered save listener and leaves closing to the caller. Every close that goes through
 * dismiss() is then reported to the optional dismiss listener.
 */
package tv.douyu.news.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

public class PhotoSaveWindow extends PopupWindow{
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.tv_save)
    TextView mTvSave;

    private OnSaveClickListener mSaveListener;

    private OnDismissListener mDismissListener;

    private final Context mContext;

    public PhotoSaveWindow(Context context) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mContext = context;

        // The layout is inflated without a parent, so its root layout params are not applied and
        // the popup's own MATCH_PARENT size decides its extent.
        View view = LayoutInflater.from(context).inflate(R.layout.window_photo_save, null);

        setContentView(view);
        setFocusable(true);
        setTouchable(true);
        //给pop一个默认色值
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwin_anim_style);

        // Views must be bound before the listeners below are attached, since the three fields are
        // null until then.
        ButterKnife.bind(this, view);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Taps on the container itself close the popup, just as cancel does.
        mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSaveListener!=null){
                    mSaveListener.onSaveClick();
                }
            }
        });

    }

    /**
     * 保存按钮点击事件
     */
    public interface OnSaveClickListener{
        void onSaveClick();
    }

    /**
     * 设置保存按钮点击事件
     */
    public void setOnSaveClickListener(OnSaveClickListener listener){
        mSaveListener = listener;
    }

    /**
     * 关闭回调监听
     */
    public interface OnDismissListener{
        void onDismiss();
    }

    /**
     * 设置关闭回调监听
     */
    public void setOnDissmissListener(OnDismissListener listener){
        mDismissListener = listener;
    }

    /**
     * 显示菜单
     */
    public void show(View parentView){
        this.showAtLocation(parentView, Gravity.BOTTOM,0,0);

    }

    @Override
    public void dismiss() {
        super.dismiss();

        if(mDismissListener!=null){
            mDismissListener.onDismiss();
        }
    }
}
