/*
 * Shows a dialog that lets the user pick between a current and a previous savings period. The
 * constructor only stores the ledger response, the highlighted position and a callback. onCreate
 * inflates the layout, looks up the two clickable rows and their text views, wires the clicks, and
 * then calls setData to fill in titles, durations and date ranges. A click closes the dialog first
 * and then reports which row was chosen through OnSwitchClickListener.
 */
package com.bralatro.timesprimeandroid.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.SavingsLedgerResponseV2;

import org.apache.commons.lang3.StringUtils;

public class CustomViewDialog extends Dialog implements View.OnClickListener {

    Context context;
    private View currentSwitch,previousSwitch;
    /**
     * 0 highlights the current row and 1 highlights the previous row; any other value leaves both
     * backgrounds as the layout set them.
     */
    private int selectedSwitchPosition;
    private SavingsLedgerResponseV2 response;
    private OnSwitchClickListener onItemClick;
    private TextView previousTitle,currentTitle,currentDuration,currentDate,previousDuration,previousDate;

    public CustomViewDialog(@NonNull Context context, SavingsLedgerResponseV2 savingsLedgerResponseV2,int selectedSwitchPosition,OnSwitchClickListener onItemClick) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.response = savingsLedgerResponseV2;
        this.selectedSwitchPosition = selectedSwitchPosition;
        this.onItemClick = onItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which return null until a content view is
        // set.
        setContentView(R.layout.savings_switch_bottom_sheet_layout);

        currentSwitch = findViewById(R.id.current);
        previousSwitch = findViewById(R.id.previous);

        previousTitle = findViewById(R.id.previous_title);
        currentTitle = findViewById(R.id.current_title);
        currentDuration = findViewById(R.id.current_duration);
        currentDate = findViewById(R.id.current_date);
        previousDuration = findViewById(R.id.previous_duration);
        previousDate = findViewById(R.id.previous_date);

        currentSwitch.setOnClickListener(this);
        previousSwitch.setOnClickListener(this);
        setData();
    }

    /**
     * Runs once from onCreate, after all views are bound. Each section checks response and its
     * nested current or previous object for null, so a missing part leaves that row's layout text
     * in place.
     */
    private void setData() {
        if(response != null){
            // A missing or blank CTA text keeps whatever title the layout already shows.
            if(response.getCurrentSavings() != null && StringUtils.isNotBlank(response.getCurrentSavings().getCtaText()))
                currentTitle.setText(response.getCurrentSavings().getCtaText());
            if(response.getPreviousSavings() != null && StringUtils.isNotBlank(response.getPreviousSavings().getCtaText()))
                previousTitle.setText(response.getPreviousSavings().getCtaText());
        }

        if(selectedSwitchPosition == 0){
            currentSwitch.setBackgroundColor(context.getResources().getColor(R.color.light_blue_color));
            previousSwitch.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else if(selectedSwitchPosition == 1){
            currentSwitch.setBackgroundColor(context.getResources().getColor(R.color.white));
            previousSwitch.setBackgroundColor(context.getResources().getColor(R.color.light_blue_color));
        }

        if(response != null && response.getCurrentSavings() != null){
            currentDuration.setText(response.getCurrentSavings().getDuration());
            // The date line is built from whichever ends are present: start "A" and end "B" give
            // "A - B", only a start gives "A - ", only an end gives "B", and neither gives an
            // empty string.
            String start = "";
            if( response.getCurrentSavings().getStartDate()!= null){
                start = response.getCurrentSavings().getStartDate()+" - ";
            }

            if(response.getCurrentSavings().getEndDate() != null){
                start+=response.getCurrentSavings().getEndDate();
            }
            currentDate.setText(start);

            // The status check ignores case, so "active" and "Active" both turn the title green; a
            // blank or any other status uses the tertiary text colour.
            if(StringUtils.isNotBlank( response.getCurrentSavings().getStatus()) &&  response.getCurrentSavings().getStatus().equalsIgnoreCase("ACTIVE")){
                currentTitle.setTextColor(context.getResources().getColor(R.color.green_color));
            }else {
                currentTitle.setTextColor(context.getResources().getColor(R.color.tertiary_text_color));
            }
        }

        // Uses the same date-line rule as the current section; the previous title's colour is not
        // changed here.
        if(response != null && response.getPreviousSavings() != null){
            previousDuration.setText(response.getPreviousSavings().getDuration());
            String start = "";
            if( response.getPreviousSavings().getStartDate()!= null){
                start = response.getPreviousSavings().getStartDate()+" - ";
            }

            if(response.getPreviousSavings().getEndDate() != null){
                start+=response.getPreviousSavings().getEndDate();
            }
            previousDate.setText(start);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog is dismissed before the callback runs, so the listener acts after the dismiss
        // has been requested.
        dismiss();
        if(id == R.id.current){
            onItemClick.currentPlanClicked();
        }else if(id == R.id.previous){
            onItemClick.previousPlanClicked();
        }
    }

    /**
     * Receives the row the user picked; a click on a row calls exactly one of these methods.
     */
    public interface OnSwitchClickListener{
        void currentPlanClicked();
        void previousPlanClicked();
    }

}
