package benefitlisting

import com.bralatro.timesprimeandroid.BasePresenter

/** The presenter of the MVP screens that list benefits; it fetches user details as BasePresenter does. */
class BenefitListingPresenter : BasePresenter<BenefitListingView>()
