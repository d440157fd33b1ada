/*
 * Shows partner savings entries as RecyclerView cards and passes a tapped card's entry to a
 * SavingsClickListener. The adapter keeps the list it was given, and getItemCount reads its size.
 * The holder's bind fills the views from the entry at the bound position. onClick looks the entry
 * up again at the holder's current adapter position, so a tap reports the item shown now rather
 * than the one bound at first.
 */
package com.bralatro.timesprimeandroid.savingsLedgerV2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.models.PartnerSavingsDtoV2;
import com.bralatro.timesprimeandroid.userfeed.home.viewholder.BaseViewHolder;

import java.util.ArrayList;

import logging.Logger;

import org.apache.commons.lang3.StringUtils;

class NewSavingsAdapter extends RecyclerView.Adapter<NewSavingsAdapter.SavingsItemViewHolder> {

	private final ArrayList<PartnerSavingsDtoV2> savingsList;
	private final SavingsClickListener clickListener;
	private final Activity activity;

	NewSavingsAdapter(Activity activity, ArrayList<PartnerSavingsDtoV2> savingsList, SavingsClickListener clickListener) {
		this.activity = activity;
		// The list is kept as passed, so bind, onClick and getItemCount all read this same
		// instance.
		this.savingsList = savingsList;
		this.clickListener = clickListener;
	}

	@NonNull
	@Override
	public SavingsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(R.layout.savings_card_new, parent, false);
		// The activity is passed to the holder as its Context.
		return new SavingsItemViewHolder(itemView, activity);
	}

	@Override
	public void onBindViewHolder(@NonNull SavingsItemViewHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public int getItemCount() {
		return savingsList.size();
	}

	public class SavingsItemViewHolder extends BaseViewHolder implements View.OnClickListener {

		TextView savingOfferHeader, lastUpdatedTV, viewDetails, savingAmount;
		CardView cardView;
		ImageView logo;
		View dividerView;
		LinearLayout utilizationListView;

		SavingsItemViewHolder(View itemView, Context context) {
			super(itemView, context);

			logo = itemView.findViewById(R.id.logo);
			savingOfferHeader = itemView.findViewById(R.id.title);
			lastUpdatedTV = itemView.findViewById(R.id.last_update_date);
			savingAmount = itemView.findViewById(R.id.saving_amount);
			viewDetails = itemView.findViewById(R.id.view_saving_details);
			cardView = itemView.findViewById(R.id.parent_cv);

			// Only the card root gets a listener, and onClick acts only on that view id.
			cardView.setOnClickListener(this);
		}

		/**
		 * Converts dp to whole pixels and drops the fraction; for example, 16 dp at density 1.5
		 * gives 24.
		 */
		private int getPixelsFromDPs(int dps) {
			Resources r = context.getResources();
			return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics()));
		}

		public void bind(int position) {
			PartnerSavingsDtoV2 savingsDTO = savingsList.get(position);
			Logger.error(("savingsDTO for "+savingsDTO));

			if (savingsDTO != null) {
				// A recycled holder still shows the last entry's logo, so the drawable and bounds
				// are cleared before the new image loads.
				logo.setImageDrawable(null);
				logo.layout(0, 0, 0, 0);
				setImageFromURL(logo, savingsDTO.getLogo());

				// A null or blank title hides the header rather than leaving an empty row.
				if (StringUtils.isNotBlank(savingsDTO.getTitle())) {
					savingOfferHeader.setVisibility(View.VISIBLE);
					savingOfferHeader.setText(savingsDTO.getTitle());
				} else {
					savingOfferHeader.setVisibility(View.GONE);
				}

				// The date is appended as it is; a null date gives the text "Last updated on
				// null".
				String date = "Last updated on " + savingsDTO.getDate();
				lastUpdatedTV.setText(date);
				String amountFormat = context.getString(R.string.rupee_symbol) + savingsDTO.getSavings();
				savingAmount.setText(amountFormat);
				viewDetails.setText(savingsDTO.getCtaText());
				// INVISIBLE keeps the view's space, so the card layout stays the same whether or
				// not usage is shown.
				if (savingsDTO.getShowUsage()) {
					viewDetails.setVisibility(View.VISIBLE);
				} else {
					viewDetails.setVisibility(View.INVISIBLE);
				}
			}
		}

		@Override
		public void onClick(View v) {
			Logger.error("onClick "+v.getId());
			if (v.getId() == R.id.parent_cv) {
				int position = getAdapterPosition();
				// A holder that is being removed or is not yet laid out reports NO_POSITION, and
				// there is no entry to pass on.
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				PartnerSavingsDtoV2 savingsDTO = savingsList.get(position);
				if (savingsDTO != null) {
					clickListener.onClick(savingsDTO);
				}
			}
		}
	}

	public interface SavingsClickListener {
		void onClick(PartnerSavingsDtoV2 partnerSavingsDtoV2);
	}
}
