/*
 * Takes campaigns from four streams of the validation interactor (banner, popup, custom and HTML)
 * and decides whether each can be shown at once. A showable campaign either starts the proxy
 * activity or is handed to the listener as a reporter; any other campaign is queued in
 * pendingNotifications. Whether a campaign is showable depends on foreground state from process
 * lifecycle callbacks, the current activity name and an exclusion set. registerInappNotifications
 * must run first to store the listener and subscribe; checkPendingInapp then retries queued
 * campaigns one per call, and clearCampaign drops the subscriptions.
 */
package com.seldelix.library.inapp.helper

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import engagement.callbacks.CampaignEventSender
import com.seldelix.entity.campaign.response.SubCampaign
import com.seldelix.interactor.CampaignValidationInteractor
import com.seldelix.library.inapp.CampaignEventReporter
import com.seldelix.library.inapp.ProxyInappActivity
import com.seldelix.library.interactors.GrxActivityLifecycleInteractor
import com.seldelix.log.SeldeLixLog
import seldelix.InAppNotificationListener
import seldelix.InAppNotificationRegistry
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Collections
import app.rx.base.StubDisposableObserver
import app.tracking.InAppState

internal class SeldeLixCampaignUiHelper(
    private val campaignValidationInteractor: dagger.Lazy<CampaignValidationInteractor>,
    private val context: Context,
    private val inAppConfiguration: InAppState
) : LifecycleObserver, InAppNotificationRegistry {
    /**
     * Receives each stream subscription from the observers' onSubscribe, so clearCampaign can
     * cancel them all together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Null means no exclusions. Entries are matched by substring against the current activity
     * name, not by equality.
     */
    private var inappActivityExclude: HashSet<String>? = null
    /**
     * Each list operation is locked on its own, but checkPendingInapp removes an item and may add
     * it back as two separate steps. A campaign put back goes to the end, so with [A, B] where A
     * can't be shown, the queue becomes [B, A].
     */
    private val pendingNotifications: MutableList<SubCampaign> = Collections.synchronizedList(mutableListOf())
    /**
     * Starts false, so campaigns arriving before the first ON_START are queued rather than shown.
     */
    private var appInForeground = false
    private var listener: InAppNotificationListener? = null

    private fun attachObserver() {
        // Lifecycle observers must be added on the main thread, so the single item is moved there.
        // The observer then disposes itself after its one onNext. On adding, the lifecycle replays
        // events up to its current state, so onAppForeground runs at once if the app is already
        // started.
        Observable.just(Unit).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : StubDisposableObserver<Unit>() {
                override fun onNext(t: Unit) {
                    ProcessLifecycleOwner.get().lifecycle.addObserver(this@SeldeLixCampaignUiHelper)
                    dispose()
                }

            })
    }

    /**
     * Returns false as soon as the current activity name contains any excluded entry. For example,
     * exclude {"Login"} with current "com.x.LoginActivity" gives false. With no current name,
     * nothing is excluded here.
     */
    private fun canShowInAppOnActivity(): Boolean {
        inappActivityExclude?.forEach { activity ->
            val currentActivity = GrxActivityLifecycleInteractor.currentActivityName
            currentActivity?.let {
                if (it.contains(activity)) {
                    SeldeLixLog.d("CampaignValidationInteractor", "cannot show inapp in $it")
                    return false
                }
            }
        }
        return true
    }

    /**
     * All conditions must hold: app in foreground, no proxy activity showing, and activity not
     * excluded. Even then, a null activity name gives false, and the "GrxTransparent" match
     * ignores case.
     */
    private fun canShowInapp(): Boolean {
        if (appInForeground && !ProxyInappActivity.showing && canShowInAppOnActivity()) {
            val currentActivity = GrxActivityLifecycleInteractor.currentActivityName
            // In-apps are not shown over transparent activities
            return currentActivity != null && !currentActivity.contains("GrxTransparent", true)
        }
        return false
    }

    private fun displayInApp(
        resLayoutId: Int, grxInappNotificationListener: InAppNotificationListener?, typeface: Typeface?,
        campaign: SubCampaign, inAppType: String
    ) {
        // Display arguments travel through static fields of ProxyInappActivity rather than intent
        // extras, so they are set before startActivity. Once showing is true, canShowInapp returns
        // false and later campaigns queue.
        val proxyInappActivityIntent = Intent(context, ProxyInappActivity::class.java)
        ProxyInappActivity.uiListener = getSeldeLixUiEventListener()
        ProxyInappActivity.resLayoutId = resLayoutId
        ProxyInappActivity.grxInappNotificationListener = grxInappNotificationListener
        ProxyInappActivity.typeface = typeface
        ProxyInappActivity.campaign = campaign
        ProxyInappActivity.inAppType = inAppType
        ProxyInappActivity.showing = true
        // Needed because context need not be an Activity, and starting an activity from a
        // non-activity context requires a new task.
        proxyInappActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(proxyInappActivityIntent)
    }

    /**
     * A null event name is sent as an empty string. The last argument is 1 for a single campaign
     * and 2 otherwise.
     */
    private fun getSeldeLixUiEventListener(): CampaignEventSender {
        return object : CampaignEventSender {
            override fun sendEvent(eventName: String?, campaign: SubCampaign) {
                campaignValidationInteractor.get().sendEvent(
                    eventName.orEmpty(),
                    campaign.campaignId,
                    campaign.name,
                    if (campaign.isSingleCampaign) 1 else 2
                )
            }
        }
    }

    private fun getObserver(
        resLayoutId: Int, grxInappNotificationListener: InAppNotificationListener?,
        typeface: Typeface?, inAppType: String
    ): Observer<SubCampaign> {
        return object : Observer<SubCampaign> {
            override fun onComplete() {

            }

            /**
             * Tracking the disposable here is what lets clearCampaign stop this stream.
             */
            override fun onSubscribe(d: Disposable) {
                if (!d.isDisposed) {
                    compositeDisposable.add(d)
                }
            }

            override fun onNext(campaign: SubCampaign) {
                SeldeLixLog.d("CampaignValidationInteractor", "Seldelix Campaign ui helper register $inAppType, thread is ${Thread.currentThread().name}")
                // Status details are updated only for a campaign that is shown now. A queued
                // campaign is updated when checkPendingInapp later displays it.
                if (canShowInapp()) {
                    campaignValidationInteractor.get().updateCampaignStatusDetails(campaign)
                    displayInApp(resLayoutId, grxInappNotificationListener, typeface, campaign, inAppType)
                } else {
                    pendingNotifications.add(campaign)
                }
            }

            override fun onError(e: Throwable) {

            }

        }
    }

    private fun registerBanner(
        resLayoutId: Int,
        typeface: Typeface?,
        seldeLixBannerListener: InAppNotificationListener
    ) {
        // Prevents a duplicate subscription when registration runs again. The existing observer
        // keeps the listener and arguments it captured the first time, even though the listener
        // field is replaced.
        if (campaignValidationInteractor.get().enableSeldeLixBanner().hasObservers()) {
            SeldeLixLog.d("CampaignValidationInteractor", "banner observable already has observer")
            return
        }
        val seldeLixUiObserver =
            getObserver(resLayoutId, seldeLixBannerListener, typeface, "Banner")
        campaignValidationInteractor.get().enableSeldeLixBanner().subscribe(seldeLixUiObserver)
    }

    private fun registerCustomCampaign(seldeLixCustomViewListener: InAppNotificationListener) {
        if (campaignValidationInteractor.get().enableSeldeLixCusotm().hasObservers()) {
            SeldeLixLog.d("CampaignValidationInteractor", "custom inapp observable already has observer")
            return
        }
        val observer =
            object : Observer<SubCampaign> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    if (!d.isDisposed) {
                        compositeDisposable.add(d)
                    }
                }

                // Unlike the other streams, no proxy activity is started and showing is left
                // unchanged. The listener gets a reporter and renders the custom view itself.
                override fun onNext(subCampaign: SubCampaign) {
                    SeldeLixLog.d("CampaignValidationInteractor", "Seldelix Campaign ui helper register custom thread is ${Thread.currentThread().name}")
                    if (canShowInapp()) {
                        campaignValidationInteractor.get().updateCampaignStatusDetails(subCampaign)
                        val campaignEventReporter = CampaignEventReporter(
                            campaignValidationInteractor.get(),
                            subCampaign
                        )
                        seldeLixCustomViewListener.seldeLixCustomView(campaignEventReporter)
                    } else {
                        pendingNotifications.add(subCampaign)
                    }
                }

                override fun onError(e: Throwable) {
                }
            }
        campaignValidationInteractor.get().enableSeldeLixCusotm().subscribe(observer)
    }

    private fun registerCustomHtmlInapp(
        listener: InAppNotificationListener) {
        if (campaignValidationInteractor.get().enableSeldeLixHtmlInapp().hasObservers()) {
            SeldeLixLog.d("CampaignValidationInteractor", "html observable already has observer")
            return
        }
        // HTML in-apps pass layout 0 and no typeface.
        val seldeLixUiObserver =
            getObserver(0, listener, null, "HTML")
        campaignValidationInteractor.get().enableSeldeLixHtmlInapp().subscribe(seldeLixUiObserver)
    }

    private fun registerPopup(
        resLayoutId: Int, typeface: Typeface?,
        listener: InAppNotificationListener
    ) {
        if (campaignValidationInteractor.get().enableSeldeLixPopup().hasObservers()) {
            SeldeLixLog.d("CampaignValidationInteractor", "popup observable already has observer")
            return
        }
        val seldeLixUiObserver =
            getObserver(resLayoutId, listener, typeface, "Popup")
        campaignValidationInteractor.get().enableSeldeLixPopup().subscribe(seldeLixUiObserver)
    }

    private fun updateBlacklistedActivitySet(excludedActivities: List<String>?) {
        inappActivityExclude = excludedActivities?.toHashSet()
    }

    /**
     * Handles at most one queued campaign per call. It displays through the proxy activity with
     * layout 0, the stored listener and campaign.type as the in-app type, whichever stream the
     * campaign came from.
     */
    fun checkPendingInapp() {
        // When in-apps are disabled, the queue is left untouched.
        if (inAppConfiguration.isInappEnabled) {
            val campaign = pendingNotifications.removeFirstOrNull()
            SeldeLixLog.d("CampaignValidationInteractor", "checkPendingInapp $campaign")
            campaign?.let {
                if (canShowInapp()) {
                    listener?.let { currentListener ->
                        campaign.type?.let { type ->
                            displayInApp(0, currentListener, null, campaign, type)
                            campaignValidationInteractor.get().updateCampaignStatusDetails(campaign)
                        }
                    }
                } else {
                    pendingNotifications.add(it)
                }
            }
        }
    }

    override fun clearCampaign() {
        if (compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        // clear disposes every held subscription but keeps the container usable for later
        // additions.
        compositeDisposable.clear()
    }

    /**
     * Process-wide stop: it fires only when the whole app leaves the foreground, not when a single
     * activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        appInForeground = false
        SeldeLixLog.d("CampaignValidationInteractor", "onAppBackground: ")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        appInForeground = true
        SeldeLixLog.d("CampaignValidationInteractor", "onAppForeground: ")
    }

    /**
     * The listener and exclusions are set before subscribing, so an item delivered during
     * subscribe already sees them. attachObserver posts to the main thread, so appInForeground can
     * still be false when the first items arrive, and those items are queued.
     */
    override fun registerInappNotifications(
        grxInappNotificationListener: InAppNotificationListener,
        excludedActivities: List<String>?
    ) {
        listener = grxInappNotificationListener
        updateBlacklistedActivitySet(excludedActivities)
        attachObserver()
        registerBanner(0, null, grxInappNotificationListener)
        registerPopup(0, null, grxInappNotificationListener)
        registerCustomCampaign(grxInappNotificationListener)
        registerCustomHtmlInapp(grxInappNotificationListener)
    }
}
