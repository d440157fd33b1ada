/*
 * Shows an offer's menu gallery. Once the activity-scoped shared view model publishes a successful
 * offer-details response, the fragment fills in the title, page count, logo, an image carousel and
 * a menu list. The fragment-scoped MenuGalleryViewModel receives the response first, and the
 * header and carousel then read the menu image list from it. Tapping a carousel page or a menu row
 * opens a bottom sheet of menu images. The carousel holder follows this fragment's pause, resume
 * and destroy callbacks.
 */
package com.bralatro.timesprimeandroid.odp2.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.databinding.FragmentMenuGalleryBinding
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse
import com.bralatro.timesprimeandroid.models.odp2.ContentMenu
import com.bralatro.timesprimeandroid.models.odp2.Odp2OfferDetailsResponse
import com.bralatro.timesprimeandroid.odp2.adapter.MenuItemsAdapter
import com.bralatro.timesprimeandroid.odp2.viewmodel.MenuGalleryViewModel
import com.bralatro.timesprimeandroid.odp2.viewmodel.ODP2SharedViewModel
import com.bralatro.timesprimeandroid.views.FragmentContainerBottomSheet
import com.bralatro.timesprimeandroid.views.ImageViewPagerHolder
import com.bralatro.timesprimeandroid.views.RoundedCornerImageView
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.data.resource.Resource

