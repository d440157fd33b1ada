/*
 * Shows a payment offer's name, header and terms list in a bottom sheet with a pay button and a
 * close icon. onCreate sets the layout, gives the window a transparent background inset from the
 * top, and then runs initViews, setListeners and setData in that order. Any click dismisses the
 * sheet, and only the pay button is forwarded to OnPayClickListener.
 */
package com.bralatro.timesprimeandroid.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.PaymentOffer;
import com.bralatro.timesprimeandroid.userfeed.home.adapter.PaymentOfferTncAdapter;
import com.bralatro.timesprimeandroid.utils.DataUtils;

import com.google.android.gms.common.util.CollectionUtils;
import logging.Logger;

public class PaymentOfferTncDialog extends BottomSheetDialog implements View.OnClickListener {

    Context context;
    private TextView name,heading;
    private RecyclerView tncs;
    private Button payBtn;
    private ImageView crossIcon;
    private final OnPayClickListener onItemClick;
    private final com.bralatro.timesprimeandroid.models.PaymentOffer paymentOffer;
    private ConstraintLayout strikeThroughLayout;
    private TextView payCta1,payCta2,payCta3;
    /**
     * Passed to DataUtils to choose the pay button's text.
     */
    private GetUserDetailsResponse userDetailsResponse;

    public PaymentOfferTncDialog(@NonNull Context context,PaymentOffer paymentOffer,OnPayClickListener onItemClick, GetUserDetailsResponse userDetailsResponse) {
        super(context, R.style.BottomSheetWithoutStatusbarStyle);
        this.context = context;
        this.onItemClick = onItemClick;
        this.paymentOffer = paymentOffer;
        this.userDetailsResponse = userDetailsResponse;
    }

    private void initViews() {
        crossIcon = findViewById(R.id.cross_iv);
        name = findViewById(R.id.name);
        heading = findViewById(R.id.heading);
        payBtn = findViewById(R.id.pay_btn);
        tncs = findViewById(R.id.tncs);

        // Looks up the sheet's container so its BottomSheetBehavior can be adjusted.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);

        Logger.error("dialog rating check try to set state as expanded");
        // When the container is found, the sheet is set to open fully expanded and its peek height
        // is taken from dimen_1000. If it is null, the sheet keeps its default state and peek
        // height.
        if(bottomSheet != null){
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            Logger.error("dialog rating check set state as expanded");
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            if(context != null)
                behavior.setPeekHeight(context.getResources().getDimensionPixelOffset(R.dimen.dimen_1000));
        }
    }

    private void setData() {
        if( paymentOffer != null){
            name.setText(paymentOffer.getName());
            heading.setText(paymentOffer.getHeader());

            // The recycler gets a layout manager and adapter only when the terms list is
            // non-empty; otherwise it has no adapter and shows no rows.
            if(!CollectionUtils.isEmpty(paymentOffer.getTnc())){
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                tncs.setLayoutManager(layoutManager);

                PaymentOfferTncAdapter tncAdapter = new PaymentOfferTncAdapter(context,paymentOffer.getTnc());
                tncs.setAdapter(tncAdapter);
            }
        }

        // Runs even when paymentOffer is null, so the pay button text is always set from the user
        // details.
        DataUtils.getInstance().setCTAText(payBtn,userDetailsResponse);
    }

    private void setListeners() {
        crossIcon.setOnClickListener(this);
        payBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click dismisses the sheet, including the close icon, and this happens before the
        // null-listener check, so a missing listener still closes it.
        dismiss();
        if(onItemClick == null){
            return;
        }
        if(id == R.id.pay_btn){
            onItemClick.payClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_offer_tnc_dialog);

        // Replaces the window background with a transparent colour (0) wrapped in a top inset of
        // dimen_116 pixels. This is skipped when there is no context or window.
        if(context != null && getWindow()!= null){
            ColorDrawable colorDrawable = new ColorDrawable(0);
            InsetDrawable insetDrawable = new InsetDrawable(colorDrawable,0,context.getResources().getDimensionPixelOffset(R.dimen.dimen_116),0,0);
            getWindow().setBackgroundDrawable(insetDrawable);
        }

        // Order matters here, because setListeners and setData dereference views that initViews
        // looks up.
        initViews();
        setListeners();
        setData();
    }

    public interface OnPayClickListener {
        void payClicked();
    }

}
