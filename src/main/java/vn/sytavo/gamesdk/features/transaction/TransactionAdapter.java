/*
 * Binds transaction history records to list rows. Each row is inflated from one layout, and
 * recycled rows are reused through a holder of their four text fields kept in the view's tag. A
 * row shows the formatted creation time, the amount, the service name and the description. Its
 * background alternates between two colors by position.
 */
package vn.sytavo.gamesdk.features.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import vn.sytavo.R;
import vn.sytavo.network.entities.graph.TransactionHistoryData;
import vn.sytavo.utils.DateTimeUtil;

public class TransactionAdapter extends ArrayAdapter<TransactionHistoryData> {

    private LayoutInflater mInflater;

    /**
     * Alternating row background colors.
     */
    private int[] colors =
            new int[]{0xFFFFFFFF, 0xFFD9F3D9};

    public TransactionAdapter(Context context, List<TransactionHistoryData> datas) {
        super(context, R.layout.vn_sytavo_item_transaction, datas);
        // The inflater is fetched once here and reused for every new row that getView creates.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionHistoryData item = getItem(position);
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // text views are looked up once; otherwise the holder saved in the tag is reused without
        // further lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.vn_sytavo_item_transaction,
                    parent, false);

            // Set up the ViewHolder.
            holder.textViewTime =
                    (TextView) convertView.findViewById(R.id.text_view_time);
            holder.textViewAmount =
                    (TextView) convertView.findViewById(R.id.text_view_amount);
            holder.textViewServiceName =
                    (TextView) convertView.findViewById(R.id.text_view_service_name);
            holder.textViewDescription =
                    (TextView) convertView.findViewById(R.id.text_view_descriptions);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, recycled rows included, because a reused row still carries the color
        // of the position it showed before.
        convertView.setBackgroundColor(colors[position % colors.length]);

        // The stored creation time is first converted to milliseconds by the date helper, then
        // formatted as day/month/year with a 24-hour clock.
        long time = DateTimeUtil.fromWcfToLongTimeMiliseconds(item.getCreatedTime());
        holder.textViewTime.setText(DateTimeUtil
                .getDate(time, "dd/MM/yyyy HH:mm:ss"));
        holder.textViewAmount.setText(String.valueOf(item.getAmount()));
        holder.textViewServiceName.setText(item.getServiceName());
        holder.textViewDescription.setText(item.getDescription());

        return convertView;
    }

    /**
     * Cache the subviews for performance.
     */
    private class ViewHolder {

        protected TextView textViewTime;
        protected TextView textViewAmount;
        protected TextView textViewServiceName;
        protected TextView textViewDescription;

    }
}
