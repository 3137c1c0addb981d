package com.drarotor.pasaj.component

import kotlinx.coroutines.flow.FlowCollector

// Passes each upstream value through the transform and emits the result downstream.
internal class TransformCollector(
    private val downstream: FlowCollector<Any?>,
    private val transform: suspend FlowCollector<Any?>.(Any?) -> Any?
) : FlowCollector<Any?> {
    /**
     * The transform runs with the downstream collector as receiver, so it can also emit on its own
     * before its return value is emitted.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(transform(downstream, value))
    }
}
