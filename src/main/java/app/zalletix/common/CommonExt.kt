/*
 * Kotlin receiver forms of CommonExtKt's static helpers, each passing its receiver on as the first
 * argument. The JvmName keeps this file's Java class from taking the name CommonExtKt, which its
 * helpers already use.
 */
@file:JvmName("CommonExtensions")

package app.zalletix.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** CommonExtKt's helpers with their receivers, as the Kotlin screens call them. */
fun Context.findColor(@ColorRes colorRes: Int): Int = CommonExtKt.findColor(this, colorRes)

fun Context.findDrawable(@DrawableRes drawableRes: Int): Drawable? = CommonExtKt.findDrawable(this, drawableRes)

/**
 * includeBrackets is false unless the caller gives it.
 */
fun String.formatDistance(includeBrackets: Boolean = false): String = CommonExtKt.formatDistance(this, includeBrackets)
