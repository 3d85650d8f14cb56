// Stand-in for the app host's runtime (package io.dcloud.uts), which no registry serves: only the
// members that the modules call, doing the real work.
package io.dcloud.uts

import android.app.ActivityThread
import android.content.Context

annotation class JsonNotNull

open class UTSObject

open class UTSJSONObject : UTSObject()

open class UTSArray<T> : ArrayList<T>()

fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray<T>().apply { addAll(items) }

fun interface UTSCallback {
    fun invoke(vararg args: Any?): Any?
}

open class UTSError(message: String?) : Exception(message)

object Date {
    fun now(): Number = System.currentTimeMillis()
}

/** Integral numbers only, such as Date.now() gives. */
fun Number.toString(radix: Int): String = java.lang.Long.toString(toLong(), radix)

fun String.includes(searchString: String): Boolean = contains(searchString)

/** A JS regular expression; flag "g" replaces every match, else only the first. */
open class UTSRegExp(pattern: String, val flags: String) {
    // Only "g" is read. Flags such as "i" or "m" never reach this Regex, whereas a JS regular
    // expression honors them.
    val regex = Regex(pattern)
}

fun String.replace(regExp: UTSRegExp, replacement: String): String =
    if (regExp.flags.contains("g")) regExp.regex.replace(this, replacement)
    else regExp.regex.replaceFirst(this, replacement)

/** Built from [key, value] pairs, as JS's new Map(entries). */
open class Map<K, V>(entries: Iterable<List<Any?>>) {
    private val byKey = LinkedHashMap<K, V>()

    init {
        @Suppress("UNCHECKED_CAST")
        for (entry in entries) byKey[entry[0] as K] = entry[1] as V
    }

    fun has(key: K): Boolean = byKey.containsKey(key)

    fun get(key: K): V? = byKey[key]
}

object UTSAndroid {
    /** The running application, as the host hands it to modules. */
    fun getAppContext(): Context? = ActivityThread.currentApplication()
}
