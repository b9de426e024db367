/*
 * Returns a new ViewModelProvider for the given owner, using the provider's default factory.
 */
package com.tencent.tv.qie.util;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelProviders {

    public static ViewModelProvider of(ViewModelStoreOwner viewModelStoreOwner) {
        return new ViewModelProvider(viewModelStoreOwner);
    }
}
