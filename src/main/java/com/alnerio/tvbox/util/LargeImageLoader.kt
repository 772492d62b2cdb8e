/*
 * Decodes a drawable resource on a new thread, rebuilds it as one RGB_565 bitmap and passes that
 * to the registered listener. splitAndRedraw re-encodes the bitmap as JPEG so BitmapRegionDecoder
 * can read it, decodes vertical strips and draws them left to right onto a bitmap of the full
 * size. The listener runs on that worker thread, and a listener set after the decode has finished
 * never receives the result.
 */
package com.alnerio.tvbox.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.miroto.xlog.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

class LargeImageLoader {
    /**
     * Reused for every strip so no Rect is allocated per region.
     */
    private val region = Rect()
    private var listener: OnLoadResultListener? = null

    fun loadResource(context: Context, resId: Int) {
        Thread(Runnable {
            val bitmap = BitmapFactory.decodeResource(context.resources, resId)
            splitAndRedraw(bitmap)
        }).start()
    }

    /**
     * Decodes the bitmap in vertical strips of at most 2000 px width and
     * redraws them onto a single RGB_565 bitmap.
     */
    private fun splitAndRedraw(bitmap: Bitmap) {
        Logger.e("load start")
        try {
            val baos = ByteArrayOutputStream()
            // BitmapRegionDecoder reads an encoded stream, not a Bitmap, so the image is
            // compressed into memory first.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val bais = ByteArrayInputStream(baos.toByteArray())
            val decoder = BitmapRegionDecoder.newInstance(bais, true)
            val w = decoder.width
            val h = decoder.height
            val opts = BitmapFactory.Options()
            val step = 2000
            var tmp: Bitmap?
            val s = w / step
            val yu = w % step
            val bitmaps = mutableListOf<Bitmap?>()
            if (s == 0) {
                bitmaps += bitmap
            } else {
                for (i in 0 until s) {
                    region.set(i * step, 0, (i + 1) * step, h)
                    tmp = decoder.decodeRegion(region, opts)
                    bitmaps += tmp
                }
                if (yu > 0) {
                    region.set(s * step, 0, w, h)
                    tmp = decoder.decodeRegion(region, opts)
                    bitmaps += tmp
                }
            }
            decoder.recycle()
            val result = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            val canvas = Canvas(result)
            val paint = Paint()
            var startWidth = 0
            for (item in bitmaps) {
                if (item != null) {
                    canvas.drawBitmap(item, startWidth.toFloat(), 0f, paint)
                    // startWidth advances by each drawn strip's width so the strips sit side by
                    // side.
                    startWidth += item.width
                    item.recycle()
                }
            }
            listener?.onLoadResult(result)
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.a(e)
        }

    }

    fun setOnLoadResultListener(listener: OnLoadResultListener) {
        this.listener = listener
    }

    interface OnLoadResultListener {
        fun onLoadResult(bitmap: Bitmap)
    }
}
