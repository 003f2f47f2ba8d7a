/*
 * Standalone helpers for text and control flow: numeric HTML entity and JSON escape decoding,
 * seconds formatting, splitting and joining on a "#$%" separator, Activity lookup from a Context,
 * and inline blocks run on a condition. Only the compiled entity pattern is shared between them.
 */
package com.lanmetec.component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Digit-only entities match the first group as decimal; ones containing a-f fall to the second and
 * are read as hex: "&#65;" gives 'A', "&#4a;" gives 'J'.
 */
private val NUMERIC_ENTITY_PATTERN = Pattern.compile("&#(\\d+);|&#([\\da-fA-F]+);")

/**
 * Each match becomes the character for its code, decimal from group 1 or hex from group 2;
 * quoteReplacement stops a decoded '$' or '\' from being read as a group reference, and appendTail
 * copies the text after the last match.
 */
fun String.decodeHtmlEntities(): String {
    val matcher = NUMERIC_ENTITY_PATTERN.matcher(this)
    val buf = StringBuffer()

    while (matcher.find()) {
        val code = matcher.group(1)
        val rep: Char

        if (code != null) {
            rep = code.toInt().toChar()
        } else {
            rep = matcher.group(2).toInt(16).toChar()
        }

        matcher.appendReplacement(buf, Matcher.quoteReplacement(rep.toString()))
    }

    matcher.appendTail(buf)
    return buf.toString()
}

// Resolves escape sequences by reading the text back as a JSON string value.
fun String.escapeJson() = JsonFieldReader.getString(JsonFieldReader.parseObject("{\"v\":\"${this}\"}"), "v", "")


@OptIn(ExperimentalContracts::class)
suspend fun <T> List<T>.runIfEmpty(logic: suspend () -> Unit) {
    contract {
        callsInPlace(logic, InvocationKind.AT_MOST_ONCE)
    }
    if(isEmpty()) {
        logic()
    }
}


/**
 * Runs the block only when value is false and returns value unchanged, so the caller can also
 * branch on it.
 */
@OptIn(ExperimentalContracts::class)
inline fun runUnless(value: Boolean, run: () -> Unit): Boolean {
    contract {
        callsInPlace(run, InvocationKind.AT_MOST_ONCE)
    }
    if (!value) run()
    return value
}

fun Context.findActivity(): Activity? {
    // Activity is tested first because it is itself a ContextWrapper; other wrappers are unwrapped
    // through baseContext until an Activity or a non-wrapper context, which gives null, is
    // reached.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

inline fun repeatTimes(n: Int, run: (Int) -> Unit) {
    for (i in 0 until n) {
        run(i)
    }
}

/**
 * Splits into hours, minutes and seconds without zero padding, so "3725" gives "1:2:5"; text that
 * is not an integer gives "" because runCatching swallows the parse error.
 */
fun String.formatSeconds(): String {
    var ret = ""
    runCatching {
        val intValue = this.toInt()
        val hour: Int = intValue / 3600
        val minute: Int = intValue % 3600 / 60
        val second: Int = intValue % 60
        ret = "$hour:$minute:$second"
    }
    return ret
}

fun String.splitPartAt(flag: String, at: Int): String {
    return this.split(flag).run {
        if (at < size) {
            get(at)
        } else {
            ""
        }
    }
}

/**
 * Blank text gives an empty list and text without the gap gives a one-item list; joinWithGap
 * reverses this, so ["a","b"] joins to "a#$%b".
 */
fun String.splitToList(gap: String = "#$%"): ArrayList<String> = if (isBlank()) {
    arrayListOf()
} else if (!contains(gap)) {
    arrayListOf(this)
} else {
    ArrayList(split(gap))
}

fun ArrayList<String>.joinWithGap(gap: String = "#$%"): String {
    fun String.surroundWithDivider(prefix: String) : String {
        return "$prefix${this}"
    }

    return if (isEmpty()) {
        ""
    } else {
        var divider = ""
        var ret = ""
        forEach {
            ret += it.surroundWithDivider(divider)
            divider = gap
        }
        ret
    }
}

@OptIn(ExperimentalContracts::class)
inline fun runIf(value: Boolean, run: () -> Unit) {
    contract {
        callsInPlace(run, InvocationKind.AT_MOST_ONCE)
    }
    if (value) run()
}
