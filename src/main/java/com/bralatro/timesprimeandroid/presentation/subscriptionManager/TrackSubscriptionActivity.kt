/*
 * Shows one tracked external subscription, loaded through the view model by the id passed in the
 * intent, and lets the user change its last billing date, save that change or delete the
 * subscription. onCreate inflates the binding, starts the shimmer, registers three LiveData
 * observers and then starts the fetch. Each observer maps the Resource states Loading, Success,
 * ApiError and ErrorMessage to a loading indicator, the detail view, a retry panel or a toast. The
 * year, month and day fields seed the date picker, and a picked date is written to
 * viewModel.startDateMillis before the call-to-action button triggers the update. One error panel
 * is shared by three retry variants, and each variant rebinds the retry button to a different
 * action.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.ExternalSubscriptionDetailResponse
import com.bralatro.timesprimeandroid.data.model.PlanDurationModel
import com.bralatro.timesprimeandroid.databinding.SubscriptonSelectedPlanActivityBinding
import com.bralatro.timesprimeandroid.presentation.coupons.CouponInfoDialog
import com.bralatro.timesprimeandroid.presentation.coupons.YesNoListener
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.UiUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setBgColor
import com.bralatro.timesprimeandroid.utils.setOnClickListener
import com.bralatro.timesprimeandroid.utils.showCustomToast
import dagger.hilt.android.AndroidEntryPoint
import app.data.resource.Resource
import java.util.Calendar
import java.util.HashMap

@AndroidEntryPoint
class TrackSubscriptionActivity : TpBaseActivity(true) {

    private lateinit var binding: SubscriptonSelectedPlanActivityBinding

    /**
     * year, month and day hold the date the picker opens on. month is 0-based, as Calendar.MONTH
     * and DatePickerDialog use it. setupCalender sets them first, and each pick overwrites them,
     * so reopening the picker shows the last choice.
     */
    private var year = 0

    private var month = 0

    private var day = 0

    val viewModel: SubscriptionSelectedViewModel by viewModels()

    /**
     * On success, sets RESULT_OK and closes the screen. On failure, shows the shared panel with
     * its retry button bound to delete again.
     */
    private fun deleteSubscriptionObserver() {
        viewModel.lvDeleteSubscription.observe(this) { result ->
            when (result) {
                is Resource.Loading -> showLoadingOpaque()
                is Resource.Success -> {
                    hideLoadingOpaque()
                    val returnIntent = Intent()
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    showRetryViewForDeleteSubs(result.errorResponse?.errorMessage ?: "Oops! Something went wrong")
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    showRetryViewForDeleteSubs(result.errorString ?: "Oops! Something went wrong")
                }
            }
        }
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun hideRetryView() {
        binding.errorL.visibility = View.GONE
    }

    /**
     * Runs only when the detail fetch succeeds. Safe calls leave a view empty when the response or
     * a field is null.
     */
    private fun initView(subsResponse: ExternalSubscriptionDetailResponse?) {
        binding.cardView.visibility = View.VISIBLE
        binding.parentCl.setBgColor(subsResponse?.bgColor)
        binding.titleTv.text = subsResponse?.title
        binding.nameTv.text = subsResponse?.billedCycleLabel
        binding.lastBillTv.text = subsResponse?.lastBillingLabel
        binding.nextBillTv.text = subsResponse?.nextBillingLabel
        binding.subTitleTv.text = subsResponse?.planDetails?.name
        binding.companyLogo.loadUrl(subsResponse?.logo)
        binding.ctaLayout.setBgColor(subsResponse?.bgColor)

        // The delete button is made visible here only when deleteLabel is non-empty.
        if (subsResponse?.deleteLabel?.isNotEmpty() == true) {
            binding.deleteTv.text = subsResponse.deleteLabel
            binding.deleteBtn.visibility = View.VISIBLE
        }

        // planBgColor, parsed by the helper, tints both the card and the delete button.
        subsResponse?.planBgColor?.let {
            val parsedColor = KtxUtils.parseColorWithDefaultColorHandling(this, it)
            KtxUtils.setCompanyColorInt(binding.cardView, parsedColor)
            KtxUtils.setCompanyColorInt(binding.deleteBtn, parsedColor)
        }

        binding.monthly.text = subsResponse?.planDetails?.duration?.label
        binding.durationLabelTv.text = subsResponse?.planDetails?.duration?.label
        binding.priceTv.text = subsResponse?.planDetails?.price
        binding.lastBillValueTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        binding.lastBillValueTv.text = KtxUtils.dateFormat(subsResponse?.startDate, BralaTroConstants.DD_MMM_YY)
        binding.nextBillValueTv.text = KtxUtils.dateFormat(subsResponse?.endDate, BralaTroConstants.DD_MMM_YY)
        binding.ctaBtn.text = subsResponse?.cta?.label

        // Must run before the user can tap the last-bill date, because the picker opens on the
        // year, month and day this sets.
        setupCalender(subsResponse?.startDate)

        // Passes the plan duration so the picker callback can recompute the next billing date.
        binding.lastBillValueTv.setOnClickListener(2000) {
            val duration = subsResponse?.planDetails?.duration
            openDatePickerDialog(
                R.style.DialogThemeDark,
                duration,
                subsResponse
            )
        }

        binding.ctaBtn.setOnClickListener(2000) {
            viewModel.updateExternalSubscription()
        }

        // Asks for confirmation using deleteDisclaimer. Only the yes choice sends the delete
        // request, and no does nothing.
        binding.deleteBtn.setOnClickListener(2000) {
            val dialog = CouponInfoDialog(
                this@TrackSubscriptionActivity,
                subsResponse?.deleteDisclaimer,
                object : YesNoListener {
                    override fun yesClick() {
                        viewModel.deleteSubscription()
                    }

                    override fun noClick() {
                    }
                }
            )
            dialog.show()
        }

        binding.backIv.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onInAppButtonClick(pairs: HashMap<String, String>) {
    }

    private fun onApiFailure(error: String) {
        showRetryView(error)
    }

    /**
     * The callback updates the fields, the shown dates, viewModel.startDateMillis and the
     * response's startDate in one pass, then reveals the save button.
     */
    private fun openDatePickerDialog(
        dialogTheme: Int,
        planDuration: PlanDurationModel?,
        subscriptionDetailModel: ExternalSubscriptionDetailResponse?
    ) {
        val dialog = DatePickerDialog(
            this, dialogTheme,
            { view, year, monthOfYear, dayOfMonth ->
                this.year = year
                this.month = monthOfYear
                this.day = dayOfMonth
                // The millisecond value is what gets stored for the update and written back into
                // the response.
                val selectedDateMillis =
                    KtxUtils.convertToMillis(
                        day = dayOfMonth,
                        month = monthOfYear,
                        year = year
                    )
                binding.lastBillValueTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
                val selectedDate =
                    KtxUtils.formatDate(
                        year = year,
                        month = monthOfYear,
                        day = dayOfMonth,
                        format = BralaTroConstants.DD_MMM_YY
                    )
                binding.lastBillValueTv.text = selectedDate
                viewModel.startDateMillis = selectedDateMillis
                // The layout holding the save button becomes visible here, after a date has been
                // picked.
                binding.ctaLayout.visibility = View.VISIBLE

                // MM/DD/YYYY with a 1-based month
                val selectedDateString = "${monthOfYear + 1}/$dayOfMonth/$year"
                // The next billing date is recomputed only when both the unit and the value are
                // present. Otherwise the next-bill text keeps the value set in initView. For
                // example, picking 5 March 2024 (monthOfYear 2) gives "3/5/2024", which is passed
                // to the helper along with the unit and the value.
                val chronoUnit = planDuration?.chronoUnit
                val durationValue = planDuration?.value
                if (chronoUnit != null && durationValue != null) {
                    val nextBillingDate = KtxUtils.addCronoUnitInSelectedDate(
                        selectedDateString,
                        chronoUnit,
                        durationValue.toInt()
                    )
                    // The helper's MM/DD/YYYY result is converted to the DD MMM YY display form
                    // before it is shown as the next bill.
                    val cyclePrice = KtxUtils.convertDateFromMMDDYYYYtoDDMMMYY(nextBillingDate)
                    binding.nextBillValueTv.text = cyclePrice
                }
                // Mutates the same response object captured by initView's click handler, so that
                // object holds the picked start date.
                subscriptionDetailModel?.startDate = selectedDateMillis
            }, year, month, day
        )
        // Caps the picker at the present moment, so a future date cannot be chosen.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun setupApiCalls() {
        // Without the extra, no fetch runs and the shimmer started in onCreate stays on screen.
        if (intent.hasExtra("USER_SUBSCRIPTION_ID")) {
            viewModel.fetchExternalSubscriptionDetail(intent.getIntExtra("USER_SUBSCRIPTION_ID", 0))
        }
    }

    /**
     * A null date leaves the picker on today. A given date is used unless the helper returns a
     * negative day difference between it and now, in which case today is used instead.
     */
    private fun setupCalender(selectedDate: Long?) {
        val currentCalendar: Calendar = Calendar.getInstance()
        var selectedCalendar = currentCalendar
        selectedDate?.let {
            val timestamp = it
            selectedCalendar = Calendar.getInstance()
            selectedCalendar.timeInMillis = timestamp
            val difference = KtxUtils.getDifferenceDaysBtwTimestamps(selectedCalendar.timeInMillis, currentCalendar.timeInMillis)
            if (difference < 0) {
                selectedCalendar = currentCalendar
            }
        }
        year = selectedCalendar.get(Calendar.YEAR)
        month = selectedCalendar.get(Calendar.MONTH)
        day = selectedCalendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * The shimmer covers the first detail load. The opaque overlay is kept for delete and update.
     */
    private fun showLoading() {
        binding.shimmerFl.visibility = View.VISIBLE
        binding.shimmerFl.startShimmer()
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * Retry hides the panel and repeats the detail fetch, whose observer shows the shimmer again.
     */
    private fun showRetryView(type: String) {
        val uiUtls = UiUtils.getInstance()
        uiUtls.setErrorResources(
            "OOPS",
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv
        )
        binding.layoutErrorContainer.errorSubTv.text = type
        binding.layoutErrorContainer.retryB.setOnClickListener {
            hideRetryView()
            setupApiCalls()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    /**
     * Retry sends the delete again without hiding the panel. The delete observer then drives the
     * overlay and the outcome.
     */
    private fun showRetryViewForDeleteSubs(type: String) {
        val uiUtls = UiUtils.getInstance()
        uiUtls.setErrorResources(
            "OOPS",
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv
        )
        binding.layoutErrorContainer.errorSubTv.text = type
        binding.layoutErrorContainer.retryB.setOnClickListener {
            viewModel.deleteSubscription()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    /**
     * Same panel as showRetryView, with retry bound to the update request.
     */
    private fun showRetryViewForUpdateSubs(type: String) {
        val uiUtls = UiUtils.getInstance()
        uiUtls.setErrorResources(
            "OOPS",
            binding.layoutErrorContainer.errorIv,
            binding.layoutErrorContainer.errorTv,
            binding.layoutErrorContainer.errorSubTv
        )
        binding.layoutErrorContainer.errorSubTv.text = type
        binding.layoutErrorContainer.retryB.setOnClickListener {
            viewModel.updateExternalSubscription()
        }
        binding.errorL.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        binding.shimmerFl.visibility = View.GONE
        binding.shimmerFl.stopShimmer()
    }

    /**
     * initView fills the views before the shimmer is stopped. Both error states stop the shimmer
     * and hand a message to the retry panel, falling back to a generic text when the server gives
     * none.
     */
    private fun subscriptionDetailObserver() {
        viewModel.lvSubscriptionPlansResponse.observe(this) { result ->
            when (result) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    initView(result.data)
                    stopLoading()
                }
                is Resource.ApiError -> {
                    stopLoading()
                    onApiFailure(result.errorResponse?.errorMessage ?: "Oops! Something went wrong")
                }
                is Resource.ErrorMessage -> {
                    stopLoading()
                    onApiFailure(result.errorString ?: "Oops! Something went wrong")
                    result.errorString?.let { error -> onApiFailure(error) }
                }
            }
        }
    }

    /**
     * Success closes the screen without calling setResult, unlike delete. Errors show a toast
     * rather than the retry panel, so the user can pick again and resubmit.
     */
    private fun updateSubscriptionObserver() {
        viewModel.lvCreateSubscription.observe(this) { result ->
            when (result) {
                is Resource.Loading -> showLoadingOpaque()
                is Resource.Success -> {
                    finish()
                }
                is Resource.ApiError -> {
                    hideLoadingOpaque()
                    this.showCustomToast(
                        result.errorResponse?.errorMessage ?: "Oops! Something went wrong",
                        false
                    )
                }
                is Resource.ErrorMessage -> {
                    hideLoadingOpaque()
                    this.showCustomToast(
                        result.errorString ?: "Oops! Something went wrong",
                        false
                    )
                }
            }
        }
    }

    /**
     * The binding must be inflated before showLoading and the observers, since every callback
     * reads it. The fetch is started last, after all three observers are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptonSelectedPlanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showLoading()
        subscriptionDetailObserver()
        deleteSubscriptionObserver()
        updateSubscriptionObserver()
        setupApiCalls()
    }

    companion object {
        /**
         * The id travels under the same "USER_SUBSCRIPTION_ID" key that setupApiCalls reads.
         */
        fun openActivity(
            activity: Activity,
            subsId: Int?
        ) {
            val intent = Intent(activity, TrackSubscriptionActivity::class.java)
            intent.putExtra("USER_SUBSCRIPTION_ID", subsId)
            // The RESULT_OK set on a delete reaches the caller under this request code.
            activity.startActivityForResult(intent, 145)
        }
    }
}
