/*
 * Decides which in-app campaign, if any, to show after a tracked event. triggerCampaignValidation
 * checks the event against the stored campaign definitions. For each campaign it refreshes the
 * persisted status under its retention rule, applies capping and count rules, and queues the
 * campaigns that qualify in list. makeNetworkRequest then works through that queue from the head,
 * asking the network about segment membership where needed, until one campaign is accepted.
 * pushCampaign picks a sub-campaign by weighted random draw and, after the campaign's delay, emits
 * it on the PublishSubject for its type. The tracker flag, the campaignPushed and timerRunning
 * flags and the stored statuses are shared across calls, and analytics events go out on
 * campaignEventSubject.
 */
package com.seldelix.interactor

import com.google.gson.JsonParser
import com.seldelix.entity.campaign.CampaignStatus
import com.seldelix.entity.campaign.response.Campaign
import com.seldelix.entity.campaign.response.CampaignDetails
import com.seldelix.entity.campaign.response.SubCampaign
import com.seldelix.entity.keys.TrackerState
import com.seldelix.log.SeldeLixLog
import seldelix.CampaignDataFetcher
import seldelix.CampaignPreferences
import seldelix.ExceptionLogger
import seldelix.InAppCampaignStore
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import app.model.NetworkResponse
import app.profile.EventDetailModel
import app.profile.SeldeLixEvent
import app.rx.base.StubDisposableObserver
import app.tracking.TrackerStateHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * networkGateway answers segment membership per campaign and configuration supplies tracker state.
 * preferenceGateway holds the session id compared against each status and the time of the last
 * display. The lazily obtained store holds both the campaign definitions and the per-campaign
 * statuses.
 */
