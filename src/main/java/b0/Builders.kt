@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package b0

import kotlin.SinceKotlin as g1
import kotlin.contracts.ContractBuilder as c_2
import kotlin.contracts.ExperimentalContracts as f_2

@f_2
@g1(version = "1.3")
@kotlin.internal.ContractsDsl
@kotlin.internal.InlineOnly
internal inline fun build(builder: c_2.() -> Unit) {
}
