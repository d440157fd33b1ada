/*
 * Process-wide singleton that times a sequence of steps. reset starts a run, and each addSplit
 * records the time since the previous split. addSplitAndDump logs every split with the total since
 * reset. All methods are synchronized, so threads share one run.
 */
package in.slike.player.v3core;

import android.util.Log;

/** Timing splits for the SDK's load steps, logged when ConfigLoader.showLogs is on. */
public final class TimeLogger {
    private static final TimeLogger inst = new TimeLogger();
    private String tag = "TimeLogger", label = "";
    /**
     * Before any reset, timing starts at class load.
     */
    private long start = System.currentTimeMillis(), last = start;
    private final StringBuilder splits = new StringBuilder();

    public static TimeLogger get() {
        return inst;
    }

    public synchronized void reset(String tag, String label) {
        this.tag = tag;
        this.label = label;
        start = last = System.currentTimeMillis();
        splits.setLength(0);
    }

    public synchronized void addSplit(String name) {
        long now = System.currentTimeMillis();
        // With label load and splits at 120 and 300 ms after reset, this appends "load: 120 ms, a"
        // then "load: 180 ms, b".
        splits.append(label).append(": ").append(now - last).append(" ms, ").append(name).append('\n');
        last = now;
    }

    public synchronized void addSplitAndDump(String name) {
        addSplit(name);
        // The total is last minus start, so it runs to this final split.
        Log.d(tag, splits + "total " + (last - start) + " ms");
    }
}
