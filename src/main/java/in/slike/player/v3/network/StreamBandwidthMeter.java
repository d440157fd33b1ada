/*
 * Wraps ExoPlayer's DefaultBandwidthMeter so the player sees one object as both the meter and the
 * transfer listener. Every BandwidthMeter and TransferListener call is passed straight through to
 * the wrapped meter, which holds all the measurement state. Instances come only from the nested
 * Builder, which configures the default meter's builder (country-seeded initial estimate, clock)
 * and wraps the result.
 */
package in.slike.player.v3.network;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;

/**
 * The players' bandwidth meter: ExoPlayer's default meter, seeded with a country's initial
 * estimate, measuring every transfer of the data sources it is handed to.
 */
public final class StreamBandwidthMeter implements BandwidthMeter, TransferListener {
    /**
     * Owns the samples and the estimate; this class keeps no state of its own.
     */
    private final DefaultBandwidthMeter meter;

    private StreamBandwidthMeter(DefaultBandwidthMeter meter) {
        this.meter = meter;
    }

    @Override
    public long getBitrateEstimate() { return meter.getBitrateEstimate(); }

    /**
     * Returns this wrapper rather than the meter's own listener, so data sources report transfers
     * here and each callback below forwards them to the same meter.
     */
    @Override
    public TransferListener getTransferListener() { return this; }

    @Override
    public void addEventListener(Handler handler, EventListener listener) { meter.addEventListener(handler, listener); }

    @Override
    public void removeEventListener(EventListener listener) { meter.removeEventListener(listener); }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) { meter.onTransferInitializing(source, dataSpec, isNetwork); }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) { meter.onTransferStart(source, dataSpec, isNetwork); }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) { meter.onBytesTransferred(source, dataSpec, isNetwork, bytes); }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) { meter.onTransferEnd(source, dataSpec, isNetwork); }

    public static final class Builder {
        private final DefaultBandwidthMeter.Builder builder;

        public Builder(Context context) {
            builder = new DefaultBandwidthMeter.Builder(context);
        }

        /**
         * The country code is handed to DefaultBandwidthMeter.Builder, which uses it to choose the
         * estimate reported before any transfer is measured.
         */
        public Builder setInitialBitrateEstimate(String countryCode) {
            builder.setInitialBitrateEstimate(countryCode);
            return this;
        }

        public Builder setClock(Clock clock) {
            builder.setClock(clock);
            return this;
        }

        /**
         * Each call builds a new default meter, so two builds from one Builder give two
         * independent meters.
         */
        public StreamBandwidthMeter build() {
            return new StreamBandwidthMeter(builder.build());
        }
    }
}
