/*
 * Gson adapters that write java.time values as their toString text and rebuild them from a string
 * with the parse function each subclass passes in.
 */
package com.dallenia.safepath.family.core.data.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime

/** ISO text for java.time fields, which Gson can't reach by reflection; null stays null. */
abstract class IsoTextAdapter<T>(private val parse: (String) -> T) : TypeAdapter<T>() {
    override fun write(out: JsonWriter, value: T?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(reader: JsonReader): T? {
        // A JSON null must be consumed with nextNull, or the reader stays on that token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Text that doesn't parse, such as "9:30" for LocalTime, makes parse throw out of read.
        return parse(reader.nextString())
    }
}

class LocalTimeAdapter : IsoTextAdapter<LocalTime>(LocalTime::parse)

class LocalDateAdapter : IsoTextAdapter<LocalDate>(LocalDate::parse)

class DurationAdapter : IsoTextAdapter<Duration>(Duration::parse)