class CampaignValidationInteractor(
        private val networkGateway: CampaignDataFetcher,
        private val configuration: TrackerStateHolder,
        val preferenceGateway: CampaignPreferences,
        private val backgroundThreadScheduler: Scheduler,
        private val grxCrashlyticsListener: ExceptionLogger?,
        private val inappNotificationDataGateway: Lazy<InAppCampaignStore>
) {

    /**
     * Gates triggerCampaignValidation: while false, a pass only sets projectId and replaces list
     * before returning. It is written only by the tracker state subscription.
     */
    private var mIsTrackerStarted: Boolean = false
    /**
     * Set true when a scheduled display timer fires, and while true pushCampaign schedules
     * nothing. triggerCampaignValidation sets it back to false on each pass that gets past the
     * tracker check.
     */
    var campaignPushed: Boolean = false

    /**
     * Queue of campaigns that passed capping and count rules in the current pass. countCriteria
     * fills it and makeNetworkRequest consumes it from index 0; a new list replaces it at the
     * start of every pass.
     */
    var list: MutableList<Campaign> = ArrayList()
    /**
     * True from the moment a display timer is subscribed until that timer fires.
     * triggerCampaignValidation does not reset it, so a timer still pending from an earlier pass
     * blocks any new one.
     */
    var timerRunning: Boolean = false

    /**
     * There is one PublishSubject per display type, and pushCampaign routes the chosen
     * sub-campaign by its type. Being PublishSubjects, they deliver only to observers already
     * subscribed when onNext is called.
     */
    private val campaignUiPopupSubject: PublishSubject<SubCampaign> = PublishSubject.create<SubCampaign>()
    private val campaignUiBannerSubject: PublishSubject<SubCampaign> = PublishSubject.create<SubCampaign>()
    private val campaignUiCustomSubject: PublishSubject<SubCampaign> = PublishSubject.create<SubCampaign>()
    private val campaignUiHtmlSubject: PublishSubject<SubCampaign> = PublishSubject.create<SubCampaign>()
    /**
     * Carries the analytics events built by both sendEvent overloads, each tagged with
     * notificationType INAPP.
     */
    private val campaignEventSubject: PublishSubject<SeldeLixEvent> = PublishSubject.create<SeldeLixEvent>()

    private var inMemoryInappNotificationData: List<CampaignDetails>? = null

    init {
        // Subscribes at construction, so the tracker flag follows state changes for the whole life
        // of the object.
        observerTrackerState()
    }

    /**
     * Copied from the event in triggerCampaignValidation and passed to every segment request of
     * that pass.
     */
    var projectId = ""

    /**
     * Takes only the head of the queue on each call. The next call happens only when that campaign
     * was rejected or its response had no body, and an empty queue ends the chain.
     */
    private fun makeNetworkRequest() {
        if (list.size == 0) {
            return
        }
        val campaign = list.removeAt(0)
        // A campaign without a behaviour segment needs no network check and is treated as
        // existing.
        if (campaign.behaviourSegmentId == null) {
            pushCampaign(campaign, true)
        } else {
            // The response is observed on the background scheduler, so processNetworkResponse and
            // pushCampaign run on that scheduler.
            networkGateway.fetchData(campaign, projectId).observeOn(backgroundThreadScheduler).subscribe(object : StubDisposableObserver<Map<NetworkResponse, Campaign>>() {
                override fun onNext(networkResponse: Map<NetworkResponse, Campaign>) {
                    // Only the first entry of the response map is used; its value is the campaign
                    // passed on to pushCampaign.
                    val firstResponse = networkResponse.keys.iterator().next()
                    val campaignDetails = networkResponse[firstResponse]
                    SeldeLixLog.d(TAG, "CampaignValidation NetworkInteractor: makeNetworkRequest response: " + firstResponse.response)
                    processNetworkResponse(firstResponse, campaignDetails)
                    // Disposing after the first emission means each request handles exactly one
                    // response.
                    this.dispose()
                }
            })
        }
    }

    /**
     * Reads the exists boolean from the JSON body and hands it to pushCampaign, which either shows
     * the campaign or moves on to the next one in the queue. A null body skips straight to the
     * next queued campaign.
     */
    private fun processNetworkResponse(networkResponse: NetworkResponse, campaign: Campaign?) {
        val string = networkResponse.response
        if (string != null) {
            val responseJson = JsonParser().parse(string).asJsonObject
            val isExists = responseJson.get("exists").asBoolean
            SeldeLixLog.d(TAG, "isExists $isExists")
            pushCampaign(campaign, isExists)
        } else {
            makeNetworkRequest()
        }
    }

    private fun observerTrackerState() {
        // STARTED and STOPPED set the flag; any other state leaves it unchanged.
        configuration.trackerStateObservable.subscribe(object : StubDisposableObserver<TrackerState>() {
            override fun onNext(trackerState: TrackerState) {
                SeldeLixLog.d(TAG, "NetworkInteractor: trackerState")
                if (trackerState == TrackerState.STARTED) {
                    mIsTrackerStarted = true
                } else if (trackerState == TrackerState.STOPPED) {
                    mIsTrackerStarted = false
                }
            }
        })

    }

    /**
     * When isExists is true the chain of requests ends here, whether or not a sub-campaign gets
     * scheduled, so at most one campaign per pass is pushed. When it is false, the next queued
     * campaign is tried.
     */
    private fun pushCampaign(campaign: Campaign?, isExists: Boolean) {
        if (isExists) {
            var campaignType = ""
            if (campaign != null) {
                // Draws a value from 1 to 100 inclusive; the allocations act as cumulative
                // percentage weights.
                val randomNumber = Random().nextInt(100) + 1
                SeldeLixLog.d(TAG, "CampaignId: ${campaign.campaignId}, randomNumber: $randomNumber")

                val numberOfSubcampaigns: Int = campaign.campaigns?.let { it.size } ?: 0
                var counter = 0
                // Adds each sub-campaign's allocation to counter and picks the first one where the
                // draw falls within the running total. With allocations 30 and 70 and a draw of
                // 45, counter becomes 30 and then 100, so the second is picked. If the allocations
                // total less than 100 and the draw exceeds them, nothing is picked; a null
                // allocation adds 0.
                for (subCampaign in campaign.campaigns ?: emptyList()) {
                    // Set only on the sub-campaigns visited before the break. It is true when the
                    // campaign has zero or one sub-campaign.
                    subCampaign.isSingleCampaign = numberOfSubcampaigns <= 1
                    counter += subCampaign.allocation ?: 0
                    if (randomNumber <= counter) {
                        campaignType = subCampaign.type.toString()
                        SeldeLixLog.d(TAG, "campaign type: $campaignType >> campaignPushed: $campaignPushed >> wait for delay of ${campaign.delay}")
                        // The delay is in seconds. Observable.timer runs on RxJava's computation
                        // scheduler by default, so the subject emissions below come from that
                        // thread.
                        val timer = Observable.timer(campaign.delay, TimeUnit.SECONDS)
                        // Every type follows the same pattern. A type outside these five schedules
                        // nothing, yet the loop still breaks.
                        when {
                            campaignType.equals("popup", true) -> {
                                // Both flags must be clear: campaignPushed blocks once something
                                // was displayed in this pass, and timerRunning blocks while
                                // another timer is pending.
                                if (!campaignPushed) {
                                    val timerObserver = object : StubDisposableObserver<Long>() {
                                        override fun onNext(trackerState: Long) {

                                            SeldeLixLog.d(TAG, "Campaign Timer End")
                                            // Emits when the delay ends. The flags are then
                                            // updated so that later pushes in this pass are
                                            // skipped and a new timer may start in a later pass.
                                            campaignUiPopupSubject.onNext(subCampaign)
                                            campaignPushed = true
                                            timerRunning = false
                                            dispose()
                                        }
                                    }
                                    if (!timerRunning) {
                                        SeldeLixLog.d(TAG, "Campaign Timer Start")
                                        timerRunning = true
                                        timer.subscribe(timerObserver)
                                        // The sent-success event goes out when the timer starts,
                                        // not when the sub-campaign is emitted.
                                        sendEvent("NOTI_SENT_SUCCESS",
                                                subCampaign.campaignId, subCampaign.name, numberOfSubcampaigns)
                                    }
                                }
                            }
                            // Same scheduling as popup, emitting on the banner subject.
                            campaignType.equals("banner", true) -> {
                                SeldeLixLog.d(TAG, "Banner 1")
                                if (!campaignPushed) {
                                    val timerObserver = object : StubDisposableObserver<Long>() {
                                        override fun onNext(trackerState: Long) {

                                            SeldeLixLog.d(TAG, "Campaign Timer End")
                                            campaignUiBannerSubject.onNext(subCampaign)
                                            campaignPushed = true
                                            timerRunning = false
                                            dispose()
                                        }
                                    }
                                    if (!timerRunning) {
                                        SeldeLixLog.d(TAG, "Campaign Timer Start")
                                        timerRunning = true
                                        timer.subscribe(timerObserver)
                                        sendEvent("NOTI_SENT_SUCCESS",
                                                subCampaign.campaignId, subCampaign.name, numberOfSubcampaigns)
                                    }
                                    SeldeLixLog.d(TAG, "Banner 2")
                                }
                            }
                            // Same scheduling as popup, emitting on the custom subject.
                            campaignType.equals("custom", true) -> {
                                SeldeLixLog.d(TAG, "campaignType->: custom")
                                if (!campaignPushed) {
                                    val timerObserver = object : StubDisposableObserver<Long>() {
                                        override fun onNext(trackerState: Long) {

                                            SeldeLixLog.d(TAG, "Campaign Timer End")
                                            campaignUiCustomSubject.onNext(subCampaign)
                                            campaignPushed = true
                                            timerRunning = false
                                            dispose()
                                        }
                                    }
                                    if (!timerRunning) {
                                        SeldeLixLog.d(TAG, "Campaign Timer Start")
                                        timerRunning = true
                                        timer.subscribe(timerObserver)
                                        sendEvent("NOTI_SENT_SUCCESS",
                                                subCampaign.campaignId, subCampaign.name, numberOfSubcampaigns)
                                    }
                                }
                            }
                            // A silent campaign emits on no subject; when its timer fires, it
                            // records the display directly through updateCampaignStatusDetails.
                            campaignType.equals("silent", true) -> {
                                if (!campaignPushed) {
                                    val timerObserver = object : StubDisposableObserver<Long>() {
                                        override fun onNext(trackerState: Long) {

                                            SeldeLixLog.d(TAG, "Campaign Timer End")
                                            campaignPushed = true
                                            timerRunning = false
                                            updateCampaignStatusDetails(subCampaign)
                                            dispose()
                                        }
                                    }
                                    if (!timerRunning) {
                                        SeldeLixLog.d(TAG, "Campaign Timer Start")
                                        timerRunning = true
                                        timer.subscribe(timerObserver)
                                        sendEvent("NOTI_SENT_SUCCESS",
                                                subCampaign.campaignId, subCampaign.name, numberOfSubcampaigns)
                                    }
                                }
                            }
                            // Same scheduling as popup, emitting on the HTML subject.
                            campaignType.equals("html", true) -> {
                                if (!campaignPushed) {
                                    val timerObserver = object : StubDisposableObserver<Long>() {
                                        override fun onNext(trackerState: Long) {

                                            SeldeLixLog.d(TAG, "Campaign Timer End")
                                            campaignUiHtmlSubject.onNext(subCampaign)
                                            campaignPushed = true
                                            timerRunning = false
                                            dispose()
                                        }
                                    }
                                    if (!timerRunning) {
                                        SeldeLixLog.d(TAG, "Campaign Timer Start")
                                        timerRunning = true
                                        timer.subscribe(timerObserver)
                                        sendEvent("NOTI_SENT_SUCCESS",
                                                subCampaign.campaignId, subCampaign.name, numberOfSubcampaigns)
                                    }
                                }
                            }
                        }
                        // Stops at the first picked sub-campaign, so only one is scheduled.
                        break
                    }
                }
            }

            SeldeLixLog.d(
                    TAG,
                    "Show $campaignType for campaign id ${campaign?.campaignId} and customized accordingly"
            )
        } else {
            // The campaign was rejected, so the next one in the queue is tried.
            makeNetworkRequest()
            SeldeLixLog.d(TAG, "Check in List and make another cal " + " makeNetworkRequest()")
        }

    }

    /**
     * Returns true only when every criterion of every campaign in campaignDetail holds for the
     * event, combining all of them with AND. Before checking, it writes the user UUID and, when
     * present, the event name into eventProperties so criteria can test them.
     */
    private fun matchCriteria(campaignDetail: CampaignDetails, eventName: String?,
                              eventProperties: MutableMap<String, Any?>, event: EventDetailModel): Boolean {
        val userUUID = event.userUUID
        var flag = true
        eventProperties[GRX_gid] = userUUID
        if (eventName != null) {
            eventProperties[GRX_name] = eventName
        }
        run {
            campaignDetail.campaigns.forEach { campaign ->
                campaign.criteriaList.forEach { criteria ->
                    if (!flag) {
                        SeldeLixLog.d(TAG, "match criteria failed for campaign ${campaign.campaignId}")
                        return false
                    }
                    // A field of grx_city becomes city, and the lookup below tries city and then
                    // grx_city, so both key styles in the properties match.
                    val field = criteria.field?.removePrefix("grx_")
                    val criterialValue = criteria.value
                    // A value of * accepts any event, even one without the field.
                    if (criterialValue.equals("*")) {

                    } else {
                        val eventValue = when {
                            eventProperties.containsKey(field) -> {
                                // A key present with a null value yields the string null rather
                                // than an empty string, because toString is called on the nullable
                                // value.
                                eventProperties[field].toString()
                            }
                            eventProperties.containsKey("grx_$field") -> {
                                eventProperties["grx_$field"].toString()
                            }
                            else -> {
                                null
                            }
                        }
                        SeldeLixLog.d(TAG, "matching criteria with eventValue: $eventValue , criterialValue: $criterialValue," +
                                " criteriaType : ${criteria.criteriaType}, matchingType: ${criteria.matchingType}")
                        // A missing field, or a criterion with a null value, fails the whole match
                        // at once.
                        if (eventValue != null && criterialValue != null) {
                            when {
                                // Criterion type names are compared case-sensitively, and an
                                // unknown type sets flag to false.
                                criteria.criteriaType.equals("MatchCriterion", false) -> {
                                    if (!criterialValue.equals("*")) {
                                        flag = checkMatchingCriteria(criteria.matchingType, eventValue, criterialValue.toString())
                                    }
                                }
                                criteria.criteriaType.equals("NumberCriterion", false) -> {
                                    try {
                                        // Both sides must parse as Long; a parse failure counts as
                                        // no match.
                                        flag = matchNumberCriterion(criteria.type, eventValue.toLong(), criterialValue.toLong())
                                    } catch (e: Exception) {
                                        flag = false
                                    }
                                }
                                criteria.criteriaType.equals("BoolCriterion", false) -> {
                                    try {
                                        // String.toBoolean is true only for true in any letter
                                        // case, so values such as yes or 1 read as false.
                                        flag = matchBoolCriteria(criteria.type, eventValue.toBoolean(), criterialValue.toBoolean())
                                    } catch (e: Exception) {
                                        flag = false
                                    }

                                }
                                criteria.criteriaType.equals("InRangeTimeCriterion", false) -> {
                                    try {
                                        // The event value and both bounds are epoch milliseconds;
                                        // a missing bound fails in matchInRangeTimeCriteria.
                                        flag = matchInRangeTimeCriteria(Date(eventValue.toLong()), criteria.fromDate?.let { Date(it.toLong()) }, criteria.toDate?.let { Date(it.toLong()) })
                                    } catch (e: Exception) {
                                        flag = false
                                    }
                                }
                                else -> {
                                    flag = false
                                }
                            }
                        } else {
                            return false
                        }
                    }
                }
            }
        }
        SeldeLixLog.d(TAG, "match criteria result : $flag")
        return flag
    }

    /**
     * Reads the store's current value; a null value or null data gives an empty list, which ends
     * the pass early.
     */
    private fun getCampaignList(): List<CampaignDetails> {
        return (inappNotificationDataGateway.get().observeInappData().value)?.let {
            it.data ?: emptyList()
        } ?: emptyList()
    }

    fun enableSeldeLixPopup(): PublishSubject<SubCampaign> {
        return campaignUiPopupSubject
    }

    fun enableSeldeLixHtmlInapp(): PublishSubject<SubCampaign> {
        return campaignUiHtmlSubject
    }

    fun enableSeldeLixBanner(): PublishSubject<SubCampaign> {
        return campaignUiBannerSubject
    }

    fun enableSeldeLixCusotm(): PublishSubject<SubCampaign> {
        return campaignUiCustomSubject
    }

    fun getCampaignEventTracker(): PublishSubject<SeldeLixEvent> {
        return campaignEventSubject
    }

    /**
     * Merges one status into the stored map under its campaign id and writes the map back. A
     * status with a null id adds nothing. Any exception is printed and dropped, so a failed save
     * does not stop the pass.
     */
    private fun saveCampaignsStatus(campaignStatus: CampaignStatus) {
        try {
            val campaignList = inappNotificationDataGateway.get().getInappCampaignStatus()
            if (campaignList.isEmpty()) {
                val map = HashMap<String, CampaignStatus>()
                campaignStatus.campaignId?.let { map.put(it, campaignStatus) }
                inappNotificationDataGateway.get().updateInappCampaignStatus(map)
            } else {
                campaignStatus.campaignId?.let { campaignList.put(it, campaignStatus) }
                inappNotificationDataGateway.get().updateInappCampaignStatus(campaignList)
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    /**
     * Returns the stored status for the id, or a new one whose createdTime is now. The new one is
     * stored only when a caller saves it, and daysBetween later measures from that createdTime.
     */
    private fun getCampaignsStatus(campaignId: String): CampaignStatus {
        val campaignList = inappNotificationDataGateway.get().getInappCampaignStatus()
        if (!campaignList.isEmpty()) {
            try {
                if (campaignList.containsKey(campaignId)) {
                    return campaignList[campaignId]!!
                }
            } catch (t: Exception) {
                // A failure while reading is logged together with the map's contents, and the
                // method falls through to a new status.
                grxCrashlyticsListener?.logHandledException(t, campaignList.toString())
            }
        }
        val campaignStatus = CampaignStatus()
        campaignStatus.campaignId = campaignId
        campaignStatus.createdTime = System.currentTimeMillis()
        return campaignStatus
    }

    /**
     * Returns true when the campaign may be shown. Every capping criterion must pass: the fold
     * carries false forward once any criterion fails, and an empty list passes.
     */
    private fun cappingCriteria(campaign: Campaign, campaignStatus: CampaignStatus): Boolean {
        val cappingCriteriaList = campaign.cappingCriteriaList
        SeldeLixLog.d(TAG, "Yey cappingList")
        if (cappingCriteriaList.isEmpty()) {
            return true
        }

        return cappingCriteriaList.fold(true) { flag, criteria ->
            if (flag) {
                val _ct = criteria._ct
                val type = criteria.type
                val count = criteria.count
                val shownCountPerDay = campaignStatus.shownCountPerDay
                val shownCountPerSession = campaignStatus.shownCountPerSession
                val totalDaysShown = campaignStatus.totalDaysShown
                SeldeLixLog.d(TAG, "capping test : $_ct, type: $type , count: $count , shownCountPerDay: $shownCountPerDay, shownCountPerSession: $shownCountPerSession " +
                        ", campaignStatus.totalDaysShown: $totalDaysShown")
                // Criteria with an unrecognised _ct pass unchanged.
                when (criteria._ct) {
                    "DayCapping" -> {
                        if (flag) {
                            // Passes while the shows over the last duration days stay below count.
                            // With count 3 and shows of 1, 0 and 1 on the last three days, the sum
                            // of 2 passes. A null count becomes 0, which no non-negative sum is
                            // below.
                            flag && getLastXDaysCampaignShownCount(campaignStatus, criteria.duration
                                    ?: 0) < (criteria.count ?: 0)
                        } else {
                            false
                        }
                    }
                    "SessionCapping" -> {
                        if (flag) {
                            // Passes while the shows in this session stay below count; the
                            // per-session count was already zeroed if the session changed.
                            flag && campaignStatus.shownCountPerSession < (criteria.count ?: 0)
                        } else {
                            false
                        }
                    }
                    "DNDCapping" -> {
                        // With no day list, no do-not-disturb rule applies.
                        if (criteria.day.isNullOrEmpty()) {
                            flag
                        } else {
                            // The window applies only on listed days, matched against today's
                            // upper-case English weekday name such as MONDAY.
                            if (criteria.day?.contains(getToday()) != true) {
                                flag
                            } else {
                                // Current local time as HHmm, so 09:05 becomes 905.
                                val currentTime = getCurrentHHMM()
                                // outside the do-not-disturb window the campaign passes, inside it or without a window it fails
                                criteria.startTime?.let {
                                    // On a listed day, a missing or empty start or end time blocks
                                    // the campaign.
                                    if (it.isEmpty()) {
                                        false
                                    } else {
                                        criteria.endTime?.let {
                                            if (it.isEmpty()) {
                                                false
                                            } else {
                                                // Times are parsed as HHmm integers, so 0900 becomes
                                                // 900 for comparison with the current time. With a
                                                // window of 2200 to 0600, the midnight branch blocks
                                                // 2330 and 0600 and passes 1200.
                                                val startTime = criteria.startTime?.toInt()
                                                val endTime = criteria.endTime?.toInt()
                                                if (flag == true) {
                                                    // The window is inclusive on both ends in HHmm form.
                                                    // With 1300 to 1500, 1405 is blocked and 1501
                                                    // passes.
                                                    // A start later than the end spans midnight.
                                                    if (startTime!! <= endTime!!) currentTime !in startTime..endTime
                                                    else currentTime < startTime && currentTime > endTime
                                                } else {
                                                    false
                                                }
                                            }
                                        } ?: false
                                    }
                                } ?: false
                            }
                        }
                    }

                    else -> {
                        flag
                    }
                }
            } else {
                false
            }
        }.also {
            SeldeLixLog.d(TAG, "campaign :" + campaign.campaignId + " , capping test : flag: " + it)
        }
    }

    /**
     * Sums the shows for today and the previous duration-1 days, keyed by yyyy-MM-dd in the
     * default time zone. It also rebuilds shownCountPerDayLastXDays to hold exactly those days,
     * using 0 where a day is absent, so older days drop out. With duration 3 it reads today,
     * yesterday and the day before; duration 0 sums nothing and empties the map.
     */
    private fun getLastXDaysCampaignShownCount(campaignStatus: CampaignStatus, duration: Int): Int {
        var noOfTimes = 0
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        val daysMap = HashMap<String, Int>()
        calendar.time = Date()
        for (i in 0 until duration) {
            if (i == 0) {
                // Adding 0 keeps the first key at today, and each later step moves one day back.
                calendar.add(Calendar.DAY_OF_YEAR, 0)
            } else {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            val dayString = df.format(calendar.time)
            noOfTimes += campaignStatus.shownCountPerDayLastXDays[dayString] ?: 0
            daysMap[dayString] = campaignStatus.shownCountPerDayLastXDays[dayString] ?: 0
        }
        // Replacing the map also gives it today's key, which lets updateCampaignStatusDetails
        // start recording today's shows.
        campaignStatus.shownCountPerDayLastXDays = daysMap
        return noOfTimes
    }

    /**
     * Used for session retention: on a new session it also zeroes the event count, so counting
     * restarts with each session.
     */
    private fun validateForSession(campaign: CampaignStatus) {
        if (validateForSessionForOthers(campaign)) {
            campaign.count = 0
        }
    }

    /**
     * Returns true when the stored session id is blank or differs from the current one, ignoring
     * case. In that case it zeroes the per-session show count and adopts the current id. Returns
     * false when the ids already match.
     */
    private fun validateForSessionForOthers(campaign: CampaignStatus): Boolean {
        if (!(campaign.sessionId.isNullOrBlank() || !campaign.sessionId.equals(preferenceGateway.sessionId, true))) {
            return false
        }
        campaign.shownCountPerSession = 0
        campaign.sessionId = preferenceGateway.sessionId
        return true
    }

    /**
     * Used for day retention: on the first event of a new day since the last show, it zeroes count
     * once per calendar date, tracked through countResetDate.
     */
    private fun validateForDay(campaign: Campaign, campaignStatus: CampaignStatus) {
        if (validateForDayLifeTime(campaign, campaignStatus)) {
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

            // Prevents a second reset on the same date while lastShownTime still lies on an
            // earlier day.
            if (df.format(Date()) != campaignStatus.countResetDate) {
                campaignStatus.countResetDate = df.format(Date())
                campaignStatus.count = 0
            }
        }
    }

    /**
     * Returns true when the last show was on a different calendar day than today, comparing
     * dd/MM/yyyy strings. It then zeroes the per-day show count and sets totalDaysShown to the
     * days since creation plus one. A lastShownTime of 0 formats as a date at the epoch, so it
     * counts as a different day.
     */
    private fun validateForDayLifeTime(campaign: Campaign, campaignStatus: CampaignStatus): Boolean {
        val df: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        return if (!df.format(Date(Calendar.getInstance().timeInMillis)).equals(df.format(
                        Date(campaignStatus.lastShownTime)))) {
            campaignStatus.shownCountPerDay = 0
            // A status created at 23:00 yesterday and checked at 01:00 today gives 1 day between,
            // so totalDaysShown becomes 2.
            val daysBetween = daysBetween(Calendar.getInstance().timeInMillis, campaignStatus.createdTime)
            SeldeLixLog.d(TAG, "daysBetween: ${daysBetween + 1}")
            campaignStatus.totalDaysShown = daysBetween + 1
            true
        } else {
            false
        }
    }

    /**
     * Advances the event count under the campaign's count rule and appends the campaign to list
     * when both the rule and the dwell time pass. The status is saved at the end in every case,
     * and matchingType is only logged.
     */
    private fun countCriteria(campaignStatus: CampaignStatus, campaign: Campaign, matchingType: String?) {
        val criteria = campaign.countCriteria
        val dwellTime = campaign.dwellTime
        // A status with no last show time gets now, so validateForDayLifeTime treats later events
        // on the same day as the day already shown.
        if(campaignStatus.lastShownTime == 0L) {
            campaignStatus.lastShownTime = System.currentTimeMillis()
        }
        // Time of the last display of any campaign, not only this one. diff below is the number of
        // seconds since then and must reach dwellTime.
        val lastShowTime = preferenceGateway.getLastCampaignShowTime()
        when (criteria.type) {
            "ATLEAST" -> {
                // Qualifies on every event from the value-th one on. With value 3, events 1 and 2
                // only add to the count, and event 3 and later qualify once the dwell time has
                // passed.
                val diff = (System.currentTimeMillis() - lastShowTime) / 1000
                campaignStatus.count += 1
                SeldeLixLog.d("", "countCriteria: ${criteria.type} count: ${campaignStatus.count} , matchingType: $matchingType")
                if (campaignStatus.count >= criteria.value && diff >= dwellTime) {
                    list.add(campaign)
                } else if (diff < dwellTime) {
                    // The failure event is sent whenever the dwell time blocks, even when the
                    // count is also too low; a low count alone sends nothing.
                    sendNotiCriterionFailed(campaignStatus, dwellTime, diff)
                }
            }
            "EXACTLY" -> {
                val diff = (System.currentTimeMillis() - lastShowTime) / 1000
                SeldeLixLog.d(TAG, "Trigger diff: ${campaign.campaignId} diff ${diff}")
                // The count stops rising at value, so an event that matches during the dwell
                // period leaves it at value and the first event after the dwell time qualifies.
                if (campaignStatus.count != criteria.value) {
                    campaignStatus.count += 1
                }
                SeldeLixLog.d(
                        TAG,
                        "countCriteria: ${criteria.type} count: ${campaignStatus.count} , value: ${criteria.value} , matchingType: $matchingType" +
                                " , dwellTime: $dwellTime , campaignId: ${campaign.campaignId}"
                )

                if (campaignStatus.count == criteria.value && diff >= dwellTime) {
                    // Under session retention, a status without a session id takes the current
                    // one, so validateForSession does not zero the count on the next event.
                    if (campaign.retention.equals("session", true)) {
                        if (campaignStatus.sessionId.isNullOrEmpty()) {
                            campaignStatus.sessionId = preferenceGateway.sessionId
                        }
                    }
                    list.add(campaign)
                    // Other retentions restart counting, so with value 2 the campaign qualifies on
                    // every second event. Lifetime retention moves count past value, and since it
                    // never equals value again, the campaign qualifies only once.
                    if (!campaign.retention.equals("campaign_lifetime", true)) {
                        campaignStatus.count = 0
                    } else {
                        campaignStatus.count += 1
                    }

                } else if (diff < dwellTime) {
                    sendNotiCriterionFailed(campaignStatus, dwellTime, diff)
                }
                // Under non-lifetime retentions, a count above value restarts at 0 so it can reach
                // value again.
                if (!campaign.retention.equals("campaign_lifetime", true) && campaignStatus.count > criteria.value) {
                    campaignStatus.count = 0
                }
            }
            "LESS_THAN" -> {
                // Qualifies on the first event regardless of dwell time, then on later events
                // while count stays below value and the dwell time has passed. With value 3, event
                // 1 always qualifies, event 2 needs the dwell time, and event 3 onward never
                // qualifies.
                val diff = (System.currentTimeMillis() - lastShowTime) / 1000
                campaignStatus.count += 1
                SeldeLixLog.d("", "countCriteria: ${criteria.type} count: ${campaignStatus.count} , matchingType: $matchingType")
                if (campaignStatus.count == 1 || (campaignStatus.count < criteria.value && diff >= dwellTime)) {
                    list.add(campaign)
                } else if (diff < dwellTime) {
                    sendNotiCriterionFailed(campaignStatus, dwellTime, diff)
                }
            }
        }
        // Saved here, and saved again by triggerCampaignValidation after this returns.
        saveCampaignsStatus(campaignStatus)
        SeldeLixLog.d(TAG, "${campaignStatus.campaignId} and ${campaign.behaviourSegmentId}")
        SeldeLixLog.d(TAG, "Criteria Type ${criteria.type} and ${criteria.value}")
    }

    /**
     * Reports how many seconds of dwell time remain; a dwellTime of 60 and a diff of 45 give 15
     * seconds remaining.
     */
    private fun sendNotiCriterionFailed(campaignStatus: CampaignStatus, dwellTime: Long, diff: Long) {
        val event = SeldeLixEvent.builder()
        event.setEventName("NOTI_CRITERION_FAILED")
        event.setProperties("grx_notificationId", campaignStatus.campaignId)
        event.setProperties("grx_workflowId", campaignStatus.campaignId)
        event.setProperties("grx_notificationFailReason", "Dwell time limit: ${dwellTime - diff} seconds remaining")
        sendEvent(event)
    }

    /**
     * Returns false for unknown matching types. eventValue is never null here, so isNullOrEmpty
     * only tests for an empty string.
     */
    private fun checkMatchingCriteria(matchingType: String?, eventValue: String, criterialValue: String): Boolean {
        when (matchingType) {
            "EQUALS" -> {
                return if (eventValue.isNullOrEmpty()) {
                    false
                } else {
                    criterialValue == eventValue
                }
            }
            "NOTLIKE" -> {
                // NOTLIKE and NOTCONTAINS behave the same: a non-empty value that lacks the
                // substring passes.
                return if (!eventValue.isNullOrEmpty() && eventValue.indexOf(criterialValue) == -1) {
                    true
                } else {
                    false
                }
            }
            "LIKE" -> {
                return if (!eventValue.isNullOrEmpty() && eventValue.indexOf(criterialValue) > -1) {
                    true
                } else {
                    false
                }
            }
            "MATCH" -> {
                // The whole value must match the pattern, so the pattern ab fails against xaby.
                return if (!eventValue.isNullOrEmpty()) {
                    Regex(criterialValue).matches(eventValue)
                } else {
                    false
                }
            }
            "NOTMATCH" -> {
                return if (!eventValue.isNullOrEmpty() && !Regex(criterialValue).matches(eventValue)) {
                    true
                } else {
                    false
                }
            }
            "EQUALS_IGNORE_CASE" -> {
                return if (eventValue.isNullOrEmpty()) {
                    false
                } else {
                    eventValue.equals(criterialValue, true)
                }
            }
            "NOTCONTAINS" -> {
                return if (!eventValue.isNullOrEmpty() && eventValue.indexOf(criterialValue) == -1) {
                    true
                } else {
                    false
                }
            }
            "CONTAINS" -> {
                return if (!eventValue.isNullOrEmpty() && eventValue.indexOf(criterialValue)
                        > -1) {
                    true
                } else {
                    false
                }
            }
            "STARTS_WITH" -> {
                // An indexOf of 0 means the value begins with the criterion.
                return if (!eventValue.isNullOrEmpty() && eventValue.indexOf(criterialValue) == 0) {
                    true
                } else {
                    false
                }
            }
            "ENDS_WITH" -> {
                return if (!eventValue.isNullOrEmpty() && eventValue.endsWith(criterialValue)) {
                    true
                } else {
                    false
                }
            }
            "ISNULL" -> {
                // matchCriteria already fails when the field is absent, so ISNULL is true only for
                // a present field whose value is an empty string.
                return if (eventValue.isNullOrEmpty()) {
                    true
                } else {
                    false
                }
            }
            "NOTNULL" -> {
                return !eventValue.isNullOrEmpty()
            }
        }
        return false
    }


    /**
     * Runs once for each tracked event. Statuses are reset or refreshed under the retention rule
     * before capping reads them, and capping must pass before countCriteria may enqueue.
     * makeNetworkRequest then starts checking the queue. Every campaign of a matching definition
     * is processed, even after an earlier one qualifies.
     */
    fun triggerCampaignValidation(eventName: String?, event: EventDetailModel) {
        SeldeLixLog.d(TAG, "trigger Campaign Validation on " + Thread.currentThread().name)
        projectId = event.projectID
        // The queue is replaced before the tracker check, so even a skipped pass drops any
        // campaigns left from the previous one.
        list = ArrayList()
        if (!mIsTrackerStarted) return

        campaignPushed = false

        SeldeLixLog.d(
                TAG,
                "Event Event Name: $eventName for project: ${event.projectID}"
        )
        val campaignList = getCampaignList()
        if (campaignList.isEmpty()) return
        SeldeLixLog.d(TAG, "Size: ${campaignList.size}")
        campaignList.forEach { campaignDetail ->
            SeldeLixLog.d(TAG, "eventName: ${campaignDetail.eventName} campaign size: ${campaignDetail.campaigns.size}")
            // The same map is passed for each definition, so the keys added by matchCriteria carry
            // over from one definition to the next.
            val properties: MutableMap<String, Any?> = event.properties ?: HashMap<String, Any?>()
            val match = matchCriteria(campaignDetail, eventName, properties, event)
            if (match) {
                SeldeLixLog.d(TAG, "yey $eventName")
                campaignDetail.campaigns.forEach { campaign ->
                    SeldeLixLog.d(TAG, "event name: ${campaignDetail.eventName}, match criteria ${campaignDetail.matchingType} " +
                            ", is equals * : ${campaignDetail.eventName.equals("*")}, campaign id: ${campaign.campaignId}")
                    val campaignStatus = campaign.campaignId?.let { getCampaignsStatus(it) } ?: return
                    // A retention other than day, campaign_lifetime or session is not counted, but
                    // its status is still saved below.
                    when {
                        campaign.retention.equals("day", true) -> {
                            SeldeLixLog.d(TAG, "Retention : day , campaign id: ${campaign.campaignId}")
                            validateForDay(campaign, campaignStatus)
                            // Day retention also zeroes the per-session show count on a new
                            // session, which SessionCapping reads.
                            validateForSessionForOthers(campaignStatus)
                            val cappingCriteria = cappingCriteria(campaign, campaignStatus)
                            SeldeLixLog.d(TAG, "cappingCriteria: $cappingCriteria")
                            if (cappingCriteria) {
                                countCriteria(campaignStatus, campaign, campaignDetail.matchingType)
                            }
                        }
                        campaign.retention.equals("campaign_lifetime", true) -> {
                            SeldeLixLog.d(TAG, "Retention : campaign_lifetime , campaign id: ${campaign.campaignId}")
                            // Lifetime retention never resets the event count; only the per-day
                            // and per-session show counts can be zeroed.
                            validateForDayLifeTime(campaign, campaignStatus)
                            validateForSessionForOthers(campaignStatus)
                            val cappingCriteria = cappingCriteria(campaign, campaignStatus)
                            SeldeLixLog.d(TAG, "cappingCriteria: $cappingCriteria")
                            if (cappingCriteria) {
                                countCriteria(campaignStatus, campaign, campaignDetail.matchingType)
                            }
                        }
                        campaign.retention.equals("session", true) -> {
                            SeldeLixLog.d(TAG, "Retention : session , campaign id: ${campaign.campaignId}")
                            validateForDayLifeTime(campaign, campaignStatus)
                            // Session retention also zeroes the event count when the session
                            // changes.
                            validateForSession(campaignStatus)
                            val cappingCriteria = cappingCriteria(campaign, campaignStatus)
                            SeldeLixLog.d(TAG, "cappingCriteria: $cappingCriteria")
                            if (cappingCriteria) {
                                countCriteria(campaignStatus, campaign, campaignDetail.matchingType)
                            }
                        }
                    }
                    saveCampaignsStatus(campaignStatus)
                }
            }
        }

        SeldeLixLog.d(TAG, "-----------------------------------------------------------------------")
        SeldeLixLog.d(TAG, "CampaignValidationInteractor List: $list")
        // Starts the sequential checks on the queue built above; an empty queue does nothing.
        makeNetworkRequest()
    }

    /**
     * Only equality is tested; the matching type is ignored.
     */
    private fun matchBoolCriteria(matchingType: String?, eventValue: Boolean, criterialValue: Boolean): Boolean {
        return criterialValue == eventValue
    }

    /**
     * Both bounds are inclusive, and a missing bound fails.
     */
    private fun matchInRangeTimeCriteria(eventValue: Date, from: Date?, to: Date?): Boolean {
        if (to == null || from == null) {
            return false
        } else {
            return eventValue >= from && eventValue <= to
        }
    }

    /**
     * Unknown matching types give false. With an eventValue of 5 and a criterion of 5, EXACTLY and
     * both EQUAL_TO variants pass, while GREATER_THAN and LESS_THAN fail.
     */
    private fun matchNumberCriterion(matchingType: String?, eventValue: Long, criterialValue: Long): Boolean {
        when (matchingType) {
            "GREATER_THAN" -> {
                return eventValue > criterialValue
            }
            "GREATER_THAN_EQUAL_TO" -> {
                return eventValue >= criterialValue
            }
            "EXACTLY" -> {
                return eventValue == criterialValue
            }
            "LESS_THAN" -> {
                return eventValue < criterialValue
            }
            "LESS_THAN_EQUAL_TO" -> {
                return eventValue <= criterialValue
            }
        }
        return false
    }

    /**
     * Returns today's weekday as an upper-case English name, for comparison with DNDCapping day
     * lists.
     */
    private fun getToday(): String {

        // Create a calendar object with today's date
        val calendar = Calendar.getInstance()

        calendar.time = Date()

        val weekendDay: String? = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY ->
                "SUNDAY"
            Calendar.MONDAY ->
                "MONDAY"
            Calendar.TUESDAY ->
                "TUESDAY"
            Calendar.WEDNESDAY ->
                "WEDNESDAY"
            Calendar.THURSDAY ->
                "THURSDAY"
            Calendar.FRIDAY ->
                "FRIDAY"
            Calendar.SATURDAY ->
                "SATURDAY"
            else -> ""
        }
        return weekendDay ?: ""
    }

    /**
     * Current local time as a 24-hour HHmm integer, so 00:30 gives 30 and 23:59 gives 2359.
     */
    private fun getCurrentHHMM(): Int {
        val date = Date()
        return SimpleDateFormat("HHmm").format(date).toInt()
    }

    /**
     * With more than one sub-campaign, the notification id joins the campaign id and the name
     * passed as campaignType, so c1 and A give c1__A; otherwise it is the campaign id alone. Any
     * exception is logged and swallowed.
     */
    fun sendEvent(eventName: String, campaignId: String?, campaignType: String?, numberOfSubcampaigns: Int = 1) = try {
        val event = SeldeLixEvent.builder()
        event.setEventName(eventName)
        if (numberOfSubcampaigns > 1) {
            event.setProperties("grx_notificationId", "${campaignId}__${campaignType}")
            SeldeLixLog.d(TAG, "send Event-> ${campaignId}__${campaignType} ,eventName -> $eventName")
        } else {
            event.setProperties("grx_notificationId", campaignId)
            SeldeLixLog.d(TAG, "send Event-> ${campaignId} ,eventName -> $eventName")
        }
        event.setProperties("grx_workflowId", campaignId)
        sendEvent(event)
    } catch (t: Exception) {
        SeldeLixLog.d(TAG, "sendEvent failure(level 0)")
    }

    /**
     * Adds the INAPP type and emits on campaignEventSubject; observers that subscribe later miss
     * the event. Exceptions are logged and swallowed.
     */
    fun sendEvent(seldeLixEventBuilder: SeldeLixEvent.SeldeLixEventBuilder) = try {
        seldeLixEventBuilder.setProperties("grx_notificationType", "INAPP")
        campaignEventSubject.onNext(seldeLixEventBuilder.build())
        SeldeLixLog.d(TAG, "sendEvent success")
    } catch (t: Exception) {
        SeldeLixLog.d(TAG, "sendEvent failure")
    }

    /**
     * Counts whole calendar days between two times in the local time zone; a time2 of 0 means
     * there is no creation time and gives 0. Rounding absorbs the 23-hour and 25-hour days around
     * daylight saving changes, so midnights one day apart give 1.
     */
    fun daysBetween(time1: Long, time2: Long): Int {
        if (time2 == 0L) {
            return 0
        } else {
            val diff = Math.abs(atStartOfDay(time1) - atStartOfDay(time2))
            return Math.round(diff.toDouble() / (24 * 60 * 60 * 1000)).toInt()
        }
    }

    /**
     * Returns midnight of the same date in the default time zone, in epoch milliseconds.
     */
    fun atStartOfDay(timeInMillis: Long): Long {
        val instance = Calendar.getInstance()
        instance.timeInMillis = timeInMillis
        instance[Calendar.HOUR_OF_DAY] = 0
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        instance[Calendar.MILLISECOND] = 0
        return instance.timeInMillis
    }

    /**
     * Records one display of the sub-campaign's campaign on the background scheduler. Besides the
     * status counters, it stores now as the shared last show time that countCriteria uses for
     * dwell checks. Today's entry in the last-days map is bumped only when the map is non-empty,
     * which it is once a DayCapping check has filled it.
     */
    fun updateCampaignStatusDetails(campaign: SubCampaign) {
        backgroundThreadScheduler.scheduleDirect {
            SeldeLixLog.d(TAG, "inside updateCampaignStatus thread is ${Thread.currentThread().name}")
            // A sub-campaign without a campaign id records nothing.
            if (!campaign.campaignId.isNullOrEmpty()) {
                val campaignStatus = getCampaignsStatus(campaign.campaignId!!)
                campaignStatus.shownCountPerDay += 1
                campaignStatus.shownCountPerSession += 1
                campaignStatus.lastShownTime = System.currentTimeMillis()
                if (campaignStatus.shownCountPerDayLastXDays.isNotEmpty()) {
                    val dayString = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
                    campaignStatus.shownCountPerDayLastXDays.put(dayString, (campaignStatus.shownCountPerDayLastXDays[dayString]
                            ?: 0) + 1)
                }
                preferenceGateway.setLastCampaignShowTime(System.currentTimeMillis())
                saveCampaignsStatus(campaignStatus)
            }
        }
    }

    companion object {
        private const val TAG = "CampaignValidationInteractor"
        private const val GRX_gid = "grx_gid"
        private const val GRX_name = "grx_name"
    }
}
