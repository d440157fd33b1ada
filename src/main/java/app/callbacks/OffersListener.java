/*
 * Receives taps on a single offer, on a category with its title, or on see-all.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;

public interface OffersListener {

    void onOfferClicked(OffersDTO offersDTO);

    void onCategoryClicked(String category, String title);

    void seeAllOffersClicked();
}
