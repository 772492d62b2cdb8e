/*
 * Declares a fluent contract for describing and launching an Android activity. Each configuration
 * method returns ActivityRequest, so calls chain: a target class or Intent, a Bundle, an action,
 * flags, data and typed extras. A chain ends in one of two terminal calls: start() returns
 * nothing, while startResult() returns an RxJava Observable of ActivityResultInfo that the caller
 * subscribes to for the outcome.
 */
package com.miroto.activity.lib

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.miroto.activity.lib.result.ActivityResultInfo
import io.reactivex.Observable
import java.io.Serializable

interface ActivityRequest {

    /**
     * 设置请求码
     */
    fun requestCode(requestCode: Int): ActivityRequest

    fun toActivity(clz: Class<*>): ActivityRequest

    fun withIntent(intent: Intent): ActivityRequest

    fun withBundle(bundle: Bundle): ActivityRequest

    fun setAction(action: String): ActivityRequest

    fun setFlags(flags: Int): ActivityRequest

    fun addFlags(flags: Int): ActivityRequest

    fun setData(uri: Uri): ActivityRequest

    fun setDataAndType(uri: Uri, type: String): ActivityRequest

    /**
     * Each withX method takes a String key and one value. The overloads cover primitives, their
     * arrays, strings, Parcelable and Serializable values, so the value's type is checked at
     * compile time.
     */
    fun withByte(key: String, value: Byte): ActivityRequest

    fun withByteArray(key: String, value: ByteArray): ActivityRequest

    fun withChar(key: String, value: Char): ActivityRequest

    fun withCharArray(key: String, value: CharArray): ActivityRequest

    fun withString(key: String, value: String): ActivityRequest

    fun withStringArray(key: String, value: Array<String>): ActivityRequest

    fun withShort(key: String, value: Short): ActivityRequest

    fun withShortArray(key: String, value: ShortArray): ActivityRequest

    fun withInt(key: String, value: Int): ActivityRequest

    fun withIntArray(key: String, value: IntArray): ActivityRequest

    fun withLong(key: String, value: Long): ActivityRequest

    fun withLongArray(key: String, value: LongArray): ActivityRequest

    fun withFloat(key: String, value: Float): ActivityRequest

    fun withFloatArray(key: String, value: FloatArray): ActivityRequest

    fun withDouble(key: String, value: Double): ActivityRequest

    fun withDoubleArray(key: String, value: DoubleArray): ActivityRequest

    fun withBoolean(key: String, value: Boolean): ActivityRequest

    fun withBooleanArray(key: String, value: BooleanArray): ActivityRequest

    fun withParcelable(key: String, value: Parcelable): ActivityRequest

    /**
     * Kotlin arrays and ArrayList are invariant, so an Array<SomeParcelable> or
     * ArrayList<SomeParcelable> matches neither this method nor the next unless it is typed with
     * Parcelable as its element type.
     */
    fun withParcelableArray(key: String, value: Array<Parcelable>): ActivityRequest

    fun withParcelableArrayList(key: String, value: ArrayList<Parcelable>): ActivityRequest

    fun withSerializable(key: String, value: Serializable): ActivityRequest

    /**
     * Takes a boxed ArrayList<Int>; a primitive IntArray goes through withIntArray instead.
     */
    fun withIntArrayList(key: String, value: ArrayList<Int>): ActivityRequest

    fun withStringArrayList(key: String, value: ArrayList<String>): ActivityRequest

    fun start()

    fun startResult(): Observable<ActivityResultInfo>
}
