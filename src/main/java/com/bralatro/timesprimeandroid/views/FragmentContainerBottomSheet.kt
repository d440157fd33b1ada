/*
 * Hosts one of several screens inside a single bottom sheet dialog, picked by a type name stored
 * in the fragment arguments. The factory writes the type and two behaviour flags into the
 * arguments, and onCreate reads them back before the dialog and view are built, so the dialog's
 * back handling and sheet behaviour see the final values. On first creation onViewCreated adds the
 * chosen child to the container with the same arguments bundle. After recreation it only
 * reattaches the gems observer and the padding change, because the child fragment manager restores
 * the child itself.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.creditCard.CreditCardFormFragment
import com.bralatro.timesprimeandroid.creditReport.AddPanNumberFragment
import com.bralatro.timesprimeandroid.data.model.GemsModel
import com.bralatro.timesprimeandroid.databinding.FragmentContainerBottomSheetBinding
import com.bralatro.timesprimeandroid.odp2.fragment.CouponDrawerFragment
import com.bralatro.timesprimeandroid.odp2.fragment.MenuImageViewFragment
import com.bralatro.timesprimeandroid.odp2.fragment.TimingsFragment
import com.bralatro.timesprimeandroid.onboarding.fragments.ExitAppConfirmationFragment
import com.bralatro.timesprimeandroid.onboarding.fragments.LocationModeSelectionFragment
import com.bralatro.timesprimeandroid.presentation.coupons.ApplyCouponCodeFragment
import com.bralatro.timesprimeandroid.presentation.coupons.PromoCodeStatusFragment
import com.bralatro.timesprimeandroid.presentation.coupons.ReferralStatusBottomSheetFragment
import com.bralatro.timesprimeandroid.presentation.settings.accountDeactivation.AccountDeactivationDisclaimerFragment
import com.bralatro.timesprimeandroid.referral.fragments.RedeemErrorPopUpFragment
import com.bralatro.timesprimeandroid.utils.loadAnimationFromFileName
import com.bralatro.timesprimeandroid.utils.loadUrl
import logging.Logger

class FragmentContainerBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val BOTTOM_SHEET_TYPE_KEY = "bottomSheetType"
        private const val IS_CANCELABLE_KEY = "isCancelableBottomSheet"
        private const val SKIP_HALF_EXPANDED = "skipHalfExpended"

        /**
         * Writes into the bundle the caller passes, so those same entries reach the child screen
         * too, since every child factory gets this fragment's arguments. The type is stored by
         * enum name and turned back into an enum by getBottomSheetType.
         */
        fun newInstance(
            bottomSheetFragmentType: BottomSheetFragmentType,
            bundle: Bundle = Bundle(),
            isCancelableAllowed: Boolean = true,
            skipHalfExpanded: Boolean = false
        ): FragmentContainerBottomSheet {
            val fragment = FragmentContainerBottomSheet()
            bundle.putString(BOTTOM_SHEET_TYPE_KEY, bottomSheetFragmentType.name)
            bundle.putBoolean(IS_CANCELABLE_KEY, isCancelableAllowed)
            bundle.putBoolean(SKIP_HALF_EXPANDED, skipHalfExpanded)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateView; onViewCreated, addRedeemErrorPopUpFragment and showGemsView read it, so
     * none of them may run before the view exists.
     */
    private lateinit var binding: FragmentContainerBottomSheetBinding

    /**
     * Stays null when the fragment has no arguments, and then openFragment adds nothing.
     */
    private var bottomSheetFragmentType: BottomSheetFragmentType? = null

    /**
     * Passed to the sheet behaviour's skipCollapsed when the dialog is built, so it must be read
     * from the arguments before onCreateDialog.
     */
    private var skipHalfExpanded = false

    /**
     * Feeds both the dialog's back handling and the fragment's isCancelable flag; defaults to true
     * when the argument is absent.
     */
    private var isCancelableAllowed = true

    /**
     * Scoped to the host activity, so any fragment of that activity that asks for this view model
     * by activityViewModels gets the same instance and can drive the gems banner.
     */
    private val sharedViewModel: FragmentContainerBottomSheetSharedViewModel by activityViewModels()

    /**
     * NONE is the fallback for names that match no constant; openFragment adds no child for it,
     * which leaves the sheet empty.
     */
    enum class BottomSheetFragmentType {
        SEE_ALL_TIMING_FRAGMENT,
        MENU_IMAGE_LIST_FRAGMENT,
        COUPON_DRAWER_FRAGMENT,
        APP_EXIT_CONFIRMATION_FRAGMENT,
        CREDIT_SCORE_UPDATE_PAN_NUMBER,
        LOCATION_MODE_SELECTION_FRAGMENT,
        USER_DELETE_CONFIRMATION,
        CREDIT_CARD_FORM_FRAGMENT,
        REDEEM_ERROR_POP_UP_FRAGMENT,
        APPLY_COUPON_CODE_FRAGMENT,
        PROMO_CODE_STATUS_FRAGMENT,
        REFERRAL_CODE_STATUS_FRAGMENT,
        NONE;

        companion object {
            /**
             * valueOf throws for any name that is not an exact constant name, including the empty
             * string written by getIntentData when the key is missing; the catch turns all of
             * those into NONE.
             */
            fun getBottomSheetType(bottomSheetName: String): BottomSheetFragmentType =
                try {
                    BottomSheetFragmentType.valueOf(bottomSheetName)
                } catch (exp: Exception) {
                    NONE
                }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous dialog subclass reads isCancelableAllowed when back is pressed, not when
        // the dialog is built, so the value loaded in onCreate is the one used.
        return object : BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogFragmentStyle) {
            override fun onBackPressed() {
                Logger.d(
                    "FragmentContainerBottomSheet",
                    "BottomSheetDialog  : onBackPressed() isCancelableAllowed : $isCancelableAllowed"
                )
                // When cancelling is not allowed, the back press goes to the host activity instead
                // of closing the sheet, so the activity decides what happens, for example leaving
                // the screen behind.
                if (!isCancelableAllowed) {
                    activity?.onBackPressed()
                } else {
                    dismiss()
                }
            }
        }.apply {
            // Opens the sheet fully expanded at once. With skipCollapsed true, dragging down skips
            // the collapsed state and hides the sheet.
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = skipHalfExpanded
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContainerBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, a tap outside the sheet or the system cancel path could still close the
        // sheet even when the flag is false; the onBackPressed override covers only the back key.
        isCancelable = isCancelableAllowed
        // A non-null state means the child fragment was saved and will be restored by
        // childFragmentManager, so adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            openFragment(bottomSheetFragmentType)
        } else {
            // The LiveData observer is bound to the old view lifecycle and is removed when that
            // view is destroyed, so a coupon drawer restored after recreation needs a fresh
            // observer.
            if (bottomSheetFragmentType == BottomSheetFragmentType.COUPON_DRAWER_FRAGMENT) setGemsDataObserver()
            if (bottomSheetFragmentType == BottomSheetFragmentType.REDEEM_ERROR_POP_UP_FRAGMENT) {
                // The view is inflated again from the layout on recreation, so the zero padding
                // set when the redeem error screen was first added has to be applied again.
                binding.frameFragmentContainer.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog and onCreateView, which is why the flags and type
        // are loaded here and not in onViewCreated.
        getIntentData()
    }

    private fun getIntentData() {
        arguments?.let { args ->
            isCancelableAllowed = args.getBoolean(IS_CANCELABLE_KEY, true)
            skipHalfExpanded = args.getBoolean(SKIP_HALF_EXPANDED, false)
            // Falls back to an empty string when the type key is missing, which getBottomSheetType
            // maps to NONE.
            val bottomSheetTypeName = args.getString(BOTTOM_SHEET_TYPE_KEY, "")
            bottomSheetFragmentType = BottomSheetFragmentType.getBottomSheetType(bottomSheetTypeName)
        }
    }

    /**
     * Each branch adds exactly one child; null and NONE fall into the empty else branch, so an
     * unknown type shows an empty sheet and throws nothing.
     */
    private fun openFragment(bottomSheetType: BottomSheetFragmentType?) {
        when (bottomSheetType) {
            BottomSheetFragmentType.MENU_IMAGE_LIST_FRAGMENT -> {
                addMenuImageListFragment()
            }
            BottomSheetFragmentType.SEE_ALL_TIMING_FRAGMENT -> {
                addTimingsFragment()
            }
            BottomSheetFragmentType.COUPON_DRAWER_FRAGMENT -> {
                addCouponDrawerFragment()
            }
            BottomSheetFragmentType.APPLY_COUPON_CODE_FRAGMENT -> {
                addApplyCouponCodeFragment()
            }
            BottomSheetFragmentType.PROMO_CODE_STATUS_FRAGMENT -> {
                addPromoCodeStatusFragment()
            }
            BottomSheetFragmentType.REFERRAL_CODE_STATUS_FRAGMENT -> {
                openReferralStatusBottomSheetFragment()
            }
            BottomSheetFragmentType.REDEEM_ERROR_POP_UP_FRAGMENT -> {
                addRedeemErrorPopUpFragment()
            }
            BottomSheetFragmentType.APP_EXIT_CONFIRMATION_FRAGMENT -> {
                exitAddressDrawerFragment()
            }
            BottomSheetFragmentType.CREDIT_SCORE_UPDATE_PAN_NUMBER -> {
                addUpdatePanNumberFragment()
            }
            BottomSheetFragmentType.LOCATION_MODE_SELECTION_FRAGMENT -> {
                addLocationModeSelectionFragment()
            }
            BottomSheetFragmentType.USER_DELETE_CONFIRMATION -> {
                userDeleteConfirmFragment()
            }
            BottomSheetFragmentType.CREDIT_CARD_FORM_FRAGMENT -> {
                addCreditCardFormFragment()
            }
            else -> {}
        }
    }

    private fun addTimingsFragment() {
        val cafeTimingsFragment = TimingsFragment.newInstance(arguments)
        // Every add helper follows this pattern: add to the frame container under a tag, put it on
        // the child back stack, and commit with commitAllowingStateLoss. That commit does not
        // throw if state was already saved, but then the transaction can be missing after a
        // restore.
        childFragmentManager
            .beginTransaction()
            .add(
                R.id.frame_fragment_container,
                cafeTimingsFragment,
                "TimingsFragment"
            )
            .addToBackStack("TimingsFragment")
            .commitAllowingStateLoss()
    }

    private fun addMenuImageListFragment() {
        val imageListFragment = MenuImageViewFragment.newInstance(arguments)
        childFragmentManager
            .beginTransaction()
            .add(
                R.id.frame_fragment_container,
                imageListFragment,
                "MenuImageViewFragment"
            )
            .addToBackStack("MenuImageViewFragment")
            .commitAllowingStateLoss()
    }

    private fun addCouponDrawerFragment() {
        // Registered before the drawer is added so that a gems value the shared view model already
        // holds, or posts later, shows the banner above the drawer.
        setGemsDataObserver()
        val couponDrawerFragment = CouponDrawerFragment.newInstance(arguments)
        childFragmentManager
            .beginTransaction()
            .add(
                R.id.frame_fragment_container,
                couponDrawerFragment,
                "CouponDrawerFragment"
            )
            .addToBackStack("CouponDrawerFragment")
            .commitAllowingStateLoss()
    }

    private fun addCreditCardFormFragment() {
        val addCreditCardFormFragment = CreditCardFormFragment.newInstance(arguments)
        childFragmentManager.beginTransaction()
            .add(
                R.id.frame_fragment_container,
                addCreditCardFormFragment,
                "CreditCardFormFragment"
            )
            .addToBackStack("CreditCardFormFragment")
            .commitAllowingStateLoss()
    }

    private fun addApplyCouponCodeFragment() {
        val applyCouponCodeFragment = ApplyCouponCodeFragment.newInstance(arguments)
        childFragmentManager.beginTransaction()
            .add(
                R.id.frame_fragment_container,
                applyCouponCodeFragment,
                "ApplyCouponCodeFragment"
            )
            .addToBackStack("ApplyCouponCodeFragment")
            .commitAllowingStateLoss()
    }

    private fun addPromoCodeStatusFragment() {
        val promoCodeStatusFragment = PromoCodeStatusFragment.newInstance(arguments)
        childFragmentManager.beginTransaction()
            .add(
                R.id.frame_fragment_container,
                promoCodeStatusFragment,
                "PromoCodeStatusFragment"
            )
            .addToBackStack("PromoCodeStatusFragment")
            .commitAllowingStateLoss()
    }

    private fun openReferralStatusBottomSheetFragment() {
        val referralStatusBottomSheetFragment = ReferralStatusBottomSheetFragment.newInstance(arguments)
        childFragmentManager.beginTransaction()
            .add(
                R.id.frame_fragment_container,
                referralStatusBottomSheetFragment,
                "ReferralStatusBottomSheetFragment"
            )
            .addToBackStack("ReferralStatusBottomSheetFragment")
            .commitAllowingStateLoss()
    }

    private fun addRedeemErrorPopUpFragment() {
        // Clears the container's padding so this child fills the sheet edge to edge; onViewCreated
        // repeats this after recreation.
        binding.frameFragmentContainer.setPadding(0, 0, 0, 0)
        val redeemErrorPopUpFragment = RedeemErrorPopUpFragment.newInstance(arguments)
        childFragmentManager
            .beginTransaction()
            .add(R.id.frame_fragment_container, redeemErrorPopUpFragment, "RedeemErrorPopUpFragment")
            .addToBackStack("RedeemErrorPopUpFragment")
            .commitAllowingStateLoss()
    }

    private fun exitAddressDrawerFragment() {
        val appExitFragment = ExitAppConfirmationFragment.newInstance(arguments)
        childFragmentManager.beginTransaction()
            .add(
                R.id.frame_fragment_container,
                appExitFragment,
                "CouponDrawerFragment"
            )
            .addToBackStack("CouponDrawerFragment")
            .commitAllowingStateLoss()
    }

    private fun addUpdatePanNumberFragment() {
        val panNumberFragment = AddPanNumberFragment.newInstance(arguments)
        childFragmentManager.beginTransaction()
            .add(
                R.id.frame_fragment_container,
                panNumberFragment,
                "AddPanNumberFragment"
            )
            .addToBackStack("CouponDrawerFragment")
            .commitAllowingStateLoss()
    }

    private fun addLocationModeSelectionFragment() {
        val locationModeSelectionFragment = LocationModeSelectionFragment.newInstance(arguments)
        childFragmentManager.beginTransaction()
            .add(
                R.id.frame_fragment_container,
                locationModeSelectionFragment,
                "LocationModeSelectionFragment"
            )
            .addToBackStack("LocationModeSelectionFragment")
            .commitAllowingStateLoss()
    }

    private fun userDeleteConfirmFragment() {
        val userDeleteFragment = AccountDeactivationDisclaimerFragment.newInstance(arguments)
        childFragmentManager.beginTransaction()
            .add(
                R.id.frame_fragment_container,
                userDeleteFragment,
                "DeleteUserConfirmationFragment"
            )
            .addToBackStack("DeleteUserConfirmationFragment")
            .commitAllowingStateLoss()
    }

    private fun setGemsDataObserver() {
        // viewLifecycleOwner exists only between onCreateView and onDestroyView, so this must not
        // be called from onCreate; the LiveData delivers its current value at once if it has one.
        sharedViewModel.showGemsViewLiveData.observe(viewLifecycleOwner, ::showGemsView)
    }

    /**
     * A non-null model shows the banner with icon, gem count and text, then shows and plays the
     * confetti; null hides both the banner and the confetti.
     */
    private fun showGemsView(tpGemsModel: GemsModel?) {
        tpGemsModel?.let {
            binding.gemsLayout.visibility = View.VISIBLE
            binding.icGems.loadUrl(it.icon)
            binding.tvTitle.text = it.gems.toString()
            binding.tvGemsTitle.text = it.text
            // The animation file is replaced only when a name is given; the lines after it still
            // show and play the confetti view when lottie is null.
            tpGemsModel.lottie?.let { fileName ->
                binding.lottieConfetti.loadAnimationFromFileName(fileName)
            }
            binding.lottieConfetti.isVisible = true
            binding.lottieConfetti.playAnimation()
        } ?: run { binding.gemsLayout.visibility = View.GONE
            binding.lottieConfetti.isVisible = false}
    }
}
