/*
 * Reads and builds one queued event as a FlatBuffers table with thirteen slots: identity strings,
 * an SDK build number, a creation time, a background flag and a vector of Property tables. Writers
 * create every string and the properties vector first, then call startEvent, the add methods and
 * endEvent. Readers start from getRootAsEvent on a finished buffer. Each accessor maps slot i to
 * vtable offset 4 + 2 * i, so slot 12 is read at offset 28.
 */
package analytics.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Accessors and builder helpers for one queued event table; a field that was never written reads
 * back as null, 0 or false.
 */
public final class Event extends Table {
  /**
   * Switches the buffer to little-endian, the byte order FlatBuffers uses, then reads the root
   * table offset at the buffer's current position and adds that position. For example, a buffer at
   * position 16 holding 40 places the table at 56. The order change is made on the passed buffer
   * itself.
   */
  public static Event getRootAsEvent(ByteBuffer _bb) { _bb.order(ByteOrder.LITTLE_ENDIAN); return new Event().__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); }
  public Event __assign(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public String projectCode() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String uid() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public String platform() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public String sdkVersion() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public int sdkBuild() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * This is an eight-byte field. A creation time of 0 is not stored and reads back as 0L.
   */
  public long createdAt() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String insertId() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public String type() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public boolean isBackgroundEvent() { int o = __offset(22); return o != 0 && 0 != bb.get(o + bb_pos); }
  public String sessionId() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public String userId() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * The vector holds 4-byte offsets, which __indirect follows to each Property table. Each call
   * allocates a new Property, and j must be below propertiesLength().
   */
  public Property properties(int j) { int o = __offset(28); return o != 0 ? new Property().__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int propertiesLength() { int o = __offset(28); return o != 0 ? __vector_len(o) : 0; }

  public static void startEvent(FlatBufferBuilder builder) { builder.startTable(13); }
  public static void addProjectCode(FlatBufferBuilder builder, int offset) { builder.addOffset(0, offset, 0); }
  public static void addName(FlatBufferBuilder builder, int offset) { builder.addOffset(1, offset, 0); }
  public static void addUid(FlatBufferBuilder builder, int offset) { builder.addOffset(2, offset, 0); }
  public static void addPlatform(FlatBufferBuilder builder, int offset) { builder.addOffset(3, offset, 0); }
  public static void addSdkVersion(FlatBufferBuilder builder, int offset) { builder.addOffset(4, offset, 0); }
  public static void addSdkBuild(FlatBufferBuilder builder, int sdkBuild) { builder.addInt(5, sdkBuild, 0); }
  public static void addCreatedAt(FlatBufferBuilder builder, long createdAt) { builder.addLong(6, createdAt, 0L); }
  public static void addInsertId(FlatBufferBuilder builder, int offset) { builder.addOffset(7, offset, 0); }
  public static void addType(FlatBufferBuilder builder, int offset) { builder.addOffset(8, offset, 0); }
  public static void addIsBackgroundEvent(FlatBufferBuilder builder, boolean value) { builder.addBoolean(9, value, false); }
  public static void addSessionId(FlatBufferBuilder builder, int offset) { builder.addOffset(10, offset, 0); }
  public static void addUserId(FlatBufferBuilder builder, int offset) { builder.addOffset(11, offset, 0); }
  public static void addProperties(FlatBufferBuilder builder, int offset) { builder.addOffset(12, offset, 0); }
  /**
   * Uses the same reverse filling as the other vector helpers, so data[0] becomes properties(0).
   */
  public static int createPropertiesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endEvent(FlatBufferBuilder builder) { return builder.endTable(); }
}
