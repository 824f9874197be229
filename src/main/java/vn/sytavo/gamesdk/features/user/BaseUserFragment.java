/*
 * Shared base for user-related fragments that adds nothing to BaseFragment except a public
 * no-argument constructor.
 */
package vn.sytavo.gamesdk.features.user;

import vn.sytavo.gamesdk.common.BaseFragment;

public class BaseUserFragment extends BaseFragment {
    public BaseUserFragment() {
        // Required empty public constructor
    }
}
