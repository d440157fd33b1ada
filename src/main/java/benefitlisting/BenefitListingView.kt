package benefitlisting

import com.bralatro.timesprimeandroid.BaseView

/** The view of the MVP screens that list benefits; they add nothing to BaseView. */
interface BenefitListingView : BaseView
