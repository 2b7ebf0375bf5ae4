/*
 * Inline helpers cast an out-projected map to its invariant type so that getOrDefault and the
 * two-argument remove accept a K key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a0

import kotlin.internal.InlineOnly

@SinceKotlin("1.2")
@InlineOnly
internal inline fun <K, V> Map<out K, V>.getOrDefaultValue(key: K, defaultValue: V): V =
    (this as Map<K, V>).getOrDefault(key, defaultValue)

@SinceKotlin("1.2")
@InlineOnly
internal inline fun <K, V> MutableMap<out K, V>.removeEntry(key: K, value: V): Boolean =
    (this as MutableMap<K, V>).remove(key, value)
