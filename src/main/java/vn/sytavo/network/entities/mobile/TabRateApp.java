/*
 * No fields are declared, so Gson keeps nothing from that object.
 */
package vn.sytavo.network.entities.mobile;

import java.io.Serializable;

/**
 * The config's "rate_app" object. Nothing reads it.
 */
public class TabRateApp implements Serializable {
    private static final long serialVersionUID = 1L;
}
