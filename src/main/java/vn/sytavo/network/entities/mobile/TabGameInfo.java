/*
 * Has no fields, so Gson ignores every key in that object.
 */
package vn.sytavo.network.entities.mobile;

import java.io.Serializable;

/**
 * The config's "game_info" object. Nothing reads it.
 */
public class TabGameInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
