/*
 * Collects the buyer's name, email and mobile before a ticket payment and passes them to a
 * listener. newInstance puts the prefilled user, the form description and the amount into the
 * arguments. onCreate reads them back, and onViewCreated labels the form from them, prefills the
 * fields and wires the buttons. Two text watchers re-check the name and email after every edit and
 * enable the proceed button only when both pass. The close and back buttons only forward to the
 * listener; proceed also hides the keyboard first.
 */
package com.bralatro.timesprimeandroid.presentation.paymentOffer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.data.model.TicketingFormInfo
import com.bralatro.timesprimeandroid.databinding.TicketUserDetailFragmentBinding
import com.bralatro.timesprimeandroid.models.BralaTroUser
import com.bralatro.timesprimeandroid.utils.DataUtils
import com.bralatro.timesprimeandroid.utils.setOnClickListener

class TicketUserDetailFragment : HiltTicketUserDetailFragment() {

    private lateinit var binding: TicketUserDetailFragmentBinding
    private var userDetail:BralaTroUser? = null
    private var ticketingFormInfo:TicketingFormInfo? = null
    private var listener:TicketUserDetailListener? = null
    /**
     * Starts empty and stays empty if the arguments have no PAYABLE_AMOUNT key. setLabels puts its
     * text in place of #payablePrice in the button label.
     */
    private var payableAmount:String? = ""

    companion object {

        /**
         * The three values go into the arguments under USER_DETAILS, FORM_DETAILS and
         * PAYABLE_AMOUNT, the same keys getParcelableData reads. This way they come back when the
         * system re-creates the fragment from its arguments.
         */
        fun newInstance(userDetail: BralaTroUser?, formInfo: TicketingFormInfo?, payableAmount:String, listener:TicketUserDetailListener): TicketUserDetailFragment {
            val fragment=TicketUserDetailFragment()
            val args= Bundle()
            args.putParcelable("USER_DETAILS", userDetail)
            args.putParcelable("FORM_DETAILS",formInfo)
            args.putString("PAYABLE_AMOUNT",payableAmount)
            fragment.arguments=args
            // The listener is held in a field, not in the arguments; a fragment re-created from its
            // arguments takes it again in onAttach.
            fragment.listener=listener
            return fragment
        }
    }


