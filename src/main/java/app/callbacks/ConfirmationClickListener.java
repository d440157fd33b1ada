/*
 * Reports continue or edit clicks, each tagged with an action string.
 */
package app.callbacks;

public interface ConfirmationClickListener {

    void continueClick(String action);

    void editClick(String action);
}
