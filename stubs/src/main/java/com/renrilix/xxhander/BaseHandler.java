// Stand-in for the com.renrilix.xxhander handler helper (no public artifact): the handler type
// whose key-listener interface the handler methods take.
package com.renrilix.xxhander;

public class BaseHandler {
    /** Supplies the key a handler's messages are filed under. */
    public interface BaseHandlerGetKey {
    }
}
