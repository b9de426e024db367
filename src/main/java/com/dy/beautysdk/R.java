package com.dy.beautysdk;

public final class R {
}
