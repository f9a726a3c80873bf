package unnamed

import kotlin.coroutines.Continuation

/**
 * 泛型 F 代表上游 Flow 类型。
 */
abstract class FlowSplitter<F> {

    /**
     * 返回与 [flow] 相关的续体数组。
     */
    abstract fun createCollectors(flow: F): Array<Continuation<Unit>>

    /**
     * 判断是否处理 [flow]。
     */
    abstract fun shouldCollect(flow: F): Boolean
}
