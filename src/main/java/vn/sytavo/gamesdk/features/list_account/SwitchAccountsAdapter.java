/*
 * Supplies one text row per cached account, showing the user value of its session. Row views are
 * reused through a ViewHolder stored in each view's tag, so each row is inflated and looked up
 * only once.
 */
package vn.sytavo.gamesdk.features.list_account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.entities.UserCache;

public class SwitchAccountsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UserCache> mListUserCache;


	public SwitchAccountsAdapter(Context context, List<UserCache> items) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mListUserCache = items;
	}


	@Override
	public int getCount() {
		// A null list counts as empty.
		return mListUserCache != null ? mListUserCache.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions outside the list give null rather than an exception.
		if (position < 0 || position >= mListUserCache.size()) {
			return null;
		}
		return mListUserCache.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row gets id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		UserCache item = (UserCache) getItem(position);
		// A new row is inflated only when there is no recycled view, and its holder is stored in
		// the tag for later reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.vn_sytavo_item_switch_account, parent, false);
			viewHolder.textViewUser = (TextView) convertView.findViewById(R.id.text_view_user);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textViewUser.setText(item.getUserSession().getUser());
		return convertView;
	}

	private class ViewHolder {
		private TextView textViewUser;
	}
}
