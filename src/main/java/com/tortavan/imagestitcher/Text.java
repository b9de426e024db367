/*
 * Describes one line of text to draw: its content, size, color, typeface and x, y position. The
 * builder takes values in any order. build validates them and uses the default typeface when none
 * was given.
 */
package com.tortavan.imagestitcher;

import android.graphics.Typeface;

import logging.ErrorLogger;

/**
 * 文本
 */
public class Text {
    public String text;
    public int textSize;
    public int textColor;
    public Typeface font;
    /**
     * positionX and positionY are the canvas coordinates passed to drawText, so positionY is the
     * baseline, not the top of the text.
     */
    public int positionX;
    public int positionY;

    public Text(String text, int textSize, int textColor, Typeface font, int positionX, int positionY) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.font = font;
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public String text() {
        return text;
    }

    public int textSize() {
        return textSize;
    }

    public int textColor() {
        return textColor;
    }

    public Typeface font() {
        return font;
    }

    public int x() {
        return positionX;
    }

    public int y() {
        return positionY;
    }

    public static class Builder {
        public String text;
        public int textSize;
        public int textColor;
        public Typeface font;
        public int positionX;
        public int positionY;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder font(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder x(int x) {
            this.positionX = x;
            return this;
        }

        public Builder y(int y) {
            this.positionY = y;
            return this;
        }

        public Text build() {
            // An unset size stays 0. A missing size or missing content is logged, and build then
            // returns null rather than a Text.
            if (textSize == 0 || text == null) {
                ErrorLogger.log("text size can't be 0 or text can't be null.");
                return null;
            }
            // A color that is never set stays 0, which Android reads as fully transparent, so text
            // built without textColor is invisible.
            return new Text(text, textSize, textColor, font != null ? font : Typeface.DEFAULT,
                    positionX, positionY);
        }
    }
}
