package vn.sytavo.network.entities.graph;

import vn.sytavo.network.entities.BaseObjectResult;

/**
 * Answer of the account-service calls, which nothing makes: the envelope only.
 */
public class AccountServiceResult extends BaseObjectResult {
}
