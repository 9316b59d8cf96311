/*
 * Standalone top-level helpers, exposed to Java under the class name CommonUtils, for float
 * rescaling and interpolation, int arithmetic, string concatenation through presized or fresh
 * StringBuilders, inserting lists into maps, unwrapping a Parcel and restoring a Canvas. They
 * share no state, and none of them calls another. The builder, map, Parcel and Canvas helpers
 * change the object passed in; the others only compute a result from their arguments.
 */
@file:JvmName("CommonUtils")

package app.util

import android.animation.FloatEvaluator
import android.graphics.Canvas
import android.os.Parcel
import android.os.RemoteException
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzayu

import kotlin.jvm.internal.InlineMarker

// Small shared helpers for arithmetic, string building and collections.

fun rescale(value: Float, origin: Float, scale: Float, offset: Float): Float = (value - origin) * scale + offset

/**
 * Linear interpolation from startValue to endValue; for example, start 2.0, end 10 and fraction
 * 0.25 give 2 + 0.25 * 8 = 4.
 */
fun evaluateFloat(endValue: Float, evaluator: FloatEvaluator, fraction: Float, startValue: Double?): Float =
    evaluator.evaluate(fraction, startValue, endValue)

/**
 * The sum wraps on Int overflow before rotating. For example, 1 + 1 + 2 = 4 rotated left by 3
 * gives 32. Only the low five bits of bits count, and a negative count rotates right.
 */
fun sumAndRotateLeft(first: Int, second: Int, third: Int, bits: Int): Int =
    Integer.rotateLeft(first + second + third, bits)

/**
 * The message and cause go only to zzayu.zzc. The returned RemoteException is built with neither
 * of them.
 */
fun createRemoteException(message: String?, cause: Throwable?): RemoteException {
    zzayu.zzc(message, cause)
    return RemoteException()
}

/**
 * The parcel is recycled before returning, so the caller must not read it afterwards. A null
 * binder gives a null wrapper.
 */
fun readObjectWrapperAndRecycle(parcel: Parcel): IObjectWrapper? {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
}

/**
 * An index outside the sequence throws from the sequence's get before function runs.
 */
fun invokeOnChar(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? = function(sequence[index])

/**
 * Capacity only presizes the builder, which grows past it if needed; a negative capacity throws. A
 * null text is appended as "null".
 */
fun sizedConcatInt(capacity: Int, text: String?, value: Int): String =
    StringBuilder(capacity).append(text).append(value).toString()

fun sizedConcatIntPair(capacity: Int, first: String?, firstValue: Int, second: String?, secondValue: Int): String =
    StringBuilder(capacity).append(first).append(firstValue).append(second).append(secondValue).toString()

fun sizedConcatTwo(capacity: Int, first: String?, second: String?): String =
    StringBuilder(capacity).append(first).append(second).toString()

fun sizedConcatThree(capacity: Int, first: String?, second: String?, third: String?): String =
    StringBuilder(capacity).append(first).append(second).append(third).toString()

fun sizedConcatFour(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): String =
    StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString()

/**
 * Appends to the caller's builder, so the returned string also includes whatever the builder
 * already held.
 */
fun appendRecyclerViewInfo(view: RecyclerView, builder: StringBuilder): String {
    builder.append(" ").append(view).append(", adapter:").append(view.adapter)
        .append(", layout:").append(view.layoutManager).append(", context:").append(view.context)
    return builder.toString()
}

/**
 * Kotlin's plus on a null String renders it as "null"; for example, null and 5 give "null5".
 */
fun concatInt(text: String?, value: Int): String = text + value

fun concatIntBetween(prefix: String?, value: Int, suffix: String?): String = prefix + value + suffix

fun concatLong(text: String?, value: Long): String = text + value

fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?): String = prefix + fragment + suffix

fun concatStrings(first: String?, second: String?): String = first + second

fun concatThreeStrings(first: String?, second: String?, third: String?): String = first + second + third

fun appendIntAndString(builder: StringBuilder, value: Int, text: String?): String {
    builder.append(value)
    builder.append(text)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun newBuilderFromString(text: String?): StringBuilder = StringBuilder().append(text)

fun newBuilderWithInts(first: String?, firstValue: Int, second: String?, secondValue: Int, third: String?): StringBuilder =
    StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third)

/**
 * Replaces any value already stored under key. The returned empty list is the stored instance, so
 * adding to it updates the map's entry.
 */
fun putNewListLinked(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map.put(key, list)
    return list
}

fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map.put(key, list)
    return list
}

fun restoreCanvasInFinally(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    canvas.restoreToCount(saveCount)
    InlineMarker.finallyEnd(endMarker)
}

/**
 * Multiplication happens first and may overflow; division truncates toward zero. For example, 7 *
 * 3 / 2 + 1 = 10 + 1 = 11. A divisor of zero throws ArithmeticException.
 */
fun mulDivAdd(value: Int, multiplier: Int, divisor: Int, addend: Int): Int = value * multiplier / divisor + addend

// Length of the text ("null" when absent) plus extra.
fun lengthPlus(text: String?, extra: Int): Int = text.toString().length + extra

/**
 * Unlike sizedConcatFour, returns the builder itself so the caller can keep appending.
 */
fun sizedBuilderFour(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): StringBuilder =
    StringBuilder(capacity).append(first).append(second).append(third).append(fourth)

fun newBuilderWithInt(prefix: String?, value: Int, suffix: String?): StringBuilder =
    StringBuilder().append(prefix).append(value).append(suffix)

fun newBuilderFromStrings(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

/**
 * The fragment's toString follows the message directly, with no separator.
 */
fun logFragmentVerbose(message: String?, fragment: Fragment?, tag: String?) {
    Log.v(tag, message + fragment)
}
