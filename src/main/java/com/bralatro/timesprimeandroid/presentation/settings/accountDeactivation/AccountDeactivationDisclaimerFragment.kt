/*
 * Shows an account deactivation disclaimer using data already held in a view model shared with the
 * host activity. Once the view exists, the disclaimer response and stored user details fill the
 * title, user fields, button labels and a vertical list of sections. Confirming asks the shared
 * view model to deactivate the user, then closes; cancelling only closes.
 */
package com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatro.timesprimeandroid.databinding.AccountDeactivationDesclaimerBottomSheetBinding
import com.bralatro.timesprimeandroid.models.accountDeactivation.AccountDeactivationDisclaimerResponse
import logging.Logger

class AccountDeactivationDisclaimerFragment : HiltAccountDeactivationDisclaimerFragment() {

    private val TAG = "AccountDeactivationDisclaimerBottomSheet"

    private lateinit var binding: AccountDeactivationDesclaimerBottomSheetBinding
    /**
     * Scoped to the activity, so it holds disclaimer and user data loaded before this fragment is
     * shown.
     */
    private val sharedViewModel by activityViewModels<AccountDeactivationViewModel>()

    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "DeleteUserConfirmationFragment"
        const val DELETE_USER_CONFIRMATION_FRAGMENT = "DeleteUserConfirmationFragment"

        // A null bundle leaves arguments unset instead of overwriting them.
        fun newInstance(bundle: Bundle? = null) =
            AccountDeactivationDisclaimerFragment().apply {
                if (bundle != null) {
                    this.arguments = bundle
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountDeactivationDesclaimerBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG, "onViewCreated() called")
        getDataFromIntent()

        // The value is read once, not observed; if it or its data is null here, the views keep
        // their inflated content.
        sharedViewModel.accountDeactivationDisclaimerData.value?.data?.let { setUpView(it) }
    }
    /**
     * Closes the parent sheet when hosted inside a BottomSheetDialogFragment, otherwise falls back
     * to the activity's back press.
     */
    private fun dismiss() {
        if(parentFragment is BottomSheetDialogFragment){
            (parentFragment as BottomSheetDialogFragment).dismiss()
        } else {
            activity?.onBackPressed()
        }
    }
    private fun getDataFromIntent() {
        Logger.debug(TAG, "getDataFromIntent() arguments : $arguments")
    }

    private fun setAdapter(sectionsList: ArrayList<AccountDeactivationDisclaimerResponse.DisclaimerSections>) {
        binding.deleteUserRv.adapter = DisclaimerSectionAdapter(sectionsList)
        binding.deleteUserRv.layoutManager = LinearLayoutManager( context, LinearLayoutManager.VERTICAL, false)
    }

    private fun setUpView(data: AccountDeactivationDisclaimerResponse) {
        binding.title.text = data.title
        binding.userPhTv.text = sharedViewModel.userDetailsResponse?.userDetailsResponse?.parsedUser?.mobile
        binding.tvFirstName.text = sharedViewModel.userDetailsResponse?.userDetailsResponse?.parsedUser?.firstName
        binding.tvLastName.text = sharedViewModel.userDetailsResponse?.userDetailsResponse?.parsedUser?.lastName
        // The first CTA labels the confirm button and the second the cancel button, so the list is
        // expected to hold at least two entries.
        binding.yesButton.text = data.ctaList?.get(0)?.label
        binding.yesButton.setOnClickListener{
            // The request goes to the activity-scoped view model, so it outlives this fragment
            // once dismissed.
            sharedViewModel.deactivateUser()
            dismiss()
        }
        binding.noButton.text = data.ctaList?.get(1)?.label
        binding.noButton.setOnClickListener {
            dismiss()
        }
        data.sections?.let { setAdapter(it) }
    }
}
