/*
 * Binds ShareView's school TextView and puts click listeners on the timeline and WeChat buttons,
 * forwarding clicks to shareToWeChatCircle and shareToWeChat. When an id is missing from the
 * source, findRequiredView throws an exception that names the given description.
 */
package tv.douyu.features.vote;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

public class ShareView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ShareView target, Object source) {
        target.mSchoolText = (TextView) finder.findRequiredView(source, R.id.mSchool, "field 'mSchoolText'");
        finder.findRequiredView(source, R.id.mShareTimeLine, "method 'shareTimeLine'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view) {
                        target.shareToWeChatCircle();
                    }
                });
        finder.findRequiredView(source, R.id.mShareWeChat, "method 'shareWeChat'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view) {
                        target.shareToWeChat();
                    }
                });
    }

    /**
     * Only the field is cleared here. The two click listeners stay on their views and still hold
     * the target.
     */
    public static void reset(ShareView target) {
        target.mSchoolText = null;
    }
}
