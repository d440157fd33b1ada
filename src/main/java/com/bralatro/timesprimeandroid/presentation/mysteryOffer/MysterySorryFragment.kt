/*
 * Shows a mystery-offer "sorry" screen built from the offer response held in the activity-scoped
 * view model. onCreateView inflates the binding, then onViewCreated starts observing the response
 * LiveData. Each Success value goes to setData, which copies screen_1 titles and the first
 * section's first two detail entries (text and logo) into the views. Error and loading states
 * leave the views as they are.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.data.model.MysteryOfferResponse
import com.bralatro.timesprimeandroid.databinding.MysterySorryLayoutBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource

@AndroidEntryPoint(Fragment::class)
class MysterySorryFragment : Hilt_MysterySorryFragment() {
    private lateinit var binding: MysterySorryLayoutBinding
    /**
     * Scoped to the host activity, so the same instance and any response it already holds are
     * shared with the activity's other fragments.
     */
    val activityViewModel: MysteryOfferViewModel by activityViewModels()

    companion object {
        // The bundle carries no arguments, because all content comes from the shared view model.
        fun newInstance(): MysterySorryFragment {
            val bundle = Bundle()
            val fragment = MysterySorryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setData(data: MysteryOfferResponse?) {
        binding.apply {
            headerTv.text = data?.details?.screen_1?.title
            textView3.text = data?.details?.screen_1?.subTitle
            // When the section and details lists are present, section must be non-empty and
            // details must hold at least two entries, since get(0) and get(1) index them directly.
            textView4.text = data?.details?.screen_1?.content?.section?.get(0)?.title
            detailTv.text = data?.details?.screen_1?.content?.section?.get(0)?.details?.get(0)?.text
            // A logo is loaded only for a non-empty URL, so a missing one leaves the image view's
            // layout default.
            if (!data?.details?.screen_1?.content?.section?.get(0)?.details?.get(0)?.logoUrl.isNullOrEmpty()) {
                correctOne.loadUrl(data?.details?.screen_1?.content?.section?.get(0)?.details?.get(0)?.logoUrl)
            }
            if (!data?.details?.screen_1?.content?.section?.get(0)?.details?.get(1)?.logoUrl.isNullOrEmpty()) {
                correctTwo.loadUrl(data?.details?.screen_1?.content?.section?.get(0)?.details?.get(1)?.logoUrl)
            }
            detailTvTwo.text = data?.details?.screen_1?.content?.section?.get(0)?.details?.get(1)?.text

            // Tapping this view finishes the whole host activity rather than only removing this
            // fragment.
            imageView3.setOnClickListener {
                activity?.finish()
            }


        }


    }

    private fun updateSorryObserver() {
        // Observes with the fragment's view as lifecycle owner, so setData runs on each new value while
        // the view is started, and a value already held is delivered on subscribe.
        activityViewModel.lvMysteryOfferResponse.observe(viewLifecycleOwner) {

            when (it) {
                is Resource.ApiError -> {
                }
                is Resource.ErrorMessage -> {
                }
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    setData(it.data)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, before onViewCreated registers the observer, because
        // setData reads the lateinit binding.
        binding = MysterySorryLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSorryObserver()
    }
}
