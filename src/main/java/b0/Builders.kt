package b0

import kotlin.g1

@f_2
@g1(version = "1.3")
@kotlin.internal.b_2
@kotlin.internal.f_2
internal inline fun build(builder: c_2.() -> Unit) {
}
