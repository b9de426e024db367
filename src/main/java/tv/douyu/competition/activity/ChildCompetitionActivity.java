/*
 * Shows competitions inside an AllCompetitionFragment, under a titled bar with a refresh button.
 * initData reads the launch intent first; initLogic then uses intentType to choose the title and
 * the fragment arguments. Type 0 passes the intent's category id together with type 1; any other
 * value passes only type 2. Clicking the refresh image logs an analytics event, posts a
 * CompetitionRefreshEvent on the default EventBus and spins the icon, and the click is also
 * reported to a click aspect.
 */
package tv.douyu.competition.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.competition.fragment.AllCompetitionFragment;
import tv.douyu.view.eventbus.CompetitionRefreshEvent;

public class ChildCompetitionActivity extends BaseBackActivity implements View.OnClickListener {
    private String categoryId;
    private String type;

    private AllCompetitionFragment competitionFragment;
    private Context context;
    /**
     * Defaults to 0 when the extra is missing; only the value 0 makes initData read the type and
     * id extras.
     */
    private int intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_competition);
    }

    @Override
    protected void initData() {
        super.initData();
        intentType = getIntent().getIntExtra("intent_type", 0);
        if (intentType == 0) {
            type = getIntent().getStringExtra("type");
            categoryId = getIntent().getStringExtra("id");
            // context is assigned only in this branch.
            context = this;
        }
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        if (intentType == 0) {
            // The title comes from the type extra read in initData.
            txt_title.setText(type);
        } else {
            // Every other intent type gets a fixed title string.
            txt_title.setText("热门赛事");
        }
        image_right.setVisibility(View.VISIBLE);
        image_right.setImageResource(R.drawable.refresh_selector);
        image_right.setScaleType(ImageView.ScaleType.CENTER);
        image_right.setOnClickListener(this);
        if (intentType == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("category_id", categoryId);
            bundle.putInt("type", 1);
            competitionFragment = AllCompetitionFragment.getInstance();
            competitionFragment.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            competitionFragment = AllCompetitionFragment.getInstance();
            competitionFragment.setArguments(bundle);
        }

        getSupportFragmentManager().beginTransaction().add(R.id.competition_fragment, competitionFragment).commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Describes onClick for the click aspect; the static initializer builds it once, before any
     * click can occur.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChildCompetitionActivity.java", ChildCompetitionActivity.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "tv.douyu.competition.activity.ChildCompetitionActivity", "android.view.View", "v", "", "void"), 80);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point captures this activity and the clicked view. It is created before the
            // body so the finally block can report the click even if the body throws.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                MobclickAgent.onEvent(context, "match_reload_click");
                EventBus.getDefault().post(new CompetitionRefreshEvent());
                // Rotates the icon one full turn about its own centre, with the pivot at 0.5 of
                // its width and height, over 1000 ms.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                image_right.setAnimation(rotateAnimation);
                image_right.startAnimation(rotateAnimation);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged once the aspect has been
            // notified.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
