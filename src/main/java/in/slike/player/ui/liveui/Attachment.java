/*
 * Provides the attachment page of the info sheet: it inflates the attachment layout and then runs
 * initControls once the view exists.
 */
package in.slike.player.ui.liveui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import in.slike.player.ui.R;

public class Attachment extends Fragment {

    private EditText txtRewind = null, txtForward = null;
    private Spinner sessionModes = null;
    private Switch switchAutoPlaylist = null, switchAutoRepeat = null, switchAutoRepeatList = null, switchSuffleMode = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.attachment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

         // Runs after onCreateView has returned the inflated view, so lookups made here can rely
         // on it.
         initControls();
    }

    private void initControls() {
    }
}
