/*
 * Declares no fields, so Gson reads none of that object's keys.
 */
package vn.sytavo.network.entities.mobile;

import java.io.Serializable;

/**
 * The config's "api" object. Nothing reads it.
 */
public class TabApi implements Serializable {
    private static final long serialVersionUID = 1L;
}
