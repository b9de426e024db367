package tv.douyu.base

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.SectionEntity

/**
 * Section Multi Item Entity that may be extended.
 */
abstract class MulitSectionEntity<T> : SectionEntity<T>, MultiItemEntity {

    /**
     * Builds a header row that carries only its title.
     */
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    /**
     * Builds a content row that wraps one item.
     */
    constructor(t: T) : super(t)
}
