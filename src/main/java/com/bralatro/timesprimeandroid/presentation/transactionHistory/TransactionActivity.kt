/*
 * Shows the user's transaction history as two swipeable pages, subscriptions and purchases, and
 * lets those pages start a PDF invoice download. The page fragments call back into the activity
 * through TransactionActionListener. Below Android 10, a download click first needs the storage
 * permission; in every case the view model starts the download and returns an id, which is stored
 * on a receiver that listens for download-complete broadcasts only between onResume and onPause.
 * The view model's state LiveData drives the toasts and hides the loading overlay. User details
 * passed in by openActivity are placed on the view model before the layout is built.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.databinding.ActivityTransactionBinding
import com.bralatro.timesprimeandroid.downloader.DownloadBroadcastReceiver
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.utils.LoadState
import com.bralatro.timesprimeandroid.utils.reduceDragSensitivity
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger

@AndroidEntryPoint
class TransactionActivity : TpBaseActivity(true), TransactionActionListener {
    /**
     * Assigned in onCreate before any other method here reads it, so the listener callbacks and
     * observers must not run before onCreate.
     */
    private lateinit var binding: ActivityTransactionBinding
    /**
     * Lazy, so one instance is shared by the registration in onResume, the unregistration in
     * onPause and the id assignment in hitDownload; a second instance would not be the one
     * registered.
     */
    private val downloadBroadcastReceiver by lazy { DownloadBroadcastReceiver() }
    val viewModel: TransactionViewModel by viewModels()

    companion object Navigator {
        // The extra key must match the one read in getDataFromIntent. A null response is still
        // stored under that key, so the view model then receives null.
        fun openActivity(activity: Activity, userDetailResponse: GetUserDetailsResponse?) {
            val intent = Intent(activity, TransactionActivity::class.java)
            intent.putExtra("GET_USER_DETAILS_RESPONSE", userDetailResponse)
            activity.startActivity(intent)
        }
    }

    override fun downloadCtaClicked() {
        // On API 29 and above, no WRITE_EXTERNAL_STORAGE check is made and the download starts at
        // once; below it, the permission must already be held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hitDownload()
        } else {
            val permissionGranted =
                checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            if (permissionGranted) {
                hitDownload()
            } else {
                // The system prompt is requested. If it is refused for good, the result sends the
                // user to this app's settings page.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionRequestCodeWriteExternalStorage
                )
            }
        }
    }

    /**
     * getDataFromIntent runs first so the view model holds the user details before the pager
     * creates its fragments; the binding must be inflated before viewHandling, setupViewPager and
     * the observer touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDataFromIntent()
        setStatusBarColor()
        binding = ActivityTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewHandling()
        setupViewPager()
        handlePdfDownloadObserver()
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {}
    /**
     * Pairs with the registration in onResume, so each resume adds exactly one registration that
     * this removes; a download finishing while paused is not delivered to this receiver.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(downloadBroadcastReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCodeWriteExternalStorage) {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Re-entering downloadCtaClicked re-checks the permission, which is now granted,
                // so it goes straight to hitDownload.
                downloadCtaClicked()
            } else if (grantResults.isNotEmpty() &&
                !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                showDialogToLaunchSettings()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(downloadBroadcastReceiver, filter)

    }
    /**
     * True locks swiping and both tabs while the order-detail sheet is open; false unlocks them.
     */
    override  fun orderDetailBottomSheetVisible(isVisible: Boolean) {
        enableDisableViewPager(isVisible)
    }
    /**
     * False shows the opaque loading overlay; true hides it.
     */
    override fun orderDetailSuccess(isSuccess: Boolean) {
        setupLoadingView(isSuccess)
    }
    private fun enableDisableViewPager(visible: Boolean) {
        if (visible) {
            binding.viewPager.isUserInputEnabled = false
            binding.subscriptionTab.isEnabled = false
            binding.purchaseTab.isEnabled = false
        } else {
            binding.viewPager.isUserInputEnabled = true
            binding.subscriptionTab.isEnabled = true
            binding.purchaseTab.isEnabled = true
        }
    }

    private fun getDataFromIntent() {
        val bundle = intent.extras
        // Without extras or without this key, the view model's existing value is left unchanged.
        if (bundle != null && bundle.containsKey("GET_USER_DETAILS_RESPONSE")) {
            viewModel.getUserDetailsResponse =
                bundle.getParcelable("GET_USER_DETAILS_RESPONSE")
        }
    }

    private fun handlePdfDownloadObserver() {
        viewModel.let {
            // Observed with the activity as lifecycle owner, so updates arrive only while it is at
            // least started, and the observer is removed on destroy.
            it.state.observe(this) { downloadState ->
                when (downloadState) {
                    LoadState.Loading -> {
                        Toast.makeText(
                            this@TransactionActivity,
                            R.string.file_downloaded,
                            Toast.LENGTH_SHORT
                        ).show()
                        hideLoadingOpaque()
                    }
                    // Idle leaves the screen as it is.
                    LoadState.Idle -> {
                    }
                    LoadState.Failed() -> {
                        Toast.makeText(
                            this@TransactionActivity,
                            R.string.download_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                        hideLoadingOpaque()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun hideLoadingOpaque() {
        binding.loading.visibility = View.GONE
    }

    private fun hitDownload() {
        Toast.makeText(this, R.string.downloading, Toast.LENGTH_SHORT).show()
        // The id returned by the view model is kept on the registered receiver; a second click
        // replaces it with the newer id.
        downloadBroadcastReceiver.queuedId = viewModel.downloadPdfInvoice()
    }

    private fun setupLoadingView(isSuccess: Boolean) {
        if (!isSuccess) {
            showLoadingOpaque()
        } else {
            hideLoadingOpaque()
        }
    }

    private fun setupViewPager() {
        // Position 0 gives the subscription page and every other position gives the purchase page;
        // each fragment receives this activity as its listener.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    TransactionSubscriptionFragment.newInstance(this@TransactionActivity)
                } else {
                    TransactionPurchaseFragment.newInstance(this@TransactionActivity)
                }
            }
        }
        // Jumps to the first page without animation.
        binding.viewPager.setCurrentItem(0, false)
        binding.viewPager.reduceDragSensitivity();
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // The selected tab shows its indicator in bold; INVISIBLE rather than GONE keeps the
            // hidden indicator's space, so the tab labels do not shift.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    binding.icSubscription.visibility = View.VISIBLE
                    binding.icPurchase.visibility = View.INVISIBLE
                    // Fonts are looked up through the application context each time a page is
                    // selected.
                    binding.subscriptionTv.typeface =
                        ResourcesCompat.getFont(BralaTroApplication.context, R.font.muli_bold)
                    binding.purchaseTv.typeface =
                        ResourcesCompat.getFont(BralaTroApplication.context, R.font.muli_regular)
                } else {
                    binding.icSubscription.visibility = View.INVISIBLE
                    binding.icPurchase.visibility = View.VISIBLE
                    binding.purchaseTv.typeface =
                        ResourcesCompat.getFont(BralaTroApplication.context, R.font.muli_bold)
                    binding.subscriptionTv.typeface =
                        ResourcesCompat.getFont(BralaTroApplication.context, R.font.muli_regular)

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        // Tab taps use setCurrentItem with its default smooth scroll, which also triggers
        // onPageSelected to restyle the tabs.
        binding.subscriptionTab.setOnClickListener {
            binding.viewPager.setCurrentItem(0)
        }
        binding.purchaseTab.setOnClickListener {
            binding.viewPager.setCurrentItem(1)
        }
    }

    private fun showDialogToLaunchSettings() {
        // Opens this app's details screen in system settings, where the user can grant the denied
        // permission by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The scheme comes from a string resource and the path is this app's package name, so the
        // settings screen targets this app.
        val uri = Uri.fromParts(
            resources.getString(R.string.package_constant),
            packageName,
            null
        )

        intent.data = uri
        AlertDialog.Builder(this).apply {
            setTitle(resources.getString(R.string.permission_dialog_label))
            setMessage(resources.getString(R.string.permission_dialog_msg))
            // After returning from settings, nothing re-checks the permission; the user must tap
            // download again.
            setPositiveButton(resources.getString(R.string.permission_dialog_btn_label_positive)) { _: DialogInterface, _: Int ->
                startActivity(intent)
            }
            // Cancelling only logs, and the download stays blocked until the permission is
            // granted.
            setNegativeButton(resources.getString(R.string.btn_label_cancel)) { _: DialogInterface, _: Int ->
                Logger.debug("TpBaseActivity", "onClick: dialogCancelled")
            }
        }.create().show()
    }

    private fun showLoadingOpaque() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * Sets the header title; the back view finishes the activity without any extra result.
     */
    private fun viewHandling() {
        binding.header.title.text = getString(R.string.my_trans)
        binding.header.backView.setOnClickListener {
            finish()
        }
    }
}
