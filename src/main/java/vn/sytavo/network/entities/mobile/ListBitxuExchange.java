/*
 * With no fields declared, Gson drops every key of that object when reading it.
 */
package vn.sytavo.network.entities.mobile;

import java.io.Serializable;

/**
 * The config's "money" object. Nothing reads it.
 */
public class ListBitxuExchange implements Serializable {
    private static final long serialVersionUID = 1L;
}
