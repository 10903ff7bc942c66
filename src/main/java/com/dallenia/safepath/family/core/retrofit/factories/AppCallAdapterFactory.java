/*
 * Plugs into Retrofit so that service methods returning Flowable use RxJava's Single adapter,
 * wrapped by FlowableCallAdapter with one shared ResponseMapper. Every other return type goes
 * straight to RxJava's own factory.
 */
package com.dallenia.safepath.family.core.retrofit.factories;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * The app's call adapters: RxJava's for Single, Maybe, Completable and Observable; a Flowable is
 * read as a Single and handed on through FlowableCallAdapter, whose failures are the app's errors.
 */
public class AppCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava3CallAdapterFactory rxFactory = RxJava3CallAdapterFactory.create();
    private final ResponseMapper mapper = new ResponseMapper();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A raw Flowable with no type argument is not a ParameterizedType, so it also goes to
        // RxJava's factory unchanged.
        if (getRawType(returnType) != Flowable.class || !(returnType instanceof ParameterizedType)) {
            return rxFactory.get(returnType, annotations, retrofit);
        }
        // Builds Single<T> from Flowable<T> and keeps T, so Flowable<Profile> is adapted as
        // Single<Profile>. The owner type is null, as for a top-level class.
        Type singleType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return ((ParameterizedType) returnType).getActualTypeArguments();
            }

            @Override
            public Type getRawType() {
                return Single.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        // Widening to Object lets the one FlowableCallAdapter class wrap adapters of any element
        // type.
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) rxFactory.get(singleType, annotations, retrofit);
        return new FlowableCallAdapter(delegate, mapper);
    }
}
