/*
 * Displays search results in a TableView grid. Each raw cell value is formatted by column position
 * under one of three column layouts, picked by the FilterType given to setType, and some cells are
 * coloured by sign. Fields set through the setters (stock code, layout type, filter type id) are
 * read during binding. The corner view stores its two arrow views so that changeSortColumn can
 * keep them in step. That method either toggles or applies a sort on the row headers or on one
 * column, and resets every other column to unsorted.
 */
package com.ralvolin.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.ColumnSortHelper;
import com.evrencoskun.tableview.sort.SortState;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.tableview.TableViewCell;
import com.ralvolin.finance.data.tableview.TableViewRowHeader;
import com.ralvolin.finance.fragment.WarrantsCBBCSearchFragment.FilterType;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.Locale;

import timber.log.Timber;

/**
 * Cells and column headers share the TableViewCell model and row headers use TableViewRowHeader;
 * the casts in each bind method depend on this pairing.
 */
public class WarrantsCBBCSearchAdapter extends AbstractTableAdapter<TableViewCell, TableViewRowHeader, TableViewCell> {
    /**
     * These stay null until onCreateCornerView runs; changeSortColumn selects and deselects them
     * to show the row-header sort direction.
     */
    private ImageView mCornerUpArrow, mCornerDownArrow;
    /**
     * May be null; in the INLINE_WARRANT layout null is treated like "HSI" or "HSCEI", and in the
     * third layout null takes the plain three-decimal path for column 4.
     */
    private String mStockCode;
    /**
     * Only compared with "5", which switches the INLINE_WARRANT column 7 text from purple to
     * orange.
     */
    private String mFliterTypeId = "1";
    /**
     * Chooses which per-column formatting table onBindCellViewHolder applies, and whether column 7
     * headers use reversed arrows.
     */
    private FilterType mIsWarrant = FilterType.WARRANT;

    public void setStockCode(String stockCode){
        mStockCode = stockCode;
    }

    /**
     * None of the setters rebind anything; cells already on screen keep their old formatting until
     * they are bound again.
     */
    public void setType(FilterType flag){
        mIsWarrant = flag;
    }

    public void setTypeId(String filterTypeId) {
        mFliterTypeId = filterTypeId;
    }

