/*
 * Reports a gallery click by position in its strings, or a pay click.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.data.model.PaymentOfferOtherDetails;

import java.util.ArrayList;

public interface GalleryListener {

    void galleryClicked(int position, ArrayList<String> contents);

    void payClicked(PaymentOfferOtherDetails details);
}
