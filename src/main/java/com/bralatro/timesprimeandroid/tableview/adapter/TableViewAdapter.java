/*
 * Supplies the views for a table widget: the cells, the column headers, the row headers and a
 * corner view. Each create method inflates an XML layout and wraps it in a holder, and each bind
 * method casts that holder back and hands it the item. Cells and column headers get the same
 * horizontal margins, chosen from the column count given at construction, so each header is spaced
 * like the cells beneath it. Every view-type method returns 0, so each area uses a single holder
 * kind. Clicking the corner toggles the sort order of the row headers.
 */
package com.bralatro.timesprimeandroid.tableview.adapter;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bralatro.timesprimeandroid.R;
import com.bralatro.timesprimeandroid.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.bralatro.timesprimeandroid.tableview.holder.CellViewHolder;
import com.bralatro.timesprimeandroid.tableview.holder.ColumnHeaderViewHolder;
import com.bralatro.timesprimeandroid.tableview.holder.RowHeaderViewHolder;
import com.bralatro.timesprimeandroid.tableview.sort.SortState;
import com.bralatro.timesprimeandroid.tableview.viewModel.TableViewModel;
import com.bralatro.timesprimeandroid.utils.KtxUtils;

import model.CellItem;
import model.ColumnHeaderItem;
import model.RowHeaderItem;

/**
 * TableViewAdapter which extends from AbstractTableAdapter class.
 */
public class TableViewAdapter extends AbstractTableAdapter<ColumnHeaderItem, RowHeaderItem, CellItem> {

    private static final int GENDER_CELL_TYPE = 2;
    private static final int MOOD_CELL_TYPE = 1;
    /**
     * Fixed at construction and read each time a cell or column header is created. A value of 1
     * gives 50dp on each side, 2 gives 30dp, and any other value, including 0 or a negative
     * number, gives 10dp.
     */
    private final int columnSize;

    private static final String LOG_TAG = "d";

    @NonNull
    private final TableViewModel mTableViewModel;

    /**
     * Constructor for TableViewAdapter.
     *
     * @param tableViewModel instance of {@link TableViewModel}
     * @param columnSize     number of columns, used to pick the cell margins
     */
    public TableViewAdapter(@NonNull TableViewModel tableViewModel , int columnSize) {
        super();
        this.mTableViewModel = tableViewModel;
        this.columnSize = columnSize;
    }


    /**
     * Returns 0 for every row, so onCreateCellViewHolder always receives viewType 0 and only one
     * kind of cell holder exists.
     */
    @Override
    public int getCellItemViewType(int row) {
        return 0;
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e(LOG_TAG," onCreateCellViewHolder has been called");
        // Get cell xml layout
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_view_cell_layout, parent, false);
        TextView textView = layout.findViewById(R.id.cell_data);
        // Copying the inflated view's params keeps the width and height set in the XML, while the
        // margins set below replace the side spacing.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textView.getLayoutParams());
        // For example, with columnSize 2 both the left and right margins become 30dp converted to
        // pixels, with the fraction dropped by the int cast. The top and bottom margins stay 0.
        if (columnSize == 1) {
            params.setMargins((int)KtxUtils.INSTANCE.convertDpToPixel(50f,textView.getContext()), 0,(int)KtxUtils.INSTANCE.convertDpToPixel(50f,textView.getContext()), 0);
        } else if (columnSize == 2) {
            params.setMargins((int)KtxUtils.INSTANCE.convertDpToPixel(30f,textView.getContext()), 0,(int)KtxUtils.INSTANCE.convertDpToPixel(30f,textView.getContext()), 0);
        } else {
            params.setMargins((int)KtxUtils.INSTANCE.convertDpToPixel(10f,textView.getContext()), 0,(int)KtxUtils.INSTANCE.convertDpToPixel(10f,textView.getContext()), 0);
        }
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        // Only a CellViewHolder is ever returned, which the cast in onBindCellViewHolder relies
        // on.
        AbstractViewHolder abstractViewHolder = null;
        // Create a Cell ViewHolder
        abstractViewHolder = new CellViewHolder(layout);
        return abstractViewHolder;
    }

    @Override
    public void onBindCellViewHolder(@NonNull AbstractViewHolder holder, CellItem cellItem, int columnPosition, int rowPosition) {
        holder.getItemViewType();
        // Get the holder to update cell item text
        CellViewHolder viewHolder = (CellViewHolder) holder;
        // This dereferences cellItem for the log message, so a null item throws
        // NullPointerException before setCell is reached.
        Log.d(LOG_TAG , "onBindCellViewHolder column="+ columnPosition +"row="+ rowPosition +"cellItem="+
                cellItem.getData());
        viewHolder.setCell(cellItem);
    }


    @NonNull
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Get Column Header xml Layout
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_view_column_header_layout, parent, false);
        TextView textView = layout.findViewById(R.id.column_header_textView);
        // Uses the same margin table as the cells, so a header and the cells under it share the
        // same horizontal spacing for a given columnSize.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textView.getLayoutParams());
        if (columnSize == 1) {
            params.setMargins((int)KtxUtils.INSTANCE.convertDpToPixel(50f,textView.getContext()), 0,(int)KtxUtils.INSTANCE.convertDpToPixel(50f,textView.getContext()), 0);
        } else if (columnSize == 2) {
            params.setMargins((int)KtxUtils.INSTANCE.convertDpToPixel(30f,textView.getContext()), 0,(int)KtxUtils.INSTANCE.convertDpToPixel(30f,textView.getContext()), 0);
        } else {
            params.setMargins((int)KtxUtils.INSTANCE.convertDpToPixel(10f,textView.getContext()), 0,(int)KtxUtils.INSTANCE.convertDpToPixel(10f,textView.getContext()), 0);
        }
        textView.setGravity(Gravity.CENTER);
        // The table view is passed to the holder along with the layout, which the cell and row
        // header holders do not receive.
        textView.setLayoutParams(params);
        // Create a ColumnViewHolder
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder, ColumnHeaderItem columnHeaderItem, int columnPosition) {
        // This is safe only while onCreateColumnHeaderViewHolder returns nothing but
        // ColumnHeaderViewHolder.
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.setColumnHeader(columnHeaderItem);
    }

    @NonNull
    @Override
    public View onCreateCornerView(@NonNull ViewGroup parent) {
        View corner = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_view_corner_layout, parent, false);
        // Any state other than ASCENDING, such as unsorted or DESCENDING, leads to an ascending
        // sort. So the first tap sorts ascending, and later taps alternate between descending and
        // ascending.
        corner.setOnClickListener(view -> {
            if (getTableView().getRowHeaderSortingStatus() != SortState.ASCENDING) {
                Log.d("TableViewAdapter", "Order Ascending");
               getTableView().sortRowHeader(SortState.ASCENDING);
            } else {
                Log.d("TableViewAdapter", "Order Descending");
                getTableView().sortRowHeader(SortState.DESCENDING);
            }
        });
        return corner;
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Get Row Header xml Layout
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_row_header_layout, parent, false);
        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder, RowHeaderItem rowHeaderItem, int rowPosition) {
        // Get the holder to update row header item text
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        // Writes straight to the holder's text view, turning whatever getData returns into text
        // with String.valueOf.
        rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeaderItem.getData()));
    }


    /**
     * Always 0, so every column header comes from the single holder kind made in
     * onCreateColumnHeaderViewHolder.
     */
    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    /**
     * Always 0, matching the single RowHeaderViewHolder that onBindRowHeaderViewHolder casts to.
     */
    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

}
