/*
 * Untyped result callback: a loaded object plus an error, if any.
 */
package in.slike.player.v3core;

import in.slike.player.v3core.utils.SAException;

public interface IGenericListener {
    void onLoaded(Object o, SAException e);
}
