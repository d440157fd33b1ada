/*
 * The CTA click and the impression each carry only the widget; an item click carries the clicked
 * tile together with the widget it belongs to.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.data.model.MissingOfferTile;
import com.bralatro.timesprimeandroid.data.model.MissingOutWidget;

/** Events of the home feed's missing-out widget. */
public interface FeedEventListener {

    void onMissingOfferCtaClicked(MissingOutWidget missingOutWidget);

    void widgetImpressionEvent(MissingOutWidget missingOfferWidget);

    void onMissingOfferItemClicked(MissingOfferTile missingOfferTile, MissingOutWidget missingOfferWidget);
}
