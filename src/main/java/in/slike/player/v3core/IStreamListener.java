package in.slike.player.v3core;

import java.util.ArrayList;

import in.slike.player.v3core.utils.SAException;

/**
 * Result of a stream load: one stream, or a list of them for a batch. Each form defaults to nothing.
 */
public interface IStreamListener {
    default void onStreamLoaded(Stream stream, SAException e) {}
    default void onStreamLoaded(ArrayList<Stream> streams, SAException e) {}
}
