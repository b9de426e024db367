/*
 * Landscape recording chat style that reuses the portrait style with a 1.2 line-space multiplier
 * and 2 extra line spacing.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import com.tencent.tv.qie.live.recorder.portrait.PortraitRecordChatBean;

public final class RecordChatBean extends PortraitRecordChatBean {
    public RecordChatBean() {
        setLineSpaceMultiplier(1.2f);
        setLineSpace(2);
    }
}
