/*
 * Binder interface with only a Stub base class, whose DEFAULT_CODE is fixed at 0. It declares no
 * methods of its own.
 */
package com.kc.ads;

import android.os.Binder;
import android.os.IInterface;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface IdentifierService extends IInterface {
    @Keep
    abstract class Stub extends Binder implements IdentifierService {
        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
        }
    }
}
