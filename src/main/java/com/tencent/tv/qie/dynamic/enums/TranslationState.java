package com.tencent.tv.qie.dynamic.enums;

/**
 * 翻译状态
 */
public enum TranslationState {
    /**
     * Declaration order fixes the ordinals: START 0, CENTER 1, END 2.
     */
    START,//开始
    CENTER,//中
    END//结束
}
