/*
 * Fetches in-app campaign definitions for the current project and turns the JSON reply into
 * campaign models for the in-app store. Subscriptions to the app state and tracker state set
 * shared flags. A fetch starts once the app is in the foreground and the tracker has started,
 * provided no fetch has yet succeeded and none is running. The reply is parsed on the background
 * scheduler and handed to the in-app store, which also checks the received campaign ids. The fetch
 * time is saved, and the outcome is published on campaignFetchedSubject.
 */
package com.seldelix.interactor

import dagger.Lazy
import app.model.NetworkResponse
import app.rx.base.StubDisposableObserver
import app.tracking.TrackerStateHolder
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.seldelix.entity.campaign.response.Campaign
import com.seldelix.entity.campaign.response.CampaignDetails
import com.seldelix.entity.campaign.response.CappingCriteria
import com.seldelix.entity.campaign.response.CountCriteria
import com.seldelix.entity.campaign.response.Criteria
import com.seldelix.entity.campaign.response.Properties
import com.seldelix.entity.campaign.response.SubCampaign
import com.seldelix.entity.keys.GrxAppState
import com.seldelix.entity.keys.TrackerState
import com.seldelix.log.SeldeLixLog
import seldelix.AppStateStore
import seldelix.CampaignPreferences
import seldelix.InAppCampaignStore
import seldelix.ProjectDataFetcher
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.Calendar

/**
 * Both subscriptions are made in the constructor, so the flags track state from creation,
 * whichever event arrives first.
 */
