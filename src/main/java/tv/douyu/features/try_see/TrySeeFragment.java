/*
 * Shows a full-screen dialog telling the viewer that the live stream needs a ticket, with the
 * price, the stream's start and end times and the free trial length taken from PayInfo. mode picks
 * the wording: 2 hides the price and gives the buy button the topic-page label, 1 gives it the
 * buy-ticket label. The back key is swallowed so the dialog stays up. The close and try buttons
 * dismiss it, while buy only calls buyListener.
 */
package tv.douyu.features.try_see;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.tv.qie.R;

import java.util.Locale;

import tv.douyu.base.android.BaseDialogFragment;
import tv.douyu.model.bean.PayInfo;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * Ticket prompt for paid live streams with a free trial period. Pay info and listeners are set
 * only through newInstance; one restored after a rotation or process restore is dismissed as it
 * is created.
 */
public class TrySeeFragment extends BaseDialogFragment<TrySeeView, TrySeePresenter> implements TrySeeView {

    private View.OnClickListener tryWatchListener;
    private View.OnClickListener buyListener;

    /**
     * Set by newInstance and read in onViewCreated; onCreate dismisses the dialog when payInfo is
     * null.
     */
    PayInfo payInfo;
    int mode;

    @BindView(R.id.mNeed)
    TextView mNeed;
    @BindView(R.id.mTime)
    TextView mTime;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mBuy)
    Button mBuy;

    public static TrySeeFragment newInstance(PayInfo payInfo, int mode, View.OnClickListener tryWatchListener, View.OnClickListener buyListener) {
        TrySeeFragment fragment = new TrySeeFragment();
        fragment.tryWatchListener = tryWatchListener;
        fragment.buyListener = buyListener;
        fragment.payInfo = payInfo;
        fragment.mode = mode;
        return fragment;
    }

    /**
     * Replaces the buy listener given to newInstance; the new one is used on the next buy click.
     */
    public void setOnBuyListener(View.OnClickListener listener) {
        buyListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the first back-press event; repeat events from a held key fall through
                // as unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });

        // Example: mode 1 with price 30 adds "（30鹅肝）" in red through Html.fromHtml; mode 2 leaves
        // the price out.
        String tips = "购买门票" + (mode == 2 ? "" : " <font color='#ff5a59'>（" + payInfo.getPrice() + "鹅肝）</font>") + "即可观看整场直播";
        mNeed.setText(Html.fromHtml(tips));

        String time = String.format(Locale.ENGLISH, "本场直播时间:（%s-%s）", payInfo.getStart_time(), payInfo.getEnd_time());
        mTime.setText(time);

        String title = String.format(Locale.ENGLISH, "可以免费试看%s分钟", payInfo.getWatch_time());
        mTitle.setText(title);

        // Any mode other than 1 or 2 keeps the button text from the layout.
        if (mode == 1) {
            mBuy.setText("购买门票");
        } else if (mode == 2) {
            mBuy.setText("去专题");
        }
    }

    @Override
    public TrySeePresenter createPresenter() {
        return new TrySeePresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One the system rebuilds has neither price info nor listeners, so it closes.
        if (payInfo == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_try_see;
    }

    @OnClick(R.id.mClose)
    void close() {
        // Dismisses the dialog first, then posts 2 through PlayerActivityControl.
        getDialog().dismiss();
        PlayerActivityControl.post(2);
    }

    @OnClick(R.id.mTry)
    void tryWatch() {
        // The listener receives a null view, so it cannot rely on its argument; the dialog is
        // dismissed after it returns.
        tryWatchListener.onClick(null);
        getDialog().dismiss();
    }

    @OnClick(R.id.mBuy)
    void buy() {
        // Unlike close and tryWatch, this leaves the dialog showing.
        buyListener.onClick(null);
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.Animation_CustomDialog;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }
}
