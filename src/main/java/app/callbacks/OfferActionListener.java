/*
 * Matches GalleryListener, except pay carries OtherDetails and a slot-selection click is added.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.data.model.OtherDetails;

import java.util.ArrayList;

public interface OfferActionListener {

    void galleryClicked(int position, ArrayList<String> contents);

    void payClicked(OtherDetails details);

    void selectedSlotClicked();
}
