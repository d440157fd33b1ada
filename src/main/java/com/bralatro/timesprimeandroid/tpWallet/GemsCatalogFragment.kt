/*
 * Shows the gems reward catalog screen as a Hilt-injected fragment that also receives reward
 * clicks from the catalog adapter. The view model comes from the hosting activity, so it is shared
 * with other fragments of that activity. The binding is created in onCreateView, and the setup
 * steps then run in onViewCreated.
 */
package com.bralatro.timesprimeandroid.tpWallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.data.model.referralReward.Rewards
import com.bralatro.timesprimeandroid.databinding.FragmentRewardsCatalogBinding
import com.bralatro.timesprimeandroid.referral.adapter.RewardCatalogItemAdapter
import com.bralatro.timesprimeandroid.referral.viewModels.ReferralAndRewardFlowSharedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GemsCatalogFragment : Hilt_GemsCatalogFragment(), RewardCatalogItemAdapter.RewardClickListener {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRewardsCatalogBinding
    private val sharedViewModel:ReferralAndRewardFlowSharedViewModel by activityViewModels()

    companion object {
        fun newInstance(bundle: Bundle? = null) =
            GemsCatalogFragment().apply {
                // A null bundle leaves arguments unset, so getDataFromIntent then sees null
                // arguments.
                if (bundle != null) {
                    arguments = bundle
                }
            }
    }


    private fun getDataFromIntent() {
        arguments?.let {

        }
    }

    private fun initView() {


    }

    private fun setAdapter() {

    }

    private fun setObservers() {


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRewardsCatalogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, so these steps may use it.
        getDataFromIntent()
        setObservers()
        initView()
    }

    override fun rewardClicked(rewards: Rewards) {

    }


}
