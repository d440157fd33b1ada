package seldelix

import com.seldelix.entity.keys.GrxAppState
import io.reactivex.subjects.BehaviorSubject

/** The app's foreground state, as the lifecycle callbacks set it. */
interface AppStateStore {
    var initialAppForegroundTimeInMs: Long
    var appForeground: Boolean
    val appStateObservable: BehaviorSubject<GrxAppState>
}
