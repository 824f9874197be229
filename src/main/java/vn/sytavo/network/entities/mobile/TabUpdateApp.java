/*
 * Gson finds no fields here and discards that object's contents.
 */
package vn.sytavo.network.entities.mobile;

import java.io.Serializable;

/**
 * The config's "update_app" object. Nothing reads it.
 */
public class TabUpdateApp implements Serializable {
    private static final long serialVersionUID = 1L;
}
