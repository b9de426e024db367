/*
 * Generic RecyclerView row holder built from a ViewBinding, using the binding's root view as the
 * item view; getBinding returns the typed binding field.
 */
package com.tencent.tv.qie.demandvideo.rank;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class CustomerBindHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    T binding;

    public CustomerBindHolder(@NonNull ViewBinding itemView) {
        super(itemView.getRoot());
    }

    public T getBinding() {
        return binding;
    }
}