    /**
     * Each watcher checks both fields, not just the one it is attached to, so the result does not
     * depend on which field was edited. Its flags are recomputed on every call and carry nothing
     * between edits.
     */
    private inner class RegexTextWatcher(private val view: View):
        TextWatcher{

        private var nameValid :Boolean = false
        private var emailValid : Boolean = false

        private fun enableButtonOnValidNameAndEmail(){

            // trim with it <= ' ' strips spaces and control characters, so a name made only of
            // blanks counts as empty.
            nameValid = if (binding.nameET.text!=null){
                binding.nameET.text.toString().trim { it <= ' ' }.isNotEmpty()
            }else {
                false
            }

            // An empty email is invalid without calling DataUtils.validateEmail; any other text is
            // judged by that method.
            emailValid = if (binding.mailET.text!=null){

                if (binding.mailET.text.toString().isNotEmpty()){

                    DataUtils.validateEmail(binding.mailET.text.toString())

                }else {

                    false
                }
            }else {
                false
            }

            // afterTextChanged hides both errors just before this, so each error shows only while
            // its field is invalid. Editing the name while the email is empty shows the email
            // error as well.
            if (!nameValid) binding.nameErrorTv.visibility =View.VISIBLE
            if (!emailValid) binding.emailErrorTv.visibility =View.VISIBLE

            binding.ctaBtn.isClickable = nameValid && emailValid
            binding.ctaBtn.isEnabled = nameValid && emailValid

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {

            binding.nameErrorTv.visibility =View.GONE
            binding.emailErrorTv.visibility =View.GONE

            enableButtonOnValidNameAndEmail()
        }
    }

    /**
     * Implemented by the screen that opens this one. onProceedPaymentClicked receives the raw text
     * of the three fields, and the mobile number is not checked.
     */
    interface TicketUserDetailListener{
        fun onTicketUserDetailCrossBtnClicked()
        fun onProceedPaymentClicked(userName: String, email: String, mobile: String)
        fun onBackBtnClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Made again by its constructor (configuration change, process restore), this fragment
        // has no listener; the detail fragment that opened it is in the same fragment manager.
        listener = listener ?: parentFragmentManager
            .findFragmentByTag(PaymentOfferDetailFragment::class.java.simpleName) as? TicketUserDetailListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be read here, before onViewCreated and setLabels use these fields.
        getParcelableData()
    }

    /**
     * A missing key leaves its field at the default: null for the user and the form, and empty for
     * the amount.
     */
    private fun getParcelableData() {
        this.arguments?.let {
            if (it.containsKey("USER_DETAILS"))
                userDetail =it.getParcelable("USER_DETAILS")
            if (it.containsKey("FORM_DETAILS"))
                ticketingFormInfo =it.getParcelable("FORM_DETAILS")
            if (it.containsKey("PAYABLE_AMOUNT"))
                payableAmount =it.getString("PAYABLE_AMOUNT")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketUserDetailFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Hides the keyboard if a view in the activity still has focus, so it is not left open after
     * this fragment goes.
     */
    override fun onDestroy() {
        activity?.let { hideKeyboard(it) }
        super.onDestroy()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLabels()
        // Hides the keyboard first, then sends the current text of all three fields.
        binding.ctaBtn.setOnClickListener(2000){
            activity?.let { hideKeyboard(it) }
            listener?.onProceedPaymentClicked(binding.nameET.text.toString(), binding.mailET.text.toString(), binding.mobileET.text.toString())
        }

        // The watchers are added before the fields are prefilled below, so setText runs the
        // validation and sets the button for the prefilled values. With no user detail, the button
        // keeps its layout state until the first edit.
        binding.nameET.addTextChangedListener(RegexTextWatcher(binding.nameET))
        binding.mailET.addTextChangedListener(RegexTextWatcher(binding.mailET))

        userDetail?.let {
            binding.nameET.setText(it.firstName)
            binding.mailET.setText(it.email)
            binding.mobileET.setText(it.mobile)
        }

        binding.crossIv.setOnClickListener {
            listener?.onTicketUserDetailCrossBtnClicked()
        }

        binding.backBtn.setOnClickListener {
            listener?.onBackBtnClicked()
        }
    }

    private fun setLabels(){
        ticketingFormInfo?.let { formInfo ->
            binding.headingTv.text = formInfo.header
            binding.subHeadingTv.text = formInfo.subHeader
            // fieldDetails is read by position: entry 0 describes the name, 1 the email and 2 the
            // mobile, both for these hints and for the editable flags below.
            binding.nameLayout.hint=formInfo.fieldDetails?.get(0)?.label
            binding.emailLayout.hint=formInfo.fieldDetails?.get(1)?.label
            binding.mobilelLayout.hint=formInfo.fieldDetails?.get(2)?.label
            // For example, a label "Pay #payablePrice" with amount "499" becomes "Pay 499".
            binding.ctaBtn.text = formInfo.ctaLabel.toString().replace("#payablePrice",payableAmount.toString())

            // Only an explicit true makes a field editable. False or a missing flag disables the
            // field and greys its text.
            if (formInfo.fieldDetails?.get(0)?.editable == true) {
                binding.nameET.isFocusableInTouchMode=true
            }else{
                binding.nameET.isEnabled =false
                context?.let { binding.nameET.setTextColor(ContextCompat.getColor(it, R.color.grey)) }
            }
            if (formInfo.fieldDetails?.get(1)?.editable == true) {
                binding.mailET.isFocusableInTouchMode=true
                binding.mailET.inputType=InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }else{
                binding.mailET.isEnabled =false
                context?.let { binding.mailET.setTextColor(ContextCompat.getColor(it, R.color.grey)) }
            }
            if (formInfo.fieldDetails?.get(2)?.editable == true) {
                binding.mobileET.isFocusableInTouchMode=true
                binding.mobileET.inputType=InputType.TYPE_CLASS_PHONE
            }else{
                // For the mobile, the surrounding layout is disabled, while the name and email
                // disable their own text field.
                binding.mobilelLayout.isEnabled =false
                context?.let { binding.mobileET.setTextColor(ContextCompat.getColor(it, R.color.grey)) }
            }
        }
    }

    fun hideKeyboard(activity: Activity) {
        // Check if no view has focus:
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // With no focused view there is no window token to pass, so nothing is hidden.
        val currentFocusedView = activity.currentFocus

        currentFocusedView?.let {
            // With HIDE_NOT_ALWAYS, a keyboard that was opened with SHOW_FORCED stays up.
            inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
