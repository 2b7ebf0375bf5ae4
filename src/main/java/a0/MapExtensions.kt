@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a0

import kotlin.SinceKotlin as g1
import kotlin.internal.InlineOnly as f_2

/**
 * Both helpers cast away the out projection so that a key of type K can be passed.
 */
@g1(version = "1.2")
@f_2
internal inline fun <K, V> Map<out K, V>.getOrDefaultValue(key: K, defaultValue: V): V =
    (this as Map<K, V>).getOrDefault(key, defaultValue)

@g1(version = "1.2")
@f_2
internal inline fun <K, V> MutableMap<out K, V>.removeEntry(key: K, value: V): Boolean =
    (this as MutableMap<K, V>).remove(key, value)
