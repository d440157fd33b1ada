/*
 * Callback for ad work: optional status events and a required result.
 */
package in.slike.player.v3core;

import in.slike.player.v3core.utils.SAException;

public interface IAdStatus {
    default void onEvent(AdsStatus status) {}
    void onResult(boolean status, int type, Object data, SAException e);
}
