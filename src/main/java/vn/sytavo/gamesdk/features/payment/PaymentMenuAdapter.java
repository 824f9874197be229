/*
 * Feeds the payment menu ListView with PaymentMenuEntity rows, each showing an icon and a name.
 * The list goes to ArrayAdapter and is also kept in mListData for getCount, while getView reads
 * items through ArrayAdapter.getItem and reuses recycled rows through a ViewHolder kept as the
 * row's tag.
 */
package vn.sytavo.gamesdk.features.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.sytavo.R;

public class PaymentMenuAdapter extends ArrayAdapter<PaymentMenuEntity> {

    private LayoutInflater mInflater;
    private List<PaymentMenuEntity> mListData;

    public PaymentMenuAdapter(Context context, List<PaymentMenuEntity> listData) {
        super(context, R.layout.vn_sytavo_item_payment_menu, listData);
        this.mListData = listData;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // getItem reads from the list given to the ArrayAdapter constructor, the same list held in
        // mListData.
        PaymentMenuEntity data = getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.vn_sytavo_item_payment_menu, parent, false);

            viewHolder.imageViewIcon = (ImageView)view.findViewById(R.id.image_view_icon);
            viewHolder.textViewName = (TextView)view.findViewById(R.id.text_view_name);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The icon is a drawable resource id and the name is the display string set when
        // PaymentFragment built the entity.
        viewHolder.imageViewIcon.setImageResource(data.getIcon());
        viewHolder.textViewName.setText(data.getName());
        return  view;
    }

    private class ViewHolder {
        private ImageView imageViewIcon;
        private TextView textViewName;
    }
}
