package com.tencent.tv.qie.glidetranslibrary.base;

/**
 * Does the loading a LoaderBuilder describes, into its target view or to its listener.
 */
public interface Loader {
    void load(LoaderBuilder builder);
}
