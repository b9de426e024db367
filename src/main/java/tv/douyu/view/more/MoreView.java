/*
 * A transparent overlay that inflates its panel layout only on the first showMore call and then
 * routes clicks on the panel's two buttons to a single Action listener. The listener may be set at
 * any time, and until it is set, clicks do nothing.
 */
package tv.douyu.view.more;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tv.qie.R;

public class MoreView extends FrameLayout implements View.OnClickListener {

    public interface Action {
        void onShareClick();

        void onReportClick();
    }

    /**
     * Receiver of button clicks. While it is null, onClick returns without doing anything.
     */
    private Action actionListener;

    // the layout is inflated lazily on the first showMore call
    private boolean needsInit = true;

    public MoreView(@NonNull Context context) {
        super(context, null);
    }

    public MoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MoreView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with this as the root attaches the panel's children directly to the frame, which
     * is why findViewById on this can find both buttons right afterwards.
     */
    private void initView() {
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_more, this);
        findViewById(R.id.mReport).setOnClickListener(this);
        findViewById(R.id.mSetting).setOnClickListener(this);
    }

    /**
     * Only the first call does any work. Later calls return at once, so the buttons are never
     * wired twice.
     */
    public void showMore(boolean gone) {
        if (needsInit) {
            initView();
            needsInit = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (actionListener == null) return;
        switch (v.getId()) {
            case R.id.mReport:
                actionListener.onReportClick();
                break;
            case R.id.mSetting:
                actionListener.onShareClick();
                break;
            default:
                // Only the report and setting buttons register this listener, so any other view id
                // that reaches here throws.
                throw new RuntimeException("can't know your event.");
        }
    }

    public void setActionListener(final Action actionListener) {
        this.actionListener = actionListener;
    }
}
