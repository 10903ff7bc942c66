package com.dallenia.safepath.family.shared.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/** The device behind a single-device profile (a watch or tracker), with its own line's number. */
@JsonAdapter(SubDevice.Reader::class)
open class SubDevice(val msisdn: String?) {

    /** Reads a sub-device by its "type": a wearable's carries how many messages it keeps. */
    class Reader : JsonDeserializer<SubDevice> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SubDevice {
            val o = json.asJsonObject
            val msisdn = o.get("msisdn")?.takeIf { !it.isJsonNull }?.asString
            return if (o.get("type")?.takeIf { !it.isJsonNull }?.asString == "WEARABLE") {
                WearableSubDevice(msisdn, o.get("maxNumberOfMessages")?.takeIf { !it.isJsonNull }?.asInt ?: 0)
            } else {
                SubDevice(msisdn)
            }
        }
    }
}
