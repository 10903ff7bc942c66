package com.dallenia.safepath.family.core.retrofit.factories

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class FlowableCallAdapter(val delegate: CallAdapter<Any, Any>, val mapper: ResponseMapper) :
    CallAdapter<Any, Any> {
    /**
     * The delegate's response type is passed through unchanged, so only the adapted value differs.
     */
    override fun responseType(): Type = delegate.responseType()
    override fun adapt(call: Call<Any>): Any {
        // The delegate yields a single; it is turned into a flowable with the mapper applied
        val single = delegate.adapt(call) as Single<*>
        val flowable = single.toFlowable()
        return flowable.onErrorResumeNext { error: Throwable -> Flowable.error(mapper.map(error)) }
    }
}
