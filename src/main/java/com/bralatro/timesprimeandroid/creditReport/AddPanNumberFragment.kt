package com.bralatro.timesprimeandroid.creditReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.databinding.FragmentCreditScoreUpdatePanNumberBinding

/**
 * Asks for the PAN when the credit report needs it, and fetches the report again with it. The
 * button works only for a PAN of the right form.
 */
class AddPanNumberFragment : HiltAddPanNumberFragment() {

    private val activityViewModel by activityViewModels<CreditScoreViewModel>()
    private lateinit var binding: FragmentCreditScoreUpdatePanNumberBinding

    companion object {
        private val PAN_REGEX = Regex("[A-Z]{5}[0-9]{4}[A-Z]")

        fun newInstance(args: Bundle?) = AddPanNumberFragment().apply { arguments = args }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditScoreUpdatePanNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.proceedButton.setOnClickListener {
            val pan = binding.editTextPanNumber.text?.toString()?.trim()?.uppercase() ?: ""
            if (PAN_REGEX.matches(pan)) activityViewModel.updatePanNumber(pan)
        }
    }
}
