// Stand-in for the dual-SIM SDK's IPC message handler (obfuscated velnevel.db): answers one
// service's messages, returning 0 when handled.
package velnevel;

import android.os.Bundle;

public interface db {
    int a(int msgId, Bundle data, Bundle reply);
}
