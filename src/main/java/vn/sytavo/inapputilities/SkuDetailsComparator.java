/*
 * Orders SkuDetails by product id, ignoring case, so "abc" and "ABC" compare equal.
 */
package vn.sytavo.inapputilities;

import java.util.Comparator;

public class SkuDetailsComparator implements Comparator<SkuDetails>{

	@Override
	public int compare(SkuDetails first, SkuDetails second) {
		return  first.getSku().compareToIgnoreCase(second.getSku());
	}

}
