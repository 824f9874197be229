/*
 * Feeds a list of banks to an AdapterView as one image per bank. getView inflates a row only when
 * no recycled view is given, and keeps the row's ImageView in a ViewHolder stored as the view tag.
 * It then sets the image by turning the bank's drawable name into a resource id with getImageId.
 */
package vn.sytavo.gamesdk.features.payment.banking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.helper.AndroidHelper;

public class PaymentBankingAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<PaymentBankingEntity> mListPaymentBank;

    public PaymentBankingAdapter(Context context, List<PaymentBankingEntity> listBank) {
        // Keeps the given list itself, not a copy; a null list gives a count of zero.
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mListPaymentBank = listBank;
    }

    @Override
    public int getCount() {
        if (this.mListPaymentBank != null)
            return this.mListPaymentBank.size();
        return 0;
    }


    @Override
    public Object getItem(int index) {
        // An out-of-range index, such as -1 or size(), returns null instead of throwing.
        if(index >=0 && index < mListPaymentBank.size())
        return this.mListPaymentBank.get(index);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        PaymentBankingEntity paymentBankingEntity = mListPaymentBank.get(pos);

        ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            // Get view for row item
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.vn_sytavo_item_banking,
                    parent, false);
            holder.imageButtonBank = (ImageView) view.findViewById(R.id.image_button_bank);
            // The tag carries the holder, so a recycled row skips findViewById in the else branch
            // below.
            view.setTag(holder);
        } else {
            // Reuse the ViewHolder of the recycled view
            holder = (ViewHolder) view.getTag();
        }

        holder.imageButtonBank.setImageResource(getImageId(mContext, paymentBankingEntity.getBankImage()));

        // Return the view at position
        return view;
    }

    private class ViewHolder {
        private ImageView imageButtonBank;
    }

    /**
     * Resolves a drawable by name. For example, "ic_myg_bank_bidv" becomes
     * "drawable/ic_myg_bank_bidv", looked up in the package of the SDK's current activity rather
     * than the given context. getIdentifier returns 0 when no such drawable exists.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName,
                null, AndroidHelper.getPackageName(MYGMobileSdk.getInstance().getActivity()));
    }

}
