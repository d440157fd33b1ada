package seldelix

import app.model.NetworkResponse
import io.reactivex.subjects.PublishSubject

/** Uploads queued events; parse failures are reported with the batch size. */
interface EventUploader {
    fun observeException(): PublishSubject<Int>
    fun uploadData(dataList: ArrayList<ByteArray>): PublishSubject<NetworkResponse>
}
