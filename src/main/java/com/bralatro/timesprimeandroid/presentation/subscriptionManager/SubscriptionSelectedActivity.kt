/*
 * Shows one chosen subscription plan, lets the user pick a last billing date no later than today,
 * asks the view model for the matching next billing date and then creates the external
 * subscription. The plan and the plans response arrive as parcelable extras keyed by their class
 * simple names, which openActivity writes and onCreate and initView read back. The selected plan
 * is stored in the view model before initView reads its labels and id. Two LiveData observers
 * share one loading overlay and the error toasts, and a successful creation returns RESULT_OK to
 * the launcher and closes the screen.
 */
package com.bralatro.timesprimeandroid.presentation.subscriptionManager

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.data.resource.Resource
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.data.model.FetchBillingDateResponseModel
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlanDetails
import com.bralatro.timesprimeandroid.data.model.SubscriptionPlansResponse
import com.bralatro.timesprimeandroid.databinding.SubscriptonSelectedPlanActivityBinding
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.KtxUtils
import com.bralatro.timesprimeandroid.utils.loadUrl
import com.bralatro.timesprimeandroid.utils.setBgColor
import com.bralatro.timesprimeandroid.utils.setOnClickListener
import com.bralatro.timesprimeandroid.utils.showCustomToast
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.HashMap

@AndroidEntryPoint
class SubscriptionSelectedActivity : TpBaseActivity(true) {


    val viewModel: SubscriptionSelectedViewModel by viewModels()
    private lateinit var binding: SubscriptonSelectedPlanActivityBinding

    /**
     * The date the picker opens on, with month zero-based as Calendar.MONTH and DatePicker use it;
     * setupCalender fills these first and processPickedDate overwrites them on each pick.
     */
    private var day: Int = 0
    private var month: Int =0
    private var year: Int =0
    companion object{
        /**
         * The caller's launcher gets RESULT_OK only from a successful creation, so the plan list
         * can react to that result alone; the extras' keys must match the getParcelableExtra keys
         * used later.
         */
        fun openActivity(activity: Activity,selectedPlan: SubscriptionPlanDetails?, subsResponse: SubscriptionPlansResponse?, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, SubscriptionSelectedActivity::class.java)
            intent.putExtra(SubscriptionPlanDetails::class.java.simpleName,selectedPlan)
            intent.putExtra(SubscriptionPlansResponse::class.java.simpleName,subsResponse)
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptonSelectedPlanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val selectedPlan = intent.getParcelableExtra<SubscriptionPlanDetails>(
            SubscriptionPlanDetails::class.java.simpleName
        )
        // Must happen before initView, which reads viewModel.selectedPlan for the duration label,
        // price and duration id.
        viewModel.selectedPlan = selectedPlan
        initView()
        createExternalSubscriptionObserver()
        observeNextBillingDateForSelectedPlan()
    }

    private fun createExternalSubscriptionObserver() {
        // Both error branches hide the overlay and toast the server or local message, falling back
        // to a generic text when it is null; Success finishes without hiding the overlay, since
        // the activity closes.
        viewModel.lvCreateSubscription.observe(this) { resource ->
                when (resource) {
                    is Resource.ApiError -> {
                        hideLoadingOpaque()
                        this.showCustomToast(
                            resource.errorResponse?.errorMessage ?: "Oops! Something went wrong",
                            false
                        )
                    }

                    is Resource.ErrorMessage -> {
                        hideLoadingOpaque()
                        this.showCustomToast(
                            resource.errorString ?: "Oops! Something went wrong",
                            false
                        )
                    }

                    is Resource.Loading ->
                        showLoadingOpaque()
                    is Resource.Success -> {
                        val dataIntent = Intent()
                        setResult(Activity.RESULT_OK, dataIntent)
                        finish()
                    }
                }

            }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val subscriptionsResponse = intent.getParcelableExtra<SubscriptionPlansResponse>(SubscriptionPlansResponse::class.java.simpleName)

        binding.cardView.visibility = View.VISIBLE
        binding.parentCl.setBgColor(subscriptionsResponse?.bgColor)
        binding.titleTv.text  = subscriptionsResponse?.title
        binding.nameTv.text  = subscriptionsResponse?.billedCycleLabel
        binding.lastBillTv.text = subscriptionsResponse?.lastBillingLabel
        binding.nextBillTv.text = subscriptionsResponse?.nextBillingLabel
        binding.subTitleTv.text  = subscriptionsResponse?.subTitle
        binding.companyLogo.loadUrl(subscriptionsResponse?.logo)
        binding.ctaLayout.setBgColor(subscriptionsResponse?.bgColor)

        binding.deleteTv.text  = subscriptionsResponse?.deleteLabel

        // Tinting runs only when planBgColor is present, and the one parsed color is applied to
        // both the card and the delete button.
        subscriptionsResponse?.planBgColor?.let {
            KtxUtils.parseColorWithDefaultColorHandling(this, it).let { color ->
                KtxUtils.setCompanyColorInt(
                    binding.cardView,
                    color
                )
                KtxUtils.setCompanyColorInt(
                    binding.deleteBtn,
                    color
                )
            }

        }

        binding.monthly.text  = viewModel.selectedPlan?.duration?.label
        binding.durationLabelTv.text  = viewModel.selectedPlan?.duration?.label
        binding.priceTv.text  = viewModel.selectedPlan?.price

        // Passing the current time makes the picker's first open land on today.
        setupCalender(System.currentTimeMillis())

        binding.lastBillValueTv.setOnClickListener(intervalMs = 2000L) {
            openDatePickerDialog(R.style.DialogThemeDark)
        }

        binding.ctaBtn.setOnClickListener(intervalMs = 2000L) {
            // If the response id or the selected plan's id is missing, the click returns without
            // sending any request; the first id names the plan and the second the chosen duration.
            val planId = subscriptionsResponse?.id?.toInt() ?: return@setOnClickListener
            val durationId =
                viewModel.selectedPlan?.id?.toInt() ?: return@setOnClickListener
            viewModel.createExternalSubscription(planId, durationId)
        }
        binding.backIv.setOnClickListener {
            onBackPressed()
        }
    }

