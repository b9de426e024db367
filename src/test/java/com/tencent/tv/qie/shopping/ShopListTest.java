/*
 * Tests the anchor's goods list and the edit screen reached from it. openList routes to the list
 * from a throwaway host activity, checks that the route resolves to ShopListActivity and shows
 * that activity from the captured intent. One test edits a good and checks the update request body
 * and the result code. It then hands the result back to the list and waits for the list to be
 * requested again. The other test deletes the only good through its confirm dialog and expects the
 * adapter's empty view.
 */
package com.tencent.tv.qie.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.shopping.shop_edit.ShopEditActivity;
import com.tencent.tv.qie.shopping.shop_list.ShopListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Anchor shop goods management: the goods list, and editing a good from it. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    private static ShopListActivity openList() throws Exception {
        // ARouter needs a context to start from, and the plain FragmentActivity serves only as
        // that. Robolectric records the started intent instead of launching it.
        ARouter.getInstance().build("/shop/shop_list_setting")
                .navigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window so the rows can be laid out and tapped.
        return Robolectric.buildActivity(ShopListActivity.class, intent).setup().visible().get();
    }

    @Test
    public void editsAGoodAndReloadsTheList() throws Exception {
        TestApi.reply("v2/goods/get_list", "{\"data\":[{\"id\":7,\"goods_name\":\"cap\","
                + "\"goods_price\":\"12\",\"goods_pic\":\"http://127.0.0.1/p.png\",\"goods_link_url\":\"http://127.0.0.1/g\"}]}");
        TestApi.reply("v2/goods/update", "{\"error\":0,\"data\":\"\"}");
        ShopListActivity list = openList();
        RecyclerView goods = list.findViewById(R.id.shopList);
        // The wait requires both the first row and its edit button, which the later check and tap
        // use.
        TestApi.await(() -> goods.getChildCount() > 0 && goods.getChildAt(0).findViewById(R.id.edit) != null);
        // The first load asks for page 1.
        assertTrue(TestApi.request("GET /api/v2/goods/get_list").contains("page=1"));
        TestApi.layOut(list.getWindow().getDecorView());
        TestApi.assertOnScreen(list.findViewById(R.id.txt_title), goods.getChildAt(0).findViewById(R.id.edit), goods.getChildAt(0).findViewById(R.id.delete));

        TestApi.tap(goods.getChildAt(0).findViewById(R.id.edit));
        // The edit screen is started for a result, which the list receives at the end of the test.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ShopEditActivity.class.getName(), started.intent.getComponent().getClassName());
        ShopEditActivity edit = Robolectric.buildActivity(ShopEditActivity.class, started.intent).setup().get();
        // The edit screen is filled from the good it was opened for. The price is then changed
        // from 12 to 15.
        assertEquals("cap", ((EditText) edit.findViewById(R.id.giftName)).getText().toString());
        ((EditText) edit.findViewById(R.id.giftPrice)).setText("15");
        TestApi.layOut(edit.getWindow().getDecorView());
        TestApi.assertOnScreen(edit.findViewById(R.id.giftName), edit.findViewById(R.id.giftPrice), edit.findViewById(R.id.commit));
        TestApi.tap(edit.findViewById(R.id.commit));
        TestApi.await(edit::isFinishing);
        String update = TestApi.request("POST /api/v2/goods/update");
        // The list gave id 7 as a number, but the update body is expected to carry goods_id as the
        // string "7", beside the new price and the unchanged name.
        assertTrue(update, update.contains("\"goods_id\":\"7\"") && update.contains("\"goods_price\":\"15\"") && update.contains("\"goods_name\":\"cap\""));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Clearing the record first means the wait below can only be met by a list request made
        // after the result arrives.
        TestApi.requests.clear();
        // Delivers RESULT_OK for the edit request to the list, the way the finished edit screen
        // would.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestApi.await(() -> TestApi.request("GET /api/v2/goods/get_list") != null);
    }

    @Test
    public void deletingTheLastGoodEmptiesTheList() throws Exception {
        TestApi.reply("v2/goods/get_list", "{\"data\":[{\"id\":7,\"goods_name\":\"cap\",\"goods_price\":\"12\"}]}");
        TestApi.reply("v2/goods/delete", "{\"error\":0,\"data\":\"\"}");
        ShopListActivity list = openList();
        RecyclerView goods = list.findViewById(R.id.shopList);
        TestApi.await(() -> goods.getChildCount() > 0 && goods.getChildAt(0).findViewById(R.id.delete) != null);
        // From here any further page load gets an empty list, so paging ends after the single
        // good. The wait on STATUS_END lets that happen before the delete.
        TestApi.reply("v2/goods/get_list", "{\"data\":[]}");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) goods.getAdapter();
        TestApi.await(() -> adapter.getLoadMoreView().getLoadMoreStatus() == LoadMoreView.STATUS_END);
        TestApi.tap(goods.getChildAt(0).findViewById(R.id.delete));
        // The delete tap opens a confirm dialog, and the tap on its positive button below is what
        // leads to the delete request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestApi.tap(confirm.findViewById(R.id.positive_btn));
        TestApi.await(() -> TestApi.request("POST /api/v2/goods/delete") != null && adapter.getData().isEmpty());
        assertNotNull(TestApi.request("POST /api/v2/goods/delete"));
        assertTrue(adapter.getData().toString(), adapter.getData().isEmpty());
        // With no data left, position 0 holds the adapter's empty view.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
    }
}
