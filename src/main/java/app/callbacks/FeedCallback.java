/*
 * An offer click carries the offer, a transition View and the whole offer list; see-all carries a
 * category, the other two calls nothing.
 */
package app.callbacks;

import android.view.View;

import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;

import java.util.ArrayList;

/** Clicks of the home feed's Xclusive widget. */
public interface FeedCallback {

    void seeAllXclsuiveOffersClicked(String category);

    void onTPXclusivePage();

    void onMissedClick();

    void xclusiveOfferClicked(OffersDTO offersDTO, View transitionV, ArrayList<OffersDTO> tpxOffers);
}
