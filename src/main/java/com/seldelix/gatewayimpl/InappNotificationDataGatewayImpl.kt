/*
 * Stores the in-app campaign list and a per-campaign status map as JSON files under the app's
 * files directory, and publishes the list through a BehaviorSubject. Each public method first
 * calls performInitTasks, which on its first call runs setup once on bgScheduler: it prepares the
 * directory, moves status data out of preferences, and loads the status map into memory. When
 * setup finishes it signals initializationTasksDone, and the list write and status validation wait
 * for that signal. The status map is held in a volatile field that is replaced on every read or
 * update, and the methods that touch the files are synchronized.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import app.rx.base.StubDisposableObserver
import com.seldelix.entity.campaign.CampaignStatus
import com.seldelix.entity.campaign.response.CampaignDetails
import com.seldelix.log.SeldeLixLog
import seldelix.CampaignPreferences
import seldelix.InAppCampaignStore
import image.JsonTransformer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import parsing.ParseResult

class InappNotificationDataGatewayImpl(
    context: Context,
    private val parsingProcessor: JsonTransformer,
    private val preferenceGateway: CampaignPreferences,
    private val bgScheduler: Scheduler,
) : InAppCampaignStore {
    private val seldeLixFilePath = File(context.filesDir, getFilePath())
    private val seldeLixCampaignStatusFile = File(context.filesDir, "campaignStatus")
    private var seldeLixFile: File? = null
    /**
     * Starts with an empty Success list, so new subscribers get a value at once; only
     * updateInappData pushes a new list into it.
     */
    private var inappNotificationDataSubject: BehaviorSubject<ParseResult<List<CampaignDetails>>> =
        BehaviorSubject.createDefault(ParseResult.Success<List<CampaignDetails>>(emptyList()))
    private var initialSetupDone = false
    private var initialSetupInProgress = false
    /**
     * Holds the last value, so a subscriber that arrives after setup still gets true at once
     * instead of waiting.
     */
    private val initializationTasksDone: BehaviorSubject<Boolean> = BehaviorSubject.create()
    @Volatile
    private var inMemoryInappCampaignStatusData: MutableMap<String, CampaignStatus> =
        mutableMapOf()

    // Removes everything except the current api response file.
    private fun clearDirectory() {
        seldeLixFilePath.listFiles()?.forEach { file ->
            if (file.name != "3.0.4") {
                file.delete()
            }
        }
    }

    private fun createFiles() {
        try {
            if (!seldeLixFilePath.exists()) {
                seldeLixFilePath.mkdirs()
            }
            // Runs before the "3.0.4" file is created, so that file survives and every other entry
            // in the directory is deleted.
            clearDirectory()
            seldeLixFile = File(
                seldeLixFilePath,
                "3.0.4"
            )
            // Existing files are kept, so a stored list is not lost; any exception in these steps
            // is printed and the rest of this method is skipped.
            seldeLixFile?.let { file: File -> if (!file.exists()) file.createNewFile() }
            if (!seldeLixCampaignStatusFile.exists()) seldeLixCampaignStatusFile.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getFilePath(): String {
        return "SeldeLix/Inapp/apiResponse"
    }

    private fun getStringResponseFromFile(file: File): String {
        var br: BufferedReader? = null
        val sb = StringBuilder()
        try {
            br = BufferedReader(InputStreamReader(FileInputStream(file)))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        br?.let {
            try {
                it.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return sb.toString()
    }

    private fun migrateCampaignStatus() {
        val oldCampaignStatusData = preferenceGateway.campaignsStatus
        if (oldCampaignStatusData.isNotEmpty()) {
            // Overwrites the status file with the raw preference string, then clears both
            // preference keys so the migration runs only once. It must run before
            // readCampaignStatus so the migrated data gets loaded.
            writeToFile(oldCampaignStatusData, seldeLixCampaignStatusFile)
            resetInappSharedPref()
        }
    }

    private fun performInitTasks() {
        // A call made while setup is still running does nothing here; anyone waiting on
        // initializationTasksDone is released when the running setup emits true.
        if (!initialSetupDone && !initialSetupInProgress) {
            initialSetupInProgress = true
            // The setup steps must keep this order: files, then migration, then loading. The flag
            // is set before the signal so later calls take the else branch.
            Observable.just(Unit)
                .observeOn(bgScheduler)
                .subscribe(object : StubDisposableObserver<Unit>() {
                    override fun onNext(t: Unit) {
                        createFiles()
                        migrateCampaignStatus()
                        readCampaignStatus()
                        initialSetupDone = true
                        initializationTasksDone.onNext(true)
                        dispose()
                    }
                })

        } else if (initialSetupDone) {
            initializationTasksDone.onNext(true)
        }

    }

    @Synchronized
    private fun readCampaignStatus(): MutableMap<String, CampaignStatus> {
        return try {
            val campaignStatusResponse =
                getStringResponseFromFile(file = seldeLixCampaignStatusFile)
            // A parse result with null data becomes an empty map, and either way it replaces the
            // in-memory map.
            val data = parsingProcessor.transformJsonToMapOfCampaignStatus(campaignStatusResponse).data?.toMutableMap()
                ?: mutableMapOf()
            inMemoryInappCampaignStatusData = data
            data
        } catch (e: Exception) {
            e.printStackTrace()
            mutableMapOf()
        }
    }

    private fun resetInappSharedPref() {
        preferenceGateway.campaignsStatus = ""
        preferenceGateway.campaignListResponse = ""
    }

    @Synchronized
    private fun updateInappCampaignStatusData(campaignStatusMap: MutableMap<String, CampaignStatus>) {
        // A snapshot of the map is serialized, but the in-memory field then holds the caller's own
        // map object.
        val updatedCampaignStatus = parsingProcessor.transformToJson<Map<*, *>>(
            campaignStatusMap.toMap(),
            Map::class.java
        ).data
        writeToFile(updatedCampaignStatus, seldeLixCampaignStatusFile)
        inMemoryInappCampaignStatusData = campaignStatusMap
    }

    @Synchronized
    private fun writeToFile(objList: String?, file: File?) {
        var bw: BufferedWriter? = null
        try {
            // FileWriter truncates the file, so each call replaces the whole content; any error is
            // printed and the writer is still closed.
            bw = BufferedWriter(FileWriter(file))
            bw.write(objList)
            bw.flush()
            SeldeLixLog.d("FileStorage", "Data saved to ${file?.name}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bw?.let {
            try {
                it.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns whatever map is in memory; before background setup finishes, that is the initial
     * empty map.
     */
    override fun getInappCampaignStatus(): MutableMap<String, CampaignStatus> {
        performInitTasks()
        return inMemoryInappCampaignStatusData
    }

    override fun observeInappData(): BehaviorSubject<ParseResult<List<CampaignDetails>>> {
        performInitTasks()
        return inappNotificationDataSubject
    }

    override fun updateInappCampaignStatus(campaignStatusMap: MutableMap<String, CampaignStatus>) {
        performInitTasks()
        updateInappCampaignStatusData(campaignStatusMap)
    }

    @Synchronized
    override fun updateInappData(data: MutableList<CampaignDetails>) {
        try {
            performInitTasks()
            // The subject replays its last value, so if setup is already done this runs right away
            // on bgScheduler; otherwise it waits for the signal.
            initializationTasksDone
                .observeOn(bgScheduler)
                .subscribe(object : StubDisposableObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        if (t) {
                            try {
                                writeToFile(
                                    parsingProcessor.transformToJson(
                                        data.toTypedArray(),
                                        Array<CampaignDetails>::class.java
                                    ).data, seldeLixFile
                                )
                                inappNotificationDataSubject.onNext(ParseResult.Success(data))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Disposing after the first true means each call writes the list once,
                            // even if the subject emits true again later.
                            dispose()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun validateCampaignStatus(campaignIdList: MutableList<String>) {
        performInitTasks()
        initializationTasksDone
            .observeOn(bgScheduler)
            .subscribe(object : StubDisposableObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    if (t) {

                        val campaignStatus = getInappCampaignStatus()
                        if (!campaignStatus.isNullOrEmpty() && campaignStatus.keys.isNotEmpty()) {
                            // Keys not in campaignIdList are removed from the in-memory map
                            // itself. For example, keys {A, B, C} with list [A, C] leave {A, C}.
                            val iterator = campaignStatus.keys.iterator()
                            while (iterator.hasNext()) {
                                val campaignStatusKey = iterator.next()
                                if (!campaignIdList.contains(campaignStatusKey)) {
                                    iterator.remove()
                                }
                            }
                        }

                        // Runs even when the map is empty, so the status file is always rewritten.
                        updateInappCampaignStatusData(campaignStatus)

                        dispose()
                    }
                }
            })
    }
}
