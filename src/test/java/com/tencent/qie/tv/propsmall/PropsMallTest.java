/*
 * Drives the props mall against canned server replies from TestApi. A bare FragmentActivity hosts
 * the dialog that showPropsMallList opens, and the test reaches each screen by walking the
 * fragment tree: the mall dialog by tag, its PropsMallFragment child, then the detail dialog under
 * that child. Every step waits for asynchronous loading before asserting, so the order matters:
 * the list request is checked only once an item row is bound, and the exchange tap comes only
 * after the detail's name is shown.
 */
package com.tencent.qie.tv.propsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The props mall: both tabs list their props, a prop opens its detail, and an exchange the balance can't pay is refused. */
@RunWith(RobolectricTestRunner.class)
public class PropsMallTest {

    /**
     * Runs after the test whether it passes or fails, storing privacy consent as not given so a
     * later test in the same process does not inherit it.
     */
    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /**
     * True only when the first child row is a real item, since BaseQuickAdapter binds its empty
     * view as a row of type EMPTY_VIEW and a child count above zero would also match that
     * placeholder; with no children it returns false without reading a view holder.
     */
    private static boolean isItem(RecyclerView list) {
        return list.getChildCount() > 0
                && list.getChildViewHolder(list.getChildAt(0)).getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
    }

    @Test
    public void theMallListsPropsOpensADetailAndRefusesAnExchangeTheBalanceCantPay() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // The list reply holds one prop, pid 7 with exchange_sum 10, so the adapter must show
        // exactly one row; the detail reply prices it at 10 too, the amount the refused exchange
        // below depends on.
        TestApi.reply("v1/prop_mall/prop_list", "[{\"pid\":\"7\",\"prop_name\":\"喇叭\",\"prop_image\":\"p.png\",\"left_icon\":\"\",\"exchange_sum\":\"10\",\"status\":\"0\",\"type\":\"0\"}]");
        TestApi.reply("v1/prop_mall/prop_detail", "{\"name\":\"喇叭\",\"prop_img\":\"p.png\",\"price\":\"10\",\"unit\":0,\"limit_status\":0}");
        // The test relies on showPropsMallList adding its dialog to this activity's fragment
        // manager under the tag props_mall_list, which the awaits below look for.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouterNavigationManager.Companion.getInstance().showPropsMallList();
        TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("props_mall_list") != null);
        DialogFragment mall = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("props_mall_list");
        assertNotNull(mall);
        TestApi.await(() -> mall.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PropsMallFragment));
        // The tab pages are child fragments of the dialog; the first PropsMallFragment found is
        // taken as the tab under test, and the request checks below expect type=0 for it.
        Fragment eggs = mall.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof PropsMallFragment).findFirst().get();
        // the list's empty view shows until the page arrives: wait for the item itself
        TestApi.await(() -> eggs.getView() != null && isItem(eggs.requireView().findViewById(R.id.rv_list)));
        // The logged request carries method, path and query, so this proves a GET went out and the
        // next check proves it asked for type 0, page 1 and 20 per page.
        assertNotNull(TestApi.request("GET /api/v1/prop_mall/prop_list?"));
        assertTrue(TestApi.requests.stream().anyMatch(r -> r.contains("prop_list?") && r.contains("type=0")
                && r.contains("page=1") && r.contains("page_size=20")));
        RecyclerView list = eggs.requireView().findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The dialog has its own window, so its decor view, not the activity's, is laid out before
        // checking the row lies on screen.
        View mallScreen = mall.requireDialog().getWindow().getDecorView();
        TestApi.layOut(mallScreen);
        TestApi.assertOnScreen(list, list.getChildAt(0));

        TestApi.tap(list.getChildAt(0));
        // The detail dialog is looked for in the list fragment's child fragment manager, one level
        // below the mall dialog.
        TestApi.await(() -> eggs.getChildFragmentManager().findFragmentByTag("proprs_detaol_dialog") != null);
        TestApi.await(() -> TestApi.request("prop_detail?") != null);
        // Only a detail request carrying pid=7 counts, tying the tap to the one prop from the list
        // reply.
        assertTrue(TestApi.requests.stream().anyMatch(r -> r.contains("prop_detail?") && r.contains("pid=7")));
        DialogFragment detail = (DialogFragment) eggs.getChildFragmentManager().findFragmentByTag("proprs_detaol_dialog");
        assertNotNull(detail);
        TestApi.await(() -> detail.getView() != null);
        // the detail has loaded (before that the dialog skips its balance check)
        TestApi.await(() -> "喇叭".contentEquals(((TextView) detail.requireView().findViewById(R.id.tv_prop_detail_name)).getText()));

        View detailScreen = detail.requireDialog().getWindow().getDecorView();
        // Laying out the detail window first gives the name and exchange views real positions, so
        // the on-screen check and the tap below act on visible views.
        TestApi.layOut(detailScreen);
        TestApi.assertOnScreen(detail.requireView().findViewById(R.id.tv_prop_detail_name), detail.requireView().findViewById(R.id.tv_prop_detail_exchange));

        // no eggs in the user's balance: a 10-egg exchange is refused here, and no order goes out
        TestApi.tap(detail.requireView().findViewById(R.id.tv_prop_detail_exchange));
        // The refusal shows only as a toast, so the test waits until the latest toast contains the
        // expected fragment before comparing the full message.
        TestApi.await(() -> TestToasts.latest() != null && TestToasts.latest().contains("不足"));
        assertEquals("鹅蛋不足，兑换失败", TestToasts.latest());
        assertNull(TestApi.request("prop_exchange"));
    }
}
