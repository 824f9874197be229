/*
 * Feeds a ListView with store product details, one row per SkuDetails showing its title and price.
 * getCount sizes the list, and getView inflates a row layout only when no recycled row is passed
 * in, caching the two text views in a ViewHolder kept as the row's tag so later binds reuse them.
 */
package vn.sytavo.gamesdk.features.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import vn.sytavo.R;
import vn.sytavo.inapputilities.SkuDetails;
import vn.sytavo.utils.SDKDebug;

public class IapProductsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<SkuDetails> mListData;

    public IapProductsAdapter(Context context, List<SkuDetails> listSku) {
        this.mListData = listSku;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows and never asks getView for
        // one.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size minus one return null instead of throwing.
        if (position < 0 || (position >= mListData.size()))
            return null;
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        SkuDetails data = mListData.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.vn_sytavo_item_iap_product, parent, false);

            viewHolder.textViewProductTitle = (TextView) convertView.findViewById(R.id.text_view_iap_title);
            viewHolder.textViewProductPrice = (TextView) convertView.findViewById(R.id.text_view_iap_price);
            // The holder rides on the row as its tag, and the else branch below reads it back when
            // Android hands in a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SDKDebug.i("on item: " + position + "-- title: " + data.getTitle());
        viewHolder.textViewProductTitle.setText(data.getTitle());
        viewHolder.textViewProductPrice.setText(data.getPrice());

        return convertView;
    }

    private class ViewHolder {
        TextView textViewProductTitle;
        TextView textViewProductPrice;
    }
}
