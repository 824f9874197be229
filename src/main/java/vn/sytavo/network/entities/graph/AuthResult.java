/*
 * Gson response wrapper whose "_data" JSON member deserializes into a UserSession, alongside the
 * fields that BaseObjectResult maps.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import vn.sytavo.network.entities.BaseObjectResult;

public class AuthResult extends BaseObjectResult {
	@SerializedName("_data")
	UserSession _data;
	public UserSession get_data() {
		return _data;
	}
	public void set_data(UserSession _data) {
		this._data = _data;
	}
	
}
