/*
 * Covers the withdraw page and its capital-detail list under Robolectric, with each reply queued
 * on TestApi by path. setUp stores a logged-in user with a bound phone, so each test varies only
 * the profits reply: the WeChat bind state and the balance. open() queues that reply, builds
 * ExtractCashActivity and waits until the balance text is filled, so the page has handled the
 * answer before any check runs. The detail tests wait for the adapter's data and lay the list out
 * so rows exist. They then check the page numbers sent, including the retry of a failed later
 * page.
 */
package com.tencent.tv.qie.usercenter.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.usercenter.wallet.activity.ExtractCashActivity;
import com.tencent.tv.qie.usercenter.wallet.activity.ExtractCashDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.douyu.user.manager.UserInfoManager;

/** Withdrawing cash shows the balance and asks for a bound phone and WeChat first. */
@RunWith(RobolectricTestRunner.class)
public class ExtractCashTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        // With the phone bound, only the WeChat bind state varies between tests.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("phone_bind_status", "1");
    }

    /**
     * The balance TextView stays empty until the profits reply is shown, so non-empty text marks
     * that the page has used the reply.
     */
    private static ExtractCashActivity open(String profits) throws Exception {
        TestApi.reply("app_api/app_user_bind/get_user_profits", profits);
        ExtractCashActivity activity = Robolectric.buildActivity(ExtractCashActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_can_extract);
        TestApi.await(() -> balance.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheBalanceAndAnUnboundWechatStopsTheWithdrawal() throws Exception {
        // is_bind 0 leaves WeChat unbound: the bind button reads 绑定 and the withdraw button is not
        // selected.
        ExtractCashActivity activity = open("{\"error\":0,\"data\":{\"is_bind\":0,\"balace_info\":{\"current\":12.5}}}");
        assertNotNull(TestApi.request("POST /app_api/app_user_bind/get_user_profits"));
        assertEquals("12.5", ((TextView) activity.findViewById(R.id.tv_can_extract)).getText().toString());
        assertEquals("绑定", ((TextView) activity.findViewById(R.id.tv_bind_wx)).getText().toString());
        assertFalse(activity.findViewById(R.id.tv_extract).isSelected());
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.tv_can_extract), activity.findViewById(R.id.tv_bind_wx), activity.findViewById(R.id.tv_bind_phone), activity.findViewById(R.id.tv_extract),
                activity.findViewById(R.id.tv_capital_detail));

        TestApi.tap(activity.findViewById(R.id.tv_extract));
        // Runs the posted main-thread work so the hint set by the tap is in place before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请按以下步骤进行提现！", ((TextView) activity.findViewById(R.id.tv_extract_hint)).getText().toString());
    }

    @Test
    public void nothingToWithdrawSaysSo() throws Exception {
        // A current balance of 0 with WeChat bound gives the nothing-to-withdraw hint and a
        // disabled bind button.
        ExtractCashActivity activity = open("{\"error\":0,\"data\":{\"is_bind\":1,\"balace_info\":{\"current\":0}}}");
        TestApi.tap(activity.findViewById(R.id.tv_extract));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚无可提现金额，多多参与相关活动吧！", ((TextView) activity.findViewById(R.id.tv_extract_hint)).getText().toString());
        assertTrue(!activity.findViewById(R.id.tv_bind_wx).isEnabled());
    }

    @Test
    public void theCapitalDetailListsTheProfitChanges() throws Exception {
        ExtractCashActivity activity = open("{\"error\":0,\"data\":{\"is_bind\":1,\"balace_info\":{\"current\":3}}}");
        // Queued before the tap so the detail page's first request gets one entry.
        TestApi.reply("app_api/app_user_bind/get_profits_detail", "{\"error\":0,\"data\":[{\"change\":\"5\",\"note\":\"n\",\"created_at\":1700000000}]}");
        TestApi.tap(activity.findViewById(R.id.tv_capital_detail));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExtractCashDetailActivity.class.getName(), next.getComponent().getClassName());
        ExtractCashDetailActivity detail = Robolectric.buildActivity(ExtractCashDetailActivity.class, next).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_detail);
        TestApi.await(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // Measured and laid out at a fixed 1080 by 1920 so the RecyclerView creates its row views
        // and getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(TestApi.request("POST /app_api/app_user_bind/get_profits_detail").contains("page=1"));
        // A change of 5 is shown with a plus sign, as +5.
        assertEquals("+5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void aFailedLaterPageOffersToAskForThatPageAgain() throws Exception {
        TestApi.reply("app_api/app_user_bind/get_profits_detail", "{\"error\":0,\"data\":[{\"change\":\"5\",\"note\":\"n\",\"created_at\":1700000000}]}");
        ExtractCashDetailActivity detail = Robolectric.buildActivity(ExtractCashDetailActivity.class).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_detail);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Page 1 holds one entry; the reply queued next answers every later request with error 1.
        TestApi.await(() -> !adapter.getData().isEmpty());
        // the list's end asks for a later page, which fails
        TestApi.reply("app_api/app_user_bind/get_profits_detail", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        // Laying the list out lets it reach its end and ask for the next page, which fails into
        // STATUS_FAIL.
        TestApi.layOut(list);
        TestApi.await(() -> adapter.getLoadMoreView().getLoadMoreStatus() == LoadMoreView.STATUS_FAIL);
        assertEquals(LoadMoreView.STATUS_FAIL, adapter.getLoadMoreView().getLoadMoreStatus());
        // tapping the failed row asks for the page that failed again
        String failed = TestApi.requests.stream().filter(r -> r.contains("get_profits_detail")).reduce((a, b) -> b).get();
        String page = failed.substring(failed.lastIndexOf("page="));
        // Clearing the log makes the next get_profits_detail request the retry.
        TestApi.requests.clear();
        // The last child is the load-more footer in its failed state; tapping it must resend the
        // same page number.
        TestApi.tap(list.getChildAt(list.getChildCount() - 1));
        TestApi.layOut(list);
        TestApi.await(() -> TestApi.request("get_profits_detail") != null);
        String again = TestApi.request("get_profits_detail");
        assertTrue(again, again != null && again.endsWith(page));
    }
}