    private fun observeNextBillingDateForSelectedPlan() {
        // Mirrors the creation observer for errors and loading; a Success with null data still
        // counts as a failure and only shows the generic toast.
        viewModel.nextBillingDate.observe(this) { resource ->
                when (resource) {
                    is Resource.ApiError -> {
                        hideLoadingOpaque()
                        this.showCustomToast(
                            resource.errorResponse?.errorMessage ?: "Oops! Something went wrong",
                            false
                        )
                    }

                    is Resource.ErrorMessage -> {
                        hideLoadingOpaque()
                        this.showCustomToast(
                            resource.errorString ?: "Oops! Something went wrong",
                            false
                        )
                    }

                    is Resource.Loading ->
                        showLoadingOpaque()
                    is Resource.Success -> {
                        hideLoadingOpaque()
                        val billingDateValue = resource.data
                        if (billingDateValue != null)
                            setNextBillingDate(billingDateValue)
                        else
                            this.showCustomToast("Oops! Something went wrong", false)
                    }
                }
            }
    }

    private fun openDatePickerDialog(dialogTheme: Int) {
        val datePickerDialog = DatePickerDialog(
            this,
            dialogTheme,
            { datePicker: DatePicker, selectedYear: Int, selectedMonthOfYear: Int, selectedDayOfMonth: Int ->
                processPickedDate(selectedYear, selectedMonthOfYear, selectedDayOfMonth)
            },
            year,
            month,
            day
        )
        // Capping the picker at now keeps the last billing date from being set in the future.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    private fun processPickedDate(
        selectedYear: Int,
        selectedMonthOfYear: Int,
        selectedDayOfMonth: Int
    ) {
        // Saving the pick means reopening the dialog starts on the date chosen last time.
        year = selectedYear
        month = selectedMonthOfYear
        day = selectedDayOfMonth
        val pickerSelectedDateMillis = KtxUtils.convertToMillis(day, month, year)
        // The start date is stored on the view model before the fetch, so it is set by the time
        // the next billing date comes back.
        viewModel.startDateMillis = pickerSelectedDateMillis
        viewModel.fetchNextBillingDateForSelectedPlan(pickerSelectedDateMillis)
        // Assigning the flag replaces any other paint flags on this view rather than adding to
        // them.
        binding.lastBillValueTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.lastBillValueTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        // Uses the picker's raw zero-based month and the DD_MMM_YY pattern; a null from formatDate
        // leaves the view's text empty.
        binding.lastBillValueTv.text = KtxUtils.formatDate(
            selectedYear,
            selectedMonthOfYear,
            selectedDayOfMonth,
            BralaTroConstants.DD_MMM_YY
        )?.trim()

    }

    private fun setNextBillingDate(data: FetchBillingDateResponseModel) {
        // Showing the CTA layout only here means the create button appears once a next billing
        // date has been received.
        binding.nextBillValueTv.text = DataUtils.getInstance().getDate(data.nextDate)
        binding.ctaLayout.visibility = View.VISIBLE
    }


    /**
     * A null date falls back to the current date. Called from initView with
     * System.currentTimeMillis, both calendars hold nearly the same instant, so the picker opens
     * on today whichever branch is taken.
     */
    private fun setupCalender(selectedDate: Long?) {
        var calendar: Calendar = Calendar.getInstance()
        val selectedDateCalendar: Calendar = Calendar.getInstance()
        if (selectedDate != null) {
            selectedDateCalendar.timeInMillis = selectedDate
            // Use the selected date only when it is not before today
            if (KtxUtils.getDifferenceDaysBtwTimestamps(
                    selectedDateCalendar.timeInMillis,
                    calendar.timeInMillis
                ) >= 0
            )
                calendar = selectedDateCalendar
        }

        // Calendar.MONTH is zero-based, e.g. March gives 2, which is the form DatePickerDialog and
        // processPickedDate expect.
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DATE)

    }

    /**
     * Both observers toggle this one overlay, so a result from either request hides it even if the
     * other is still loading.
     */
    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {
    }
}
