package com.dallenia.safepath.family.core.retrofit.factories

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.MapperFunction
import io.reactivex.rxjava3.internal.operators.flowable.f
import io.reactivex.rxjava3.internal.operators.flowable.o2
import io.reactivex.rxjava3.internal.operators.observable.o1
import java.lang.reflect.Type
import retrofit2.adapter.rxjava3.g
import retrofit2.h0
import retrofit2.k

class FlowableCallAdapter(val delegate: g, val mapper: ResponseMapper) :
    k {
    /**
     * The delegate's response type is passed through unchanged, so only the adapted value differs.
     */
    override fun a(): Type = delegate.a()
    override fun b(call: h0): Any {
        // The delegate yields a single; it is turned into a flowable with the mapper applied
        val single = delegate.b(call) as o1<*>
        val flowable = single.p()
        val mapped = o2(flowable, MapperFunction(mapper, 2), 1)
        return f(mapped, null, 1)
    }
}
