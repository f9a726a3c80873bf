/*
 * Collector slot for a shared flow that counts as free while index is negative. allocateLocked
 * claims a free slot with an index taken from the flow. createCollectors frees the slot and
 * returns the flow's result for the old index.
 */
package unnamed

import kotlin.jvm.JvmField

import kotlinx.coroutines.flow.SharedFlowImpl

internal class SharedFlowSlot : FlowSplitter<SharedFlowImpl<*>>() {
    @JvmField
    var index = -1L

    @JvmField
    var continuation: p60<in ew4>? = null

    override fun allocateLocked(flow: SharedFlowImpl<*>): Boolean {
        if (index >= 0L) return false // not free
        index = flow.yU8()
        return true // free
    }

    override fun createCollectors(flow: SharedFlowImpl<*>): Array<p60<ew4>?> {
        val index = this.index
        this.index = -1L
        this.continuation = null

        return flow.rGV(index)
    }
}
