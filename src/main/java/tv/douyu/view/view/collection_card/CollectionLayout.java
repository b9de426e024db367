/*
 * A RelativeLayout that, once its XML children are inflated, looks up a time TextView and a
 * comment-icon ImageView by id and then runs its own setup hook.
 */
package tv.douyu.view.view.collection_card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

public class CollectionLayout extends RelativeLayout{
    private TextView mTime;
    private ImageView commentIco;

    public CollectionLayout(Context context) {
        super(context);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen here and not in a constructor because child views exist only after
        // inflation finishes, so findViewById would return null earlier.
        mTime = (TextView) findViewById(R.id.mTime);
        commentIco = (ImageView) findViewById(R.id.commentIco);
        initViews();
    }

    private void initViews() {

    }

}
