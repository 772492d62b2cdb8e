/*
 * Builds an Android Intent through chained calls and hands it to a Target, which either launches
 * the activity directly or returns an Observable of its result. Each builder method changes the
 * one held intent and returns this, so calls can chain. toActivity or withIntent must run first,
 * because any extra, flag or data call before either one reads an uninitialized lateinit property
 * and throws. The request code is stored on its own and is read only by startResult.
 */
package com.miroto.activity.lib

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.miroto.activity.lib.result.ActivityResultInfo
import io.reactivex.Observable
import java.io.Serializable

class DefaultRequest(private val target: Target) : Request {

    /**
     * Stays 0 unless requestCode is called, and start ignores it.
     */
    private var requestCode: Int = 0

    /**
     * Holds the intent that every with*, flag and data method writes into.
     */
    private lateinit var intent: Intent

    /**
     * Always creates a new Intent, so extras and flags set on an earlier intent are dropped if
     * this runs after them. The target's context is used to resolve the component class.
     */
    override fun toActivity(cls: Class<*>): Request {
        intent = Intent()
        intent.setClass(target.getContext(), cls)
        return this
    }

    /**
     * Keeps the caller's own Intent object rather than a copy. Later builder calls therefore
     * change the instance the caller passed in.
     */
    override fun withIntent(intent: Intent): Request {
        this.intent = intent
        return this
    }

    /**
     * putExtra replaces any earlier value under the same name. For example, withInt("n", 1)
     * followed by withInt("n", 2) leaves 2.
     */
    override fun withString(name: String, value: String): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withInt(name: String, value: Int): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withLong(name: String, value: Long): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withBoolean(name: String, value: Boolean): Request {
        intent.putExtra(name, value)
        return this
    }

    /**
     * Merges every key in the bundle into the intent's extras, and keys that already exist take
     * the bundle's values.
     */
    override fun withBundle(bundle: Bundle): Request {
        intent.putExtras(bundle)
        return this
    }

    override fun withChar(name: String, value: Char): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withCharArray(name: String, value: CharArray): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withBooleanArray(name: String, value: BooleanArray): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withLongArray(name: String, value: LongArray): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withIntArray(name: String, value: IntArray): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withShort(name: String, value: Short): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withShortArray(name: String, value: ShortArray): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withDouble(name: String, value: Double): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withDoubleArray(name: String, value: DoubleArray): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withFloat(name: String, value: Float): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withFloatArray(name: String, value: FloatArray): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withByte(name: String, value: Byte): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withByteArray(name: String, value: ByteArray): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withStringArray(name: String, value: Array<String>): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withParcelable(name: String, value: Parcelable): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withParcelableArray(name: String, value: Array<Parcelable>): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withSerializable(name: String, value: Serializable): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withIntArrayList(name: String, value: ArrayList<Int>): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withStringArrayList(name: String, value: ArrayList<String>): Request {
        intent.putExtra(name, value)
        return this
    }

    override fun withParcelableArrayList(name: String, value: ArrayList<Parcelable>): Request {
        intent.putExtra(name, value)
        return this
    }

    /**
     * ORs the given bits into the current flags. With flags at 1, addFlags(2) leaves 3.
     */
    override fun addFlags(flags: Int): Request {
        intent.addFlags(flags)
        return this
    }

    /**
     * Replaces all existing flags. With flags at 3, setFlags(4) leaves 4.
     */
    override fun setFlags(flags: Int): Request {
        intent.flags = flags
        return this
    }

    /**
     * Setting only the data URI clears any MIME type set before, so use setDataAndType when both
     * are needed.
     */
    override fun setData(uri: Uri): Request {
        intent.data = uri
        return this
    }

    override fun setDataAndType(uri: Uri, type: String): Request {
        intent.setDataAndType(uri, type)
        return this
    }

    override fun setAction(action: String): Request {
        intent.action = action
        return this
    }

    override fun requestCode(requestCode: Int): Request {
        this.requestCode = requestCode
        return this
    }


    /**
     * Sends the intent as built so far, and does not pass the request code.
     */
    override fun start() {
        target.startActivity(intent)
    }

    /**
     * Sends the stored request code with the intent, which is 0 if requestCode was never called.
     */
    override fun startResult(): Observable<ActivityResultInfo> {
        return target.startActivityForResult(intent, requestCode)
    }

}
