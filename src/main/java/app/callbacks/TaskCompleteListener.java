/*
 * A single callback with no arguments, signalling that some task finished.
 */
package app.callbacks;

public interface TaskCompleteListener {

    void onTaskComplete();
}
