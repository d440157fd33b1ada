/*
 * Shows the confirmation screen after an account deactivation. It fills its views from the
 * deactivation response already held by a view model shared across the host activity. Its single
 * button sends the user to the feed flow with the activity stack cleared.
 */
package com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.databinding.FragmentAccountDeactivationAcknowledgementBinding
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationResponse
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.RedirectionAppFlowsUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountDeactivationAcknowledgementFragment : HiltAccountDeactivationAcknowledgementFragment() {

    private lateinit var binding: FragmentAccountDeactivationAcknowledgementBinding
    private val TAG = AccountDeactivationAcknowledgementFragment::class.java.simpleName
    /**
     * Scoped to the activity, so it is the same instance other screens in that activity use; this
     * fragment only reads from it.
     */
    private val sharedViewModel: AccountDeactivationViewModel by activityViewModels()

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "AccountDeactivationAcknowledgementFragment"
        @JvmStatic
        fun newInstance(bundle: Bundle? = null) : AccountDeactivationAcknowledgementFragment {
            val fragment = AccountDeactivationAcknowledgementFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountDeactivationAcknowledgementBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the current value once instead of observing it, so if the data is null or arrives
        // later the views keep their layout defaults.
        sharedViewModel.accountDeactivationResponse.value?.data?.let {
            setupView(it)
        }
    }

    private fun setupView(data: AccountDeactivationResponse) {
        binding.apply {
            ivAck.loadUrl(data.icon)
            tvTitle.text = data.header
            tvSubTitle.text = data.subHeader
            // Only the first CTA's label is used; a null list or entry leaves the button text
            // null.
            btnOk.text = data.ctaList?.get(0)?.label
            btnOk.setOnClickListener {
                // The activity is null when the fragment is detached, in which case the tap does
                // nothing.
                activity?.let {
                    RedirectionAppFlowsUtil.startUserFeedFlow(
                        it,
                        null,
                        isClearActivityStack = true
                    )
                }
            }
        }
    }

}
