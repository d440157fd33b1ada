package app.callbacks;

import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;

/** Events of the home feed's "your offers" widget. */
public interface HomeFeedListener {

    void onYourOfferTabClicked(String tabName);

    void widgetImpressionEvent();

    void yourOfferCardClicked(String currentTabName, OffersDTO offerDto);
}
