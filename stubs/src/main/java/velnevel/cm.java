// Stand-in for the dual-SIM SDK's server push channel (obfuscated velnevel.cm): keeps who listens
// to which push command; no SDK server is reachable here, so no push ever arrives.
package velnevel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class cm {
    private final Map<Integer, PushListener> listeners = new ConcurrentHashMap<>();

    public void b(List<Integer> cmds, PushListener listener) {
        for (Integer cmd : cmds) {
            listeners.put(cmd, listener);
        }
    }

    /** Hears the server's push commands. */
    public interface PushListener {
    }
}
