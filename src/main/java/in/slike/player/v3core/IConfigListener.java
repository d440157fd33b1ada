/*
 * Callback receiving a loaded config together with an error, if any.
 */
package in.slike.player.v3core;

import in.slike.player.v3core.utils.SAException;

public interface IConfigListener {
    void onConfigLoaded(Config config, SAException e);
}
