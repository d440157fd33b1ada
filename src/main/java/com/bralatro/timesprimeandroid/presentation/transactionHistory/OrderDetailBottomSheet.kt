/*
 * Shows one transaction's order details in a bottom sheet dialog: item rows in a RecyclerView, a
 * header and subheader with optional colours from the response, and a footer with optional
 * invoice, credit note and redirection CTAs. onCreate inflates the binding and sets it as content,
 * then expands the sheet and binds the data. Each CTA tap passes its value to the
 * OrderDetailActionListener and dismisses the dialog. Null details give an empty list, blank
 * headers and a footer with every CTA and the footer text hidden.
 */
package com.bralatro.timesprimeandroid.presentation.transactionHistory

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatro.timesprimeandroid.R
import com.bralatro.timesprimeandroid.BralaTroApplication
import com.bralatro.timesprimeandroid.data.model.TransactionOrderDetailResponse
import com.bralatro.timesprimeandroid.databinding.TransactionOrderDetailBottomsheetBinding
import com.bralatro.timesprimeandroid.utils.ListDividerDecoration

/**
 * details may be null, and every read of it below is null-guarded; listener receives the CTA taps.
 */
class OrderDetailBottomSheet(
    cxt: Context,
    private val details: TransactionOrderDetailResponse?, val listener: OrderDetailActionListener,
) : BottomSheetDialog(cxt, R.style.CustomBottomSheetDialogStyle) {
    /**
     * Assigned in onCreate, so bindData must not run before onCreate.
     */
    private lateinit var binding: TransactionOrderDetailBottomsheetBinding

    private fun bindData() {
        // A missing orderDetails list still gets an adapter, so the footer is shown even with no
        // rows.
        val list = details?.orderDetails ?: ArrayList()
        val adapter =
            OrderDetailAdapter(R.layout.order_detail_item_layout, list)
        binding.orderRv.adapter = adapter
        binding.orderRv.addItemDecoration(
            ListDividerDecoration(
                BralaTroApplication.getAppContext(),
                R.drawable.order_detail_divider
            )
        )
        // colorCode must be in a form Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB",
        // or parseColor throws. One colour is applied to both header lines.
        details?.headerTextColorCode?.let { colorCode ->
            binding.headerTv.setTextColor(Color.parseColor(colorCode))
            binding.subHeaderTv.setTextColor(Color.parseColor(colorCode))
        }
        binding.headerTv.text = details?.header
        binding.subHeaderTv.text = details?.subHeader
        // The RecyclerView's parent is passed to inflate only to resolve the footer's layout
        // params. With attach false, the footer is placed by the adapter and not added to that
        // parent.
        val container =
            binding.orderRv.getParent() as ViewGroup
        val footerView =
            layoutInflater.inflate(R.layout.order_detail_footer_view, container, false)
        val footerTv =
            footerView.findViewById<TextView>(R.id.footerTv)!!
        val downloadInvoiceBtn = footerView.findViewById<View>(R.id.download_invoice_btn)!!
        val downloadCreditNoteBtn =
            footerView.findViewById<View>(R.id.download_credit_note_btn)!!
        val offerCtaTv = footerView.findViewById<TextView>(R.id.tv_view_offer_cta)!!
        // A null or empty footer string hides the text view; otherwise it keeps its layout
        // visibility.
        if (details?.footer == null || details.footer!!.isEmpty()) {
            footerTv.visibility = View.GONE
        } else {
            footerTv.text = details.footer
        }
        // The invoice button is shown only when invoiceDetails exists and its label is non-empty.
        // A tap whose data.type is null does nothing and leaves the sheet open.
        if (details?.invoiceDetails != null) {
            val label = details.invoiceDetails!!.label
            if (label != null && label.length > 0) {
                val invoiceLabelTv =
                    footerView.findViewById<TextView>(R.id.invoice_tv)!!
                invoiceLabelTv.text = label
                downloadInvoiceBtn.visibility = View.VISIBLE
                downloadInvoiceBtn.setOnClickListener { v ->
                    details?.invoiceDetails?.data?.type?.let { type ->
                        listener.onDownloadCtaClicked(type)
                        dismiss()
                    }
                }
            } else {
                downloadInvoiceBtn.visibility = View.GONE
            }
        } else {
            downloadInvoiceBtn.visibility = View.GONE
        }
        // Follows the same rules as the invoice button: a non-empty label is needed to show it,
        // and a tap only reports and dismisses when data.type is non-null.
        if (details?.creditNoteDetails != null) {
            val label = details.creditNoteDetails!!.label
            if (label != null && label.length > 0) {
                val creditNoteLabelTv =
                    footerView.findViewById<TextView>(R.id.credit_note_tv)!!
                creditNoteLabelTv.text = label
                downloadCreditNoteBtn.visibility = View.VISIBLE
                downloadCreditNoteBtn.setOnClickListener { v ->
                    details?.creditNoteDetails?.data?.type?.let { type ->
                        listener.onDownloadCtaClicked(type)

                        dismiss()
                    }
                }
            } else {
                downloadCreditNoteBtn.visibility = View.GONE
            }
        } else {
            downloadCreditNoteBtn.visibility = View.GONE
        }
        // The offer CTA needs both redirectionDetails and its ctaDetails. A null label then shows
        // an empty text.
        if (details?.redirectionDetails != null && details!!.redirectionDetails!!.ctaDetails != null) {
            val ctaDetails = details!!.redirectionDetails!!.ctaDetails
            offerCtaTv.visibility = View.VISIBLE
            offerCtaTv.text = ctaDetails!!.label
            offerCtaTv.setOnClickListener { v: View? ->
                details?.redirectionDetails?.let {
                    // orderId may be null here; the whole redirection model is passed, not just
                    // the CTA.
                    listener.onRedirectionCtaClicked(details?.orderId, it)
                    dismiss()
                }


            }
        } else {
            offerCtaTv.visibility = View.GONE
        }

        // The footer is attached only after every text, visibility and click listener above is
        // set.
        adapter.addFooterView(footerView)
        val background = binding.headerLayout.background
        // SRC_IN replaces the drawable's colours with colorCode but keeps the drawable's alpha, so
        // a rounded header shape stays rounded and takes the new fill.
        details?.headerBGColorCode?.let { colorCode ->
            background.setColorFilter(
                Color.parseColor(colorCode),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Looks up the Material container that BottomSheetDialog wraps the content in. The sheet then
     * opens fully expanded, and skipCollapsed makes a downward drag hide it without stopping at
     * the peek height.
     */
    private fun setBottomSheetProperty() {
        val bottomSheet =
            findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        bottomSheet?.let {
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.setSkipCollapsed(true)
        }

    }

    private fun viewHandling() {
        setBottomSheetProperty()
        bindData()
    }

    /**
     * setContentView must come first: the design_bottom_sheet container and the binding's views
     * only exist in the dialog after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransactionOrderDetailBottomsheetBinding.inflate(
            layoutInflater
        )
        binding.let {
            setContentView(it.root)
            viewHandling()
        }

    }
}
