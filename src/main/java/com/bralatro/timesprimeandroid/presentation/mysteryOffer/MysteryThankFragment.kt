/*
 * Shows the mystery offer thank-you screen, filling its title and subtitle from the
 * activity-scoped offer response once it loads. The host activity must implement ClickListener.
 * onAttach stores it as the target for proceed taps, and onDetach clears it. The close image
 * finishes the activity.
 */
package com.bralatro.timesprimeandroid.presentation.mysteryOffer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.constants.Images
import com.bralatro.timesprimeandroid.data.model.MysteryOfferResponse
import com.bralatro.timesprimeandroid.databinding.MysteryThankyouLayoutBinding
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource

@AndroidEntryPoint
class MysteryThankFragment : Hilt_MysteryThankFragment() {

    private lateinit var binding: MysteryThankyouLayoutBinding
    private var listener: ClickListener? = null
    /**
     * Scoped to the host activity, so this fragment reads the same response that the activity's
     * other screens load.
     */
    val activityViewModel by activityViewModels<MysteryOfferViewModel>()

    companion object {
        fun newInstance(listener: ClickListener): MysteryThankFragment {
            val args = Bundle()
            val fragment = MysteryThankFragment()
            fragment.arguments = args
            // onAttach later replaces this with the host context, which must also be a
            // ClickListener.
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MysteryThankyouLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        updateThankyouObserver()
    }

    private fun initView() = with(binding) {
        proceedBtn.setOnClickListener(1000L) {
            listener?.onClick()
        }
        imageView9.loadUrl(Images.MYSTERY_BG.toString())
    }

    private fun setData(data: MysteryOfferResponse?) = with(binding) {
        headerTv.text = data?.details?.screen_1?.title
        subtitleTv.text = data?.details?.screen_1?.subTitle
        // Each Success emission registers the proceed click handler again, this time through the
        // plain platform listener.
        proceedBtn.setOnClickListener {
            listener?.onClick()
        }
        imageView3.setOnClickListener {
            activity?.finish()
        }
    }

    private fun updateThankyouObserver() {
        // Bound to viewLifecycleOwner, so observation stops with the view. Loading and both error
        // states leave the text unchanged.
        activityViewModel.lvMysteryOfferResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    setData(it.data)
                }
                is Resource.ErrorMessage -> {}
                is Resource.ApiError -> {}
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is ClickListener) {
            context
        } else {
            // Attaching to any activity that lacks ClickListener fails immediately.
            throw RuntimeException("$context must implement BottomListListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment keeps no activity reference. Later clicks hit the
        // null-safe call and do nothing.
        listener = null
    }

    interface ClickListener {
        fun onClick()
    }
}