class CampaignNetworkInteractor(private val backgroundThreadScheduler: Scheduler,
                                private val networkGateway: ProjectDataFetcher,
                                private val configuration: TrackerStateHolder,
                                private val grxAppStateGateway: AppStateStore,
                                val preferenceGateway: CampaignPreferences,
                                private val inappNotificationDataGateway: Lazy<InAppCampaignStore>) {

    /**
     * Read only when a request is built, so the fetch uses whatever id was set when it started.
     */
    private var projectId: String = ""


    // true while no campaign fetch is in progress
    private var isIdeal = true
    /**
     * Set only by FOREGROUND and cleared by any other app state; the tracker observer and
     * checkCampaignRefresh read it.
     */
    private var isAppForeground = false
    /**
     * Set by STARTED and cleared by STOPPED; statFetchCampaignProcess checks it as well as its
     * callers.
     */
    private var mIsTrackerStarted = false
    /**
     * Set only after a whole reply has been parsed and stored, and nothing in this class sets it
     * back to false, so it stops all further automatic fetches for this instance.
     */
    private var campaignFetched = false

    /**
     * A PublishSubject only delivers to observers subscribed at emission time. It emits true after
     * a successful parse and from checkCampaignRefresh, and false when parsing or storing throws.
     */
    val campaignFetchedSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    init {
        // The order of the two subscriptions does not matter: whichever of FOREGROUND and STARTED
        // arrives second finds the other flag set and starts the fetch.
        observerTrackerState()
        observeAppState()
    }

    /**
     * Entries without "_ct" are dropped silently; for entries that have it, each other key that is
     * absent leaves its field null.
     */
    private fun fillCriteriaList(criteriaObject: JsonObject, criteriaList: MutableList<Criteria>) {
        if (criteriaObject.has("_ct")) {
            val criteria = Criteria()
            criteria.criteriaType = criteriaObject.get("_ct")?.asString
            criteria.field = criteriaObject.get("field")?.asString
            criteria.type = criteriaObject.get("type")?.asString
            criteria.value = criteriaObject.get("value")?.asString
            criteria.matchingType = criteriaObject.get("matchingType")?.asString
            criteria.identifier = criteriaObject.get("identifier")?.asString
            criteriaList.add(criteria)
        }
    }


    /**
     * Creates a new wrapper for each call and appends it to the list, so each parsed campaign ends
     * up in its own CampaignDetails.
     */
    private fun getCampaignDetailsObject(list: MutableList<CampaignDetails>): CampaignDetails {
        val campaignDetails = CampaignDetails()
        list.add(campaignDetails)
        return campaignDetails
    }


    private fun makeNetworkRequest() {
        SeldeLixLog.d("SeldeLixEvent","CampaignNetworkInteractor: makeNetworkRequest")
        // The request uses the projectId held at this moment, so a later setProjectId only affects
        // later fetches.
        val inAppCampaignResponseObservable: Observable<NetworkResponse> = networkGateway.fetchData(projectId)
        val inAppCampaignObserver: StubDisposableObserver<NetworkResponse> = object : StubDisposableObserver<NetworkResponse>() {
            override fun onNext(networkResponse: NetworkResponse) {
                SeldeLixLog.d("SeldeLixEvent","CampaignNetworkInteractor: makeNetworkRequest response")
                processNetworkResponse(networkResponse)
                // Disposing after the first item means only one response per request is processed.
                dispose()
            }
        }
        // Moves handling of the reply, including all JSON parsing and storing, onto the background
        // scheduler.
        inAppCampaignResponseObservable.observeOn(backgroundThreadScheduler)
                .subscribe(inAppCampaignObserver)
    }

    private fun observeAppState() {
        val appStateObserver = object : StubDisposableObserver<GrxAppState>() {
            override fun onNext(appStateData: GrxAppState) {
                SeldeLixLog.d("SeldeLixEvent","campaignnetwork: appstate : "+appStateData.name)
                when (appStateData) {
                    GrxAppState.FOREGROUND -> {
                        isAppForeground = true
                        // Fetches only if the tracker has already started and nothing has been
                        // fetched yet; repeated FOREGROUND events during a running fetch are
                        // stopped by the isIdeal check.
                        if (!campaignFetched && mIsTrackerStarted)
                            statFetchCampaignProcess()
                    }
                    else -> {
                        // Any non-foreground state only clears the flag; a request already in
                        // flight is not cancelled.
                        isAppForeground = false
                    }
                }

            }

        }
        grxAppStateGateway.appStateObservable.subscribe(appStateObserver)
    }

    private fun observerTrackerState() {
        val trackerStateObserver = object : StubDisposableObserver<TrackerState>() {
            override fun onNext(trackerState: TrackerState) {
                SeldeLixLog.d("SeldeLixEvent","NetworkInteractor: trackerState")
                when (trackerState) {
                    TrackerState.STARTED -> {
                        mIsTrackerStarted = true
                        if (!campaignFetched && isAppForeground)
                            // Mirror of the app-state check: a STARTED that arrives after
                            // FOREGROUND starts the fetch.
                            statFetchCampaignProcess()
                    }
                    TrackerState.STOPPED -> {
                        // Stopping only blocks new fetches through statFetchCampaignProcess; an
                        // in-flight reply is still parsed and stored.
                        mIsTrackerStarted = false
                    }
                    else -> {
                         // Do Nothing
                    }
                }
            }
        }
        this.configuration.trackerStateObservable.subscribe(trackerStateObserver)

    }

    /**
     * The reply must be a top-level JSON array of campaign objects. Any missing required key, or a
     * value of the wrong JSON type, throws here, and processNetworkResponse catches it. Nothing is
     * stored until every campaign has parsed, so one bad entry discards the whole reply.
     */
    private fun parseAndSave(response: String) {
        val campaignDetailsList: MutableList<CampaignDetails> = ArrayList()
        val campaignIdList: MutableList<String> = ArrayList()
        val parser = JsonParser()
        val mainJsonArray: JsonArray = parser.parse(response).asJsonArray

        for (i in 0 until mainJsonArray.size()) {
            val campaign = Campaign()
            val mainJsonObject: JsonObject = mainJsonArray[i].asJsonObject
            // Gson returns null for an absent key, so a campaign without campaignId, campaignType,
            // name or properties fails the whole parse.
            val campaignId = mainJsonObject["campaignId"].asString
            val campaignType = mainJsonObject["campaignType"].asString
            val parser2 = JsonParser()
            val element = parser2.parse(campaignType)
            val element2 = parser2.parse(campaignType)
            // campaignType holds JSON text, not an array, so it is parsed a second time. For
            // example, "[{\"type\":\"custom\",\"allocation\":50,\"name\":\"A\"}]" yields one
            // SubCampaign with allocation 50.
            val campaignTypeList: JsonArray = element2.asJsonArray
            element.asJsonArray
            val campaignName = mainJsonObject["name"].asString
            SeldeLixLog.d("SeldeLixEvent","campaignTypeListS: $campaignType")
            SeldeLixLog.d("SeldeLixEvent","campaignTypeList: ${campaignTypeList.plus("")}")

            // properties is matched to campaignTypeList by position, so it needs at least as many
            // entries as there are sub-campaign types.
            val propertiesList: JsonArray = mainJsonObject["properties"].asJsonArray

            for (j in 0 until campaignTypeList.size()) {
                val campaignObject: JsonObject =
                    campaignTypeList[j].asJsonObject
                val campaignList = SubCampaign()
                campaignList.campaignId = campaignId
                campaignList.type = campaignObject["type"].asString
                campaignList.allocation = campaignObject["allocation"].asInt
                campaignList.name = campaignObject["name"].asString
                campaignList.campaignName = campaignName

                // Sub-campaign j takes its look from properties[j]. With two types and one
                // property object, the second lookup goes out of range and the whole reply is
                // rejected.
                val propertyJsonObject: JsonObject =
            propertiesList[j].asJsonObject
                // An empty object leaves properties unset. Otherwise each key is copied only when
                // present and not JSON null, so missing keys keep the Properties defaults.
                if (propertyJsonObject != null && !propertyJsonObject.keySet().isEmpty()) {
                    val properties = Properties()
                    if (propertyJsonObject.has("onClickEvent") && !propertyJsonObject["onClickEvent"].isJsonNull) {
                        properties.onClickEvent =
                            propertyJsonObject["onClickEvent"].asString
                    }
                    if (propertyJsonObject.has("func") && !propertyJsonObject["func"].isJsonNull) {
                        // The JSON key "func" maps to onClickInvokeJavascriptFunc; every other key
                        // keeps its own name.
                        properties.onClickInvokeJavascriptFunc = propertyJsonObject["func"].asString
                    }
                    if (propertyJsonObject.has("buttonText") && !propertyJsonObject["buttonText"].isJsonNull) {
                        properties.buttonText =
                            propertyJsonObject["buttonText"].asString
                    }
                    if (propertyJsonObject.has("backgroundColor") && !propertyJsonObject["backgroundColor"].isJsonNull) {
                        properties.backgroundColor =
                            propertyJsonObject["backgroundColor"].asString
                    }
                    if (propertyJsonObject.has("roundedCorners") && !propertyJsonObject["roundedCorners"].isJsonNull) {
                        properties.roundedCorners =
                            propertyJsonObject["roundedCorners"].asBoolean
                    }
                    if (propertyJsonObject.has("buttonColor") && !propertyJsonObject["buttonColor"].isJsonNull) {
                        properties.buttonColor =
                            propertyJsonObject["buttonColor"].asString
                    }
                    if (propertyJsonObject.has("imageUrl") && !propertyJsonObject["imageUrl"].isJsonNull) {
                        properties.imageUrl =
                            propertyJsonObject["imageUrl"].asString
                    }
                    if (propertyJsonObject.has("link") && !propertyJsonObject["link"].isJsonNull) {
                        properties.link = propertyJsonObject["link"].asString
                    }
                    if (propertyJsonObject.has("position") && !propertyJsonObject["position"].isJsonNull) {
                        properties.position =
                            propertyJsonObject["position"].asString
                    }
                    if (propertyJsonObject.has("buttonTextColor") && !propertyJsonObject["buttonTextColor"].isJsonNull) {
                        properties.buttonTextColor =
                            propertyJsonObject["buttonTextColor"].asString
                    }
                    if (propertyJsonObject.has("title") && !propertyJsonObject["title"].isJsonNull) {
                        properties.title = propertyJsonObject["title"].asString
                    }
                    if (propertyJsonObject.has("message") && !propertyJsonObject["message"].isJsonNull) {
                        properties.message =
                            propertyJsonObject["message"].asString
                    }
                    if (propertyJsonObject.has("textColor") && !propertyJsonObject["textColor"].isJsonNull) {
                        properties.textColor =
                            propertyJsonObject["textColor"].asString
                    }
                    if (propertyJsonObject.has("showCloseIcon") && !propertyJsonObject["showCloseIcon"].isJsonNull) {
                        properties.showCloseIcon =
                            propertyJsonObject["showCloseIcon"].asBoolean
                    }
                    if (propertyJsonObject.has("html") && !propertyJsonObject["html"].isJsonNull) {
                        properties.html = propertyJsonObject["html"].asString
                    }

                    if (propertyJsonObject.has("htmlUrl") && !propertyJsonObject["htmlUrl"].isJsonNull) {
                        properties.htmlUrl = propertyJsonObject["htmlUrl"].asString
                    }

                    if (propertyJsonObject.has("htmlView") && !propertyJsonObject["htmlView"].isJsonNull) {
                        properties.htmlView = propertyJsonObject["htmlView"].asString
                    }
                    campaignList.properties = properties
                }
                // For a custom type the raw property object is also kept as JSON text, for example
                // "{\"title\":\"Hi\"}", whether or not the typed Properties were filled.
                if (campaignList.type.equals("custom", ignoreCase = true)){
                    SeldeLixLog.d("SeldeLixEvent", "propertyJsonObject customProperties: $propertyJsonObject")
                    campaignList.customProperties = propertyJsonObject.toString()
                }
                // With a safe call, a null campaigns list drops the sub-campaign without an error.
                campaign.campaigns?.add(campaignList)
            }
            if (mainJsonObject.has("behaviourSegmentId")) {
                campaign.behaviourSegmentId = mainJsonObject["behaviourSegmentId"].asString
            }
            // retention, delay and dwell_time are required, and delay and dwell_time must be
            // numeric; a missing or null value rejects the reply.
            val retention = mainJsonObject["retention"].asString
            val delay = mainJsonObject["delay"].asLong
            val dwellTime = mainJsonObject["dwell_time"].asLong
            // The path liveSegment.BEHAVIOR.andQueries must exist, but it may be an empty array.
            val liveSegmentJsonObject: JsonArray = mainJsonObject["liveSegment"].asJsonObject["BEHAVIOR"].asJsonObject.getAsJsonArray(
                "andQueries"
            )
            // Only the first andQuery and, inside it, the first orQuery are read. For andQueries
            // [{orQueries:[{criteria:[c1,c2]},{criteria:[c3]}]}], c1 and c2 are parsed and c3 is
            // ignored.
            var criteriaListJsonArray =
                if (liveSegmentJsonObject.size() > 0)
                    liveSegmentJsonObject[0].asJsonObject["orQueries"].asJsonArray
                else
                    JsonArray()

            criteriaListJsonArray = if (criteriaListJsonArray.size() > 0)
                criteriaListJsonArray[0].asJsonObject["criteria"].asJsonArray
            else JsonArray()

            val criteriaList: MutableList<Criteria> = ArrayList()

            for (j in 0 until criteriaListJsonArray.size()) {
                val criteriaObject = criteriaListJsonArray[j].asJsonObject
                // A CountCriterion entry replaces campaign.countCriteria, so if there are several,
                // the last one wins; it is never added to criteriaList.
                if (criteriaObject["_ct"]?.asString.equals("CountCriterion")) {
                    val countCriteria = CountCriteria()
                    countCriteria.type = criteriaObject["type"].asString
                    countCriteria.value = criteriaObject["value"].asInt
                    campaign.countCriteria = countCriteria
                } else {
                    fillCriteriaList(criteriaObject, criteriaList)
                }
            }
            // Always assigned, so a campaign with no criteria gets an empty list rather than
            // keeping an old value.
            campaign.criteriaList = criteriaList
            // Capping is optional. JSON null entries are skipped, and entries without "_ct" are
            // parsed but not added.
            if (mainJsonObject.has("capping")) {
                val cappingJsonArray = mainJsonObject["capping"].asJsonArray

                for (j in 0 until cappingJsonArray.size()) {
                    val cappingElement = cappingJsonArray[j]

                    if(cappingElement.isJsonNull){
                        continue
                    }
                    val jsonObject: JsonObject = cappingElement.asJsonObject

                    val cappingCriteria = CappingCriteria()
                    if (jsonObject.has("_ct")) {
                        cappingCriteria._ct = jsonObject["_ct"].asString
                        if (jsonObject.has("type")) {
                            cappingCriteria.type = jsonObject["type"].asString
                        }
                        // Each element of "day" must be a JSON primitive that can be read as a
                        // string; a nested object would throw and reject the reply.
                        if (jsonObject.has("day")) {
                            cappingCriteria.day = ArrayList<String>().apply {
                                val dayArray = (jsonObject["day"].asJsonArray)
                                for (k in 0 until dayArray.size()) {
                                    val days = (dayArray[k].asString)
                                    this.add(days)
                                }
                            }

                        }
                        if (jsonObject.has("startTime")) {
                            cappingCriteria.startTime = (jsonObject["startTime"].asString)
                        }
                        if (jsonObject.has("endTime")) {
                            cappingCriteria.endTime = (jsonObject["endTime"].asString)
                        }
                        if (jsonObject.has("count")) {
                            cappingCriteria.count = (jsonObject["count"].asInt)
                            // duration is read only next to count, so {"_ct":"x","duration":3}
                            // keeps the default duration.
                            if (jsonObject.has("duration")) {
                                cappingCriteria.duration = (jsonObject["duration"].asInt)
                            }
                        }
                        campaign.cappingCriteriaList.add(cappingCriteria)
                    }
                }
            }

            val campaignDetails =
                getCampaignDetailsObject(
                    campaignDetailsList
                )
            val campaignsList = campaignDetails.campaigns
            campaign.campaignId = campaignId
            campaign.retention = retention
            campaign.delay = delay
            campaign.dwellTime = dwellTime
            // The campaign is filled in before being added, but the wrapper was already appended
            // to campaignDetailsList, so the list order follows the server array.
            campaignsList!!.add(campaign)
            campaignIdList.add(campaignId)

        }
        // Gson is used here only to serialize the parsed models for the log line.
        SeldeLixLog.d("SeldeLix","Response after parsing " + Gson().toJson(campaignDetailsList))
        // dagger's Lazy builds the store on the first get() and returns that same instance after.
        inappNotificationDataGateway.get()
                .updateInappData(campaignDetailsList)
        // The timestamp is saved only after the store has accepted the data, so a failed update
        // leaves the previous time.
        preferenceGateway.setCampaignListTime(Calendar.getInstance().timeInMillis)
        // Passes the id of every campaign in this reply, in server order, so the store can compare
        // it with what it holds.
        validateCampaignStatus(campaignIdList)
        // The flag is set before the emission, so an observer that calls checkCampaignRefresh in
        // response already sees it as true.
        campaignFetched = true
        campaignFetchedSubject.onNext(true)
    }

    /**
     * An unsuccessful response emits nothing and leaves campaignFetched false, so the next
     * FOREGROUND or STARTED event retries. A thrown exception emits false and likewise allows a
     * retry.
     */
    private fun processNetworkResponse(networkResponse: NetworkResponse) {
        SeldeLixLog.d("SeldeLixEvent","CampaignNetworkInteractor: makeNetworkRequest processNetworkResponse: ${networkResponse.success}")
        if (networkResponse.success) {
            try {
                parseAndSave(networkResponse.response ?: "")
                SeldeLixLog.d("SeldeLixEvent","CampaignNetworkInteractor: makeNetworkRequest processNetworkResponse: ${networkResponse.response}")
            } catch (e: Exception) {
                campaignFetchedSubject.onNext(false)
                e.printStackTrace()
            }
        }
        // Reset on every path through this method, including failures, so that a later trigger can
        // start a new request.
        isIdeal = true
    }

    /**
     * Foreground state is not checked here; both callers test isAppForeground or the tracker flag
     * before calling.
     */
    private fun statFetchCampaignProcess() {
        SeldeLixLog.d("SeldeLixEvent","CampaignNetworkInteractor: startUploadProcess")
        SeldeLixLog.d("SeldeLixEvent","isIdeal: $isIdeal")
        SeldeLixLog.d("SeldeLixEvent","mIsTrackerStarted: $mIsTrackerStarted")
        if (isIdeal && mIsTrackerStarted) {

            SeldeLixLog.d("SeldeLixEvent","CampaignNetworkInteractor: startUploadProcess started")
            isIdeal = false;
            makeNetworkRequest();
        } else {
            SeldeLixLog.d("SeldeLixEvent","CampaignNetworkInteractor: fetch already in progress or tracker stopped")
        }
    }

    private fun validateCampaignStatus(campaignIdList: List<String>) {
        inappNotificationDataGateway.get()
                .validateCampaignStatus(campaignIdList.toMutableList())
    }

    /**
     * No fetch is started here; the new id takes effect at the next request.
     */
    fun setProjectId(projectId: String) {
        this.projectId = projectId
    }

    fun start() {
    }

    /**
     * Emits true right away if data is already loaded or the app is in the background. In the
     * foreground with nothing fetched yet it emits nothing, and the running or upcoming fetch
     * reports through parseAndSave or the failure path instead.
     */
    fun checkCampaignRefresh() {
        if (campaignFetched || !isAppForeground)
            campaignFetchedSubject.onNext(true)

    }

}
