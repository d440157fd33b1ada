/*
 * Shows a live-event screen with a countdown in hours, minutes and seconds, and swaps the start
 * screen for the end screen when the countdown reaches zero. onCreateView binds the views, wires
 * the info icon to open an InfoSheetFragment, and starts a 20-second timer. onDestroy cancels that
 * timer so later ticks do not update views that are gone.
 */
package in.slike.player.ui.liveui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import in.slike.player.ui.R;

import java.util.concurrent.TimeUnit;

public class LiveUiFragment extends Fragment {

    TextView hours, minutes, seconds;
    RelativeLayout start_screen, end_screen;
    private CountDownTimer countDownTimer;

    public static LiveUiFragment newInstance(){
        return new LiveUiFragment();

}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.live_base_screen, container, false);
        ImageView info = v.findViewById(R.id.info);
        hours = v.findViewById(R.id.hour);
        minutes = v.findViewById(R.id.minute);
        seconds = v.findViewById(R.id.second);
        start_screen = v.findViewById(R.id.start_screen);
        end_screen = v.findViewById(R.id.end_screen);

        // The sheet opens only once. A tap is ignored while a fragment tagged "infoFragment"
        // exists, and commitNow adds the sheet synchronously so a quick second tap finds it. The
        // activity layout must contain the frameLayout container.
        info.setOnClickListener(view -> {
            if (getActivity().getSupportFragmentManager().findFragmentByTag("infoFragment") != null) {
                return;
            }
            InfoSheetFragment fragment = InfoSheetFragment.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment, "infoFragment").commitNow();
        });
        startTimer(20000);

        return v;
    }

    // counts down the given milliseconds, ticking every second
    private void startTimer(final int time) {
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millis) {
                // Each field keeps only its own unit. For example, 3725000 ms gives hours 1,
                // minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5, shown as 01, 02, 05.
                hours.setText(String.format("%02d", TimeUnit.MILLISECONDS.toHours(millis)));
                minutes.setText(String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))));
                seconds.setText(String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
            }

            @Override
            public void onFinish() {
                // Runs when the time is up and shows the end screen.
                showEnd();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish do not run after the fragment is gone.
        countDownTimer.cancel();
    }

    /**
     * showStart and showEnd are exact opposites; only one of the two screens is visible after
     * either call.
     */
    public void showStart() {
        start_screen.setVisibility(View.VISIBLE);
        end_screen.setVisibility(View.GONE);
    }

    public void showEnd() {
        end_screen.setVisibility(View.VISIBLE);
        start_screen.setVisibility(View.GONE);
    }
}
