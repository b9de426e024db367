/*
 * Checks two things: KingSimCardManager's line choice on a device without a King card, and
 * FileDownloader's handling of a resumed download when the server sends the whole file. The
 * download runs on its own thread and is joined before its return code and saved file are read.
 */
package com.tencent.qietv.tm.kingcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import velnevel.FileDownloader;

/** King card: without a King card the free-data line "dwk" is never asked for; the card SDK downloads its files whole. */
@RunWith(RobolectricTestRunner.class)
public class KingCardTest {

    @Test
    public void withoutAKingCardTheLineIsKeptAndTheFreeLineDropped() {
        // With consent given but no card, getLine turns dwk and null into an empty string and
        // passes other lines such as ws through; checkLine on dwk is false yet leaves currentLine
        // set to dwk.
        TestApi.agreeAndInit();
        assertFalse(KingSimCardManager.isKingSimCardAndPlay());
        assertEquals("", KingSimCardManager.getLine("dwk"));
        assertEquals("", KingSimCardManager.getLine(null));
        assertEquals("ws", KingSimCardManager.getLine("ws"));
        assertFalse(KingSimCardManager.checkLine("dwk"));
        assertEquals("dwk", KingSimCardManager.currentLine);
    }

    @Test
    public void aDownloadResumedFromAPartTheServerSendsWholeIsSavedWhole() throws Exception {
        TestApi.use();
        TestApi.replyFile("kc/plugin.bin", "0123456789".getBytes());
        Context app = RuntimeEnvironment.getApplication();
        // A four-byte partial file under the .tmp name is what the downloader resumes from; the
        // expected result is the ten served bytes alone, so the whole reply must not be appended
        // after those four bytes.
        Files.write(new File(app.getCacheDir(), "plugin.bin.tmp").toPath(), "0123".getBytes());
        // One-element array so the lambda can hand back the return code; it starts at 1 so only a
        // real return of 0 passes the check.
        int[] ret = {1};
        // the SDK downloads off the main thread; the server ignores the Range and answers 200
        Thread download = new Thread(() -> {
            FileDownloader downloader = new FileDownloader(app, 0);
            downloader.setSaveDir(app.getCacheDir().getPath());
            ret[0] = downloader.startDownload(app, TestApi.host() + "kc/plugin.bin");
        });
        download.start();
        download.join();
        assertEquals(0, ret[0]);
        assertEquals("0123456789", new String(Files.readAllBytes(new File(app.getCacheDir(), "plugin.bin").toPath())));
    }
}
