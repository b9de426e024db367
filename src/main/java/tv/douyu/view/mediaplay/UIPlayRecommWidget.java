/*
 * Shows up to two recommendations for a category under the player and lets the user open one.
 * toshow asks APIHelper for a list; its callback fills the two slots (cover, names, count, tag)
 * from the first two entries, shows the widget and posts a RoomCloseEvent saying whether it is
 * showing. Clicking a cover logs an analytics event, then either switches the live room through
 * SwitchUtil and PlayerActivityControl or opens DemandPlayerActivity. The overridden setVisibility
 * hides both slots whenever the widget is hidden, so a slot is visible only after toshow has
 * filled it. onClick reads the entries that toshow stored, so toshow must succeed before a click.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.RecommWithVedioBean;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.normal.event.RoomCloseEvent;
import tv.douyu.view.view.player.PlayerActivityControl;

public class UIPlayRecommWidget extends RelativeLayout implements View.OnClickListener {
    /**
     * Starts true; set true when a response with two or more entries arrives, and false when a
     * response has fewer; a failed request leaves it unchanged.
     */
    public boolean isHasShow = true;
    /**
     * True only after a successful fill; tohide clears it.
     */
    public boolean isShowRecomm = false;
    private SimpleDraweeView firstCover;
    private SimpleDraweeView secondCover;
    public TextView mOnlanNu1;
    public TextView mOnlanNu2;
    public TextView mRname1;
    public TextView mRname2;

    public TextView mRuname1;
    public TextView mRuname2;
    /**
     * Entries 0 and 1 of the last response that had at least two items; onClick dispatches on
     * them, and a shorter or failed response leaves the old values in place.
     */
    RecommWithVedioBean firstRecomm;
    RecommWithVedioBean secondRecomm;
    Context context;
    PlayerActivity playerActivity;
    private RelativeLayout firstLayout;
    private RelativeLayout secondLayout;
    private UIEventListener listener;
    private ImageView firstTagView;
    private ImageView secondTagView;
    private Config config;

    public void setmPlayerActivity(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    public UIPlayRecommWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public UIPlayRecommWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public UIPlayRecommWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * init the views
     */
    private void initViews() {
        // The layout is inflated with this as root, so the findViewById calls below find its
        // children.
        config = Config.getInstance(SoraApplication.getInstance());
        LayoutInflater.from(context).inflate(R.layout.view_player_recomm_widget, this);
        mRuname1 = (TextView) findViewById(R.id.player_recom_runame1);
        mOnlanNu1 = (TextView) findViewById(R.id.player_recom_onlanNu1);
        mRname1 = (TextView) findViewById(R.id.player_recom_roomename1);

        mRuname2 = (TextView) findViewById(R.id.player_recom_runame2);
        mOnlanNu2 = (TextView) findViewById(R.id.player_recom_onlanNu2);
        mRname2 = (TextView) findViewById(R.id.player_recom_roomname2);
        firstCover = (SimpleDraweeView) findViewById(R.id.player_recom1_view);
        secondCover = (SimpleDraweeView) findViewById(R.id.player_recom2_view);
        firstLayout = (RelativeLayout) findViewById(R.id.player_rlaout_1);
        secondLayout = (RelativeLayout) findViewById(R.id.player_rlaout_2);
        firstCover.setOnClickListener(this);
        secondCover.setOnClickListener(this);
        firstTagView = (ImageView) findViewById(R.id.player_tag_recom1_view);
        secondTagView = (ImageView) findViewById(R.id.player_tag_recom2_view);
        // Must come after firstLayout and secondLayout are assigned, because the overridden
        // setVisibility also hides those two slots.
        setVisibility(View.GONE);
    }

    public void tohide() {
        setVisibility(View.GONE);
        isShowRecomm = false;
    }

    public void toshow(String cate) {
        // A null or empty category returns before any request, so no RoomCloseEvent is posted and
        // both flags stay as they were.
        if (StringUtils.isEmpty(cate)) {
            return;
        }
        APIHelper.getSingleton().getRecommliveAndVidio(this, cate, new DefaultListCallback<RecommWithVedioBean>() {
            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(List<RecommWithVedioBean> ts) {
                // Requires two or more entries; a single entry takes the else branch and shows
                // nothing, which makes the inner size check always true.
                if (ts != null && ts.size() > 1) {
                    firstRecomm = ts.get(0);
                    if (ts.size() > 1) {
                        secondRecomm = ts.get(1);
                    }
                    if (firstRecomm != null) {
                        // Type "0" uses the playback tag and type "1" the video tag, both showing
                        // the click count; any other type uses the living tag and the online
                        // count.
                        if ("0".equals(firstRecomm.getType())) {
                            mOnlanNu1.setText(formatCount(firstRecomm.getClickNum()));
                            firstTagView.setImageResource(R.drawable.img_tag_playback);
                            Drawable drawable = context.getResources().getDrawable(R.drawable.image_white_unem);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu1.setCompoundDrawables(drawable, null, null, null);
                        } else if ("1".equals(firstRecomm.getType())) {
                            mOnlanNu1.setText(formatCount(firstRecomm.getClickNum()));
                            firstTagView.setImageResource(R.drawable.img_tag_video);
                            Drawable drawable = context.getResources().getDrawable(R.drawable.image_white_unem);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu1.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            mOnlanNu1.setText(formatCount(firstRecomm.getOnline()));
                            firstTagView.setImageResource(R.drawable.img_tag_living);
                            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_hp_recommonline);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu1.setCompoundDrawables(drawable, null, null, null);
                        }
                        // Shows the nickname and room name in the first slot; the cover loads from
                        // the room image URI, and the slot is made visible only here.
                        mRuname1.setText(firstRecomm.getNname());
                        mRname1.setText(firstRecomm.getRname());
                        firstCover.setImageURI(Uri.parse(firstRecomm.getRoomSrc()));
                        firstLayout.setVisibility(View.VISIBLE);
                    }
                    if (secondRecomm != null) {
                        // Same type mapping as the first slot, but types "0" and "1" use the
                        // icon_hp_recompltime drawable instead of image_white_unem.
                        if ("0".equals(secondRecomm.getType())) {
                            mOnlanNu2.setText(formatCount(secondRecomm.getClickNum()));
                            secondTagView.setImageResource(R.drawable.img_tag_playback);
                            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_hp_recompltime);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu2.setCompoundDrawables(drawable, null, null, null);
                        } else if ("1".equals(secondRecomm.getType())) {
                            secondTagView.setImageResource(R.drawable.img_tag_video);
                            mOnlanNu2.setText(formatCount(secondRecomm.getClickNum()));
                            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_hp_recompltime);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu2.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            mOnlanNu2.setText(formatCount(secondRecomm.getOnline()));
                            secondTagView.setImageResource(R.drawable.img_tag_living);
                            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_hp_recommonline);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu2.setCompoundDrawables(drawable, null, null, null);
                        }
                        mRuname2.setText(secondRecomm.getNname());
                        mRname2.setText(secondRecomm.getRname());
                        secondCover.setImageURI(Uri.parse(secondRecomm.getRoomSrc()));
                        secondLayout.setVisibility(View.VISIBLE);
                    }
                    // Once one or both slots are filled the widget itself becomes visible; posting
                    // RoomCloseEvent(true) tells subscribers that the recommendations are showing.
                    setVisibility(View.VISIBLE);
                    isHasShow = true;
                    isShowRecomm = true;
                    EventBus.getDefault().post(new RoomCloseEvent(true));
                } else {
                    // The widget's visibility is not changed here; only the flag and the false
                    // event report that nothing was shown.
                    isHasShow = false;
                    EventBus.getDefault().post(new RoomCloseEvent(false));
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
                // On failure only the false event is posted; isHasShow and the stored entries are
                // kept.
                EventBus.getDefault().post(new RoomCloseEvent(false));
            }
        });
    }

    /**
     * Parses the count as a decimal int; above 10000 it is divided by 10000, printed with one
     * decimal and suffixed with 万, so "123456" gives 12.3456 and "12.3万", while "10000" is
     * returned unchanged. Text that is not an integer makes Integer.valueOf throw
     * NumberFormatException. String.format uses the default locale, so the decimal separator can
     * vary.
     */
    private String formatCount(String count) {
        if (Integer.valueOf(count) > 10000) {
            String formatName = String.format("%2.1f", Integer.valueOf(count) / 10000.0);
            formatName = formatName + "万";
            count = formatName;
        }
        return count;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
        }
    }

    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The two covers are the only views with this listener, and each case reads the entry
        // stored for its position.
        switch (v.getId()) {
            case R.id.player_recom1_view:
                // The analytics label records which slot was tapped.
                MobclickAgent.onEvent(context, "player_recommend_video_click", "位置1");
                // Type "2" takes the live-room path; every other type, including "0" and "1",
                // opens the on-demand player with the entry's vId.
                if ("2".equals(firstRecomm.getType())) {
                    // Video info in Config is reset before switching to a live room.
                    Config.getInstance(SoraApplication.getInstance()).resetVideoInfo();
                    // With show style "2" the room is played through SwitchUtil with the source
                    // label and position 1, then code 2 is posted to PlayerActivityControl; other
                    // styles post code 6 with the room id and category type.
                    if ("2".equals(firstRecomm.getShowStyle())) {
                        SwitchUtil.play(firstRecomm.getShowStyle(), firstRecomm.getRid(), "视频推荐", 1);
                        PlayerActivityControl.post(2);
                    } else {
                        PlayerActivityControl.post(6, firstRecomm.getRid(), firstRecomm.getCateType());
                    }
                } else {
                    // Position 1 is passed along with the source label; code 2 is posted after the
                    // jump, as in the SwitchUtil branch.
                    DemandPlayerActivity.jump("视频推荐", 1, firstRecomm.getvId());
                    PlayerActivityControl.post(2);
                }
                break;
            case R.id.player_recom2_view:
                // Mirrors the first case for the second entry, passing position 2 to SwitchUtil
                // and DemandPlayerActivity.
                MobclickAgent.onEvent(context, "player_recommend_video_click", "位置2");
                if ("2".equals(secondRecomm.getType())) {
                    Config.getInstance(SoraApplication.getInstance()).resetVideoInfo();
                    if ("2".equals(secondRecomm.getShowStyle())) {
                        SwitchUtil.play(secondRecomm.getShowStyle(), secondRecomm.getRid(), "视频推荐", 2);
                        PlayerActivityControl.post(2);
                    } else {
                        PlayerActivityControl.post(6, secondRecomm.getRid(), secondRecomm.getCateType());
                    }
                } else {
                    DemandPlayerActivity.jump("视频推荐", 2, secondRecomm.getvId());
                    PlayerActivityControl.post(2);
                }
                break;
            default:
                break;
        }
    }
}
