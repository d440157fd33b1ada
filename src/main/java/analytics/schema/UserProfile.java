/*
 * Builds and reads a FlatBuffers table of 24 user-profile fields, each held in a numbered slot.
 * Each static add method writes one slot and is valid only between startUserProfile (or
 * startTable(24)) and endUserProfile. Strings and the custom-properties vector must already be
 * serialized, so their offsets can be passed in. The instance accessors read the same slots from a
 * ByteBuffer set up by getRootAsUserProfile or __assign, where slot n sits at vtable offset 4 +
 * 2n; acquistionSource in slot 15 is therefore read at 34. An absent slot reads back as null, 0 or
 * false.
 */
package analytics.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class UserProfile extends Table {
  /**
   * Passing 0 matches the default, so the builder omits the field unless it forces defaults, and
   * the reader then sees the field as absent.
   */
  public static void addAcquistionSource(FlatBufferBuilder builder, int acquistionSourceOffset) { builder.addOffset(15, acquistionSourceOffset, 0); }
  public static void addAddress(FlatBufferBuilder builder, int addressOffset) { builder.addOffset(5, addressOffset, 0); }
  /**
   * An age of 0 equals the default and is not written; age() also returns 0 when the slot is
   * missing, so a stored zero and a missing age look the same.
   */
  public static void addAge(FlatBufferBuilder builder, int age) { builder.addInt(4, age, 0); }
  public static void addAppstore(FlatBufferBuilder builder, int appstoreOffset) { builder.addOffset(16, appstoreOffset, 0); }
  public static void addCarrier(FlatBufferBuilder builder, int carrierOffset) { builder.addOffset(17, carrierOffset, 0); }
  public static void addCustomProfileProperties(FlatBufferBuilder builder, int customProfilePropertiesOffset) { builder.addOffset(22, customProfilePropertiesOffset, 0); }
  /**
   * false is the default and is not stored, so dndEmail() cannot tell an explicit false from an
   * unset flag; the other boolean slots behave the same way.
   */
  public static void addDndEmail(FlatBufferBuilder builder, boolean dndEmail) { builder.addBoolean(11, dndEmail, false); }
  public static void addDndPush(FlatBufferBuilder builder, boolean dndPush) { builder.addBoolean(10, dndPush, false); }
  public static void addDndSms(FlatBufferBuilder builder, boolean dndSms) { builder.addBoolean(12, dndSms, false); }
  public static void addDob(FlatBufferBuilder builder, int dobOffset) { builder.addOffset(3, dobOffset, 0); }
  public static void addEmailId(FlatBufferBuilder builder, int emailIdOffset) { builder.addOffset(13, emailIdOffset, 0); }
  public static void addFcmId(FlatBufferBuilder builder, int fcmIdOffset) { builder.addOffset(8, fcmIdOffset, 0); }
  public static void addFirstName(FlatBufferBuilder builder, int firstNameOffset) { builder.addOffset(0, firstNameOffset, 0); }
  public static void addGcmId(FlatBufferBuilder builder, int gcmIdOffset) { builder.addOffset(7, gcmIdOffset, 0); }
  public static void addGender(FlatBufferBuilder builder, int genderOffset) { builder.addOffset(2, genderOffset, 0); }
  public static void addIsEUUser(FlatBufferBuilder builder, boolean isEUUser) { builder.addBoolean(23, isEUUser, false); }
  public static void addLastName(FlatBufferBuilder builder, int lastNameOffset) { builder.addOffset(1, lastNameOffset, 0); }
  public static void addMobileNo(FlatBufferBuilder builder, int mobileNoOffset) { builder.addOffset(14, mobileNoOffset, 0); }
  public static void addPinCode(FlatBufferBuilder builder, int pinCode) { builder.addInt(6, pinCode, 0); }
  public static void addUaChannelId(FlatBufferBuilder builder, int uaChannelIdOffset) { builder.addOffset(9, uaChannelIdOffset, 0); }
  public static void addUtmCampaign(FlatBufferBuilder builder, int utmCampaignOffset) { builder.addOffset(20, utmCampaignOffset, 0); }
  public static void addUtmContent(FlatBufferBuilder builder, int utmContentOffset) { builder.addOffset(21, utmContentOffset, 0); }
  public static void addUtmMedium(FlatBufferBuilder builder, int utmMediumOffset) { builder.addOffset(19, utmMediumOffset, 0); }
  public static void addUtmSource(FlatBufferBuilder builder, int utmSourceOffset) { builder.addOffset(18, utmSourceOffset, 0); }
  /**
   * Elements are 4-byte offsets with 4-byte alignment. The loop runs from the last index down
   * because the builder fills its buffer back to front, so data[0] ends up first: for {a, b, c} it
   * adds c, b, a and readers see a, b, c. Each entry must be the offset of an already finished
   * CustomProfileProperties table, and the returned offset goes to addCustomProfileProperties.
   */
  public static int createCustomProfilePropertiesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * Writes every slot in one call. Each offset argument must come from an object finished before
   * this call, because FlatBuffers cannot start another object while a table is open.
   */
  public static int createUserProfile(FlatBufferBuilder builder,
      int firstNameOffset,
      int lastNameOffset,
      int genderOffset,
      int dobOffset,
      int age,
      int addressOffset,
      int pinCode,
      int gcmIdOffset,
      int fcmIdOffset,
      int uaChannelIdOffset,
      boolean dndPush,
      boolean dndEmail,
      boolean dndSms,
      int emailIdOffset,
      int mobileNoOffset,
      int acquistionSourceOffset,
      int appstoreOffset,
      int carrierOffset,
      int utmSourceOffset,
      int utmMediumOffset,
      int utmCampaignOffset,
      int utmContentOffset,
      int customProfilePropertiesOffset,
      boolean isEUUser) {
    builder.startTable(24);
    // The 4-byte offset and int slots are added before the four 1-byte booleans, which keeps the
    // larger values together and needs less alignment padding. The slot numbers decide where
    // readers find each field; this order does not.
    UserProfile.addCustomProfileProperties(builder, customProfilePropertiesOffset);
    UserProfile.addUtmContent(builder, utmContentOffset);
    UserProfile.addUtmCampaign(builder, utmCampaignOffset);
    UserProfile.addUtmMedium(builder, utmMediumOffset);
    UserProfile.addUtmSource(builder, utmSourceOffset);
    UserProfile.addCarrier(builder, carrierOffset);
    UserProfile.addAppstore(builder, appstoreOffset);
    UserProfile.addAcquistionSource(builder, acquistionSourceOffset);
    UserProfile.addMobileNo(builder, mobileNoOffset);
    UserProfile.addEmailId(builder, emailIdOffset);
    UserProfile.addUaChannelId(builder, uaChannelIdOffset);
    UserProfile.addFcmId(builder, fcmIdOffset);
    UserProfile.addGcmId(builder, gcmIdOffset);
    UserProfile.addPinCode(builder, pinCode);
    UserProfile.addAddress(builder, addressOffset);
    UserProfile.addAge(builder, age);
    UserProfile.addDob(builder, dobOffset);
    UserProfile.addGender(builder, genderOffset);
    UserProfile.addLastName(builder, lastNameOffset);
    UserProfile.addFirstName(builder, firstNameOffset);
    UserProfile.addIsEUUser(builder, isEUUser);
    UserProfile.addDndSms(builder, dndSms);
    UserProfile.addDndEmail(builder, dndEmail);
    UserProfile.addDndPush(builder, dndPush);
    return UserProfile.endUserProfile(builder);
  }
  /**
   * endTable writes the vtable for the slots added since startTable and returns the table's
   * offset, which can be stored in another table or passed to finishUserProfileBuffer.
   */
  public static int endUserProfile(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  /**
   * Writes the root offset so getRootAsUserProfile can find the table; call it once, after
   * endUserProfile, with that method's result.
   */
  public static void finishUserProfileBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  /**
   * Allocates a new accessor on each call; the two-argument overload lets a caller reuse one.
   */
  public static UserProfile getRootAsUserProfile(ByteBuffer _bb) { return getRootAsUserProfile(_bb, new UserProfile()); }
  /**
   * Manual alternative to createCustomProfilePropertiesVector: after this call, offsets must be
   * added in reverse order and the vector closed with the builder's endVector.
   */
  public static void startCustomProfilePropertiesVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  /**
   * Opens a table with room for 24 slots, numbered 0 to 23 as the add methods use them.
   */
  public static void startUserProfile(FlatBufferBuilder builder) { builder.startTable(24); }
  /**
   * Repoints this object at another table so one instance can serve many reads without allocating;
   * it returns this for chaining.
   */
  public UserProfile __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * bb_pos is the absolute position of the table within bb, and every field offset is measured
   * from it.
   */
  public void __init(int _i, ByteBuffer _bb) {
    bb_pos = _i;
    bb = _bb;
  }
  /**
   * __offset returns 0 when the slot is missing from the vtable, and the accessor then returns
   * null. Otherwise a new String is decoded from the buffer on each call.
   */
  public String acquistionSource() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns a view of the string's bytes with element size 1, or null when the field is absent,
   * which avoids allocating a String.
   */
  public ByteBuffer acquistionSourceAsByteBuffer() { return __vector_as_bytebuffer(34, 1); }
  public String address() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer addressAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  /**
   * The int is read in the buffer's byte order at bb_pos plus the field offset.
   */
  public int age() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String appstore() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer appstoreAsByteBuffer() { return __vector_as_bytebuffer(36, 1); }
  public String carrier() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer carrierAsByteBuffer() { return __vector_as_bytebuffer(38, 1); }
  public CustomProfileProperties customProfileProperties(int j) { return customProfileProperties(new CustomProfileProperties(), j); }
  /**
   * __vector gives the start of the elements, and each entry is a 4-byte relative offset that
   * __indirect follows to the element table; j = 2 reads the entry 8 bytes past the start. j
   * should stay below customProfilePropertiesLength(). The method overwrites and returns obj, or
   * returns null when the vector is absent.
   */
  public CustomProfileProperties customProfileProperties(CustomProfileProperties obj, int j) { int o = __offset(48); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 for an absent vector, so a loop bounded by it runs zero times.
   */
  public int customProfilePropertiesLength() { int o = __offset(48); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Any nonzero byte reads as true.
   */
  public boolean dndEmail() { int o = __offset(26); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean dndPush() { int o = __offset(24); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public boolean dndSms() { int o = __offset(28); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String dob() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dobAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public String emailId() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer emailIdAsByteBuffer() { return __vector_as_bytebuffer(30, 1); }
  public String fcmId() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer fcmIdAsByteBuffer() { return __vector_as_bytebuffer(20, 1); }
  public String firstName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer firstNameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public String gcmId() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer gcmIdAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public String gender() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer genderAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  /**
   * Slot 23 sits at vtable offset 50 and is the last of the 24 slots opened by startTable.
   */
  public boolean isEUUser() { int o = __offset(50); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
  public String lastName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer lastNameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public String mobileNo() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer mobileNoAsByteBuffer() { return __vector_as_bytebuffer(32, 1); }
  public int pinCode() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String uaChannelId() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer uaChannelIdAsByteBuffer() { return __vector_as_bytebuffer(22, 1); }
  public String utmCampaign() { int o = __offset(44); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer utmCampaignAsByteBuffer() { return __vector_as_bytebuffer(44, 1); }
  public String utmContent() { int o = __offset(46); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer utmContentAsByteBuffer() { return __vector_as_bytebuffer(46, 1); }
  public String utmMedium() { int o = __offset(42); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer utmMediumAsByteBuffer() { return __vector_as_bytebuffer(42, 1); }
  public String utmSource() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer utmSourceAsByteBuffer() { return __vector_as_bytebuffer(40, 1); }

  /**
   * Sets little-endian order on the caller's buffer, as the format requires. It then reads the
   * root offset at the buffer's current position and adds that position: with position 0 and a
   * stored root offset of 12, the table starts at byte 12. The buffer must be positioned at the
   * start of a finished UserProfile buffer.
   */
  public static UserProfile getRootAsUserProfile(ByteBuffer _bb, UserProfile obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
}
