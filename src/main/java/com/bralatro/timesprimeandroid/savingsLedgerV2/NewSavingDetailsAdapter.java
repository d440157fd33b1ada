/*
 * Shows a savings ledger as a timeline list, one row per UsageTransaction. The flags it reads
 * (first item in group, last group) are the ones NewSavingDetailsPresenter.setUsageTransactions
 * sets. bind() uses them to draw the month header and circle on a group's first row and the dashed
 * connector on every group but the last. It then fits up to three label/value rows to whichever of
 * date, spends and savings the transaction enables, plus an optional benefit line.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.UsageTransaction;
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder;

import logging.Logger;

import java.util.ArrayList;

public class NewSavingDetailsAdapter extends RecyclerView.Adapter<NewSavingDetailsAdapter.SavingDetailsViewHolder> {

    /**
     * Holds the caller's own list, not a copy; both row count and binding read it, so changes show
     * only after the caller notifies the adapter.
     */
    private final ArrayList<UsageTransaction> usageTransactions;
    /**
     * Handed to every view holder at creation; parent.getContext() is used only to inflate rows.
     */
    private final Context context;

    public NewSavingDetailsAdapter(Context context, ArrayList<UsageTransaction> usageTransactions){
        this.context = context;
        this.usageTransactions = usageTransactions;
    }

    @Override
    public int getItemCount() {
        return usageTransactions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewSavingDetailsAdapter.SavingDetailsViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public NewSavingDetailsAdapter.SavingDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saving_detail_item_new, parent, false);
        return new SavingDetailsViewHolder(view, context);
    }

    /**
     * Inner rather than static, so bind() reads the adapter's usageTransactions directly. Views
     * are looked up once in the constructor and reused each time the row is recycled for another
     * position.
     */
    public class SavingDetailsViewHolder extends BaseViewHolder implements View.OnClickListener{

        View circle, horizontalLine, dottedVerticalLine;
        ConstraintLayout monthGroup;
        TextView monthGroupTV, dateTV, date, benefit, spends, spendsTV, savingsTV, savings;

        SavingDetailsViewHolder(View view, Context context) {
            super(view, context);
            horizontalLine = view.findViewById(R.id.horizontal_line);
            monthGroupTV = (TextView) view.findViewById(R.id.month_group_tv);
            monthGroup = (ConstraintLayout) view.findViewById(R.id.month_group);
            dottedVerticalLine = view.findViewById(R.id.dotted_vertical_line);
            circle = view.findViewById(R.id.circle);
            dateTV = (TextView) view.findViewById(R.id.date_tv);
            date = (TextView) view.findViewById(R.id.date);
            spendsTV = (TextView) view.findViewById(R.id.spends_tv);
            spends = (TextView) view.findViewById(R.id.spends);
            savingsTV = (TextView) view.findViewById(R.id.savings_tv);
            savings = (TextView) view.findViewById(R.id.savings);
            benefit = (TextView) view.findViewById(R.id.benefit);
        }

        public void bind(int position) {
            UsageTransaction usageTransaction;
            // A null or empty list binds nothing; CollectionUtils.isEmpty covers both cases.
            if (!CollectionUtils.isEmpty(usageTransactions)) {
                usageTransaction = usageTransactions.get(position);
            } else {
                return;
            }
            if (usageTransaction != null) {
                // At a group start the header shows the month. The circle is filled only at
                // position 0 and outlined at later groups.
                if (usageTransaction.isFirstItemInGroup()) {
                    if (position == 0)
                        circle.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_outline_pink_fill));
                    else
                        circle.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_outline_pink));
                    circle.setVisibility(View.VISIBLE);
                    monthGroup.setVisibility(View.VISIBLE);
                    monthGroupTV.setText(usageTransaction.getMonthlyGroup());
                }else{
                    // Other rows hide the header but keep the circle's space with INVISIBLE, so
                    // the timeline column stays in place.
                    monthGroup.setVisibility(View.GONE);
                    circle.setVisibility(View.INVISIBLE);
                }


                // Rows of the last group hide the dashed connector, so the line stops at the final
                // month.
                if (usageTransaction.isLastGroup()) {
                    dottedVerticalLine.setVisibility(View.INVISIBLE);
                } else {
                    dottedVerticalLine.setVisibility(View.VISIBLE);
                }



                // All six label/value views are made visible again first, because a recycled
                // holder may still carry GONE from an earlier position.
                dateTV.setVisibility(View.VISIBLE);
                date.setVisibility(View.VISIBLE);
                spendsTV.setVisibility(View.VISIBLE);
                spends.setVisibility(View.VISIBLE);
                savingsTV.setVisibility(View.VISIBLE);
                savings.setVisibility(View.VISIBLE);

                // count is how many of date, spends and savings are enabled, and only that many
                // label/value rows stay visible. They fill in the order date row, savings row,
                // spends row. Example: count 2 hides the spends row; count 1 also hides the
                // savings row.
                int count = 0;
                if(usageTransaction.isShowTransactionDate())
                    count++;
                if(usageTransaction.isShowSpends())
                    count++;
                if(usageTransaction.isShowSavings())
                    count++;

                Logger.error("position " +position+ "  count =  " + count);

                if(count<=2){
                    spendsTV.setVisibility(View.GONE);
                    spends.setVisibility(View.GONE);
                    if(count < 2){
                        savingsTV.setVisibility(View.GONE);
                        savings.setVisibility(View.GONE);
                    }
                }


                if(usageTransaction.isShowTransactionDate()){
                    dateTV.setText(usageTransaction.getTransactionDateText());
                    date.setText(usageTransaction.getTransactionDate());
                }

                // Savings alone moves into the date row; alongside date or spends it uses the
                // savings row.
                if(usageTransaction.isShowSavings()){
                    if(!usageTransaction.isShowTransactionDate() && !usageTransaction.isShowSpends()){
                        dateTV.setText(usageTransaction.getSavingsText());
                        date.setText(usageTransaction.getSavings());
                    }else{
                        savingsTV.setText(usageTransaction.getSavingsText());
                        savings.setText(usageTransaction.getSavings());
                    }
                }

                // Spends goes to the first row still free. That is the date row if there is no
                // date, else the savings row if savings is off, else its own row. Example: date
                // plus spends gives count 2, so the date row shows the date and the savings row
                // shows the spends.
                if(usageTransaction.isShowSpends()){
                    if(!usageTransaction.isShowTransactionDate()) {
                        dateTV.setText(usageTransaction.getSpendsText());
                        date.setText(usageTransaction.getSpends());
                    }
                    else if(!usageTransaction.isShowSavings()){
                        savingsTV.setText(usageTransaction.getSpendsText());
                        savings.setText(usageTransaction.getSpends());
                    }else {
                        spendsTV.setText(usageTransaction.getSpendsText());
                        spends.setText(usageTransaction.getSpends());
                    }
                }

                // The benefit line is independent of count and is shown or hidden on every bind.
                if(usageTransaction.isShowBenefit()){
                    benefit.setVisibility(View.VISIBLE);
                    benefit.setText(usageTransaction.getBenefitText());
                }else{
                    benefit.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onClick(View v) {
            // Only logs the clicked view's id.
            Logger.error("onClick " + v.getId());
        }
    }
}
