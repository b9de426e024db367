/*
 * Stand-in for MagicaSakura's Tintable: a view that re-applies its themed colours.
 */
package com.bilibili.magicasakura.widgets;

public interface Tintable {
    void tint();
}
