/*
 * Exposes methods to JavaScript in a WebView that take JSON holding a base64 image, decode it to a
 * bitmap, and then either save it to the public Pictures collection or cache it and open a share
 * chooser. Decoding runs in convertToBmp on Dispatchers.Default, and the bitmap then goes to
 * saveBitmap or to showShareDialog, which uses saveBitmapTmp. Saving first checks write-storage
 * permission. If the permission is missing, the raw JSON waits in tmpdata, and the host must call
 * afterPermission once the request with code 103 returns. Toasts and dialogs report each outcome.
 */
package `in`.cleo.web.helpers

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

open class CleoWebHelper(
    val context: Context,
    val activity: Activity,
    val coroutineScope: CoroutineScope
) {
    private val TAG = "CleoProxy"
    /**
     * Holds the raw savePhoto JSON while the permission request is pending, and is cleared after
     * afterPermission replays it.
     */
    private var tmpdata: String? = null


    /**
     * Base columns for the pre-Q MediaStore insert. DATE_ADDED is in seconds and DATE_TAKEN in
     * milliseconds, so a clock of 5000 ms stores 5 and 5000.
     */
    private fun contentValues(): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png") // or image/jpeg
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        return values
    }

    /**
     * Removes a PNG or JPEG data-URI prefix, base64-decodes the rest and builds a bitmap off the
     * main thread. It returns null when BitmapFactory cannot decode the bytes, and a null img
     * throws at the !! operator.
     */
    private suspend fun convertToBmp(img: String?): Bitmap? {
        return withContext(Dispatchers.Default) {
            // Strip the data URI prefix to get the raw base64 payload
            val cleanImage =
                img?.replace("data:image/png;base64,", "")!!
                    .replace("data:image/jpeg;base64,", "")
            val decodedString = Base64.decode(cleanImage, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(
                decodedString,
                0,
                decodedString.size
            )
        }
    }

    /**
     * Starts its own coroutine, so it returns before the write finishes. The file name comes from
     * the current millis plus .jpg, and name is used only as TITLE on the pre-Q path.
     */
    private suspend fun saveBitmap(bmp: Bitmap, name: String) {
        coroutineScope.launch(Dispatchers.Default) {
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            // On Q and later, a MediaStore row is inserted under Pictures and its stream is
            // opened. A null uri gives a null stream, so nothing is written and no toast appears.
            val out = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Save a file to "Pictures"
                context.contentResolver?.run {
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES
                        )
                        // ALBUM is added only on API 30 and above.
                        if (Build.VERSION.SDK_INT >= 30) {
                            put(MediaStore.Images.Media.ALBUM, "cleo")
                        }
                    }
                    val uri: Uri? = insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                    )
                    if (uri != null) {
                        openOutputStream(uri)
                    } else {
                        null
                    }
                }
            } else {
                // Before Q, the file is written straight into the public Pictures directory,
                // registered through the DATA column and announced with a media-scan broadcast.
                // This needs the permission that savePhoto checks.
                @Suppress("DEPRECATION")
                val directory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(directory, fileName)
                @Suppress("DEPRECATION")
                val values = contentValues()
                values.put(MediaStore.Images.Media.TITLE, name)
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                context.contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                FileOutputStream(file).apply {
                    @Suppress("DEPRECATION")
                    context.sendBroadcast(
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                    )
                }
            }
            // use closes the stream after the JPEG is written at quality 100. The toast is
            // launched on coroutineScope's own dispatcher instead of the Default one this block
            // runs on.
            out?.let {
                it.use { output ->
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
                    coroutineScope.launch {
                        showLongToast("Image is saved to your phone.")
                    }
                }
            }
        }
    }

    /**
     * Compresses to memory first, then writes the bytes to a cache file named by the current
     * millis. It returns a FileProvider content URI so the receiving app can read that file.
     */
    private suspend fun saveBitmapTmp(bmp: Bitmap): Uri? {
        return withContext(Dispatchers.Default) {
            var bytes: ByteArrayOutputStream? = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val fileName: String? =
                context.cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
            val file = File(fileName)
            try {
                file.createNewFile()
                val fileOutput = FileOutputStream(file)
                fileOutput.write(bytes!!.toByteArray())
            } catch (e: IOException) {
            }

            // The authority must match a provider declared for this app with a path covering
            // cacheDir, otherwise getUriForFile throws IllegalArgumentException.
            FileProvider.getUriForFile(
                context,
                "com.bralatro.timesprimeandroid.fileprovider",
                file
            );
        }
    }

    private suspend fun showShareDialog(bmp: Bitmap, title: String) {
        val bmpUri: Uri? = saveBitmapTmp(bmp)

        if (bmpUri == null) {
            showToast("Photo sharing is failed.")
        } else {
            // Shares the cached image as EXTRA_STREAM with the title as EXTRA_TEXT. Request code
            // 113 keeps this result apart from permission request 103.
            val intent = Intent(Intent.ACTION_SEND)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri)
            intent.putExtra(Intent.EXTRA_TEXT, title)
            intent.type = "image/*"
            activity.startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Share With"
                ), 113
            )
        }
    }

    /**
     * Replays the stored savePhoto call, which checks the permission again and re-requests it if
     * it is still missing. With nothing stored, it shows the not-granted message.
     */
    fun afterPermission(granted: Boolean) {
        if (tmpdata != null) {
            savePhoto(tmpdata!!)
            tmpdata = null
        } else {
            showToast("File permission not granted.")
        }
    }

    /**
     * Expects JSON with "image" and "eventTitle". JSONObject throws JSONException on malformed
     * input, before any toast can be shown.
     */
    @JavascriptInterface
    fun photoShare(data: String?) {
        val jsonData = JSONObject(data)
        val image: String? = jsonData.optString("image")
        val eventTitle: String? = jsonData.optString("eventTitle")
        if (image == null) {
            showToast("Image data not available.")
        } else if (eventTitle == null) {
            showToast("Title is missing.")
        } else {
            coroutineScope.launch {
                val bmp = convertToBmp(image)
                if (bmp != null) {
                    showShareDialog(bmp, eventTitle)
                } else {
                    showToast("Photo is not saved.")
                }
            }
        }
    }

    /**
     * The permission check comes before parsing, so the unparsed string is what gets stored for
     * the replay.
     */
    @JavascriptInterface
    fun savePhoto(data: String?) {
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            tmpdata = data;
            activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                103
            )
            return
        }
        val jsonData = JSONObject(data)
        val image: String? = jsonData.optString("image")
        val name: String? = jsonData.optString("name")
        if (image == null) {
            showToast("Image data not available.")
        } else {
            coroutineScope.launch {
                val bmp = convertToBmp(image)
                if (bmp != null) {
                    // A missing name becomes an empty TITLE.
                    saveBitmap(bmp, name ?: "")
                } else {
                    showToast("Photo is not saved.")
                }
            }
        }
    }

    /**
     * Shows a plain dialog with no buttons, attached to activity.
     */
    @JavascriptInterface
    fun showDialog(title: String?, msg: String?) {
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setMessage(msg)
        dialogBuilder.setTitle(title)
        dialogBuilder.show()
    }

    @JavascriptInterface
    fun showLongToast(toast: String?) {
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show()
    }

    @JavascriptInterface
    fun showToast(toast: String?) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
    }
}
