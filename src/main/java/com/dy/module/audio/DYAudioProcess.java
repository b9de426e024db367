/*
 * Java front end for a native audio library that processes blocks of sound for echo, voice change
 * (pitch, tempo, rate) and denoising. The library is loaded at most once per process under a
 * shared lock. Every public instance method first checks that load: if it failed, init and the
 * setters do nothing, the two status checks return false and block processing returns -1. init
 * must be called first, because it is the only method that triggers loading; release is its native
 * counterpart.
 */
package com.dy.module.audio;

import android.util.Log;

import diagnostics.ErrorReporter;

import java.nio.ByteBuffer;

public class DYAudioProcess {

    public static String TAG = "DYAudioProcess";

    /**
     * Set to true only after a successful load; the methods here read and write it under LOCK.
     */
    public static boolean loaded;

    public static Object LOCK = new Object();

    /**
     * A failed load leaves loaded false, so a later call tries again; once it is true, further
     * calls skip System.loadLibrary.
     */
    public static void loadLibraryOnce(String libName) {
        synchronized (LOCK) {
            if (!loaded) {
                loaded = tryLoadLibrary(libName);
            }
        }
    }
    /**
     * Returns false instead of letting UnsatisfiedLinkError escape, and logs the failure with the
     * library name.
     */
    public static boolean tryLoadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to load native library: " + libName, e);
            return false;
        }
    }
    public static boolean isLoaded() {
        synchronized (LOCK) {
            return loaded;
        }
    }

    public static final String LIBRARY_NAME = "audioprocess";
    private native void nativeInit(int mode, int sampleRate, int numberOfBits);
    private native void nativeRelease();

    /**  混响处理功能 **/
    private native int nativeProcessEchoBlock(ByteBuffer inBuffer, ByteBuffer outBuffer, int len);
    private native int nativeIsProcessEcho();
    private native void nativeUpdateDelayParams(double delay);
    private native void nativeUpdateDecayParams(double decay);

    /**  变声处理功能 **/
    private native int nativeProcessSTBlock(ByteBuffer inBuffer, ByteBuffer outBuffer, int len);
    private native int nativeIsProcessSoundTouch();
    private native void nativeUpdatePitchParams(double pitch);
    private native void nativeUpdateTempoParams(double tempo);
    private native void nativeUpdateRateParams(double rate);

    /**  降噪处理功能 **/
    private native int nativeProcessDenoiseBlock(byte[] buffer,int len);


    public void init(int mode, int sampleRate, int numberOfBits) {
        loadLibraryOnce(LIBRARY_NAME);
        // If loading failed, nativeInit is skipped, because calling a native method whose library
        // is not linked throws UnsatisfiedLinkError.
        if(!isLoaded()) {
            return;
        }

        nativeInit(mode, sampleRate, numberOfBits);
    }

    public boolean isProcessEcho() {
        if(!isLoaded()) {
            return false;
        }
        // The native side answers yes with 0; any other value, such as 1 or -1, gives false.
        return nativeIsProcessEcho() == 0;
    }

    public boolean isProcessSoundTouch() {
        if(!isLoaded()) {
            return false;
        }
        return nativeIsProcessSoundTouch() == 0;
    }

    public int processEchoBlock(ByteBuffer inBuffer, ByteBuffer outBuffer, int len) {
        if(!isLoaded()) {
            return -1;
        }
        // Only direct buffers are passed to native code. With a heap buffer the problem is
        // reported and 0 is returned, meaning zero bytes rather than an error code. The native
        // echo result is returned unchanged, so unlike sound-touch it may be negative.
        if (inBuffer.isDirect() && outBuffer.isDirect()) {
            return nativeProcessEchoBlock(inBuffer, outBuffer, len);
        } else {
            ErrorReporter.report("inBuffer or outBuffer is not Direct");
        }
        return 0;
    }


    public int processSoundTouchBlock(ByteBuffer inBuffer, ByteBuffer outBuffer, int len) {
        if(!isLoaded()) {
            return -1;
        }
        if (inBuffer.isDirect() && outBuffer.isDirect()) {
            // Negative native results are clamped, so -3 becomes 0 and -1 still means only that
            // the library is not loaded.
            return Math.max(0, nativeProcessSTBlock(inBuffer, outBuffer, len));
        } else {
            ErrorReporter.report("inBuffer or outBuffer is not Direct");
        }
        return 0;
    }



    public int processDenoiseBlock(byte[] buffer, int len) {
        if(!isLoaded()) {
            return -1;
        }
        // Works on a plain byte array rather than a direct buffer; negative native results are
        // clamped to 0, as in sound-touch.
        return Math.max(0,nativeProcessDenoiseBlock(buffer, len));
    }

    public void release() {
        if(!isLoaded()) {
            return;
        }
        nativeRelease();
    }

    public void updateDelayParams(double delay) {
        if(!isLoaded()) {
            return;
        }
        nativeUpdateDelayParams(delay);
    }

    public void updateDecayParams(double decay) {
        if(!isLoaded()) {
            return;
        }
        nativeUpdateDecayParams(decay);
    }

    public void updatePitchParams(double fmPitch) {
        if(!isLoaded()) {
            return;
        }
        nativeUpdatePitchParams(fmPitch);
    }

    public void updateTempoParams(int fmTempo) {
        if(!isLoaded()) {
            return;
        }
        // The int tempo is widened to double for the native call, so only whole values such as 2
        // reach it.
        nativeUpdateTempoParams(fmTempo);
    }

    public void updateRateParams(double rate) {
        if(!isLoaded()) {
            return;
        }
        nativeUpdateRateParams(rate);
    }
}
