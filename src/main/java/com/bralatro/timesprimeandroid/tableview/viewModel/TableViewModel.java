/*
 * Builds the row header, column header and cell lists for a table view from the three lists handed
 * to the constructor. getRowHeaderList and getColumnHeaderList wrap each header string in an item
 * whose id is its index. getCellList uses the two header lists' sizes as the grid bounds and reads
 * each cell from cellData, putting "-" wherever no value can be read. Fixed name lists and private
 * builders for sample headers and cells sit alongside and share none of this state.
 */
package com.bralatro.timesprimeandroid.tableview.viewModel;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import logging.Logger;
import model.CellItem;
import model.ColumnHeaderItem;
import model.RowHeaderItem;

public class TableViewModel {
    private static final int COLUMN_SIZE = 6;
    private static final int ROW_SIZE = 13;
    private String TAG = "_TableViewModel";
    /**
     * Field initialisers run before the constructor body, so these two lists hold the three fixed
     * column names and six fixed row names from the start.
     */
    List<String> columnNameList = getColumnTempHeaderList();
    List<String> rowNameList = getRowNameHeaderList();
    public static final int SAD = 1;
    public static final int HAPPY = 2;
    public static final int BOY = 1;
    public static final int GIRL = 2;
    public static final int MOOD_COLUMN_INDEX = 3;
    public static final int GENDER_COLUMN_INDEX = 4;
    List<String> mRowHeaderList;
    List<String> mColumnHeaderList;
    ArrayList<ArrayList<String>> mCellData;

    /**
     * The lists are stored by reference, so later changes the caller makes to them show up in any
     * header or cell list built afterwards.
     */
    public TableViewModel(ArrayList<String> rowHeaderList, ArrayList<String> columnHeaderList, ArrayList<ArrayList<String>> cellData) {
        this.mRowHeaderList = rowHeaderList;
        this.mColumnHeaderList = columnHeaderList;
        this.mCellData = cellData;
    }

    @NonNull
    private List<List<CellItem>> getCellListForSortingTest() {
        List<List<CellItem>> list = new ArrayList<>();
        for (int i = 0; i < rowNameList.size(); i++) {

            List<CellItem> cellList = new ArrayList<>();
            for (int j = 0; j < columnNameList.size(); j++) {
                CellItem cellItem;
                String id = j + "-" + i;

                cellItem = new CellItem(id, "" + (i * 10000 + j));

                Log.d("mvv1", " cell  " + cellItem + " i : " + i + "    j :" + j);
                cellList.add(cellItem);
            }

            Log.d("mvv1", " \n cellList  " + cellList.toString());

            list.add(cellList);
        }
        return list;
    }

    @NonNull
    private List<ColumnHeaderItem> getColumnHeaderList(List<String> mColumnHeaderList) {
        List<ColumnHeaderItem> list = new ArrayList<>();
        for (int i = 0; i < mColumnHeaderList.size(); i++) {
            String title = mColumnHeaderList.get(i);
            ColumnHeaderItem item = new ColumnHeaderItem(String.valueOf(i), title);
            list.add(item);
            Logger.d(TAG, title + item);
        }
        return list;
    }

    @NonNull
    private List<ColumnHeaderItem> getRandomColumnHeaderList() {
        List<ColumnHeaderItem> list = new ArrayList<>();
        for (int i = 0; i < COLUMN_SIZE; i++) {
            String title = "column " + i;
            // A new Random is made on every pass. Java's % keeps the sign and gives 0 for any
            // multiple, so a result of -9 also meets the rule and yields "large column i".
            int result = new Random().nextInt();
            if (result % 4 == 0 || result % 3 == 0 || result == i) {
                title = "large column " + i;
            }

            ColumnHeaderItem item = new ColumnHeaderItem(String.valueOf(i), title);
            list.add(item);
        }
        return list;
    }

    @NonNull
    private List<RowHeaderItem> getSimpleRowHeaderList() {
        List<RowHeaderItem> list = new ArrayList<>();
        // Gives ROW_SIZE (13) headers, "row 0" through "row 12", each with its index as the id.
        for (int i = 0; i < ROW_SIZE; i++) {
            RowHeaderItem header = new RowHeaderItem(String.valueOf(i), "row " + i);
            list.add(header);
        }
        return list;
    }

    private List<RowHeaderItem> getSimpleRowHeaderNameList(List<String> rowNameList) {
        List<RowHeaderItem> list = new ArrayList<>();
        for (int i = 0; i < rowNameList.size(); i++) {
            RowHeaderItem header = new RowHeaderItem(String.valueOf(i), rowNameList.get(i));
            list.add(header);
        }
        return list;
    }

    @NonNull
    public List<List<CellItem>> getCellList() {
        List<List<CellItem>> list = new ArrayList<>();
        for (int i = 0; i < mRowHeaderList.size(); i++) {

            List<CellItem> cellList = new ArrayList<>();
            for (int j = 0; j < mColumnHeaderList.size(); j++) {
                CellItem cellItem;
                String id = j + "-" + i;
                try {
                    // Any exception from the lookup, such as a missing row, a short row or a null
                    // row, becomes a "-" cell. This lets cellData be shorter or more ragged than
                    // the headers.
                    cellItem = new CellItem(id, mCellData.get(i).get(j));
                } catch (Exception e) {
                    cellItem = new CellItem(id, "-");

                }
                Logger.d(TAG, " cell  " + cellItem + " i : " + i + "    j :" + j);
                cellList.add(cellItem);
            }

            Logger.d(TAG, " \n cellList  " + cellList.toString());

            list.add(cellList);
        }
        Logger.d(TAG, list.toString());

        return list;
    }

    @NonNull
    public List<String> getColumnTempHeaderList() {
        List<String> list = new ArrayList<>();
        list.add("Power");
        list.add("Premium");
        list.add("Standard");
        return list;
    }

    @NonNull
    public List<RowHeaderItem> getRowHeaderList() {
        // Duplicate row names are kept, and each copy gets its own index id.
        return getSimpleRowHeaderNameList(mRowHeaderList);
    }

    /**
     * Six entries, with each of the three names appearing twice.
     */
    public List<String> getRowNameHeaderList() {
        List<String> list = new ArrayList<>();
        list.add("sony-liv-membership");
        list.add("uber-membership");
        list.add("hotstar");
        list.add("sony-liv-membership");
        list.add("uber-membership");
        list.add("hotstar");
        return list;
    }

    @NonNull
    public List<ColumnHeaderItem> getColumnHeaderList() {
        return getColumnHeaderList(mColumnHeaderList);
    }
}
