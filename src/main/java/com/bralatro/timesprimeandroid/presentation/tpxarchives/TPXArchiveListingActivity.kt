/*
 * Shows a list of archived videos passed in through the launching intent, and asks the view model
 * to fetch them when the passed list is empty. It also sends item clicks to the player, to sharing
 * and to analytics. onCreate inflates the binding, copies the extras into the view model, starts
 * observing the archive live data and sends the page-view event. It then builds the adapter from
 * whatever list the view model holds. A successful fetch with items replaces that list and builds
 * the adapter again, while an empty result or an API error shows a toast and closes the screen.
 */
package com.bralatro.timesprimeandroid.presentation.tpxarchives

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.viewModels
import app.callbacks.ArchiveClickListener
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.TPXArchive
import com.bralatro.timesprimeandroid.databinding.ActivityTPXArchiveListingBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.presentation.slike.SlikePlayerActivity
import com.bralatro.timesprimeandroid.utils.CommonEvent
import com.bralatro.timesprimeandroid.utils.shareMessageWithImage
import com.bralatro.timesprimeandroid.utils.showCustomToast
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

@AndroidEntryPoint
class TPXArchiveListingActivity: TpBaseActivity(true), ArchiveClickListener {

    val viewModel: TPXArchiveViewModel by viewModels()
    private lateinit var binding: ActivityTPXArchiveListingBinding

    private fun analyticsHandling() {
        viewModel.sendPageViewedEvent()
    }

    private fun dataHandling() {
        getParcelableData()
        viewModelHandling()
        analyticsHandling()
    }

    /**
     * Each extra is copied only if present. The fetch runs only when the list is non-null and
     * empty, because a null list makes isEmpty() == true false, so a missing extra triggers no
     * request and leaves the adapter with an empty list.
     */
    private fun getParcelableData() {
        if (intent?.hasExtra("TPX_ARCHIVES") == true) {
            viewModel.videoList = intent?.getParcelableArrayListExtra("TPX_ARCHIVES")
        }
        if (intent?.hasExtra("GET_USER_DETAILS_RESPONSE") == true) {
            viewModel.userDetailsResponse = intent?.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        }
        if (intent?.hasExtra("SOURCE_ORIGIN") == true) {
            viewModel.sourceOrigin = intent?.getStringExtra("SOURCE_ORIGIN")
        }
        Logger.error("viewModel.videoList ${viewModel.videoList}")
        if (viewModel.videoList?.isEmpty() == true) {
            viewModel.getTPXArchives()
        }
    }

    /**
     * Runs once from onCreate and again after each successful fetch. Each call sets the click
     * listeners again and installs a new adapter over the view model's current list.
     */
    private fun viewHandling() {
        binding.header.backView.setOnClickListener {
            finish()
        }

        binding.header.searchIv.setOnClickListener {
            TPXSearchActivity.openActivity(this, viewModel.videoList ?: ArrayList())
        }

        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Falls back to 40 raw pixels only when resources or the dimension lookup yields null.
        val paddingIn40dp = resources?.getDimension(R.dimen.dimen_40)?.toInt() ?: 40
        // The second argument is (screen width minus that dimension) / 1.78 as a Double. For
        // example, a 1080 px wide screen with a 105 px dimension gives 975 / 1.78 ≈ 547.75.
        val tpxArchiveAdapter = ArchiveAdapter(
            this@TPXArchiveListingActivity,
            (width - paddingIn40dp)/1.78
        )
        tpxArchiveAdapter.videoList = viewModel.videoList ?: ArrayList()
        binding.tpxArchivesRv.adapter = tpxArchiveAdapter
    }

    private fun viewModelHandling() {
        // The observer is tied to this activity's lifecycle. Success with null or empty data is
        // handled like an error.
        viewModel.tpxArchivesLiveData.observe(this) { viewResponse ->
            when(viewResponse) {
                is Resource.Success -> {
                    Logger.error("tpxArchivesLiveData Success ${viewResponse.data}")
                    if (viewResponse.data?.isNotEmpty() == true) {
                        binding.shimmerFl.visibility = View.GONE
                        viewModel.videoList = viewResponse.data
                        // Rebuilds the adapter so the fetched list replaces the list passed in the
                        // intent.
                        viewHandling()
                    } else {
                        this.showCustomToast(getString(R.string.oops_something_wrong), false)
                        finish()
                    }
                }
                is Resource.ApiError -> {
                    Logger.error("tpxArchivesLiveData Error ${viewResponse.data}")
                    this.showCustomToast(getString(R.string.oops_something_wrong), false)
                    finish()
                }
                is Resource.Loading -> binding.shimmerFl.visibility = View.VISIBLE
                else -> {}
            }
        }
    }

    /**
     * The binding must be inflated before dataHandling, because the observer writes to
     * binding.shimmerFl. The viewHandling call here shows the intent's list, or an empty one,
     * until a fetch result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTPXArchiveListingBinding.inflate(layoutInflater)
        setStatusBarColor()
        setContentView(binding.root)
        dataHandling()
        viewHandling()
    }

    override fun tpxArchiveSeeAll() {

    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
        Logger.error("TPXArchiveListingActivity onInAppButtonClick hashMap = $payload")
        if (payload != null) {
            inAppButtonClicked(payload)
        }
    }

    /**
     * Passes the whole current list together with the clicked index, and tags the source as the
     * archive detail page.
     */
    override fun videoClicked(tpxArchivePosition: Int) {
        SlikePlayerActivity.openActivity(
            activity= this,
            tpxArchiveArrayList= viewModel.videoList ?: ArrayList(),
            currentPosition= tpxArchivePosition,
            userDetailsResponse= viewModel.userDetailsResponse,
            sourceOrigin= getString(R.string.tpx_archive_detail_page),
        )
    }

    override fun shareClicked(videoID: TPXArchive?) {
        // The share text is the video name followed by a link carrying its _id. A missing name, id
        // or image becomes an empty string rather than "null".
        val shareMessage = (videoID?.name ?: "")+" https://share.example/link?title=" + (videoID?._id ?: "")
        this.shareMessageWithImage(shareMessage, (videoID?.image) ?: "")
        // Property keys and the event name come from string resources, and the user details are
        // sent along with the event.
        val hashMapProperties: HashMap<String, Any?> = java.util.HashMap()
        hashMapProperties[getString(R.string.video_id)] = videoID?._id
        hashMapProperties[getString(R.string.source_origin)] = getString(R.string.tpx_archive_detail_page)
        CommonEvent.fireClevertapEvent(this, getString(R.string.video_share_button_clicked),
            hashMapProperties, viewModel.userDetailsResponse
        )
    }

    companion object {
        /**
         * The three extra keys written here must match the keys that getParcelableData reads.
         */
        fun openActivity(activity: Activity, tpxArchiveArrayList: ArrayList<TPXArchive>?, userDetailsResponse: GetUserDetailsResponse?, origin: String) {
            val intent = Intent(activity, TPXArchiveListingActivity::class.java)
            intent.putParcelableArrayListExtra("TPX_ARCHIVES", tpxArchiveArrayList)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailsResponse)
            intent.putExtra("SOURCE_ORIGIN", origin)
            activity.startActivity(intent)
        }
    }

}
