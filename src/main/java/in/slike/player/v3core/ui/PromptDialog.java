/*
 * A DialogFragment that shows one password-masked text field under the media id as title, filled
 * in with passCode when one is given. OK hands the typed text to the listener's positive callback;
 * Cancel calls the negative callback. setData has to run before the dialog is shown, because
 * onCreateDialog reads the fields it sets.
 */
package in.slike.player.v3core.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import in.slike.player.v3core.Stream;

/**
 * Asks the user for the pass code of protected media; the entered code goes to the listener as
 * the play token.
 */
public class PromptDialog extends DialogFragment {

    public interface PromptDialogListener {
        void onDialogPositiveClick(DialogFragment dialog, Object data);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    private String mediaId, passCode;
    private PromptDialogListener listener;

    /**
     * The stream argument is accepted but not stored.
     */
    public void setData(String mediaId, String passCode, Stream stream, PromptDialogListener listener) {
        this.mediaId = mediaId;
        this.passCode = passCode;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        // The password variation masks what the user types.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (passCode != null) input.setText(passCode);
        // The lambdas read the listener when a button is pressed, so the listener from the latest
        // setData call receives the result.
        return new AlertDialog.Builder(requireContext())
                .setTitle(mediaId)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onDialogPositiveClick(this, input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onDialogNegativeClick(this))
                .create();
    }
}
