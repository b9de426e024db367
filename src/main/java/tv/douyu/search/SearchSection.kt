/*
 * Wraps either a bean or a header string as an entry of a multi-type section list, with its item
 * type, span and divider type. The content constructors take the item type from the caller. The
 * header constructors pass true and the header to the superclass and force HEADER_TYPE. The
 * companion holds the shared constants for item types, spans and divider types.
 */
package tv.douyu.search

import tv.douyu.base.MulitSectionEntity

class SearchSection<T> : MulitSectionEntity<T> {
    var content: T? = null
        private set
    /**
     * Only the header constructors set this; every content entry keeps false.
     */
    var isMore: Boolean = false
    /**
     * item的itemspan
     */
    var itemSpan: Int = 0
        private set
    /**
     * 分割线类型
     */
    var decorationType: Int = -1
        private set
    /**
     * Stays -1 only if no constructor assigns it; every constructor shown does.
     */
    private var itemType: Int = -1

    constructor(bean: T, itemType: Int, itemSpan: Int) : super(bean) {
        content = bean
        this.itemType = itemType
        this.itemSpan = itemSpan
    }

    constructor(bean: T, itemType: Int, itemSpan: Int, spaceItemDecorationType: Int) : super(bean) {
        content = bean
        this.itemType = itemType
        this.itemSpan = itemSpan
        decorationType = spaceItemDecorationType
    }

    constructor(header: String, bean: T, itemType: Int, itemSpan: Int) : super(bean) {
        content = bean
        this.header = header
        this.itemType = itemType
        this.itemSpan = itemSpan
    }

    constructor(header: String, bean: T, itemType: Int, itemSpan: Int, spaceItemDecorationType: Int) : super(bean) {
        content = bean
        this.header = header
        this.itemType = itemType
        this.itemSpan = itemSpan
        decorationType = spaceItemDecorationType
    }

    /**
     * Header entries leave content null and itemSpan 0.
     */
    constructor(header: String, isMore: Boolean) : super(true, header) {
        this.isMore = isMore
        itemType = HEADER_TYPE
    }

    constructor(header: String, isMore: Boolean, spaceItemDecorationType: Int) : super(true, header) {
        this.isMore = isMore
        itemType = HEADER_TYPE
        decorationType = spaceItemDecorationType

    }

    fun isHeader(): Boolean {
        return isHeader
    }

    /**
     * Returns the value stored by the constructor, for example HEADER_TYPE (5) for headers.
     */
    override fun getItemType(): Int {
        return itemType
    }

    companion object {
        val PRECISE_TYPE = 0
        val ANCHOR_TYPE = 1
        val LIVE_TYPE = 2
        val VIDEO_TYPE = 3
        val ANCHOR_MORE = 4
        val HEADER_TYPE = 5


        /**
         * Spans are counted against FILL_SPAN: 5 is half of 10 and 2 is a fifth.
         */
        val FILL_SPAN = 10
        val HALF_SPAN = 5
        val FIFTH_SPAN = 2


        val ALL_MORE = 9


        val TYPE_1 = 0
        val TYPE_2 = 1
        val TYPE_3 = 2
        val TYPE_4 = 3
        val TYPE_5 = 4
        val TYPE_6 = 5
    }

}
