/*
 * Bundles a request code, a result code and a result Intent into one event object. All three may
 * be null and can be replaced through the setters.
 */
package com.tencent.tv.qie.room.common.bean;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

/**
 * @Description : 中国支付后的回调事件
 */
public final  class ChinaPayEvent {
        /**
         * Boxed Integer, so an absent code can be null instead of a default 0.
         */
        @Nullable
        private Integer requestCode;
        @Nullable
        private Integer resultCode;
        @Nullable
        private Intent data;

        /**
         * Stores the arguments exactly as given, nulls included, with no check.
         */
        public ChinaPayEvent(@Nullable Integer requestCode, @Nullable Integer resultCode, @Nullable Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Nullable
        public final Intent getData() {
            return this.data;
        }

        @Nullable
        public final Integer getRequestCode() {
            return this.requestCode;
        }

        @Nullable
        public final Integer getResultCode() {
            return this.resultCode;
        }

        public final void setData(@Nullable Intent data) {
            this.data = data;
        }

        public final void setRequestCode(@Nullable Integer requestCode) {
            this.requestCode = requestCode;
        }

        public final void setResultCode(@Nullable Integer resultCode) {
            this.resultCode = resultCode;
        }
    }
