/*
 * Supplies the location as an Observable whose ResponseModel may wrap a null location.
 */
package seldelix

import app.model.LocationModel
import app.model.ResponseModel
import io.reactivex.Observable

interface LocationProvider {
    fun getLocation(): Observable<ResponseModel<LocationModel?>>
}
