/*
 * Tests the cast sheet, using the DLNA kit's log as the witness. setUp installs a log delegate
 * that adds every info and error line to kitLog, and the assertions look in it for the kit's
 * connect and open-url lines. open shows ThrowScreenFragment for room 123 in a bare host activity.
 * One test feeds a found device into the sheet's view model and taps it; the other checks the
 * empty state and the help page, and the landscape panel's matching empty row. tearDown removes
 * the delegate so that later log lines no longer reach this instance's list.
 */
package com.tencent.tv.qie.touping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.dlnakit.DYDlnaKit;
import com.dy.dlnakit.Device;
import com.dy.dlnakit.DyDlnaLog;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.touping.activity.TvListActivity;
import com.tencent.tv.qie.touping.fragment.LandscapeTvFragment;
import com.tencent.tv.qie.touping.fragment.ThrowScreenFragment;
import com.tencent.tv.qie.touping.viewmodel.DYThrowScreenViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Cast the room to a TV: the list of TVs found, the help screen, the room's stream sent to the chosen TV. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    private FragmentActivity host;
    /**
     * A CopyOnWriteArrayList, so that lines added by the kit and reads made by the test's await
     * polling can happen together without a ConcurrentModificationException.
     */
    private final List<String> kitLog = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DYDlnaKit.getInstance().setLogDelegate(new DyDlnaLog.OnLogDelegate() {
            @Override
            public void onLogInfo(String content) {
                kitLog.add(content);
            }

            @Override
            public void onLogError(String content) {
                kitLog.add(content);
            }
        });
    }

    @After
    public void tearDown() {
        DYDlnaKit.getInstance().setLogDelegate(null);
    }

    /**
     * Shows the sheet for room 123 with "ws" and the given dlna flag, then idles so that the
     * dialog exists before callers use getDialog().
     */
    private ThrowScreenFragment open(boolean dlna) {
        // as the room's TV button opens it (WindowPlayerInfoWidget)
        ThrowScreenFragment sheet = ThrowScreenFragment.seeThrowScreen("123", "ws", dlna);
        sheet.show(host.getSupportFragmentManager(), ThrowScreenFragment.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void theChosenTvGetsTheRoomsStream() throws Exception {
        TestApi.reply("app_api/app_room/get_rtmp/123", "{\"error\":0,\"data\":{\"rtmp_url\":\"rtmp://live\",\"rtmp_live\":\"123_s\"}}");
        ThrowScreenFragment sheet = open(true);
        // a TV found on the network reaches the sheet through the kit's device delegate, keyed by UUID
        HashMap<String, Device> found = new HashMap<>();
        found.put("u1", new Device("u1", "Living room TV"));
        // The view model is obtained with the sheet as its owner, so this is the sheet's own
        // instance. Setting the map on it updates the list without any network discovery.
        new ViewModelProvider(sheet).get(DYThrowScreenViewModel.class).mListMutableLiveData.setValue(found);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.getDialog().findViewById(R.id.mTvList);
        // Layout must run before getChildAt returns rows and before assertOnScreen can check
        // bounds.
        TestApi.layOut(sheet.getDialog().getWindow().getDecorView());
        TextView name = list.getChildAt(0).findViewById(R.id.mTvName);
        TestApi.assertOnScreen(name);
        assertEquals("Living room TV", name.getText().toString());

        TestApi.tap(list.getChildAt(0));
        // Tapping the row fetches the stream address and connects to the TV. The wait ends on the
        // kit's open-url line, the last of these steps.
        TestApi.await(() -> kitLog.stream().anyMatch(l -> l.contains("open url:")));
        String sent = TestApi.request("GET /app_api/app_room/get_rtmp/123");
        // The stream-address GET carries a timestamp and a signature as query parameters.
        assertTrue(sent, sent.contains("_t=") && sent.contains("sign="));
        assertTrue(kitLog.toString(), kitLog.stream().anyMatch(l -> l.contains("connect : u1")));
        assertTrue(kitLog.toString(), kitLog.stream().anyMatch(l -> l.contains("open url:rtmp://live/123_s")));
    }

    @Test
    public void withNoTvFoundTheSheetSaysSoAndLeadsToTheHelp() {
        ThrowScreenFragment sheet = open(false);
        RecyclerView list = sheet.getDialog().findViewById(R.id.mTvList);
        // With no device found, the adapter holds one TYPE_NO_DEVICE row rather than being empty.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(DeviceStatus.TYPE_NO_DEVICE, list.getAdapter().getItemViewType(0));

        // The ask button starts the help activity, which is then built on its own to check that
        // its install section exists.
        TestApi.tap(sheet.getDialog().findViewById(R.id.mAsk));
        assertEquals(TvListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        TvListActivity help = Robolectric.buildActivity(TvListActivity.class).setup().get();
        assertNotNull(help.findViewById(R.id.ll_install));

        // the landscape player's side panel lists the same way (UIPlayerRightWidget.showThrowScreen)
        LandscapeTvFragment panel = LandscapeTvFragment.seeLandscapeTv("123", "ws", false);
        // commitNow adds the panel synchronously, so its view exists on the following lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView side = panel.requireView().findViewById(R.id.mTvList);
        assertEquals(DeviceStatus.TYPE_NO_DEVICE, side.getAdapter().getItemViewType(0));
    }
}
