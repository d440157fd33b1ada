/*
 * Declares a bitmap download from a URL at a requested size; I/O failures may propagate.
 */
package image

import android.graphics.Bitmap

import java.io.IOException

interface BitmapDownloader {
    @Throws(IOException::class)
    fun download(url: String, reqWidth: Int, reqHeight: Int): Bitmap?
}
