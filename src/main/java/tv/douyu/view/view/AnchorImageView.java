/*
 * Compound view that pairs a Fresco image for an anchor picture with an approval badge. Every
 * constructor inflates the same layout and keeps references to the two child views. setImageURI
 * forwards to the drawee, and setIsApproved shows or hides the badge.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class AnchorImageView extends RelativeLayout {

    private Context mContext;
    private SimpleDraweeView anchorImage;
    private ImageView passIcon;

    public AnchorImageView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AnchorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AnchorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.anchor_image_layout, this);
        anchorImage = root.findViewById(R.id.anchor_ic);
        passIcon = root.findViewById(R.id.iv_pass);
    }

    /**
     * A null URI is ignored, so the previously loaded image stays. The view check covers a layout
     * that lacks that id.
     */
    public void setImageURI(Uri uri) {
        if (uri != null && anchorImage != null) {
            anchorImage.setImageURI(uri);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden badge takes no space in the relative layout.
     */
    public void setIsApproved(boolean isApproved) {
        if (passIcon != null) {
            if (isApproved) {
                passIcon.setVisibility(VISIBLE);
            } else {
                passIcon.setVisibility(GONE);
            }
        }
    }
}
