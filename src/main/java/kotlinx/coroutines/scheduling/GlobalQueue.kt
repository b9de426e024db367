/*
 * Lets several consumers take the head task of a lock-free queue only when its mode matches the
 * requested one. Each attempt reads the current core's packed state word and claims a matching
 * head by compare-and-set. When the core is frozen, it moves on to the next core.
 */
package kotlinx.coroutines.scheduling

import kotlinx.coroutines.internal.LockFreeTaskQueue
import kotlinx.coroutines.internal.LockFreeTaskQueueCore

internal open class GlobalQueue : LockFreeTaskQueue<Task>(singleConsumer = false) {
    /**
     * Removes the head task if its mode matches [mode]; returns null when the queue is empty,
     * the head is not yet published or has another mode.
     */
    public fun removeFirstWithModeOrNull(mode: TaskMode): Task? {
        while (true) {
            val cur = _cur.value
            var result: Any?
            while (true) {
                val state = cur._state.value
                // frozen core: move on to the next one
                if ((state and 0x1000000000000000L) != 0L) {
                    result = LockFreeTaskQueueCore.REMOVE_FROZEN
                    break
                }
                // Head is the low 30 bits of state and tail the next 30; equal masked indices mean
                // the queue is empty.
                val head = ((state and 0x3fffffffL) shr 0).toInt()
                val tail = ((state and 0xfffffffc0000000L) shr 30).toInt()
                if ((tail and cur.mask) == (head and cur.mask)) {
                    result = null
                    break
                }
                result = cur.array[head and cur.mask].value
                if (result == null) {
                    // A null slot inside the head-tail range has been reserved but not yet filled,
                    // so a multi-consumer queue re-reads the state.
                    if (!cur.singleConsumer) continue
                    result = null
                } else if (result is LockFreeTaskQueueCore.Placeholder) {
                    result = null
                } else if ((result as Task).mode != mode) {
                    result = null
                } else {
                    // Head wraps within 30 bits, so 0x3fffffff advances to 0.
                    val newHead = (head + 1) and 0x3fffffff
                    if (cur._state.compareAndSet(state, with(LockFreeTaskQueueCore) { state.updateHead(newHead) })) {
                        // Only the consumer that won the CAS clears the slot, dropping the queue's
                        // reference to the task.
                        cur.array[head and cur.mask].value = null
                    } else {
                        if (!cur.singleConsumer) continue
                        var next: LockFreeTaskQueueCore<Task>? = cur
                        do {
                            next = next!!.removeSlowPath(head, newHead)
                        } while (next != null)
                    }
                }
                break
            }
            if (result !== LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return result as Task?
            }
            // A failed CAS means another thread already replaced _cur; either way the outer loop
            // re-reads it.
            _cur.compareAndSet(cur, cur.next())
        }
    }
}
