package com.tencent.tv.qie.raffle

/**
 * Declares a class with no members, state or behavior.
 */
class RafMessageDialog {
}
