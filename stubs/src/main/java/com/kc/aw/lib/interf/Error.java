// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: an error handed to result callbacks.
package com.kc.aw.lib.interf;

public interface Error {
}
