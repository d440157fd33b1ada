/*
 * Reads and builds one custom profile property as a FlatBuffers table with six slots at vtable
 * offsets 4 to 14. Build it with startCustomProfileProperties, then the add methods, then
 * endCustomProfileProperties, and create the key, string and list offsets before the table starts.
 */
package analytics.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * One custom profile property. valueType: 0 string, 1 boolean, 2 integer, 3 list of strings,
 * 4 null; only the matching value field is written.
 */
public final class CustomProfileProperties extends Table {
  public CustomProfileProperties __assign(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public String key() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * A valueType of 0 equals the default, so addValueType leaves it out and this read falls back to
   * 0.
   */
  public byte valueType() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public String stringValue() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public boolean booleanValue() { int o = __offset(10); return o != 0 && 0 != bb.get(o + bb_pos); }
  public int integerValue() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Element j is a 4-byte string offset at __vector(o) + j * 4, so keep j below
   * listOfStringValueLength().
   */
  public String listOfStringValue(int j) { int o = __offset(14); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int listOfStringValueLength() { int o = __offset(14); return o != 0 ? __vector_len(o) : 0; }

  public static void startCustomProfileProperties(FlatBufferBuilder builder) { builder.startTable(6); }
  public static void addKey(FlatBufferBuilder builder, int keyOffset) { builder.addOffset(0, keyOffset, 0); }
  /**
   * The int is narrowed to a byte, so 200 is stored as -56.
   */
  public static void addValueType(FlatBufferBuilder builder, int valueType) { builder.addByte(1, (byte) valueType, 0); }
  public static void addStringValue(FlatBufferBuilder builder, int stringValueOffset) { builder.addOffset(2, stringValueOffset, 0); }
  public static void addBooleanValue(FlatBufferBuilder builder, boolean booleanValue) { builder.addBoolean(3, booleanValue, false); }
  public static void addIntegerValue(FlatBufferBuilder builder, int integerValue) { builder.addInt(4, integerValue, 0); }
  public static void addListOfStringValue(FlatBufferBuilder builder, int listOffset) { builder.addOffset(5, listOffset, 0); }
  /**
   * Offsets are added from last to first because the builder writes from the end of its buffer,
   * which leaves data[0] as element 0.
   */
  public static int createListOfStringValueVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endCustomProfileProperties(FlatBufferBuilder builder) { return builder.endTable(); }
}
