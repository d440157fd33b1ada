package seldelix

import app.model.LocationModel
import app.model.Result2
import io.reactivex.Observable

interface LocationProvider {
    fun getLocation(): Observable<Result2<LocationModel?>>
}
