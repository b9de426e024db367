// Stand-in for the dual-SIM SDK's push listener of the command handler (obfuscated velnevel.gi$1).
package velnevel;

public final class gi$1 implements cm.PushListener {
    private final gi handler;

    public gi$1(gi handler) {
        this.handler = handler;
    }
}
