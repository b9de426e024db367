/*
 * Builds a PK controller for the portrait anchor screen. A Builder collects the stream operation
 * view, an optional PK layout, the PK widget and the room bean, and build() passes them to the
 * AnchorPKController constructor. The init block then sets the inherited fromPortrait flag to
 * true. The constructor is private, so the Builder is the only way to create an instance from
 * outside.
 */
package com.tencent.tv.qie.live.recorder.portrait

import android.widget.FrameLayout
import com.tencent.tv.qie.live.recorder.rtc.StreamOperationView
import com.tencent.tv.qie.room.model.bean.RoomBean
import tv.douyu.giftpk.AnchorPKController
import tv.douyu.giftpk.BaseAnchorPkWidget

/**
 *  pk 控制类
 */
public class PortraitAnchorPkController private constructor(pkLayout: FrameLayout?,
                                                            pkWidget: BaseAnchorPkWidget,
                                                            view: StreamOperationView,
                                                            roomBean: RoomBean): AnchorPKController(pkLayout, pkWidget, view, roomBean)
{
    init {
        fromPortrait = true;
    }

    public open class Builder{
        private var pkView:FrameLayout? = null
        private lateinit var pkWidget: BaseAnchorPkWidget;
        private lateinit var roomBean:RoomBean
        private lateinit var streamOperationView: StreamOperationView

        /**
         * The three with overloads are told apart only by argument type; each stores its value and
         * returns the same Builder for chaining.
         */
        public fun with(view: StreamOperationView):Builder {
            streamOperationView = view
            return this;
        }

        public fun withAnchorPkView(pkView: FrameLayout):Builder{
            this.pkView = pkView;
            return this;
        }

        public fun with(pkWidget: BaseAnchorPkWidget):Builder{
            this.pkWidget = pkWidget;
            return this;
        }

        public fun with(roomBean:RoomBean): Builder{
            this.roomBean = roomBean;
            return this;
        }

        /**
         * pkWidget, roomBean and streamOperationView are lateinit, so build() throws
         * UninitializedPropertyAccessException unless the matching with call ran first;
         * withAnchorPkView may be skipped, which leaves pkView null.
         */
        fun build():PortraitAnchorPkController{
            return PortraitAnchorPkController(pkView,pkWidget,streamOperationView,roomBean)
        }
    }

    object inner{
    }

}
