package vn.sytavo.network.entities;

/**
 * Answer of the profile and credential updates: the envelope only.
 */
public class ServerResult extends BaseObjectResult {
}
