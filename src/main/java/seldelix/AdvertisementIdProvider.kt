package seldelix

import app.model.Result2 as ResponseModel
import io.reactivex.Observable

/** Reads the device's advertising id. */
interface AdvertisementIdProvider {
    fun getAdvertisementId(): Observable<ResponseModel<String>>
}
