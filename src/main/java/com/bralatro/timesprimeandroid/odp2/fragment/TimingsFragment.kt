/*
 * Shows a titled list of timing entries that arrive through the fragment's arguments. onCreateView
 * inflates the binding and copies the list and title from the arguments into fields, and
 * onViewCreated then sets the header, attaches a TimingsAdapter and passes "TIMINGS_VIEW" with the
 * offer name and user details from the activity-scoped shared view model to firebaseScreenView. If
 * the arguments are absent, the title is blank and no adapter is set.
 */
package com.bralatro.timesprimeandroid.odp2.fragment

import android.os.Bundle
import com.bralatro.timesprimeandroid.TpBaseFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.databinding.FragmentTimingsBinding
import com.bralatro.timesprimeandroid.models.odp2.KeyValueItemModel
import com.bralatro.timesprimeandroid.odp2.adapter.TimingsAdapter
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel
import java.util.ArrayList
import logging.Logger

class TimingsFragment : TpBaseFragment() {
    companion object {
        const val KEY_TIMING_LIST = "timingMap"
        const val KEY_TIMING_TITLE = "timingTitle"

        const val TAG_FRAGMENT_TRANSACTION = "TimingsFragment"

        /**
         * A null bundle leaves arguments unset, so the fragment later shows an empty title and no
         * list.
         */
        fun newInstance(bundle: Bundle? = null): TimingsFragment {
            return TimingsFragment().apply {
                bundle?.let { arguments = it }
            }
        }
    }

    private lateinit var binding: FragmentTimingsBinding
    private var listTimings: ArrayList<KeyValueItemModel>? = null
    private var title: String? = null
    private val TAG = "TimingsFragment"
    /**
     * Scoped to the hosting activity, so it holds the offer and user details that other screens of
     * that activity put there.
     */
    private val odP2SharedViewModel: ODP2SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimingsBinding.inflate(layoutInflater, container, false)
        // Reads the arguments here so both fields are filled before setUpView runs in
        // onViewCreated.
        getDataFromIntent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG, "onViewCreated() called")

        setUpView()
    }

    private fun getDataFromIntent() {
        Logger.debug(TAG, "getDataFromIntent() arguments : $arguments")

        arguments?.let {
            if (it.containsKey(KEY_TIMING_LIST)) {
                // A missing key leaves listTimings null, and setTimingsAdapter then attaches no
                // adapter.
                listTimings = it.getParcelableArrayList(KEY_TIMING_LIST)
            }
            if (it.containsKey(KEY_TIMING_TITLE)) {
                title = it.getString(KEY_TIMING_TITLE)
            }
        }
    }

    private fun setUpView() {
        setHeader()
        setTimingsAdapter()
        firebaseScreenView(requireActivity(), "TIMINGS_VIEW", odP2SharedViewModel.offersDTO?.name, odP2SharedViewModel.userDetailsResponse)
    }

    private fun setTimingsAdapter() {
        listTimings?.let {
            val timingAdapter = TimingsAdapter(it)
            binding.rvTimings.adapter = timingAdapter
        }
    }

    private fun setHeader() {
        // A null title is shown as an empty string.
        binding.tvTitle.text = title ?: ""
    }
}
