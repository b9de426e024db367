package com.hihonor.iap.sdk.common;

public final class R {
    
}
