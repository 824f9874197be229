/*
 * Marker contract for a user view that declares no methods.
 */
package vn.sytavo.gamesdk.features.user;

public interface IUserView {
}