    public WarrantsCBBCSearchAdapter(Context p_jContext) {
        super(p_jContext);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the returned view itself.
        View layout = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_warrants_search_cell, parent, false);
        return new CellViewHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object p_jCellItemModel, int columnPosition, int rowPosition) {
        TableViewCell cellItemModel = ((TableViewCell) p_jCellItemModel);
        CellViewHolder viewHolder = ((CellViewHolder) holder);
        // String.valueOf turns null content into the text "null", which the sentinel check below
        // catches.
        String cellData = String.valueOf(cellItemModel.getContent());
        // Holders are recycled, so the colour is reset to black first; otherwise a reused view
        // would keep the rise or drop colour of an earlier cell.
        viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.black));

        // These sentinel values and missing content are shown as a single dash, and no per-column
        // formatting or colour is applied.
        if(cellData.equals("-999999") || cellData.equals("-999999.0") || cellData.equals("null")){
            cellData = "-";
        }else {
            // Any column not listed in the switch is shown as the raw string.
            if (mIsWarrant.equals(FilterType.WARRANT)) {
                switch (columnPosition) {
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                        cellData = Tools.getInstance().getNumberText(cellData, 3, false);
                        break;
                    case 5:
                    case 11:
                    case 12:
                    case 15:
                        cellData = Tools.getInstance().getNumberText(cellData, 2, false);
                        break;
                    case 7:
                        cellData = Tools.getInstance().getNumberText(cellData, 2, false);
                        // A leading minus is stripped and one suffix label is added in the rise
                        // colour, exactly "0.00" gets a second label, and every other value gets a
                        // third label in the drop colour.
                        if(cellData.charAt(0) == '-') {
                            cellData = cellData.replace("-", "") + "(價內)";
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_rise));
                        }else if(cellData.equals("0.00")){
                            cellData = cellData + "(到價)";
                        }else {
                            cellData = cellData + "(價外)";
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_drop));
                        }

                        break;
                    case 13:
                    case 14:
                        // The number is parsed and handed to Tools.numberToChiUnit, which produces
                        // a unit-abbreviated display string.
                        cellData = Tools.getInstance().numberToChiUnit(Double.parseDouble(cellData));
                        break;
                    case 10:
                        // Formatted with an explicit sign, so the first character decides the
                        // colour; a value without a leading sign stays black.
                        cellData = Tools.getInstance().getNumberText(cellData, 2, true);
                        if(cellData.charAt(0) == '-') {
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_drop));
                        }else if(cellData.charAt(0) == '+'){
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_rise));
                        }
                        break;
                }

            } else if (mIsWarrant.equals(FilterType.INLINE_WARRANT)) {
                // Debug trace of each raw value before formatting.
                Timber.d("-151 , onBindCellViewHolder : %s = %s", columnPosition, cellData);
                switch (columnPosition) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // Two decimals for a null code, "HSI" or "HSCEI", and three decimals for
                        // any other stock code.
                        if(mStockCode == null || mStockCode.equals("HSI") || mStockCode.equals("HSCEI"))
                            cellData = Tools.getInstance().getNumberText(cellData, 2, false);
                        else
                            cellData = Tools.getInstance().getNumberText(cellData, 3, false);
                        break;
                    case 8:
                        // The sign is added here rather than by Tools: "1.5" becomes "+1.50" in
                        // the rise colour, and "0" or "-2" become "0.00" or "-2.00" in the default
                        // black.
                        Double data = Double.valueOf(cellData);
                        if (data > 0) {
                            cellData = String.format(Locale.US, "+%.2f", data);
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_rise));
                        } else {
                            cellData = String.format(Locale.US, "%.2f", data);
                        }
                        break;
                    case 9:
                        // Mirror of column 8 with a minus prefix: "1.5" becomes "-1.50" in the
                        // drop colour, while a non-positive value is printed unchanged with two
                        // decimals.
                        data = Double.valueOf(cellData);
                        if (data > 0) {
                            cellData = String.format(Locale.US, "-%.2f", data);
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_drop));
                        } else {
                            cellData = String.format(Locale.US, "%.2f", data);
                        }
                        break;
                    case 10:
                        cellData = Tools.getInstance().getNumberText(cellData, 3, false);
                        break;
                    case 14:
                        cellData = Tools.getInstance().getNumberText(cellData, 2, false);
                        break;
                    case 11:
                        cellData = Tools.getInstance().getNumberText(cellData, 2, true);
                        if(cellData.charAt(0) == '-') {
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_drop));
                        } else if(cellData.charAt(0) == '+'){
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_rise));
                        }
                        break;
                    case 12:
                    case 13:
                        cellData = Tools.getInstance().numberToChiUnit(Double.parseDouble(cellData));
                        break;
                    case 7:
                        // value arrives as "label,number"
                        int normalColor = R.color.purple;
                        // The default purple is kept for every filter type id except "5".
                        if("5".equals(mFliterTypeId))
                            normalColor = R.color.orange;

                        viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(normalColor));
                        String[] values = cellData.split(",");
                        // For example "X,12.5" becomes "12.50(X)"; the number comes first and the
                        // label goes in brackets.
                        Double currPrice = Double.valueOf(values[1]);
                        cellData = String.format(Locale.US, "%.2f(%s)", currPrice, values[0]);
                        break;
                }
            } else {
                // Used for every FilterType other than WARRANT and INLINE_WARRANT.
                switch (columnPosition) {
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                        cellData = Tools.getInstance().getNumberText(cellData, 3, false);
                        break;
                    case 4:
                        // For a specific stock code the value is a ratio shown as a percentage:
                        // 0.125 times 100 gives 12.5, which is formatted with two decimals and
                        // followed by "%".
                        if(mStockCode != null && !mStockCode.equals("HSI") && !mStockCode.equals("HSCEI")){
                            Double d = Tools.getInstance().getDoubleValue(cellData);
                            d *= 100.0;
                            String s = String.valueOf(d);
                            cellData = Tools.getInstance().getNumberText(s, 2, false) + "%";

                       }else{
                            cellData = Tools.getInstance().getNumberText(cellData, 3, false);
                        }
                        break;
                    case 12:
                    case 15:
                        cellData = Tools.getInstance().getNumberText(cellData, 2, false);
                        break;
                    case 13:
                    case 14:
                        cellData = Tools.getInstance().numberToChiUnit(Double.parseDouble(cellData));
                        break;
                    case 10:
                        cellData = Tools.getInstance().getNumberText(cellData, 2, true);
                        if(cellData.charAt(0) == '-') {
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_drop));
                        }else if(cellData.charAt(0) == '+'){
                            viewHolder.cellTextView.setTextColor(Tools.getInstance().getColor(R.color.stock_rise));
                        }
                        break;
                }
            }
        }
        // The dash, the formatted text or the untouched raw string is always written, so a
        // recycled view never shows stale text.
        viewHolder.cellTextView.setText(cellData);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_warrants_search_column_header, parent, false);
        return new ColumnHeaderViewHolder(layout);
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition) {
        final TableViewCell column = ((TableViewCell) columnHeaderItemModel);
        ColumnHeaderViewHolder viewHolder = ((ColumnHeaderViewHolder) holder);
        // Only column 7 in the WARRANT layout reverses the arrow display; every other column, and
        // every column in the other layouts, clears the flag, because holders are reused across
        // positions.
        if (mIsWarrant.equals(FilterType.WARRANT)) {
            if (columnPosition == 7) {
                viewHolder.setIsReverse(true);
            } else {
                viewHolder.setIsReverse(false);
            }
        } else {
            viewHolder.setIsReverse(false);
        }
        // Header content is cast to String, so column header models must hold text.
        String text = (String) (column.getContent());
        String match = "界內/界外";

        if (text.contains(match)) {
            int color1 = Color.parseColor("#C100E6");
            int color2 = Color.parseColor("#FF9000");

            Spannable spannable = new SpannableString(text);
            // The span offsets count from the start of the header text, not from where the matched
            // substring appears: characters 0 to 1 get the orange tone and characters 3 to 5 get
            // the purple tone.
            spannable.setSpan(new ForegroundColorSpan(color2), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color1), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.headerTextView.setText(spannable);
        } else {
            viewHolder.headerTextView.setText(text);
        }
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_warrants_search_row_header, parent, false);
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object p_jRowHeaderItemModel, int rowPosition) {
        TableViewRowHeader rowHeaderItemModel = ((TableViewRowHeader) p_jRowHeaderItemModel);
        RowHeaderViewHolder viewHolder = ((RowHeaderViewHolder) holder);
        // Row header content is also cast to String and shown unformatted.
        viewHolder.headerTextView.setText((String) (rowHeaderItemModel.getContent()));
    }

    @Override
    public View onCreateCornerView() {
        // The corner has no parent at inflation time because the TableView attaches it itself.
        View layout = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_warrants_search_corner, null);
        mCornerUpArrow = layout.findViewById(R.id.up_arrow);
        mCornerDownArrow = layout.findViewById(R.id.down_arrow);
        // Tapping the corner passes column -1 and no state, which toggles the row-header sort
        // between ascending and descending.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSortColumn(-1, null);
            }
        });
        TextView cornerTextView = layout.findViewById(R.id.corner_textView);
        cornerTextView.setText(Tools.getInstance().getString(R.string.warrants_code));
        return layout;
    }

    /**
     * A single view type is returned for each part of the table, so one layout serves every
     * column, row header and cell.
     */
    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        return 0;
    }

    public class RowHeaderViewHolder extends AbstractViewHolder {
        public final TextView headerTextView;

        public RowHeaderViewHolder(View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.row_header_textview);
        }
    }

    /**
     * Adds up and down arrow views to the sortable header holder; isReverse swaps which arrow
     * lights for a given sort state.
     */
    class ColumnHeaderViewHolder extends AbstractSorterViewHolder {
        public final TextView headerTextView;
        public final ImageView upArrowImageView;
        public final ImageView downArrowImageView;
        public boolean isReverse = false;

        public ColumnHeaderViewHolder(View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.column_header_textView);
            upArrowImageView = itemView.findViewById(R.id.up_arrow);
            downArrowImageView = itemView.findViewById(R.id.down_arrow);
        }

        public void setIsReverse(boolean reverse) {
            isReverse = reverse;
        }

        @Override
        public void onSortingStatusChanged(SortState newSortState) {
            super.onSortingStatusChanged(newSortState);
            if (newSortState == SortState.ASCENDING) {
                if (isReverse) {
                    upArrowImageView.setSelected(false);
                    downArrowImageView.setSelected(true);
                } else {
                    upArrowImageView.setSelected(true);
                    downArrowImageView.setSelected(false);
                }
            } else if (newSortState == SortState.DESCENDING) {
                if (isReverse) {
                    upArrowImageView.setSelected(true);
                    downArrowImageView.setSelected(false);
                } else {
                    upArrowImageView.setSelected(false);
                    downArrowImageView.setSelected(true);
                }
            } else {
                upArrowImageView.setSelected(false);
                downArrowImageView.setSelected(false);
            }
        }
    }

    class CellViewHolder extends AbstractViewHolder {

        public final TextView cellTextView;

        public CellViewHolder(View itemView) {
            super(itemView);
            cellTextView = (TextView) itemView.findViewById(R.id.cell_data);
        }
    }

    /**
     * columnPosition -1 means the row headers. A null sortState toggles the current direction, and
     * a non-null one is applied as given. In every case all columns other than columnPosition are
     * set to UNSORTED afterwards.
     */
    public void changeSortColumn(int columnPosition, SortState sortState) {
        // The view returns to the first row before reordering so the user sees the top of the
        // newly sorted list.
        getTableView().scrollToRowPosition(0);
        // Sorting a real column clears the row-header sort and its corner arrows, but only if the
        // corner view has already been created.
        if(columnPosition != -1) {
            if (mCornerUpArrow != null && mCornerDownArrow != null) {
                mCornerUpArrow.setSelected(false);
                mCornerDownArrow.setSelected(false);
                getRowHeaderRecyclerViewAdapter().getRowHeaderSortHelper().clearSortingStatus();
            }
        }else if(sortState == null){
            if (getTableView().getRowHeaderSortingStatus() != SortState.ASCENDING) {
                getTableView().sortRowHeader(SortState.ASCENDING);
                mCornerUpArrow.setSelected(true);
                mCornerDownArrow.setSelected(false);
            } else {
                getTableView().sortRowHeader(SortState.DESCENDING);
                mCornerUpArrow.setSelected(false);
                mCornerDownArrow.setSelected(true);
            }
        }else{
            if(sortState == SortState.ASCENDING) {
                getTableView().sortRowHeader(SortState.ASCENDING);
                mCornerUpArrow.setSelected(true);
                mCornerDownArrow.setSelected(false);
            }else if(sortState == SortState.DESCENDING) {
                getTableView().sortRowHeader(SortState.DESCENDING);
                mCornerUpArrow.setSelected(false);
                mCornerDownArrow.setSelected(true);
            }else{
                getTableView().sortRowHeader(SortState.UNSORTED);
                mCornerUpArrow.setSelected(false);
                mCornerDownArrow.setSelected(false);
            }
        }

        // With columnPosition -1 no index matches, so this loop only resets every column to
        // UNSORTED in the column sort helper.
        int columnCount = getColumnHeaderRecyclerViewAdapter().getItemCount();
        ColumnSortHelper columnSortHelper = getColumnHeaderRecyclerViewAdapter().getColumnSortHelper();
        for (int i = 0; i < columnCount; i++) {
            if(columnPosition != i){
                columnSortHelper.setSortingStatus(i, SortState.UNSORTED);
            }else {
                // Toggle rule for a column: ASCENDING goes to DESCENDING, and any other state goes
                // to ASCENDING, so an unsorted column starts ascending.
                if(sortState == null) {
                    if (getTableView().getSortingStatus(columnPosition) == SortState.ASCENDING) {
                        getTableView().sortColumn(columnPosition, SortState.DESCENDING);
                    } else {
                        getTableView().sortColumn(columnPosition, SortState.ASCENDING);
                    }
                }else{
                    if(sortState == SortState.ASCENDING) {
                        getTableView().sortColumn(columnPosition, SortState.ASCENDING);
                    }else if(sortState == SortState.DESCENDING) {
                        getTableView().sortColumn(columnPosition, SortState.DESCENDING);
                    }else{
                        getTableView().sortColumn(columnPosition, SortState.UNSORTED);
                    }
                }
            }
        }
    }
}
