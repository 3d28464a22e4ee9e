/*
 * Converts java.util.Date values to and from JSON strings for Gson. Reading tries several shapes
 * in turn: epoch milliseconds, medium date-time text in Traditional Chinese, then in US English,
 * then the UTC pattern from createFormat. Writing always emits that UTC pattern. The companion
 * factory supplies a new adapter for the exact Date type only.
 */
package co.solvaza.library.managers

import co.solvaza.library.extension.logException
import co.solvaza.library.extension.castTo

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ImprovedDateTypeAdapter : TypeAdapter<Date>() {

    val usDateFormat = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.MEDIUM,
        Locale.US
    )

    val chineseDateFormat = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.MEDIUM,
        Locale.TRADITIONAL_CHINESE
    )

    val utcDateFormat = createFormat()

    // Tries epoch millis first, then the localized formats, then the UTC format.
    @Synchronized
    fun parseDate(json: String): Date? {
        try {
            // Dots are stripped first, so "1234.567" becomes 1234567 milliseconds. Any exception
            // here, not only NumberFormatException, falls through to the text formats.
            return Date(json.replace(".", "").toLong())
        } catch (numberError: Exception) {
            try {
                return chineseDateFormat.parse(json)
            } catch (chineseError: ParseException) {
                try {
                    return usDateFormat.parse(json)
                } catch (usError: ParseException) {
                    try {
                        return utcDateFormat.parse(json)
                    } catch (utcError: ParseException) {
                        // Only the final UTC failure is logged, and the method then returns null
                        // instead of throwing.
                        logException(utcError)
                    }
                }
            }

        }
        return null
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): Date? {
        // The null token is consumed so the reader moves past it. An unparseable string also
        // yields null, so the caller cannot tell the two cases apart.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        val date = `in`.nextString()
        return parseDate(date)
    }

    @Synchronized
    @Throws(IOException::class)
    override fun write(out: JsonWriter, date: Date?) {
        if (date == null) {
            out.nullValue()
            return
        }
        out.value(utcDateFormat.format(date))
    }

    companion object {
        @JvmField
        val factory: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
                // Date subclasses and all other types get null, so Gson moves on to its next
                // factory.
                return if (typeToken.rawType == Date::class.java) ImprovedDateTypeAdapter().castTo() else null
            }
        }

        /**
         * The pattern writes a literal Z, not an offset, and the UTC time zone makes the written
         * fields agree with that marker.
         */
        fun createFormat(
            pattern: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
        ): DateFormat {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format
        }
    }
}
