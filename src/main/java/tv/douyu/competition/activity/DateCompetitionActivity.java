/*
 * Lists the competitions for the single date passed as the "date" intent extra. initView sets the
 * title from the formatted date and wraps competitionList in a prompt wrapper whose retry button
 * calls loadCompetitions again; it then starts the first load. loadCompetitions shows a loading
 * state and requests data through APIHelper. The callback then takes one of three paths: it closes
 * the activity when nothing comes back, builds and attaches a CompetitionAdapter, or shows the
 * error state. competitionList is used by initView's wrapper and by the callback, and it is filled
 * by ButterKnife.bind in onCreate.
 */
package tv.douyu.competition.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.competition.adapter.CompetitionAdapter;
import tv.douyu.competition.bean.CompetitionBean;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.CompetitionCallback;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;

public class DateCompetitionActivity extends BaseBackActivity {

    /**
     * Raw date string from the intent, reused for the title, the request and the empty-result
     * message.
     */
    private String date;
    private CompetitionAdapter competitionAdapter;
    private ListViewPromptMessageWrapper messageWrapper;

    @BindView(R.id.competition_list)
    EmptyRecyclerView competitionList;

    /**
     * Static part for the retry listener's onClick, reported to the click aspect on every retry
     * tap.
     */
    private static JoinPoint.StaticPart retryClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DateCompetitionActivity.java", DateCompetitionActivity.class);
        retryClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "tv.douyu.competition.activity.DateCompetitionActivity$1", "android.view.View", "v", "", "void"), 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_competition);
        // Fills competitionList through DateCompetitionActivity_ViewBinding; until this runs the
        // field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        date = getIntent().getStringExtra("date");
        setTxt_title(DateUtils.formatDateWithYear(date));
        // The retry listener is an anonymous class, so the join point's this is the listener, not
        // the activity.
        messageWrapper = new ListViewPromptMessageWrapper(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(retryClickStaticPart, this, this, v);
                    try {
                        // A retry reloads the same date.
                        loadCompetitions();
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        }, competitionList);
        loadCompetitions();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked-cast trick as in the other activities: the throwable leaves unchanged.
        throw (T) thrown;
    }

    private void loadCompetitions() {
        // The loading state is shown before every request, retries included.
        messageWrapper.showLoadingData();
        // The date is sent with "0" and the user token, and the token is read from UserInfoManger
        // at each call.
        APIHelper.getSingleton().refreshCompetitionInfo(this, "0", date, UserInfoManger.getInstance().getToken(), competitionCallback());
    }


    /**
     * A new callback object is built for each request.
     */
    private CompetitionCallback competitionCallback() {
        return new CompetitionCallback<CompetitionBean>() {
            @Override
            public void onSuccess(List<CompetitionBean> lives) {
                // Null and empty results are handled alike: a message and a toast built from the
                // formatted date are shown, then the activity finishes without building an
                // adapter.
                if (lives == null || lives.isEmpty()) {
                    messageWrapper.showEmptyMessage(DateUtils.formatDateWithYear(date) + "这天没有比赛");
                    new ToastUtils(DateCompetitionActivity.this).showToast(DateUtils.formatDateWithYear(date) + "这天没有比赛", Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                // Each successful load creates a new adapter and a new layout manager instead of
                // updating the old ones.
                competitionAdapter = new CompetitionAdapter(DateCompetitionActivity.this, getSupportFragmentManager());
                competitionAdapter.addDatasToEnd(lives);
                competitionAdapter.setDateSelected(true);
                competitionList.setLayoutManager(new LinearLayoutManager(DateCompetitionActivity.this));
                competitionList.setAdapter(competitionAdapter);
                competitionAdapter.setCalendarEntryListener(new CompetitionAdapter.CalendarEntryListener() {
                    @Override
                    public void onCalendarEntrySelected(CompetitionBean companyEntity) {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("time", companyEntity.getStart_date());
                        hashMap.put("matchid", companyEntity.getGame_id());
                        if (companyEntity.getPlay_status() == 1) {
                            hashMap.put("matchtype", getString(R.string.competition_playing));
                        } else {
                            if (companyEntity.getIs_yuyue() == 1) {
                                hashMap.put("matchtype", getString(R.string.competition_ordered));
                            } else {
                                hashMap.put("matchtype", getString(R.string.competition_order));
                            }
                        }
                        MobclickAgent.onEvent(DateCompetitionActivity.this, "match_calendar_page_click", hashMap);
                    }
                });
            }

            @Override
            public void onFailure(String error, String code) {
                messageWrapper.showErrorData();
                // The wrapper shows the error state before the base failure handler runs.
                super.onFailure(error, code);
            }
        };
    }
}
