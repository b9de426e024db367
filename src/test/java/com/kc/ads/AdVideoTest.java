package com.kc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.MediaPlayer;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad video player's pause and resume. */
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
}
