/*
 * An inline-only function marked for the contracts DSL takes a ContractBuilder receiver lambda,
 * and the file-level suppression allows its internal annotations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package b0

import kotlin.contracts.ContractBuilder
import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl
import kotlin.internal.InlineOnly

@ExperimentalContracts
@SinceKotlin("1.3")
@ContractsDsl
@InlineOnly
internal inline fun build(builder: ContractBuilder.() -> Unit) {
}
