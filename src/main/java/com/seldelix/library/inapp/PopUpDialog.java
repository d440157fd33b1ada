/*
 * Shows one campaign as a non-cancelable Dialog over the host activity, using a given or default
 * layout. The constructor sets the content, wires the close and proceed buttons and builds the
 * metadata and click objects reported to the listener. showPopUp applies the campaign properties,
 * tags the button with them, notifies the listener, sends NOTI_DELIVERED and shows the dialog.
 * Proceed and close send events, notify the listener and clear ProxyInappActivity's showing flag.
 * dismiss is overridden so that any dismissal also finishes the host activity.
 */
package com.seldelix.library.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.seldelix.entity.campaign.response.Properties;
import com.seldelix.entity.campaign.response.SubCampaign;
import com.seldelix.library.LayoutIds;
import com.seldelix.library.ViewIds;
import com.seldelix.log.SeldeLixLog;

import seldelix.InAppNotificationListener;

import engagement.callbacks.CampaignEventSender;

import notification.ClickData;
import notification.InAppMetaData;

public class PopUpDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView image_view;
    private Typeface typeface;
    private Activity mActivity;
    private View parentView;
    private InAppNotificationListener seldeLixPopupListener;
    private InAppMetaData metaData;
    private ClickData clickData;
    private CampaignEventSender seldeLixEventListener;
    private SubCampaign campaign;

    /**
     * seldeLixEventListener is used without a null check in closePopUp, proceed and showPopUp, so
     * callers must pass a non-null sender.
     */
    public PopUpDialog(@NonNull Activity activity, SubCampaign campaign, int layoutId, Typeface typeface,
                InAppNotificationListener seldeLixPopupListener,
                CampaignEventSender seldeLixEventListener) {
        super(activity);

        // setContentView must run before the findViewById calls below. A layoutId of 0 selects the
        // default popup layout.
        if (layoutId == 0) {
            setContentView(LayoutIds.popup);
        } else {
            setContentView(layoutId);
        }

        // The transparent window background lets the layout's own parentLayout colour show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.mActivity = activity;
        this.mContext = activity.getApplicationContext();
        this.campaign = campaign;
        this.typeface = typeface;
        this.seldeLixPopupListener = seldeLixPopupListener;
        this.seldeLixEventListener = seldeLixEventListener;
        // The layout must contain the proceed, image_view and closeButton views. parentView is the
        // root that showPopUp searches for the remaining views.
        this.parentView = findViewById(ViewIds.proceed).getRootView();
        this.image_view = findViewById(ViewIds.image_view);

        findViewById(ViewIds.closeButton).setOnClickListener(this);
        findViewById(ViewIds.proceed).setOnClickListener(this);

        // Back presses and outside touches do not dismiss the dialog, so only the two buttons
        // close it.
        setCancelable(false);

        createCallbackListenerObjects();
    }

    /**
     * Built once per dialog. When properties are null, the title and click fields stay unset, but
     * clickData still carries metaData.
     */
    private void createCallbackListenerObjects() {

        metaData = new InAppMetaData();
        metaData.setCampaignId(campaign.getCampaignId());
        metaData.setCampaignType(campaign.getType());
        metaData.setCampaignName(campaign.getCampaignName());
        clickData = new ClickData();
        if (campaign.getProperties()!=null) {
            metaData.setInappNotificationTitle(campaign.getProperties().getTitle());
            clickData.setClickAction(campaign.getProperties().getOnClickEvent());
            clickData.setClickActionData(campaign.getProperties().getOnClickInvokeJavascriptFunc());
            clickData.setClickActionLink(campaign.getProperties().getLink());
        }
        clickData.setInappNotificationMetaData(metaData);
    }

    /**
     * CR and LF are stripped first. An "http" or "https" link opens in an external viewer with
     * NEW_TASK, because mContext is the application context. Any other link is reported to the
     * listener as a click. Exceptions are printed and swallowed.
     */
    private void checkAndProcessLink(String link) {
        try {
            link = link.replace("\n", "").replace("\r", "");
            if (link.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            } else {
                if (seldeLixPopupListener != null) {
                    seldeLixPopupListener.seldeLixInAppNotificationClicked(clickData);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NOTI_CLOSED is sent first. dismiss() then finishes the activity before the listener is told
     * about the close.
     */
    void closePopUp() {
        seldeLixEventListener.sendEvent("NOTI_CLOSED", campaign);
        dismiss();
        if (seldeLixPopupListener != null) {
            seldeLixPopupListener.seldeLixInAppNotificationClosed(metaData);
        }
        ProxyInappActivity.Companion.setShowing(false);
        mActivity.finish();
    }

    /**
     * Every dismissal, from proceed, closePopUp or elsewhere, also finishes the host activity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mActivity.finish();
    }

    @Override
    public void onClick(View view) {
        // The tag is the Properties object that showPopUp set, so proceed receives null unless
        // showPopUp ran first.
        if (view.getId() == ViewIds.proceed) {
            proceed((Properties) view.getTag());
        } else if (view.getId() == ViewIds.closeButton) {
            closePopUp();
        }
    }

    /**
     * The branch is chosen by onClickEvent: "openLink" in any letter case sends the link to
     * checkAndProcessLink, and anything else, including null, reports clickData to the listener. A
     * null link throws inside that method's try block and is only printed.
     */
    void proceed(Properties properties) {


        if (properties.getOnClickEvent() != null && properties.getOnClickEvent().equalsIgnoreCase("openLink")) {
            checkAndProcessLink(properties.getLink());
        } else {
            if (seldeLixPopupListener != null) {
                seldeLixPopupListener.seldeLixInAppNotificationClicked(clickData);
            }
        }
        // The dismiss here finishes the activity before the showing flag is cleared and
        // NOTI_OPENED is sent.
        dismiss();
        ProxyInappActivity.Companion.setShowing(false);

        seldeLixEventListener.sendEvent("NOTI_OPENED", campaign);
    }

    /**
     * If the activity, campaign or properties are null, the method returns without showing
     * anything and without any callbacks or events.
     */
    public void showPopUp() {
        SeldeLixLog.d("SeldeLixEvent", "PopUpDialog showPopUp");
        if (mActivity == null) return;

        SeldeLixLog.d("SeldeLixEvent", "Show Campaign: " + new Gson().toJson(campaign));
        if (campaign == null) {
            return;
        }
        Properties properties = campaign.getProperties();
        if(properties == null) {
            return;
        }
        // The colour strings must be accepted by Color.parseColor, or the call throws before the
        // dialog is shown.
        parentView.findViewById(ViewIds.parentLayout).setBackgroundColor(Color.parseColor(properties.getBackgroundColor()));
        Button button = parentView.findViewById(ViewIds.proceed);
        button.setBackgroundColor(Color.parseColor(properties.getButtonColor()));
        button.setText(properties.getButtonText());
        // The button text, heading and content all share the single textColor property.
        button.setTextColor(Color.parseColor(properties.getTextColor()));


        // the clicked button hands its properties to proceed()
        button.setTag(properties);


        TextView heading = parentView.findViewById(ViewIds.heading);
        TextView content = parentView.findViewById(ViewIds.content);
        heading.setText(properties.getTitle());
        content.setText(properties.getMessage());


        heading.setTextColor(Color.parseColor(properties.getTextColor()));
        content.setTextColor(Color.parseColor(properties.getTextColor()));


        // A URL that is blank after trimming hides the image view.
        if (properties.getImageUrl() != null && !properties.getImageUrl().trim().isEmpty()) {
            image_view.setVisibility(View.VISIBLE);
            if (mContext != null) {
                Glide.with(mContext).load(properties.getImageUrl()).into(image_view);
            }
        } else {
            image_view.setVisibility(View.GONE);

        }


        if (typeface != null) {
            button.setTypeface(typeface);
            heading.setTypeface(typeface);
            content.setTypeface(typeface);
        }

        // The listener hears "visible" and NOTI_DELIVERED is sent before show() is called.
        if (seldeLixPopupListener != null) {
            seldeLixPopupListener.seldeLixInAppNotificationVisible(metaData);
        }
        seldeLixEventListener.sendEvent("NOTI_DELIVERED", campaign);
        show();
    }
}
