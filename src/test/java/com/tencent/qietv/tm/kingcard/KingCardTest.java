package com.tencent.qietv.tm.kingcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** King card: without a King card the free-data line "dwk" is never asked for. */
@RunWith(RobolectricTestRunner.class)
public class KingCardTest {

    @Test
    public void withoutAKingCardTheLineIsKeptAndTheFreeLineDropped() {
        TestApi.agreeAndInit();
        assertFalse(KingSimCardManager.isKingSimCardAndPlay());
        assertEquals("", KingSimCardManager.getLine("dwk"));
        assertEquals("", KingSimCardManager.getLine(null));
        assertEquals("ws", KingSimCardManager.getLine("ws"));
        assertFalse(KingSimCardManager.checkLine("dwk"));
        assertEquals("dwk", KingSimCardManager.currentLine);
    }
}
