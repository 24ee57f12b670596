@file:JvmName("DimensionExt")

package app.zalletix.common.util

/** DimensionUtils.dipToPx with the value as receiver, as the Kotlin screens call it. */
fun Float.dipToPx(): Int = DimensionUtils.dipToPx(this)
