/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.tencent.tv.qie.pk

class OpenLiveEntryManager {
}
