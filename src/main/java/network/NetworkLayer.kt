/*
 * Network contract made of a POST that reports only success, a GET that returns a NetworkResponse,
 * and a bitmap fetch.
 */
package network

import android.graphics.Bitmap

import app.model.NetworkResponse

import java.io.IOException

interface NetworkLayer {
    @Throws(IOException::class)
    fun execute(url: String, body: String): Boolean
    @Throws(IOException::class)
    fun execute(url: String): NetworkResponse
    fun loadBitmap(url: String?): Bitmap?
}
