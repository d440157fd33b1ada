/*
 * Lets the user pick GPS or manual entry for their location, and writes the choice into a view
 * model shared with the host activity. onCreateView inflates the binding. onViewCreated then loads
 * the header image from a URL constant and attaches the two click listeners. Both of those steps
 * need the binding to exist first. The nested LocationSelectionMode enum also converts a plain
 * string back into a mode.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.databinding.FragmentLocationModeSelectionBinding
import com.bralatro.timesprimeandroid.onboarding.viewmodels.LocationSelectionModeSharedViewModel
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class LocationModeSelectionFragment : LocationModeSelectionFragmentBase() {
    private lateinit var binding: FragmentLocationModeSelectionBinding
    /**
     * This instance is scoped to the activity, so whoever observes it there receives the mode
     * chosen here.
     */
    private val sharedViewModel: LocationSelectionModeSharedViewModel by activityViewModels()

    private fun setUpListeners() {
        binding.tvModeGps.setOnClickListener() {
            sharedViewModel.setLocationMode(LocationSelectionMode.GPS)
        }
        binding.tvModeManual.setOnClickListener {
            sharedViewModel.setLocationMode(LocationSelectionMode.MANUAL)
        }
    }

    private fun setUpUI() {
        // The image constant is passed to loadUrl in its string form.
        binding.ivLocation.loadUrl(Images.UPDATE_LOCATION_IMAGE.toString())
    }

    enum class LocationSelectionMode {
        /**
         * In this file NONE comes only from the parser's fallback; the two listeners set just
         * MANUAL or GPS.
         */
        MANUAL, GPS, NONE;

        companion object {
            /**
             * The match is exact and case-sensitive against each constant's name. For example,
             * "GPS" gives GPS, "MANUAL" gives MANUAL, and "gps" or any other string falls through
             * to NONE.
             */
            fun getLocationSelectionMode(bottomSheetName: String): LocationSelectionMode {
                return when (bottomSheetName) {
                    LocationSelectionMode.MANUAL.toString() -> LocationSelectionMode.MANUAL
                    LocationSelectionMode.GPS.toString() -> LocationSelectionMode.GPS
                    else -> LocationSelectionMode.NONE
                }
            }
        }


    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationModeSelectionBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG_FRAGMENT_TRANSACTION, "onViewCreated() called")
        setUpUI()
        setUpListeners()
    }

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "LocationModeSelectionFragment"
        /**
         * When args is null the arguments stay unset; this fragment reads no arguments in the code
         * shown.
         */
        fun newInstance(args: Bundle? = null): LocationModeSelectionFragment {
            return LocationModeSelectionFragment().apply {
                if (args != null) {
                    arguments = args
                }
            }
        }
    }
}
