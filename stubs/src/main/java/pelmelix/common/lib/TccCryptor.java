// Stand-in for the dual-SIM SDK's native cipher (pelmelix.common.lib): its methods live in the
// SDK's native library, which is not shipped here.
package pelmelix.common.lib;

public final class TccCryptor {
    private TccCryptor() {
    }
}
