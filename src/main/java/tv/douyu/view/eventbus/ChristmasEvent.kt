/*
 * Event holder pairing a ChristmasInfoBean with an optional integer type.
 */
package tv.douyu.view.eventbus

import tv.douyu.model.bean.ChristmasInfoBean

class ChristmasEvent {
    var bean: ChristmasInfoBean? = null
    var type: Int? = null
}
