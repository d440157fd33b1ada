/*
 * Shows one campaign as an indefinite Snackbar over the activity's content view, with the
 * campaign's layout inflated into the snackbar's own layout. The constructor builds the views and
 * the metadata and click objects reported to the listener. updateView then fills in text, colours,
 * image and position from the campaign properties, sends NOTI_DELIVERED and shows the banner. A
 * click on the proceed or close button goes through onClick to proceed or close. Each of these
 * notifies the listener, dismisses the banner, sends NOTI_OPENED or NOTI_CLOSED, clears
 * ProxyInappActivity's showing flag and finishes the host activity.
 */
package com.seldelix.library.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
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

/**
 * Component for showing inapp banners.
 *
 */
public class BannerSnackbar implements View.OnClickListener {
    /**
     * Created with LENGTH_INDEFINITE, so it stays up until proceed or close dismisses it.
     */
    private Snackbar snackbar;
    private Typeface typeface;

    private Context mContext;
    private View rootView;
    private Activity mActivity;
    private InAppNotificationListener seldeLixBannerListener;
    private InAppMetaData metaData;
    private ClickData clickData;
    private CampaignEventSender seldeLixEventListener;
    private SubCampaign campaign;

    public BannerSnackbar(Activity activity, SubCampaign campaign, int layoutId, Typeface typeface,
                   InAppNotificationListener seldeLixNotificationListener,
                   CampaignEventSender seldeLixEventListener) {

        this.mActivity = activity;
        // The application context has no task of its own, which is why checkAndProcessLink adds
        // FLAG_ACTIVITY_NEW_TASK when it starts a viewer.
        mContext = activity.getApplicationContext();
        this.campaign = campaign;
        this.typeface = typeface;
        this.seldeLixEventListener = seldeLixEventListener;

        // The snackbar's own text is never updated; what the user sees comes from rootView, which
        // is added to the snackbar layout below.
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "Had a snack at Snackbar",
                Snackbar.LENGTH_INDEFINITE);

        Snackbar.SnackbarLayout snackbarlayout = (Snackbar.SnackbarLayout) snackbar.getView();

        // A layoutId of 0 selects the default banner layout; any other value must be a layout that
        // contains the ViewIds views looked up here and in updateView.
        if (layoutId == 0) {
            rootView = activity.getLayoutInflater().inflate(LayoutIds.banner, null);
        } else {
            rootView = activity.getLayoutInflater().inflate(layoutId, null);
        }
        // Zero padding and a transparent background let the inflated layout fill the snackbar;
        // updateView supplies the visible background colour on rootView.
        snackbarlayout.setPadding(0, 0, 0, 0);
        snackbarlayout.addView(rootView);
        snackbarlayout.setBackgroundColor(Color.TRANSPARENT);
        // Only the close button is wired here; the proceed button gets its listener in updateView.
        rootView.findViewById(ViewIds.gxCloseButton).setOnClickListener(this);

        this.seldeLixBannerListener = seldeLixNotificationListener;

