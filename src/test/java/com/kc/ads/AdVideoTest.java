/*
 * Robolectric tests that drive player and ad classes directly: the ad player's pause and
 * play-state tasks, the quad render target's corner setup, the ad play-info XML builder, and the
 * stored player quality reports. Each test builds its object, calls the code under test in order
 * on the test thread, and checks the resulting fields, the parsed output or the report storage.
 */
package com.kc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportStorage;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.QuadTargetAttribute;
import com.tencent.qqlive.multimedia.tvkplayer.report.BossCmdVodReport;
import com.tencent.qqlive.multimedia.tvkplayer.report.PlayerQualityReportBase;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdRequestHelper;
import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

/** The ad video player's pause and resume, and the TVK player's render target, ad play info and reports. */
@RunWith(RobolectricTestRunner.class)
public class AdVideoTest {

    @Test
    public void resumeWhilePreparingWaitsForThePlayerInsteadOfStartingIt() {
        // The player gets a real MediaPlayer, autoPlay is turned off and state is preset to 1
        // before either task runs.
        PtgCoreVideo video = new PtgCoreVideo(RuntimeEnvironment.getApplication());
        video.mediaPlayer = new MediaPlayer();
        video.autoPlay = false;
        video.state = 1;

        // Runs the pause task and then the play-state task; afterwards state must still be 1 and
        // no pause may be left pending.
        new PauseTask(video).run();
        new PlayStateTask(video).run();

        assertEquals(1, video.state);
        assertFalse(video.pausePending);
    }

    @Test
    public void cornersSetTwiceBeforeTheTargetIsPreparedStillGiveItsGeometry() {
        QuadTargetAttribute attr = new QuadTargetAttribute();
        QuadTargetAttribute.QuadCorners corners = new QuadTargetAttribute.QuadCorners();
        // The same corners object is set twice before prepare, and prepare must still produce a
        // geometry.
        attr.setInputCorners(corners);
        attr.setInputCorners(corners);
        attr.prepare();
        assertNotNull(attr.getGeometry());
    }

    @Test
    public void anAdAddressWithQueryParametersGivesAPlayInfoDocumentThatParses() throws Exception {
        // The address has an ampersand in its query, which XML requires to be escaped, so the
        // document parses only if the builder escapes it.
        String url = "http://ad.example/v.mp4?vkey=1&br=2";
        AdVideoItem item = new AdVideoItem(false, new ArrayList<>(Collections.singletonList(url)), 15);
        String xml = AdRequestHelper.buildPlayInfoXml(new AdVideoItem[]{item});
        org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));
        // After trimming the surrounding whitespace, the parsed address text must equal the
        // original address exactly.
        assertEquals(url, doc.getElementsByTagName("address").item(0).getTextContent().trim());
    }

    @Test
    public void aStoredPlayerReportIsSentOnceAndNotAgainOnTheNextStart() throws Exception {
        // Marks reporting as initialized, then feeds two player events, the first one with a
        // session id.
        PlayerQualityReportBase.setReportInitialized(true);
        BossCmdVodReport report = new BossCmdVodReport(RuntimeEnvironment.getApplication());
        report.onPlayerEvent(15, 0, 0, null, "session-1");
        report.onPlayerEvent(16, 0, 0, null, null);
        ReportStorage storage = PlayerQualityReportBase.getLogger();
        // Waits until the storage holds an entry before asserting that it does.
        TestApi.await(() -> !storage.loadAll().isEmpty());
        assertFalse(storage.loadAll().isEmpty());

        PlayerQualityReportBase.setReportInitialized(false); // the app starts again
        // A new report built while reporting is not initialized should send the stored entries.
        // The test waits for initialization to finish and then expects the storage to be empty.
        new BossCmdVodReport(RuntimeEnvironment.getApplication());
        TestApi.await(PlayerQualityReportBase::isReportInitialized);
        assertTrue(storage.loadAll().isEmpty());
    }
}
