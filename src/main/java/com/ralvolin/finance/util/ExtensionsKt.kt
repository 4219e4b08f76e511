/*
 * Small Android helpers: inflating a layout into a ViewGroup, logging a Throwable through Timber,
 * and converting Float sizes with the system-wide display metrics.
 */
@file:JvmName("ExtensionsKt")

package com.ralvolin.finance.util

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import timber.log.Timber

/**
 * With the default false, the parent only provides layout params and the inflated view is
 * returned. With true, the view is added and the parent is returned.
 */
fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layout, this, attachToRoot)
}

// ==============================================//
//  Timber.                                      //
// ==============================================//
fun exceptionInDebug(t: Throwable) {
    Timber.e(t)
}

// ==============================================//
//  Convert Unit                                 //
// ==============================================//

inline val Float.dp: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
/**
 * Uses the system display metrics, not the app's resources. At density 2.0, 8f.dp is 16f. sp also
 * applies the system font scale.
 */
inline val Float.sp: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
/**
 * Pixel input comes back unchanged.
 */
inline val Float.px: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this, Resources.getSystem().displayMetrics)
