/*
 * Stand-in for NiftyNotification's Configuration: timing, colours and text layout of a
 * notification.
 */
package com.gitonway.lee.niftynotification.lib;

import android.graphics.Color;
import android.view.Gravity;

/**
 * Gathers notification settings in a Builder whose defaults stay until a setter replaces them;
 * colour setters parse their string at call time, and build copies each value into final fields.
 */
public class Configuration {
    final long animDuration;
    final long displayDuration;
    final int backgroundColor;
    final int textColor;
    final int iconBackgroundColor;
    final int textPadding;
    final int viewHeight;
    final int textLines;
    final int textGravity;

    private Configuration(Builder builder) {
        animDuration = builder.animDuration;
        displayDuration = builder.displayDuration;
        backgroundColor = builder.backgroundColor;
        textColor = builder.textColor;
        iconBackgroundColor = builder.iconBackgroundColor;
        textPadding = builder.textPadding;
        viewHeight = builder.viewHeight;
        textLines = builder.textLines;
        textGravity = builder.textGravity;
    }

    public static class Builder {
        private long animDuration = 700;
        private long displayDuration = 1500;
        private int backgroundColor = Color.WHITE;
        private int textColor = Color.BLACK;
        private int iconBackgroundColor = Color.WHITE;
        private int textPadding = 5;
        private int viewHeight = 48;
        private int textLines = 2;
        private int textGravity = Gravity.CENTER;

        public Builder setAnimDuration(long animDuration) {
            this.animDuration = animDuration;
            return this;
        }

        public Builder setDispalyDuration(long displayDuration) {
            this.displayDuration = displayDuration;
            return this;
        }

        public Builder setBackgroundColor(String color) {
            this.backgroundColor = Color.parseColor(color);
            return this;
        }

        public Builder setTextColor(String color) {
            this.textColor = Color.parseColor(color);
            return this;
        }

        public Builder setIconBackgroundColor(String color) {
            this.iconBackgroundColor = Color.parseColor(color);
            return this;
        }

        /** In dp. */
        public Builder setTextPadding(int padding) {
            this.textPadding = padding;
            return this;
        }

        /** In dp. */
        public Builder setViewHeight(int height) {
            this.viewHeight = height;
            return this;
        }

        public Builder setTextLines(int lines) {
            this.textLines = lines;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
