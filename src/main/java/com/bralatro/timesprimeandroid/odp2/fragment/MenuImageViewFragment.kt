/*
 * Shows a menu's images in a swipeable pager, with the menu label as title and a "current of
 * total" count as subtitle. The ContentMenu and a starting index are read from the fragment
 * arguments in onCreateView. Then onViewCreated fills the header, builds an ImageViewPagerHolder
 * over the images and jumps to the starting index. The holder reports page changes through
 * onPageSelected, which refreshes the subtitle. Pause, resume and destroy are forwarded to the
 * holder so it follows the fragment's lifecycle.
 */
package com.bralatro.timesprimeandroid.odp2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.TpBaseFragment
import com.bralatro.timesprimeandroid.databinding.FragmentMenuImageViewBinding
import com.bralatro.timesprimeandroid.models.odp2.ContentMenu
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel
import com.bralatro.timesprimeandroid.views.ImageViewPagerAdapter
import com.bralatro.timesprimeandroid.views.ImageViewPagerHolder
import logging.Logger

class MenuImageViewFragment: TpBaseFragment(), ImageViewPagerHolder.ImageViewPagerCallback {
    private val TAG = "MenuImageViewFragment"
    private val odP2SharedViewModel : ODP2SharedViewModel by activityViewModels()
    private var contentMenuObj: ContentMenu? = null
    /**
     * Stays -1 when no starting index is supplied, and -1 is still passed to setSelection, because
     * only null is skipped there.
     */
    private var preSelectPosition: Int? = -1
    /**
     * Stays null when the menu or its image list is null, so the lifecycle forwarding below then
     * does nothing.
     */
    private var imageViewPagerHolder: ImageViewPagerHolder? = null

    private lateinit var binding: FragmentMenuImageViewBinding

    companion object{
        const val TAG_FRAGMENT_TRANSACTION = "MenuImageViewFragment"
        const val KEY_MENU_OBJ = "MenuObj"
        const val KEY_PRE_SELECT_POS = "preSelectPosition"
        /**
         * Callers put a Parcelable ContentMenu under KEY_MENU_OBJ and an Int under
         * KEY_PRE_SELECT_POS; a null bundle leaves the arguments unset.
         */
        fun newInstance(bundle: Bundle? = null): MenuImageViewFragment{
            return MenuImageViewFragment().apply {
                bundle?.let{
                    arguments = it
                }
            }
        }
    }

    /**
     * Runs in onCreateView, before setUpView in onViewCreated reads these fields; a missing key
     * keeps that field's default.
     */
    private fun getDataFromIntent(){
        Logger.debug(TAG, "getDataFromIntent() arguments : $arguments")
        arguments?.let {
            if(it.containsKey(KEY_MENU_OBJ)){
                contentMenuObj = it.getParcelable<ContentMenu>(KEY_MENU_OBJ)
            }
            if(it.containsKey(KEY_PRE_SELECT_POS)){
                preSelectPosition = it.getInt(KEY_PRE_SELECT_POS, -1)
            }
        }
    }

    private fun setHeader(){
        binding.tvMenuTitle.text = contentMenuObj?.label?:""
    }

    private fun setImageAdapter(){
        Logger.debug(TAG, "setImageAdapter() size : ${if(contentMenuObj!= null && contentMenuObj!!.images != null)contentMenuObj!!.images!!.size else 0}")
        contentMenuObj?.images?.let {
            // The pager uses non-auto-scrolling pages, CENTER_INSIDE scaling, the ZOOMABLE image
            // view type and a page indicator.
            imageViewPagerHolder = requireActivity().let { activity ->
                ImageViewPagerHolder.ImageViewPagerHolderBuilder(
                    context = activity,
                    container = binding.frameImageContainer,
                    imageItemList = it as ArrayList<ImageViewPagerHolder.ImageItem>
                ).setAutoScrollEnabled(false).setImageScaleType(
                    ImageView.ScaleType.CENTER_INSIDE
                ).setViewPagerImageViewType(
                    ImageViewPagerAdapter.ViewPagerImageViewType.ZOOMABLE
                ).setIndicatorEnabled(true)
                    .build()
            }
            preSelectPosition?.let { position ->
                imageViewPagerHolder?.setSelection(position)
            }
        }
    }

    /**
     * The page position starts at 0, so the first of 5 images formats as 1 and 5; an empty or null
     * list leaves the subtitle untouched.
     */
    private fun setMenuCntOnSelection(position: Int){
        contentMenuObj?.images?.let {
            if(it.size > 0){
                binding.tvMenuSubtitle.text = String.format(resources.getString(R.string.count_brackets_ratio), position + 1, it.size)
            }
        }
    }
    private fun setUpView() {
        setHeader()
        setImageAdapter()
        // Logs the "MENU_IMAGE_VIEW" screen view with the offer name and user details held in the
        // activity-scoped shared view model; either may be null.
        firebaseScreenView(
             activity = requireActivity(),
             "MENU_IMAGE_VIEW",
             odP2SharedViewModel.offersDTO?.name,
             odP2SharedViewModel.userDetailsResponse
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, because setUpView and every later callback read the
        // lateinit field.
        binding = FragmentMenuImageViewBinding.inflate(layoutInflater,container,false)
        getDataFromIntent()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, "onDestroy() called")
        // Runs after super.onDestroy and releases whatever the holder still holds.
        imageViewPagerHolder?.onDestroy()
    }
    override fun onPageClicked(position: Int) {

    }

    override fun onPageSelected(position: Int) {
        setMenuCntOnSelection(position)
    }

    override fun onPause() {
        super.onPause()
        Logger.debug(TAG, "onPause() called")
        imageViewPagerHolder?.onPause()
    }

    override fun onResume() {
        super.onResume()
        Logger.debug(TAG, "onResume() called")
        imageViewPagerHolder?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(TAG, "onViewCreated() called")
        setUpView()
    }

}
