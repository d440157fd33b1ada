/*
 * Hosts a single fragment, picked by a type string in the intent extras, inside an activity that
 * is launched for a result. openActivity packs the type, a back-press flag and the user details
 * into the intent. onCreate copies those extras into the view model, starts observing its
 * next-action LiveData, and then adds the fragment. When updateNextActionLiveData posts
 * ACTION_FINISH, the activity returns RESULT_OK and closes.
 */
package com.bralatro.timesprimeandroid.presentation.payment

import com.bralatro.timesprimeandroid.TpBaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.FragmentContainerActivityBinding
import com.bralatro.timesprimeandroid.melvoNia.MelvoNiaFragment
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import logging.Logger

@AndroidEntryPoint
class FragmentContainerActivity() : TpBaseActivity(true) {

    private lateinit var binding: FragmentContainerActivityBinding

    /**
     * Back is swallowed completely when the flag is false. The view model defaults the flag to
     * false, so an intent without the key blocks back, but openActivity always writes the key and
     * defaults it to true.
     */
    override fun onBackPressed() {
        if (viewModel.isBackPressedAllowed) {
            super.onBackPressed()
        }
    }

    private val viewModel: FragmentContainerViewModel by viewModels()

    companion object {
        private const val BACK_PRESSED_ALLOWED_KEY = "backPressedAllowed"

        private const val TAG = "FragmentContainerActivity"
        fun openActivity(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            fragmentType: FragmentType,
            userDetailsResponse: GetUserDetailsResponse? = null,
            bundle: Bundle = Bundle(),
            backPressedAllowed: Boolean = true
        ) {
            val launchIntent = Intent(activity, FragmentContainerActivity::class.java)

            // This changes the caller's bundle and overwrites any entries it already has under
            // these keys. The stored string equals the enum constant's name, so getFragmentType
            // can turn it back into the same constant with valueOf.
            bundle.putString("FRAGMENT_TYPE", fragmentType.type)
            bundle.putBoolean(BACK_PRESSED_ALLOWED_KEY, backPressedAllowed)
            // A null response is still stored as a key, so containsKey is true on the reading side
            // and the view model receives null.
            bundle.putParcelable(
                "GET_USER_DETAILS_RESPONSE",
                userDetailsResponse
            )
            // Every other entry in the caller's bundle, such as SOURCE_ORIGIN, travels along with
            // the intent.
            launchIntent.putExtras(bundle)
            launcher.launch(launchIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        binding = FragmentContainerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras must be read before openFragment runs, because fragmentType decides which
        // fragment gets added.
        getDataFromIntent()
        setObserver()
        openFragment(savedInstanceState)
    }

    override fun onInAppButtonClick(payload: HashMap<String, String>) {

    }

    /**
     * A missing key leaves the view model's default in place. The two source values fall back to
     * an empty string.
     */
    private fun getDataFromIntent() {
        val extras = intent.extras
        extras?.let {
            if (it.containsKey("FRAGMENT_TYPE")) {
                viewModel.fragmentType =
                    FragmentType.getFragmentType(
                        it.getString(
                            "FRAGMENT_TYPE",
                            ""
                        )
                    )
                Logger.debug(TAG, " fragmentType : ${viewModel.fragmentType.type}")
            }
            if (it.containsKey(BACK_PRESSED_ALLOWED_KEY)) {
                viewModel.isBackPressedAllowed = it.getBoolean(BACK_PRESSED_ALLOWED_KEY)
            }
            if (it.containsKey("GET_USER_DETAILS_RESPONSE")) {
                viewModel.userDetailsResponse =
                    it.getParcelable("GET_USER_DETAILS_RESPONSE")
            }
            viewModel.sourceOrigin = it.getString("SOURCE_ORIGIN", "")
            viewModel.sourcePage = it.getString("SOURCE_PAGE", "")
        }
    }

    private fun openFragment(savedInstanceState: Bundle?) {
        Logger.debug(TAG, " openFragment()  called,  fragmentType : ${viewModel.fragmentType}")
        // On recreation, the fragment manager restores the fragment that was already added, so
        // adding it again here would put a duplicate on top of it.
        if (savedInstanceState == null) {
            when (viewModel.fragmentType) {
                FragmentType.GEMS_SUCCESS_FRAGMENT -> {
                    val successFragment = GemsSuccessFragment.newInstance()
                    // The fragment receives the full intent extras as its arguments, including the
                    // keys this activity uses itself.
                    successFragment.arguments = intent.extras
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.fragmentFrameContainer,
                            successFragment,
                            "GemsSuccessFragment"
                        )
                        .commitAllowingStateLoss()
                }
                FragmentType.ER_RENEWAL_FRAGMENT -> {
                    val successFragment = MelvoNiaFragment.newInstance()
                    successFragment.arguments = intent.extras
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragmentFrameContainer, successFragment, "MelvoNiaFragment")
                        .commitAllowingStateLoss()
                }
                // NA, including any unknown type string, leaves the container empty.
                FragmentType.NA,
                null -> {
                }
            }
        }
    }

    private fun setObserver() {
        // The observer is tied to this activity's lifecycle, so actions are only delivered while
        // it is started.
        viewModel.lvNextAction.observe(this, { actionType ->
            when (actionType) {
                ActionType.ACTION_FINISH -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                else -> {
                    Logger.debug(TAG, "actionType : ${actionType.type}")
                }
            }
        })
    }

    enum class FragmentType(val type: String) {
        GEMS_SUCCESS_FRAGMENT("GEMS_SUCCESS_FRAGMENT"),
        ER_RENEWAL_FRAGMENT("ER_RENEWAL_FRAGMENT"),
        NA("NA");

        companion object {
            // Unknown values fall back to NA
            fun getFragmentType(fragmentTypeStr: String): FragmentType {
                return try {
                    // valueOf needs an exact, case-sensitive match to a constant name. For
                    // example, "gems_success_fragment" or an empty string throws and falls through
                    // to NA.
                    valueOf(fragmentTypeStr)
                } catch (e: Exception) {
                    NA
                }
            }
        }
    }

    enum class ActionType(val type: String) {
        ACTION_FINISH("ACTION_FINISH");
    }
}
