// Stand-in for the TableView library (com.evrencoskun.tableview), which no registry here serves;
// written from the app's callers.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.ColumnSortHelper;
import com.evrencoskun.tableview.sort.ISortableModel;
import com.evrencoskun.tableview.sort.RowHeaderSortHelper;
import com.evrencoskun.tableview.sort.SortState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The table's data (column headers CH, row headers RH, rows of cells C) and the view callbacks that a
 * subclass gives. It feeds the table's three RecyclerViews and keeps the rows in the order last asked
 * for by sortRows (also for items set later).
 */
public abstract class AbstractTableAdapter<CH, RH, C> {
	protected final Context mContext;
	private TableView mTableView;
	private ColumnHeaderRecyclerViewAdapter mColumnHeaderAdapter;
	private RowHeaderRecyclerViewAdapter mRowHeaderAdapter;
	private CellRecyclerViewAdapter mCellAdapter;
	private List<CH> mColumnHeaderItems = new ArrayList<>();
	private List<RH> mOriginalRowHeaderItems = new ArrayList<>();
	private List<List<C>> mOriginalCellItems = new ArrayList<>();
	private List<RH> mRowHeaderItems = new ArrayList<>();
	private List<List<C>> mCellItems = new ArrayList<>();
	private int mSortColumn = -1;
	private SortState mSortState = SortState.UNSORTED;

	public AbstractTableAdapter(Context context) {
		mContext = context;
	}