        createCallbackListenerObjects();
    }

    /**
     * Built once per banner. When properties are null, the title and all click fields stay unset,
     * but clickData still carries metaData.
     */
    private void createCallbackListenerObjects() {
        metaData = new InAppMetaData();
        metaData.setCampaignId(campaign.getCampaignId());
        metaData.setCampaignType(campaign.getType());
        metaData.setCampaignName(campaign.getCampaignName());
        if (campaign.getProperties()!=null) {
            metaData.setInappNotificationTitle(campaign.getProperties().getTitle());
        }
        clickData = new ClickData();
        if (campaign.getProperties()!=null) {
            clickData.setClickAction(campaign.getProperties().getOnClickEvent());
            clickData.setClickActionData(campaign.getProperties().getOnClickInvokeJavascriptFunc());
            clickData.setClickActionLink(campaign.getProperties().getLink());
        }
        clickData.setInappNotificationMetaData(metaData);

    }

    private void checkAndProcessLink(String link) {
        try {

            link = link.replace("\n", "").replace("\r", "");
            if (link.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                if (seldeLixBannerListener != null) {
                    seldeLixBannerListener.seldeLixInAppNotificationClicked(clickData);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is told about the close before the snackbar is dismissed; the host activity is
     * finished last.
     */
    private void close() {
        if (seldeLixBannerListener != null) {
            seldeLixBannerListener.seldeLixInAppNotificationClosed(metaData);
        }
        snackbar.dismiss();
        if(seldeLixEventListener!=null) {
            seldeLixEventListener.sendEvent("NOTI_CLOSED", campaign);
        }
        ProxyInappActivity.Companion.setShowing(false);
        mActivity.finish();
    }

    /**
     * The link is the button tag. It is null unless the campaign's click event is "openLink", and
     * in that case the click goes straight to the listener.
     */
    private void proceed(String link) {
        if (link != null) {
            checkAndProcessLink(link);
        } else {
            if (seldeLixBannerListener != null) {
                seldeLixBannerListener.seldeLixInAppNotificationClicked(clickData);
            }
        }
        snackbar.dismiss();
        if(seldeLixEventListener!=null) {
            seldeLixEventListener.sendEvent("NOTI_OPENED", campaign);
        }
        ProxyInappActivity.Companion.setShowing(false);
        mActivity.finish();
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but the ids differ, so a click reaches at most one
        // handler.
        if (v.getId() == ViewIds.gxProceed) {
            proceed((String) v.getTag());
        }

        if (v.getId() == ViewIds.gxCloseButton) {
            close();
        }
    }

    /**
     * The visible callback fires before the finishing check, so the listener hears "visible" even
     * when the method returns without showing anything.
     */
    public void updateView() {
        SeldeLixLog.d("SeldeLixEvent", "updateView");
        if (seldeLixBannerListener != null) {
            seldeLixBannerListener.seldeLixInAppNotificationVisible(metaData);
        }

        if (mActivity == null || mActivity.isFinishing()) return;

        SeldeLixLog.d("SeldeLixEvent", "Show Campaign: " + new Gson().toJson(campaign));
        // Unlike createCallbackListenerObjects, this path expects non-null properties, and every
        // colour string must be accepted by Color.parseColor, such as "#RRGGBB".
        Properties properties = campaign.getProperties();

        Button appCompatButton = rootView.findViewById(ViewIds.gxProceed);
        ImageView imageView = rootView.findViewById(ViewIds.gxImageView);

        TextView textView = rootView.findViewById(ViewIds.heading);
        textView.setText(properties.getTitle());
        TextView contentView = rootView.findViewById(ViewIds.content);
        contentView.setText(properties.getMessage());

        rootView.setBackgroundColor(Color.parseColor(properties.getBackgroundColor()));

        // The cast expects the snackbar's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();




        // "TOP" in any letter case puts the banner at the top; null, empty or any other value puts
        // it at the bottom.
        if(properties.getPosition()!=null && !properties.getPosition().isEmpty() && properties.getPosition().equalsIgnoreCase("TOP")) {

            layoutParams.gravity = Gravity.TOP;

        } else {
            layoutParams.gravity = Gravity.BOTTOM;

        }

        SeldeLixLog.d("SeldeLixEvent", "Image Url: " + properties.getImageUrl());

        // A URL that is blank after trimming hides the image view instead of leaving an empty
        // slot.
        if (properties.getImageUrl() != null && !properties.getImageUrl().trim().isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            if (mContext != null) {
                Glide.with(mContext).load(properties.getImageUrl()).into(imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        appCompatButton.setText(properties.getButtonText());
        appCompatButton.setTextColor(Color.parseColor(properties.getButtonTextColor()));
        // only "openLink" campaigns carry a link; otherwise the tag stays null and a click is reported to the listener
        if (!TextUtils.isEmpty(properties.getOnClickEvent()) && properties.getOnClickEvent().equalsIgnoreCase("openLink")) {
            appCompatButton.setTag(properties.getLink());
        }


        appCompatButton.setBackgroundColor(Color.parseColor(properties.getButtonColor()));
        appCompatButton.setOnClickListener(this);

        // The custom typeface is applied only when one was passed, and only to these three views.
        if (typeface != null) {
            appCompatButton.setTypeface(typeface);
            textView.setTypeface(typeface);
            contentView.setTypeface(typeface);
        }
        // NOTI_DELIVERED is sent just before the snackbar is shown.
        if(seldeLixEventListener!=null) {
            seldeLixEventListener.sendEvent("NOTI_DELIVERED", campaign);
        }
        snackbar.show();
    }
}
