package com.kc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.media.MediaPlayer;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.QuadTargetAttribute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad video player's pause and resume, and the TVK player's render target. */
@RunWith(RobolectricTestRunner.class)
public class AdVideoTest {

    @Test
    public void resumeWhilePreparingWaitsForThePlayerInsteadOfStartingIt() {
        PtgCoreVideo video = new PtgCoreVideo(RuntimeEnvironment.getApplication());
        video.mediaPlayer = new MediaPlayer();
        video.autoPlay = false;
        video.state = 1;

        new PauseTask(video).run();
        new PlayStateTask(video).run();

        assertEquals(1, video.state);
        assertFalse(video.pausePending);
    }

    @Test
    public void cornersSetTwiceBeforeTheTargetIsPreparedStillGiveItsGeometry() {
        QuadTargetAttribute attr = new QuadTargetAttribute();
        QuadTargetAttribute.QuadCorners corners = new QuadTargetAttribute.QuadCorners();
        attr.setInputCorners(corners);
        attr.setInputCorners(corners);
        attr.prepare();
        assertNotNull(attr.getGeometry());
    }
}
