package app.coroutines

import coroutine.Removable
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlin.jvm.Volatile

/**
 * Base class for a node of a concurrent linked list that counts its cleaned slots
 * (lower 16 bits) and the pointers to it (upper bits) in one atomic value.
 */
abstract class Segment<S : Segment<S>>(
    @JvmField val segmentId: Long,
    prev: S?,
    pointers: Int
) : ListNode<S>(prev), Removable {
    companion object {
        /**
         * The field name must match the JVM name of the volatile property below, or newUpdater
         * throws when the class is initialized.
         */
        private val cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(
            Segment::class.java,
            "cleanedAndPointers\$volatile"
        )
    }

    /**
     * Lower 16 bits count cleaned slots and upper bits count pointers, so 2 initial pointers start
     * the value at 131072.
     */
    @Volatile
    private var `cleanedAndPointers$volatile` = pointers shl 16

    /**
     * The number of slots in this segment.
     */
    abstract fun getSegmentSize(): Int

    /**
     * Returns `true` when all slots are cleaned, no pointers remain and [isRemovedNode] is `false`.
     */
    override fun isRemoved() =
        cleanedAndPointersUpdater.get(this).let { it == getSegmentSize() && !isRemovedNode() }

    /**
     * Tries to increment the number of pointers to this segment.
     * Returns `false` if the segment is already logically removed.
     */
    fun tryIncrementPointers(): Boolean {
        while (true) {
            val current = cleanedAndPointersUpdater.get(this)
            // The value equals the segment size only when no pointers remain and every slot is
            // cleaned, so no new pointer may be taken.
            if (current == getSegmentSize() && !isRemovedNode()) return false
            // Adding 65536 adds one pointer in the upper bits; the loop retries when another
            // thread changed the value first.
            if (cleanedAndPointersUpdater.compareAndSet(this, current, current + 65536)) return true
        }
    }

    /**
     * Marks one more slot as cleaned and removes this segment
     * when all slots are cleaned and no pointers remain.
     */
    fun incrementPointers() =
        cleanedAndPointersUpdater.incrementAndGet(this)
            .let { if (it == getSegmentSize()) remove() }

    /**
     * Decrements the number of pointers to this segment and returns `true` if the segment became logically removed.
     */
    fun decrementPointers() =
        cleanedAndPointersUpdater.addAndGet(this, -65536)
            .let { it == getSegmentSize() && !isRemovedNode() }

    /**
     * Invoked on cancellation of a slot in this segment.
     *
     * @param index the index of the cancelled slot.
     */
    abstract fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext)

}