	public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition);

	public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition);

	public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition);

	public abstract View onCreateCornerView();

	public abstract int getColumnHeaderItemViewType(int position);

	public abstract int getRowHeaderItemViewType(int position);

	/** The view type of the cells of a column. */
	public abstract int getCellItemViewType(int position);

	/** Called by TableView.setAdapter. */
	public void setTableView(TableView tableView) {
		mTableView = tableView;
		mColumnHeaderAdapter = new ColumnHeaderRecyclerViewAdapter(new ColumnSortHelper(tableView.getColumnHeaderRecyclerView()));
		mRowHeaderAdapter = new RowHeaderRecyclerViewAdapter();
		mCellAdapter = new CellRecyclerViewAdapter();
	}

	public TableView getTableView() {
		return mTableView;
	}

	public ColumnHeaderRecyclerViewAdapter getColumnHeaderRecyclerViewAdapter() {
		return mColumnHeaderAdapter;
	}

	public RowHeaderRecyclerViewAdapter getRowHeaderRecyclerViewAdapter() {
		return mRowHeaderAdapter;
	}

	public CellRecyclerViewAdapter getCellRecyclerViewAdapter() {
		return mCellAdapter;
	}

	public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
		mColumnHeaderItems = new ArrayList<>(columnHeaderItems);
		mOriginalRowHeaderItems = new ArrayList<>(rowHeaderItems);
		mOriginalCellItems = new ArrayList<>(cellItems);
		applySort();
		if (mTableView != null) {
			mTableView.onItemsChanged();
		}
	}

	public int getColumnCount() {
		return mColumnHeaderItems.size();
	}

	public int getRowCount() {
		return mCellItems.size();
	}

	public CH getColumnHeaderItem(int column) {
		return mColumnHeaderItems.get(column);
	}

	public RH getRowHeaderItem(int row) {
		return mRowHeaderItems.get(row);
	}

	/** Null when the row has no cell in that column. */
	public C getCellItem(int column, int row) {
		List<C> cells = mCellItems.get(row);
		return column < cells.size() ? cells.get(column) : null;
	}

	/**
	 * Orders the rows (each row header with its cells) by the content of one column, or by the row
	 * headers when column is -1. UNSORTED gives back the order of setAllItems.
	 */
	public void sortRows(int column, SortState sortState) {
		mSortColumn = column;
		mSortState = sortState;
		applySort();
		if (mTableView != null) {
			mRowHeaderAdapter.notifyDataSetChanged();
			mCellAdapter.notifyDataSetChanged();
		}
	}

	private void applySort() {
		final int rows = mOriginalCellItems.size();
		if (mSortState == SortState.UNSORTED || mOriginalRowHeaderItems.size() != rows) {
			mRowHeaderItems = new ArrayList<>(mOriginalRowHeaderItems);
			mCellItems = new ArrayList<>(mOriginalCellItems);
			return;
		}
		List<Integer> order = new ArrayList<>(rows);
		for (int i = 0; i < rows; i++) {
			order.add(i);
		}
		Comparator<Integer> byContent = new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				return compareContent(sortKey(a), sortKey(b));
			}
		};
		// Collections.sort is stable: equal rows keep their order either way.
		Collections.sort(order, mSortState == SortState.DESCENDING ? Collections.reverseOrder(byContent) : byContent);
		mRowHeaderItems = new ArrayList<>(rows);
		mCellItems = new ArrayList<>(rows);
		for (int i : order) {
			mRowHeaderItems.add(mOriginalRowHeaderItems.get(i));
			mCellItems.add(mOriginalCellItems.get(i));
		}
	}

	private Object sortKey(int originalRow) {
		if (mSortColumn < 0) {
			return mOriginalRowHeaderItems.get(originalRow);
		}
		List<C> cells = mOriginalCellItems.get(originalRow);
		return mSortColumn < cells.size() ? cells.get(mSortColumn) : null;
	}

	/** A total order: no content first, then numbers (and text reading as one) by value, then text. */
	private static int compareContent(Object a, Object b) {
		a = a instanceof ISortableModel ? ((ISortableModel) a).getContent() : a;
		b = b instanceof ISortableModel ? ((ISortableModel) b).getContent() : b;
		Double numberA = toNumber(a), numberB = toNumber(b);
		int rankA = a == null ? 0 : numberA != null ? 1 : 2;
		int rankB = b == null ? 0 : numberB != null ? 1 : 2;
		if (rankA != rankB) {
			return rankA - rankB;
		}
		if (rankA == 0) {
			return 0;
		}
		return rankA == 1 ? Double.compare(numberA, numberB) : a.toString().compareTo(b.toString());
	}

	private static Double toNumber(Object content) {
		if (content instanceof Number) {
			return ((Number) content).doubleValue();
		}
		if (content instanceof String) {
			try {
				return Double.parseDouble(((String) content).trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	private ITableViewListener listener() {
		return mTableView.getTableViewListener();
	}

	/** The column headers, in one row that the table sizes to the column widths. */
	public class ColumnHeaderRecyclerViewAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
		private final ColumnSortHelper mColumnSortHelper;

		ColumnHeaderRecyclerViewAdapter(ColumnSortHelper columnSortHelper) {
			mColumnSortHelper = columnSortHelper;
		}

		public ColumnSortHelper getColumnSortHelper() {
			return mColumnSortHelper;
		}

		@Override
		public int getItemCount() {
			return mColumnHeaderItems.size();
		}

		@Override
		public int getItemViewType(int position) {
			return getColumnHeaderItemViewType(position);
		}

		@Override
		public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final AbstractViewHolder holder = onCreateColumnHeaderViewHolder(parent, viewType);
			// Taps reach the listener through click listeners set here on each header view, after
			// the subclass has built its holder, so they replace any click listener the subclass
			// put on itemView; the library instead detects taps with an item touch listener on the
			// RecyclerView.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int column = holder.getAdapterPosition();
					if (column != RecyclerView.NO_POSITION && listener() != null) {
						listener().onColumnHeaderClicked(holder, column);
					}
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int column = holder.getAdapterPosition();
					if (column == RecyclerView.NO_POSITION || listener() == null) {
						return false;
					}
					listener().onColumnHeaderLongPressed(holder, column);
					return true;
				}
			});
			return holder;
		}

		@Override
		public void onBindViewHolder(AbstractViewHolder holder, int position) {
			TableView.setSize(holder.itemView, mTableView.getColumnWidth(position), mTableView.getColumnHeaderHeight());
			onBindColumnHeaderViewHolder(holder, mColumnHeaderItems.get(position), position);
			if (holder instanceof AbstractSorterViewHolder) {
				((AbstractSorterViewHolder) holder).onSortingStatusChanged(mColumnSortHelper.getSortingStatus(position));
			}
		}
	}

	/** The row headers, in one column as tall as the rows. */
	public class RowHeaderRecyclerViewAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
		private final RowHeaderSortHelper mRowHeaderSortHelper = new RowHeaderSortHelper();

		public RowHeaderSortHelper getRowHeaderSortHelper() {
			return mRowHeaderSortHelper;
		}

		@Override
		public int getItemCount() {
			return mRowHeaderItems.size();
		}

		@Override
		public int getItemViewType(int position) {
			return getRowHeaderItemViewType(position);
		}

		@Override
		public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final AbstractViewHolder holder = onCreateRowHeaderViewHolder(parent, viewType);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int row = holder.getAdapterPosition();
					if (row != RecyclerView.NO_POSITION && listener() != null) {
						listener().onRowHeaderClicked(holder, row);
					}
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int row = holder.getAdapterPosition();
					if (row == RecyclerView.NO_POSITION || listener() == null) {
						return false;
					}
					listener().onRowHeaderLongPressed(holder, row);
					return true;
				}
			});
			return holder;
		}

		@Override
		public void onBindViewHolder(AbstractViewHolder holder, int position) {
			TableView.setSize(holder.itemView, mTableView.getRowHeaderWidth(), mTableView.getRowHeight());
			onBindRowHeaderViewHolder(holder, mRowHeaderItems.get(position), position);
		}
	}

	/** The rows of cells: each row is a horizontal LinearLayout of the subclass's cell views. */
	public class CellRecyclerViewAdapter extends RecyclerView.Adapter<CellRowViewHolder> {

		@Override
		public int getItemCount() {
			return mCellItems.size();
		}

		@Override
		public CellRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each row is a plain LinearLayout, and binding creates and keeps a view for every
			// cell of the row (see cellAt). The library instead makes each row a nested horizontal
			// RecyclerView, which creates only the cells on screen.
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new CellRowViewHolder(row);
		}

		@Override
		public void onBindViewHolder(CellRowViewHolder rowHolder, int row) {
			List<C> cells = mCellItems.get(row);
			for (int column = 0; column < cells.size(); column++) {
				AbstractViewHolder cell = rowHolder.cellAt(column, getCellItemViewType(column));
				TableView.setSize(cell.itemView, mTableView.getColumnWidth(column), mTableView.getRowHeight());
				onBindCellViewHolder(cell, cells.get(column), column, row);
			}
			rowHolder.keepCells(cells.size());
		}
	}

	/** One row: the cell holders, in column order. */
	public class CellRowViewHolder extends RecyclerView.ViewHolder {
		private final LinearLayout mRow;
		private final List<AbstractViewHolder> mCells = new ArrayList<>();
		private final List<Integer> mViewTypes = new ArrayList<>();

		CellRowViewHolder(LinearLayout row) {
			super(row);
			mRow = row;
		}

		AbstractViewHolder cellAt(final int column, int viewType) {
			if (column < mCells.size() && mViewTypes.get(column) == viewType) {
				return mCells.get(column);
			}
			final AbstractViewHolder cell = onCreateCellViewHolder(mRow, viewType);
			// As with the headers, these click listeners replace any that the subclass set on the
			// cell's itemView. The column is fixed when the holder is made, while the row is read
			// from this row holder at tap time.
			cell.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int row = getAdapterPosition();
					if (row != RecyclerView.NO_POSITION && listener() != null) {
						listener().onCellClicked(cell, column, row);
					}
				}
			});
			cell.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int row = getAdapterPosition();
					if (row == RecyclerView.NO_POSITION || listener() == null) {
						return false;
					}
					listener().onCellLongPressed(cell, column, row);
					return true;
				}
			});
			if (column < mCells.size()) {
				mRow.removeViewAt(column);
				mCells.set(column, cell);
				mViewTypes.set(column, viewType);
			} else {
				mCells.add(cell);
				mViewTypes.add(viewType);
			}
			mRow.addView(cell.itemView, column);
			return cell;
		}

		void keepCells(int count) {
			while (mCells.size() > count) {
				int last = mCells.size() - 1;
				mRow.removeViewAt(last);
				mCells.remove(last);
				mViewTypes.remove(last);
			}
		}
	}
}
