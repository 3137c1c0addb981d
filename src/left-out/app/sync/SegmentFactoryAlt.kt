/*
 * Behaves like SegmentFactory: invoke builds SemaphoreSegment(id, prev, 0). INSTANCE is its own
 * shared object, constructed with the same createSegment reference details.
 */
package app.sync

class SegmentFactoryAlt(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.i_2(arity, owner, name, signature, flags), (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)

    companion object {
        @JvmField
        val INSTANCE = SegmentFactoryAlt(
            2, SegmentFunctions::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
