/*
 * Shows the user's details held by the presenter and lets the user change them. The name is edited
 * in a dialog, the gender in a bottom sheet, and the city and preferences in the onboarding
 * screens. Each successful change redraws every field with showDetails and stores the presenter's
 * current response as the result under the same extra key the activity was started with.
 */
package com.bralatro.timesprimeandroid.editProfile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.bralatro.timesprimeandroid.BaseActivity
import com.bralatro.timesprimeandroid.databinding.ActivityProfileEditBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity
import com.bralatro.timesprimeandroid.onboarding.TPOnBoardingFlowActivity.OnBoardingFragmentType
import com.bralatro.timesprimeandroid.utils.showCustomToast
import com.bralatro.timesprimeandroid.views.GenderBottomSheetDialog
import org.apache.commons.lang3.StringUtils

/**
 * Shows the user's profile and edits the name, gender, city and preferences. The caller gets the
 * updated user details back as the result.
 */
class ProfileEditActivity : BaseActivity<ProfileEditPresenter, ProfileEditView>(), ProfileEditView,
    GenderBottomSheetDialog.GenderSelectListener {

    /**
     * Set in onCreate before showDetails runs; using it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityProfileEditBinding

    /**
     * Registered as a property so that the registration happens before the activity starts, as the
     * result API requires. The result code is not checked: any result that carries the details
     * extra replaces the presenter's data, and a result without it changes nothing.
     */
    private val onBoardingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            result.data?.getParcelableExtra<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")?.let {
                presenter.userDetailResponse = it
                showDetails()
                setResultDetails()
            }
        }

    override fun getPresenter() = ProfileEditPresenter()

    override fun getView(): ProfileEditView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // May be null if the starter sent no details; showDetails then shows whatever the
        // presenter returns for missing data.
        presenter.userDetailResponse = intent.getParcelableExtra("GET_USER_DETAILS_RESPONSE")
        showDetails()
        binding.backIv.setOnClickListener { finish() }
        binding.nameCv.setOnClickListener { editName() }
        binding.editNameIv.setOnClickListener { editName() }
        binding.genderCv.setOnClickListener {
            GenderBottomSheetDialog(this, true, this, presenter.userDetailResponse).show()
        }
        binding.cityCv.setOnClickListener { openOnBoarding(OnBoardingFragmentType.LOCATION_FRAGMENT) }
        binding.preferenceCv.setOnClickListener { openOnBoarding(OnBoardingFragmentType.PREFERENCE_FRAGMENT) }
    }

    private fun showDetails() {
        binding.nameValueTv.text = presenter.userName
        binding.emailValueTv.text = presenter.userEmail
        binding.mobileValueTv.text = presenter.userMobile
        binding.genderValueTv.text = presenter.userGender
        binding.cityValueTv.text = presenter.city
        binding.preferenceValueTv.text = presenter.preferencesString
        // A blank picture URL skips the load, so the image view keeps its current picture.
        if (StringUtils.isNotBlank(presenter.userProfilePicture)) {
            setImageFromURL(binding.profilePictureIv, presenter.userProfilePicture)
        }
    }

    private fun editName() {
        val nameEt = EditText(this)
        nameEt.setText(presenter.userName)
        AlertDialog.Builder(this)
            .setTitle(binding.nameHeadingTv.text)
            .setView(nameEt)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = nameEt.text.toString().trim()
                if (StringUtils.isNotBlank(name)) presenter.updateUserName(name)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun openOnBoarding(type: OnBoardingFragmentType) {
        TPOnBoardingFlowActivity.openActivity(this, onBoardingLauncher, type, presenter.userDetailResponse,
            isProfileEditCase = true)
    }

    private fun setResultDetails() {
        // Calling this after every change means that when the screen closes, the caller gets the
        // latest details.
        setResult(Activity.RESULT_OK, Intent().putExtra("GET_USER_DETAILS_RESPONSE", presenter.userDetailResponse))
    }

    override fun genderClicked(gender: String?) {
        presenter.updateUserGender(gender)
    }

    /**
     * updatedKey is ignored; every field is redrawn from the presenter.
     */
    override fun updateUserSuccess(updatedKey: String?) {
        showDetails()
        setResultDetails()
    }

    override fun updateUserFailure() {
        // The result already set is left unchanged, so the caller still gets the last successful
        // details.
        showCustomToast("Oops! Something went wrong", false)
    }
}
