package seldelix

import app.model.ResponseModel
import io.reactivex.Observable

/** Reads the device's advertising id. */
interface AdvertisementIdProvider {
    fun getAdvertisementId(): Observable<ResponseModel<String>>
}
