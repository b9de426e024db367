/*
 * Tests the in-room shop dialog for room "88". open shows the dialog on a host activity, idles the
 * main looper so the fragment's view exists, and returns the adapter of its goods list. Each test
 * sets the room-goods reply before opening, then watches the adapter, the recorded requests or the
 * latest toast.
 */
package com.tencent.tv.qie.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.shopping.shop_in_room.ShopRoomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** In-room shop: the anchor's goods in the room. */
@RunWith(RobolectricTestRunner.class)
public class ShopRoomTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    private static BaseQuickAdapter<?, ?> open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopRoomDialog dialog = ShopRoomDialog.show("88");
        dialog.show(host.getSupportFragmentManager(), "shop");
        // Idling runs the pending fragment transaction; requireView would throw before that.
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) dialog.requireView().findViewById(R.id.shopList)).getAdapter();
    }

    @Test
    public void listsTheRoomsGoods() throws Exception {
        TestApi.reply("v2/goods/get_list_by_room", "{\"data\":[{},{},{}]}");
        BaseQuickAdapter<?, ?> adapter = open();
        // The check is for at least three because the same reply answers every page, so later
        // pages may add more goods.
        TestApi.await(() -> adapter.getData().size() >= 3);
        String request = TestApi.request("GET /api/v2/goods/get_list_by_room");
        assertNotNull(request);
        assertTrue(request, request.contains("room_id=88") && request.contains("page=1"));
        assertTrue(adapter.getData().size() >= 3);
    }

    @Test
    public void laterPagesKeepLoadingWhileTheyHoldGoods() throws Exception {
        TestApi.reply("v2/goods/get_list_by_room", "{\"data\":[{},{},{}]}");
        open();
        // The dialog is laid out on each pass so the list can reach its end and ask for the next
        // page. With three goods in every answer, the wait ends once page 3 is requested.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.request("page=3") != null;
        });
        assertNotNull(TestApi.requests.toString(), TestApi.request("page=3"));
    }

    @Test
    public void aFailureShowsTheServerMessageAndTheNoGoodsView() throws Exception {
        // The error body's message is expected as the toast text, and the list falls back to its
        // empty view.
        TestApi.replyStatus("v2/goods/get_list_by_room", 500, "{\"code\":1,\"message\":\"shop closed\"}");
        BaseQuickAdapter<?, ?> adapter = open();
        TestApi.await(() -> "shop closed".equals(TestToasts.latest()));
        assertEquals("shop closed", TestToasts.latest());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
    }
}
