/*
 * Callback through which widgets report clicks, CTA taps and impressions by widget name, plus
 * view-all and unused-offer taps that hand over an offer list. The two overloads of
 * widgetClickEvent and of widgetImpressionEvent differ only by an extra params map, so
 * implementers must handle both forms.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.analytics.PageTemplate;
import com.bralatro.timesprimeandroid.models.userfeed.offer.OffersDTO;

import java.util.ArrayList;
import java.util.HashMap;

public interface WidgetEventListener {

    void genericButtonClick(String url);

    void viewAllOffersClicked(String category);

    void widgetButtonClickEvent(String widgetName, String url);

    void widgetClickEvent(String widgetName, HashMap<String, String> params,
                          PageTemplate destinationPage);

    void widgetClickEvent(String widgetName, PageTemplate destinationPage);

    void widgetCtaClickEvent(String widgetName);

    void widgetImpressionEvent(String widgetName);

    void widgetImpressionEvent(String widgetName, HashMap<String, String> params);

    void viewAllTopPicks(String category, ArrayList<OffersDTO> offers);

    void unUsedOfferClicked(String category, ArrayList<OffersDTO> offers, int position);
}
