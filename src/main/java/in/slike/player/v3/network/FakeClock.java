package in.slike.player.v3.network;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.HandlerWrapper;

/**
 * The clock handed to the players' analytics and bandwidth meter. Auto-advancing, it follows the
 * system clock; otherwise its time stands where it was built.
 */
public class FakeClock implements Clock {
    private final boolean autoAdvance;
    private final long startMillis = DEFAULT.currentTimeMillis(), startElapsed = DEFAULT.elapsedRealtime();
    private final long startUptime = DEFAULT.uptimeMillis(), startNanos = DEFAULT.nanoTime();

    public FakeClock(boolean autoAdvance) {
        this.autoAdvance = autoAdvance;
    }

    @Override
    public long currentTimeMillis() { return autoAdvance ? DEFAULT.currentTimeMillis() : startMillis; }

    @Override
    public long elapsedRealtime() { return autoAdvance ? DEFAULT.elapsedRealtime() : startElapsed; }

    @Override
    public long uptimeMillis() { return autoAdvance ? DEFAULT.uptimeMillis() : startUptime; }

    @Override
    public long nanoTime() { return autoAdvance ? DEFAULT.nanoTime() : startNanos; }

    @Override
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) { return DEFAULT.createHandler(looper, callback); }

    @Override
    public void onThreadBlocked() { DEFAULT.onThreadBlocked(); }
}
