/*
 * Shows a screen of the mystery-offer flow, filling up to three section blocks, their footers and
 * a screen footer from the response held in an activity-scoped view model. onAttach makes the host
 * activity the JourneyClickListener, and the proceed button forwards to it. onViewCreated wires
 * the button and then observes the view model's LiveData, where Success is the only state that
 * changes the view. The close icon finishes the host activity, and onDetach drops the listener
 * reference.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.data.model.MysteryOfferResponse
import com.bralatro.timesprimeandroid.databinding.MysteryOfferJourneyLayoutBinding
import com.bralatro.timesprimeandroid.utils.setOnClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MysteryJourneyFragment : Hilt_MysteryJourneyFragment() {
    private lateinit var binding: MysteryOfferJourneyLayoutBinding
    /**
     * Set first by newInstance, then replaced in onAttach by the host context, which must
     * implement the interface, so the activity is the listener that stays in effect.
     */
    private var listener: JourneyClickListener? = null

    /**
     * Scoped to the host activity, so this fragment reads the same response LiveData that the
     * activity or sibling fragments use.
     */
    val activityViewModel: MysteryOfferViewModel by activityViewModels()
    private fun initView() {
        binding.proceedBtn.setOnClickListener(1000L) {
            listener?.onJourneyClick()
        }
    }

    /**
     * With two sections, blocks one and two are filled and block three keeps its layout defaults.
     * Null data or an empty list sets only the header (possibly to null) plus both click handlers.
     * Footer layouts are made visible but never hidden again, so an earlier footer stays shown
     * after a later emission.
     */
    private fun setData(data: MysteryOfferResponse?) {
        binding.headerTv.setText(data?.details?.screen_2?.title)
        val section = data?.details?.screen_2?.content?.section
        if (!section.isNullOrEmpty()) {
            binding.tpxTextView.setText(section[0].title)
            binding.textView5.setText(section[0].subTitle)
            section[0].footer?.let {
                binding.footer1Layout.visibility = View.VISIBLE
                binding.footer1.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            if (section.size > 1) {
                binding.tpxTextViewTwo.setText(section[1].title)
                binding.textView5Two.setText(section[1].subTitle)
                section[1].footer?.let {
                    binding.footer2Layout.visibility = View.VISIBLE
                    binding.footer2.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            if (section.size > 2) {
                binding.tpxTextViewThree.setText(section[2].title)
                binding.textView5Three.setText(section[2].subTitle)
                section[2].footer?.let {
                    binding.footer3Layout.visibility = View.VISIBLE
                    binding.footer3.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }

            }
            // Runs only inside the non-empty branch; a null screen footer sets the text to null.
            binding.textView6.text = data?.details?.screen_2?.footer?.let {
                HtmlCompat.fromHtml(
                    it,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
        binding.imageView3.setOnClickListener {
            activity?.finish()
        }

        // Replaces the handler bound in initView with the same action each time Success arrives.
        binding.proceedBtn.setOnClickListener(1000L) {
            listener?.onJourneyClick()
        }
    }

    private fun updateJourneyObserver() {
        // The fragment's view is the lifecycle owner here, so the observer goes with the view.
        activityViewModel.lvMysteryOfferResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    setData(it.data)
                }

                is Resource.ErrorMessage -> {}
                is Resource.ApiError -> {

                }
            }
        }
    }


    companion object {
        /**
         * The arguments Bundle is empty, and the directly assigned listener is not restored on
         * recreation, which leaves onAttach to supply it.
         */
        fun newInstance(listener: JourneyClickListener): MysteryJourneyFragment {
            val args = Bundle()

            val fragment = MysteryJourneyFragment()
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }

    interface JourneyClickListener {
        fun onJourneyClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is JourneyClickListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement BottomListListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Initialises the lateinit binding, so initView and the observer may only run after this,
        // as onViewCreated ensures.
        binding = MysteryOfferJourneyLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * initView runs before the observer is registered, so the proceed button works even before any
     * Success arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        updateJourneyObserver()
    }


}
