/*
 * Throws SocketException; for example, addr host and port 70000 give "No route to host:70000; port
 * is out of range".
 */
package app.errors.net;

import java.net.SocketException;

public final class SocketExceptionThrower {

    public static void throwNoRoute(Object addr, int port) throws SocketException {
        throw new SocketException("No route to " + addr + ":" + port + "; port is out of range");
    }
}
