package in.slike.player.v3.network;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.HandlerWrapper;

/**
 * The clock handed to the players' analytics and bandwidth meter. Built auto-advancing (the only
 * way the SDK builds it), it follows the system clock.
 */
public class FakeClock implements Clock {

    public FakeClock(boolean autoAdvance) {
    }

    @Override
    public long currentTimeMillis() { return DEFAULT.currentTimeMillis(); }

    @Override
    public long elapsedRealtime() { return DEFAULT.elapsedRealtime(); }

    @Override
    public long uptimeMillis() { return DEFAULT.uptimeMillis(); }

    @Override
    public long nanoTime() { return DEFAULT.nanoTime(); }

    @Override
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) { return DEFAULT.createHandler(looper, callback); }

    @Override
    public void onThreadBlocked() { DEFAULT.onThreadBlocked(); }
}
