/*
 * Provides the details page of the info sheet and inflates its layout. Tapping the URL text view
 * copies its text to the system clipboard. onViewCreated attaches this fragment as the click
 * handler, and onClick passes the tapped text to copyClipBoard.
 */
package in.slike.player.ui.liveui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import in.slike.player.ui.R;

public class Details extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.details, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initControls(view);
    }

    /**
     * Does nothing while the fragment has no activity. Otherwise it replaces the current primary
     * clip with a plain-text clip under a fixed label.
     */
    private void copyClipBoard(String url) {

        if (getActivity() == null)
            return;

        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", url);
        clipboardManager.setPrimaryClip(clipData);
    }

    private void initControls(View v) {
        // Assumes the details layout contains a TextView with the url id.
        TextView textView = v.findViewById(R.id.url);
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.url) {
            copyClipBoard(((TextView) view).getText().toString());
        }
    }
}
