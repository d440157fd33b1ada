/*
 * Reads and writes one FlatBuffers table of eleven fields: three strings, four longs and four
 * booleans. Writers open the table with eleven slots, add fields by slot index, end the table and
 * finish the buffer. Readers wrap the finished buffer with getRootAsSeldeLixPreference and read
 * each field at its vtable offset, which is 4 + 2 × slot. An absent field reads back as its
 * default, and the builder skips writing a value equal to that default, so each add method and its
 * getter must agree on defaults.
 */
package growth.flatbuf;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class SeldeLixPreference extends Table {
    public static SeldeLixPreference getRootAsSeldeLixPreference(ByteBuffer bb) {
        // Allocates a new accessor on each call; the two-argument form lets callers reuse one.
        return getRootAsSeldeLixPreference(bb, new SeldeLixPreference());
    }
    
    public static SeldeLixPreference getRootAsSeldeLixPreference(ByteBuffer bb, SeldeLixPreference obj) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // The little-endian int at the current position is the root table's offset from that
        // position: position 8 holding 12 puts the table at 20. The order call also changes the
        // caller's buffer.
        return (obj.__assign(bb.getInt(bb.position()) + bb.position(), bb));
    }
    
    public static void addAppInstallEventSent(FlatBufferBuilder builder, boolean appInstallEventSent) {
        builder.addBoolean(6, appInstallEventSent, false);
    }
    
    public static void addAppLastUpdateTime(FlatBufferBuilder builder, long appLastUpdateTime) {
        builder.addLong(10, appLastUpdateTime, 0L);
    }
    
    public static void addAppUpdateEventSent(FlatBufferBuilder builder, boolean appUpdateEventSent) {
        builder.addBoolean(7, appUpdateEventSent, false);
    }
    
    public static void addAppVersionName(FlatBufferBuilder builder, int appVersionNameOffset) {
        // The offset must come from a string built before the table was started, since
        // FlatBufferBuilder rejects nested objects inside an open table.
        builder.addOffset(9, appVersionNameOffset, 0);
    }
    
    public static void addAutoCollectionDisabled(FlatBufferBuilder builder, boolean autoCollectionDisabled) {
        builder.addBoolean(5, autoCollectionDisabled, false);
    }
    
    public static void addLatestEventTime(FlatBufferBuilder builder, long latestEventTime) {
        builder.addLong(1, latestEventTime, 0L);
    }
    
    public static void addSessionDurationInMin(FlatBufferBuilder builder, long sessionDurationInMin) {
        // A value of 30 is not stored at all and reads back as 30 from sessionDurationInMin.
        builder.addLong(3, sessionDurationInMin, 30L);
    }
    
    public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) {
        builder.addOffset(2, sessionIdOffset, 0);
    }
    
    public static void addTimeToSyncInMillis(FlatBufferBuilder builder, long timeToSyncInMillis) {
        builder.addLong(8, timeToSyncInMillis, 10000L);
    }
    
    public static void addUserId(FlatBufferBuilder builder, int userIdOffset) {
        builder.addOffset(0, userIdOffset, 0);
    }
    
    public static void addUserOptedOut(FlatBufferBuilder builder, boolean userOptedOut) {
        builder.addBoolean(4, userOptedOut, false);
    }
    
    public static int createSeldeLixPreference(FlatBufferBuilder builder,
                                               int userIdOffset,
                                               long latestEventTime,
                                               int sessionIdOffset,
                                               long sessionDurationInMin,
                                               boolean userOptedOut,
                                               boolean autoCollectionDisabled,
                                               boolean appInstallEventSent,
                                               boolean appUpdateEventSent,
                                               long timeToSyncInMillis,
                                               int appVersionNameOffset, long appLastUpdateTime) {
        // Fields go in largest first (longs, then offsets, then booleans) to keep alignment
        // padding small; slot numbers, not call order, decide where readers find them.
        builder.startTable(11);
        SeldeLixPreference.addAppLastUpdateTime(builder, appLastUpdateTime);
        SeldeLixPreference.addTimeToSyncInMillis(builder, timeToSyncInMillis);
        SeldeLixPreference.addSessionDurationInMin(builder, sessionDurationInMin);
        SeldeLixPreference.addLatestEventTime(builder, latestEventTime);
        SeldeLixPreference.addAppVersionName(builder, appVersionNameOffset);
        SeldeLixPreference.addSessionId(builder, sessionIdOffset);
        SeldeLixPreference.addUserId(builder, userIdOffset);
        SeldeLixPreference.addAppUpdateEventSent(builder, appUpdateEventSent);
        SeldeLixPreference.addAppInstallEventSent(builder, appInstallEventSent);
        SeldeLixPreference.addAutoCollectionDisabled(builder, autoCollectionDisabled);
        SeldeLixPreference.addUserOptedOut(builder, userOptedOut);
        return SeldeLixPreference.endSeldeLixPreference(builder);
    }
    
    public static int endSeldeLixPreference(FlatBufferBuilder builder) {
        // endTable writes the vtable and returns the offset that finishSeldeLixPreferenceBuffer or
        // a parent table field takes.
        int o = builder.endTable();
        return o;
    }
    
    /**
     * Writes the root offset that getRootAsSeldeLixPreference reads back.
     */
    public static void finishSeldeLixPreferenceBuffer(FlatBufferBuilder builder, int offset) {
        builder.finish(offset);
    }
    
    public static void startSeldeLixPreference(FlatBufferBuilder builder) {
        // The slot count must match the 11 in createSeldeLixPreference.
        builder.startTable(11);
    }
    
    public SeldeLixPreference __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }
    
    public void __init(int _i, ByteBuffer _bb) {
        // bb_pos marks the table start; each getter adds a field's relative offset to it.
        bb_pos = _i;
        bb = _bb;
    }
    
    public boolean appInstallEventSent() {
        // Vtable offset 16 is slot 6 (4 + 2 × 6); __offset gives 0 when the field was never
        // written, so the default false applies.
        int o = __offset(16);
        // Booleans are stored as one byte, and any nonzero byte reads as true.
        return o != 0 ? 0 != bb.get(o + bb_pos) : false;
    }
    
    public long appLastUpdateTime() {
        int o = __offset(24);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }
    
    public boolean appUpdateEventSent() {
        int o = __offset(18);
        return o != 0 ? 0 != bb.get(o + bb_pos) : false;
    }
    
    public String appVersionName() {
        int o = __offset(22);
        // __string follows the stored offset to a length-prefixed UTF-8 string and decodes it.
        return o != 0 ? __string(o + bb_pos) : null;
    }
    
    public ByteBuffer appVersionNameAsByteBuffer() {
        // Returns the raw bytes of the same string without decoding, with element size 1; null
        // when the field is absent.
        return __vector_as_bytebuffer(22, 1);
    }
    
    public boolean autoCollectionDisabled() {
        int o = __offset(14);
        return o != 0 ? 0 != bb.get(o + bb_pos) : false;
    }
    
    public long latestEventTime() {
        int o = __offset(6);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }
    
    public long sessionDurationInMin() {
        int o = __offset(10);
        // The default of 30 must stay equal to the one in addSessionDurationInMin.
        return o != 0 ? bb.getLong(o + bb_pos) : 30L;
    }
    
    public String sessionId() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }
    
    public ByteBuffer sessionIdAsByteBuffer() {
        return __vector_as_bytebuffer(8, 1);
    }
    
    public long timeToSyncInMillis() {
        int o = __offset(20);
        // Offset 20 is slot 8; the 10000 default mirrors addTimeToSyncInMillis.
        return o != 0 ? bb.getLong(o + bb_pos) : 10000L;
    }
    
    public String userId() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }
    
    public ByteBuffer userIdAsByteBuffer() {
        return __vector_as_bytebuffer(4, 1);
    }
    
    public boolean userOptedOut() {
        int o = __offset(12);
        return o != 0 ? 0 != bb.get(o + bb_pos) : false;
    }
}
