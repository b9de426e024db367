/*
 * Abstract list entry that is either a titled section header or a content item wrapping one value,
 * and that also reports an item type for multi-type adapters.
 */
package com.tencent.tv.qie.search.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

import org.jetbrains.annotations.NotNull;

public abstract class MulitSectionEntity<T> extends SectionEntity<T> implements MultiItemEntity {

    public MulitSectionEntity(boolean header, @NotNull String header1) {
        super(header, header1);
    }

    public MulitSectionEntity(T t) {
        super(t);
    }

}