@AndroidEntryPoint
class MenuGalleryFragment : Hilt_MenuGalleryFragment(), ImageViewPagerHolder.ImageViewPagerCallback,
        MenuItemsAdapter.MenuActionListener {


    private lateinit var binding: FragmentMenuGalleryBinding
    /**
     * Stays null until a response with a non-null image list builds the carousel, so the lifecycle
     * calls below use safe calls and do nothing before then.
     */
    private var imageViewPagerHolder: ImageViewPagerHolder? = null

    private val TAG = "MenuGalleryFragment"

    private val viewModel: MenuGalleryViewModel by viewModels()

    /**
     * Scoped to the activity, so it is shared with the activity and its other fragments; it
     * supplies the offer-details LiveData, the offer and the user details.
     */
    private val odP2SharedViewModel: ODP2SharedViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }


    private fun backButtonClicked() {
        Logger.debug(TAG, "backButtonClicked() called  Stack entry count : " + requireActivity().supportFragmentManager.backStackEntryCount)
        activity?.onBackPressed()
    }


    /**
     * Overwrites the shared user details only when the argument key is present, so an existing
     * value survives otherwise. Runs in onCreate, before setUpView passes these details to
     * firebaseScreenView.
     */
    private fun getDataFromIntent() {

        arguments?.apply {
            if (containsKey("GET_USER_DETAILS_RESPONSE"))
                odP2SharedViewModel.userDetailsResponse = getParcelable<GetUserDetailsResponse>("GET_USER_DETAILS_RESPONSE")

        }

    }

    /**
     * preSelectPosition keeps -1 when a menu row is tapped; carousel taps pass the page index. The
     * sheet is shown on childFragmentManager, so it belongs to this fragment.
     */
    private fun openMenuImagesBottomSheet(menuItem: ContentMenu, preSelectPosition: Int = -1) {

        val fragmentArg = Bundle().apply {
            putParcelable("MenuObj", menuItem)
            putInt("preSelectPosition", preSelectPosition)
        }
        val fragment = FragmentContainerBottomSheet.newInstance(
                bottomSheetFragmentType = FragmentContainerBottomSheet.BottomSheetFragmentType.MENU_IMAGE_LIST_FRAGMENT,
                bundle = fragmentArg
        )

        //open the image viewer fragment in BottomSheet
        fragment.show(childFragmentManager, "MenuImageViewFragment")


    }

    private fun setHeader(odp2OfferDetailsResponse: Odp2OfferDetailsResponse) {
        //set the offer header info

        binding.tvMenuTitle.text = odp2OfferDetailsResponse.details?.media?.menu?.title ?: ""

        // Reads the list that setOfferDetailStaticData just stored in the view model.
        val imageList = viewModel.getAllMenuImagesList()

        // The subtitle is set only for a non-empty list; with three images, count_pages is
        // formatted with 3. Otherwise the layout's existing text stays.
        if (imageList != null && imageList.size > 0) {

            binding.tvMenuSubtitle.text = String.format(resources.getString(R.string.count_pages),
                imageList.size)
        }


    }

    private fun setImageAdapter() {
        //set the carouselImage
        viewModel.getAllMenuImagesList()?.let {
            val cornerRadius = resources.getDimension(R.dimen.dimen_10).toInt()
            // Built only when the view model has an image list, with its auto-scroll flag and
            // duration taken from the view model. Every successful response builds a new holder
            // and replaces the reference.
            imageViewPagerHolder =
                ImageViewPagerHolder.ImageViewPagerHolderBuilder(requireActivity(),
                    binding.frameImageContainer,
                    it as ArrayList<ImageViewPagerHolder.ImageItem>)
                    .setImageViewPagerCallback(this)
                    .setAutoScrollEnabled(viewModel.isImageAutoScrollEnabled(),
                        viewModel.getImageAutoScrollDuration())
                    .setIndicatorEnabled(true)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setImageRoundedCorners(cornerRadius, RoundedCornerImageView.ImageRoundCornerType.CORNER_ALL)
                    .build()

        }
    }


    private fun setListeners() {

        binding.backIv.setOnClickListener {
            backButtonClicked()
        }

    }



    /**
     * The view model is filled before setHeader and setImageAdapter because both read its image
     * list.
     */
    private fun setOfferDetailStaticData(odp2OfferDetailsResponse: Odp2OfferDetailsResponse) {

        // get menu images for carousel view and menu list

        viewModel.setAllMenuListFromStaticAPIResponse(odp2OfferDetailsResponse)
        setHeader(odp2OfferDetailsResponse)
        setOfferLogoIcon(odp2OfferDetailsResponse)
        setImageAdapter()
        setUpMenuAdapter(odp2OfferDetailsResponse)

    }

    /**
     * Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and the latest value
     * is delivered again when a new view observes.
     */
    private fun setOfferDetailStaticObserver() {
        odP2SharedViewModel.odp2OfferDetailsResponseLiveData
                .observe(viewLifecycleOwner) {


                    // Only Success with non-null data updates the screen. Other Resource states
                    // leave the views as they are.
                    if (it is Resource.Success) {

                        it.data?.let { responseData ->
                            setOfferDetailStaticData(responseData)
                        }

                    }
                }

    }


    private fun setOfferLogoIcon(odp2OfferDetailsResponse: Odp2OfferDetailsResponse) {
        odp2OfferDetailsResponse.details?.let { offerDetails ->
            offerDetails.logo?.let {

                setBoxImageFromURL(binding.offerLogoImage, it)

            }
        }
    }

    /**
     * The adapter is set only when details, media, menu and content are all non-null. Otherwise
     * the RecyclerView keeps its current adapter.
     */
    private fun setUpMenuAdapter(odp2OfferDetailsResponse: Odp2OfferDetailsResponse) {

        odp2OfferDetailsResponse.details?.let {
            it.media?.let {
                it.menu?.let {
                    it.content?.let {
                        binding.rvMenuItems.adapter = MenuItemsAdapter(requireContext(),it, this)
                    }
                }
            }
        }

    }

    private fun setUpView() {
        setOfferDetailStaticObserver()
        setListeners()
        firebaseScreenView(requireActivity(),
                screenName = "MENU_GALLERY",
                offerName = odP2SharedViewModel.offersDTO?.name,
                userDetailsResponse = odP2SharedViewModel.userDetailsResponse)
    }

    override fun onPageClicked(position: Int) {
        viewModel.getAllMenuImagesList()?.let {
            // Wraps every carousel image in a ContentMenu labelled "MENU". The tapped index is
            // passed so the sheet can preselect it, for example 2 for the third page.
            openMenuImagesBottomSheet(ContentMenu(label = "MENU", images = viewModel.getAllMenuImagesList()), position)
        }

    }

    override fun onPageSelected(position: Int) {
    }




    /**
     * Runs before any view exists, so the arguments reach the shared view model before setUpView
     * reads them. Enter and exit use the same slide-up transition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDataFromIntent()

        val inflater = TransitionInflater.from(requireContext())
        enterTransition = inflater.inflateTransition(R.transition.fragment_slide_up)
        exitTransition = inflater.inflateTransition(R.transition.fragment_slide_up)

        Logger.debug(TAG, " OfferDetailFrag onCreate  " + this)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // Assigns the lateinit binding that onViewCreated and every view setup method depend on.
        binding = FragmentMenuGalleryBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        Logger.debug(TAG, "onPause() called")

        // Forwards the pause so the holder can react while the fragment is not in the foreground.
        // Does nothing before the carousel is built.
        imageViewPagerHolder?.onPause()

    }

    override fun onResume() {
        super.onResume()

        Logger.debug(TAG, "onResume() called")
        imageViewPagerHolder?.onResume()

    }


    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, "onDestroy() called")
        // Uses onDestroy rather than onDestroyView, so the holder is released only when the
        // fragment itself is destroyed.
        imageViewPagerHolder?.onDestroy()

    }

    /**
     * Menu rows open the sheet with the default position of -1.
     */
    override fun onMenuClicked(menuItem: ContentMenu) {
        Logger.debug(TAG, "onMenuClicked() called menuItem : " + menuItem)

        openMenuImagesBottomSheet(menuItem)

    }


    companion object {
        const val TAG_FRAGMENT_TRANSACTION = "MenuGalleryFragment"


        fun newInstance(): MenuGalleryFragment {
            return MenuGalleryFragment()
        }
    }
}
