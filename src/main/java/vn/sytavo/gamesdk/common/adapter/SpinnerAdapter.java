/*
 * Wraps another spinner adapter and puts a placeholder row at position 0, so the spinner can show
 * a "nothing selected" prompt before the user picks. Each position from 1 up maps to that position
 * minus EXTRA in the wrapped adapter. Data-change observers, stable ids and emptiness go straight
 * to the wrapped adapter. The placeholder uses nothingSelectedLayout when the spinner is closed
 * and nothingSelectedDropdownLayout in the open list, and it cannot be chosen from the list.
 */
package vn.sytavo.gamesdk.common.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class SpinnerAdapter implements android.widget.SpinnerAdapter, ListAdapter {
    protected static final int EXTRA = 1;
    protected android.widget.SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected LayoutInflater layoutInflater;

    public SpinnerAdapter(android.widget.SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        // -1 means there is no dropdown layout, so the placeholder row in the open list becomes an
        // empty View.
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }

    public SpinnerAdapter(android.widget.SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context) {
        adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        layoutInflater = LayoutInflater.from(context);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return getNothingSelectedView(parent);
        }
        // null is passed instead of convertView because the recycled view may be the placeholder,
        // which the wrapped adapter cannot reuse. For example, position 3 shows wrapped item 2.
        return adapter.getView(position - EXTRA, null, parent);
    }

    protected View getNothingSelectedView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedLayout, parent, false);
    }

    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        if (position == 0) {
            return nothingSelectedDropdownLayout == -1 ? new View(context)
                    : getNothingSelectedDropdownView(parent);
        }

        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    protected View getNothingSelectedDropdownView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedDropdownLayout, parent,
                false);
    }

    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter gives 0 rows, not a lone placeholder, while 4 items give 5
        // rows.
        return count == 0 ? 0 : count + EXTRA;
    }

    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    public long getItemId(int position) {
        // Position 0 gets the id -1.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // The placeholder row is disabled, so not every item is enabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, so the list may offer any row's view, the
        // placeholder included, as convertView.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
