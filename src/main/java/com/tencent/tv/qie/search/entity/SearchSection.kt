/*
 * Models one row of the sectioned search list: either a content item or a section header, each
 * with a view type, a share of a 10-unit row and an optional decoration type. Content constructors
 * store the payload and also pass it to the base class. Header constructors pass true with the
 * header text, set the type to HEADER_TYPE, and leave content null and span 0. getItemType reports
 * whichever type was stored.
 */
package com.tencent.tv.qie.search.entity

class SearchSection<T> :MulitSectionEntity<T> {

    companion object{
        val PRECISE_TYPE=0
        val TYPE_1=0
        val ANCHOR_TYPE=1
        val LIVE_TYPE=2
        val VIDEO_TYPE=3
        val ANCHOR_MORE=4

        val HEADER_TYPE=5
        val VOICE_ROOM_TYPE=6

        /**
         * Span shares out of a full row of 10: FILL_SPAN fills a row, HALF_SPAN fits two per row,
         * FIFTH_SPAN fits five.
         */
        val FILL_SPAN=10
        val HALF_SPAN=5
        val FIFTH_SPAN=2
        val ALL_MORE=9

        /**
         * These values reuse numbers already taken above (TYPE_2 equals ANCHOR_TYPE, TYPE_6 equals
         * HEADER_TYPE), so a type value alone cannot tell them apart.
         */
        val TYPE_2=1
        val TYPE_3=2
        val TYPE_4=3
        val TYPE_5=4
        val TYPE_6=5
    }

    /**
     * Stays -1 unless a constructor that takes decorationType is used.
     */
    var decorationType=-1
        private set
    var content: T? = null
        private set

    private var itemType = 0;
    var isMore=false
    var itemSpan = 0 // item占的份额，总共10，满屏
        private set

    constructor(header:String, content:T, itemType:Int, itemSpan:Int) :super(content){
        this.content = content
        this.header =  header
        this.itemType = itemType
        this.itemSpan = itemSpan
    }

    constructor(content:T, itemType:Int, itemSpan:Int):super(content){
        this.content = content
        this.itemType = itemType
        this.itemSpan = itemSpan
    }

    constructor(content:T, itemType:Int, itemSpan:Int, decorationType:Int):super(content){
        this.content = content
        this.itemType = itemType
        this.itemSpan = itemSpan
        this.decorationType = decorationType
    }

    constructor(header:String, content:T, itemType:Int, itemSpan:Int, decorationType:Int):super(content){
        this.content = content
        this.header =  header
        this.itemType = itemType
        this.itemSpan = itemSpan
        this.decorationType = decorationType
    }

    /**
     * header and isHeader live in the base class and are set through this super call.
     */
    constructor(header: String,isMore:Boolean):super(true, header){
        this.isMore = isMore
        this.itemType = HEADER_TYPE
    }

    constructor(header: String,isMore:Boolean, decorationType:Int):super(true, header){
        this.isMore = isMore
        this.itemType = HEADER_TYPE
        this.decorationType = decorationType
    }


    override fun getItemType(): Int {
        return itemType
    }

    fun isHeader(): Boolean {
        return isHeader
    }
}
