/*
 * Searches an archive list passed in through the intent and shows matches as the user types.
 * onCreate reads the extras before wiring the views, so videoList is filled before the text
 * watcher can run. Each edit hides the list, then either filters by name and shows the matches or
 * a no-result panel, or, for blank input, hides the clear button. Card clicks open the player on
 * the whole unfiltered list, and share clicks send a message and log an analytics event with the
 * user details from the intent.
 */
package com.bralatro.timesprimeandroid.presentation.tpxarchives

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import app.callbacks.ArchiveClickListener
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseActivity
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.databinding.ActivityTPXSearchBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.presentation.slike.SlikePlayerActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.KeyboardUtils
import com.bralatro.timesprimeandroid.utils.shareMessageWithImage
import com.google.android.gms.common.util.CollectionUtils
import logging.Logger
import java.util.ArrayList
import java.util.HashMap

class TPXSearchActivity : TpBaseActivity(true), ArchiveClickListener {
    private var adapter: ArchiveAdapter? = null
    private lateinit var binding: ActivityTPXSearchBinding
    var userDetailsResponse: GetUserDetailsResponse? = null
    /**
     * Holds the full list from the intent. Filtering reads it without changing it, and the player
     * receives it whole.
     */
    private var videoList: ArrayList<TPXArchive> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTPXSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataHandling()
        viewHandling()
    }

    private fun viewHandling() {
        softInputControl()
        binding.searchEt.addTextChangedListener(tpxTextWatcher)
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.crossIv.setOnClickListener {
            // Clearing the text fires the watcher, which hides the list, the clear button and the
            // no-result panel.
            binding.searchEt.setText("")
        }
    }

    private fun dataHandling() {
        getParcelableData()
    }

    private fun softInputControl() {
        // Runs on the main looper after a fixed 400 ms delay, not tied to focus or layout.
        Handler().postDelayed({
            KeyboardUtils.showKeyboard(
                this, binding.searchEt
            )
        }, 400)
    }

    private fun getParcelableData() {
        // A missing or null extra leaves videoList empty, so every query then shows the no-results
        // message.
        if (intent != null && intent.hasExtra("TPX_ARCHIVES")) {
            videoList = intent?.getParcelableArrayListExtra("TPX_ARCHIVES") ?: arrayListOf()
        }
        // Without this extra userDetailsResponse stays null, and the player and analytics calls
        // receive null.
        if (intent != null && intent.hasExtra("GET_USER_DETAILS_RESPONSE")) {
            userDetailsResponse = intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
    }

    private val tpxTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Hiding first means a query with no matches never leaves an older result list on
            // screen.
            hideArchiveList()
            if (binding.searchEt.text.toString().trim().isNotEmpty()) {
                Logger.error("afterTextChanged not empty")
                hideNoResult()
                showCross()
                filterOutArchives(binding.searchEt.text.toString().trim())
            } else {
                Logger.error("afterTextChanged empty")
                hideCross()
                // The trimmed text is empty here. Fully empty text hides the panel, while
                // whitespace only, such as "  ", shows the panel with the search prompt rather
                // than the no-result message.
                if (binding.searchEt.text.toString().isEmpty()) {
                    hideNoResult()
                } else {
                    showNoResult(false)
                }
            }
        }
    }

    private fun hideCross() {
        binding.crossIv.visibility = View.GONE
    }

    private fun showCross() {
        binding.crossIv.visibility = View.VISIBLE
    }

    private fun hideNoResult() {
        binding.noResultL.root.visibility = View.GONE
    }

    /**
     * afterQuery true means a query ran and matched nothing. False shows the search prompt text
     * instead.
     */
    fun showNoResult(afterQuery: Boolean) {
        Logger.error("showNoResult $afterQuery")
        if (afterQuery) {
            binding.noResultL.noResultTv.text = getString(R.string.privileges_no_results_found)
        } else {
            binding.noResultL.noResultTv.text = getString(R.string.search_tpxclusive_archives)
        }
        binding.noResultL.root.visibility = View.VISIBLE
    }

    private fun showArchiveList(videoList: ArrayList<TPXArchive>) {
        Logger.error("showArchiveList $videoList")
        // An empty list changes nothing here, because callers send empty results to showNoResult
        // instead.
        if (!CollectionUtils.isEmpty(videoList)) {
            Logger.error("adapter $adapter")
            if (this.adapter == null) {
                //create adapter
                val displayMetrics = DisplayMetrics()
                this.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                val width = displayMetrics.widthPixels
                // Screen width minus the dimen_40 margin, falling back to 40 pixels only when
                // resources is null. For example, width 1080 with a 120-pixel dimension gives 960,
                // and 960 / 1.78 ≈ 539.3.
                val measure = (width - (resources?.getDimension(R.dimen.dimen_40)?.toInt() ?: 40)).toDouble()
                // image height for a 1.78 width-to-height ratio
                val imageHeight: Double = measure / 1.78
                val archiveAdapter = ArchiveAdapter(this,imageHeight)
                archiveAdapter.videoList = videoList
                binding.tpxArchivesRv.adapter = archiveAdapter
            } else {
                this.adapter?.videoList = videoList
                this.adapter?.notifyDataSetChanged()
            }
            binding.tpxArchivesRv.visibility = View.VISIBLE
        }
    }

    private fun hideArchiveList() {
        binding.tpxArchivesRv.visibility = View.GONE
    }

    private fun filterOutArchives(input: String) {
        Logger.error("filterOutArchives input $input")
        // Case-insensitive substring match on name over the full list, where null names never
        // match. For example, "cup" matches "World Cup Final". A fresh list is built, so videoList
        // itself stays whole.
        val filteredList = ArrayList(videoList.filter {
            it.name?.contains(input, true) == true
        })
        Logger.error("filterOutArchives filteredList $filteredList")
        if (CollectionUtils.isEmpty(filteredList)) {
            showNoResult(true)
        } else {
            showArchiveList(filteredList)
        }
    }

    /**
     * Required by ArchiveClickListener and does nothing on this screen.
     */
    override fun tpxArchiveSeeAll() {

    }

    override fun videoClicked(tpxArchivePosition: Int) {
        // the position is in the filtered list; the player gets the whole list, so it starts at that video's index there
        val clicked = (binding.tpxArchivesRv.adapter as? ArchiveAdapter)?.videoList?.getOrNull(tpxArchivePosition)
        // indexOf returns -1 when the clicked item is null or absent from the full list, and maxOf
        // turns that into 0, so playback starts at the first video.
        SlikePlayerActivity.openActivity(this,videoList,maxOf(videoList.indexOf(clicked), 0),userDetailsResponse,getString(R.string.tpx_archive_search_page))
    }

    override fun shareClicked(videoID: TPXArchive?) {
        // A missing _id leaves the title parameter empty, and a missing image passes "".
        this.shareMessageWithImage("${videoID?.name ?: ""} https://share.example/link?title=${videoID?._id ?: ""}",videoID?.image ?: "")
        // The event carries the archive _id, which may be null, and this screen as its source.
        val params: HashMap<String, Any?> = HashMap()
        params[getString(R.string.video_id)] = videoID?._id
        params[getString(R.string.source_origin)] = getString(R.string.tpx_archive_search_page)
        CommonEvent.fireClevertapEvent(
            this,
            getString(R.string.video_share_button_clicked),
            params,
            userDetailsResponse
        )    }

    /**
     * Logs the map, then hands it to inAppButtonClicked.
     */
    override fun onInAppButtonClick(hashMap: HashMap<String, String>) {
        Logger.error("TPXSearchActivity onInAppButtonClick hashMap = $hashMap")
        hashMap?.let { inAppButtonClicked(it) }
    }

companion object {
    /**
     * Puts only the archive list into the intent, under the key getParcelableData reads. No
     * user-details extra is added, so userDetailsResponse stays null on a screen opened this way.
     */
    fun openActivity(activity: Activity,
                     tpxArchiveArrayList: ArrayList<TPXArchive>
    ){
        val intent = Intent(activity, TPXSearchActivity::class.java)
        intent.putParcelableArrayListExtra("TPX_ARCHIVES", tpxArchiveArrayList)
        activity.startActivity(intent)
    }
}
}
