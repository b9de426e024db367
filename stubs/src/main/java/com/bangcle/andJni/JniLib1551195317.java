// Stand-in for the Bangcle packer's JNI bridge (no registry serves it). The packer's native code
// is not here, so it hands out none of the values it hides.
package com.bangcle.andJni;

public final class JniLib1551195317 {
    public static Object cL(int index) {
        throw new UnsupportedOperationException("Bangcle native library not present");
    }
}
