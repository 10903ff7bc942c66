package com.dallenia.safepath.family.core.retrofit.factories;

import com.dallenia.safepath.family.core.helpers.date.DateFormatter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** Writes dates in paths and queries as ISO-8601 instants, as the backend reads them. */
public class DataConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == Date.class) {
            return (Converter<Date, String>) DateFormatter::toIsoString;
        }
        return null;
    }
}
