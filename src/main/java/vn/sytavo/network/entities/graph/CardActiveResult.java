/*
 * Gson response wrapper whose "_data" member deserializes into a CardActiveData, next to the
 * fields that BaseObjectResult maps.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import vn.sytavo.network.entities.BaseObjectResult;

public class CardActiveResult extends BaseObjectResult {
	@SerializedName("_data")
	CardActiveData _data;

	public CardActiveData get_data() {
		return _data;
	}

	public void set_data(CardActiveData _data) {
		this._data = _data;
	}

}
