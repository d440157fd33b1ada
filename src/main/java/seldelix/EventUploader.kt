package seldelix

import app.model.Response2
import io.reactivex.subjects.PublishSubject

/** Uploads queued events; parse failures are reported with the batch size. */
interface EventUploader {
    fun observeException(): PublishSubject<Int>
    fun uploadData(dataList: ArrayList<ByteArray>): PublishSubject<Response2>
}
