/*
 * Converts the app's UserProfile to a FlatBuffers byte array and back. When writing, every string
 * and the custom-properties vector are created before startUserProfile opens the table, because
 * FlatBuffers allows no nested objects while a table is being built. Each offset is held in a
 * local, with Int.MIN_VALUE marking an absent field, and only present fields are added. When
 * reading, the bytes are wrapped, each field is copied into a UserProfile.Builder, and custom
 * properties are rebuilt from the value-type tag. The tags written by the write helpers must match
 * the ones read in addCustomPropertiesToBuilder.
 */
package app.preference.factory

import analytics.schema.CustomProfileProperties
import analytics.schema.UserProfile as UserProfileTable
import com.google.flatbuffers.FlatBufferBuilder
import com.seldelix.entity.DateUtils
import com.seldelix.entity.keys.Gender
import com.seldelix.entity.keys.ProfileProperties
import app.profile.UserProfile
import seldelix.UserProfileSerializer
import java.nio.ByteBuffer

class FlatBufferUserProfileCodec : UserProfileSerializer {
    /**
     * Decodes bytes produced by getUserProfileBuffer and returns a builder rather than a built
     * profile. Generated FlatBuffers string getters return null for absent fields, so unset
     * strings stay null. The dob text is parsed with the pattern yyyy-MM-dd.
     */
    override fun getUserProfile(byteArray: ByteArray): UserProfile.Builder {
        // The root offset is read from the buffer's start, which matches the trimmed array that
        // sizedByteArray returns.
        val savedProfile = UserProfileTable.getRootAsUserProfile(ByteBuffer.wrap(byteArray))
        val seldeLixUserProfile = UserProfile.builder()
            .setFirstName(savedProfile.firstName())
            .setLastName(savedProfile.lastName())
            .setGender(getGender(savedProfile.gender()))
            .setAddress(savedProfile.address())
            .setAcquisitionSource(savedProfile.acquistionSource())
            .setAppStore(savedProfile.appstore())
            .setCarrier(savedProfile.carrier())
            .setDateOfBirth(DateUtils.parseStringToDate(savedProfile.dob(), "yyyy-MM-dd"))
            .setFcmId(savedProfile.fcmId())
            .setGcmId(savedProfile.gcmId())
            .setUAChannelID(savedProfile.uaChannelId())
            .setEmailID(savedProfile.emailId())
            .setMobileNumber(savedProfile.mobileNo())
            .setPushDisabled(savedProfile.dndPush())
            .setSMSDisabled(savedProfile.dndSms())
            .setEmailDisabled(savedProfile.dndEmail())
            .setUTMSource(savedProfile.utmSource())
            .setUTMMedium(savedProfile.utmMedium())
            .setUTMCampaign(savedProfile.utmCampaign())
            .setUTMContent(savedProfile.utmContent())

        // An absent scalar reads back as the schema default rather than null, so only values above
        // zero count as set. A stored 0 or a negative age is therefore dropped and stays unset on
        // the builder.
        if (savedProfile.age() > 0) {
            seldeLixUserProfile.setAge(savedProfile.age())
        }

        if (savedProfile.pinCode() > 0) {
            seldeLixUserProfile.setPinCode(savedProfile.pinCode())
        }


        // Length is 0 both when the vector is missing and when it was written empty, so either
        // case skips the loop.
        if (savedProfile.customProfilePropertiesLength() > 0) {
            addCustomPropertiesToBuilder(savedProfile, seldeLixUserProfile)
        }

        return seldeLixUserProfile
    }

    /**
     * The builder starts at capacity 0 and grows as needed. All string offsets below are taken
     * first, because they cannot be created once startUserProfile has run.
     */
    override fun getUserProfileBuffer(seldeLixUserProfile: UserProfile): ByteArray {
        val builder = FlatBufferBuilder(0)
        val firstName = builder.getBufferIndex(seldeLixUserProfile.firstName)
        val lastName = builder.getBufferIndex(seldeLixUserProfile.lastName)
        val gender = builder.getBufferIndex(seldeLixUserProfile.gender)
        val dateOfBirth = builder.getBufferIndex(seldeLixUserProfile.dateOfBirth)
        val address = builder.getBufferIndex(seldeLixUserProfile.address)
        val gcmId = builder.getBufferIndex(seldeLixUserProfile.gcmId)
        val fcmId = builder.getBufferIndex(seldeLixUserProfile.fcmId)
        val uaChannelId = builder.getBufferIndex(seldeLixUserProfile.uaChannelID)
        val emailId = builder.getBufferIndex(seldeLixUserProfile.emailID)
        val mobileNumber = builder.getBufferIndex(seldeLixUserProfile.mobileNumber)
        val acquisitionSource = builder.getBufferIndex(seldeLixUserProfile.acquisitionSource)
        val appStore = builder.getBufferIndex(seldeLixUserProfile.appStore)
        val carrier = builder.getBufferIndex(seldeLixUserProfile.carrier)
        val utmSource = builder.getBufferIndex(seldeLixUserProfile.utmSource)
        val utmMedium = builder.getBufferIndex(seldeLixUserProfile.utmMedium)
        val utmCampaign = builder.getBufferIndex(seldeLixUserProfile.utmCampaign)
        val utmContent = builder.getBufferIndex(seldeLixUserProfile.utmContent)
        // Stays Int.MIN_VALUE when the map is null or empty, so no custom-properties field is
        // written.
        var customPropertiesOffset = Int.MIN_VALUE


        seldeLixUserProfile.customPropertiesMap?.let {
            if (it.isNotEmpty()) {
                // Remove predefined properties from map
                val propertiesMap = HashMap<String, Any?>(it)
                // Removal works on the copy, so the profile's own map keeps its predefined keys.
                // For example, a map with one ProfileProperties key and one other key writes a
                // one-element vector.
                for (profileProperty in ProfileProperties.values()) {
                    if (propertiesMap.containsKey(profileProperty.key)) {
                        propertiesMap.remove(profileProperty.key)
                    }
                }
                // If every key was predefined, an empty vector is still created and attached. The
                // reader then sees length 0 and skips it.
                customPropertiesOffset =
                    UserProfileTable.createCustomProfilePropertiesVector(
                        builder,
                        getCustomPropertiesVector(
                            builder,
                            propertiesMap
                        )
                    )
            }
        }

        // From here until endUserProfile, only inline scalars and offsets created earlier may be
        // added.
        UserProfileTable.startUserProfile(builder)
        if (firstName != Int.MIN_VALUE) {
            UserProfileTable.addFirstName(builder, firstName)
        }
        if (lastName != Int.MIN_VALUE) {
            UserProfileTable.addLastName(builder, lastName)
        }
        if (gender != Int.MIN_VALUE) {
            UserProfileTable.addGender(builder, gender)
        }
        if (dateOfBirth != Int.MIN_VALUE) {
            UserProfileTable.addDob(builder, dateOfBirth)
        }
        // Nullable scalars are written inline, so they need no offset created beforehand. They are
        // added only when non-null.
        seldeLixUserProfile.age?.let {
            UserProfileTable.addAge(builder, it)
        }
        seldeLixUserProfile.pinCode?.let {
            UserProfileTable.addPinCode(builder, it)
        }
        if (address != Int.MIN_VALUE) {
            UserProfileTable.addAddress(builder, address)
        }
        if (gcmId != Int.MIN_VALUE) {
            UserProfileTable.addGcmId(builder, gcmId)
        }
        if (fcmId != Int.MIN_VALUE) {
            UserProfileTable.addFcmId(builder, fcmId)
        }
        if (uaChannelId != Int.MIN_VALUE) {
            UserProfileTable.addUaChannelId(builder, uaChannelId)
        }
        if (emailId != Int.MIN_VALUE) {
            UserProfileTable.addEmailId(builder, emailId)
        }
        if (mobileNumber != Int.MIN_VALUE) {
            UserProfileTable.addMobileNo(builder, mobileNumber)
        }
        if (acquisitionSource != Int.MIN_VALUE) {
            UserProfileTable.addAcquistionSource(builder, acquisitionSource)
        }
        if (appStore != Int.MIN_VALUE) {
            UserProfileTable.addAppstore(builder, appStore)
        }
        if (carrier != Int.MIN_VALUE) {
            UserProfileTable.addCarrier(builder, carrier)
        }
        if (utmSource != Int.MIN_VALUE) {
            UserProfileTable.addUtmSource(builder, utmSource)
        }
        if (utmMedium != Int.MIN_VALUE) {
            UserProfileTable.addUtmMedium(builder, utmMedium)
        }
        if (utmCampaign != Int.MIN_VALUE) {
            UserProfileTable.addUtmCampaign(builder, utmCampaign)
        }
        if (utmContent != Int.MIN_VALUE) {
            UserProfileTable.addUtmContent(builder, utmContent)
        }

        // Each flag is written only when non-null. On read, an absent flag comes back as the
        // schema default.
        seldeLixUserProfile.smsDisabled?.let {
            UserProfileTable.addDndSms(builder, it)
        }

        seldeLixUserProfile.emailDisabled?.let {
            UserProfileTable.addDndEmail(builder, it)
        }

        seldeLixUserProfile.pushDisabled?.let {
            UserProfileTable.addDndPush(builder, it)
        }

        if (customPropertiesOffset != Int.MIN_VALUE) {
            UserProfileTable.addCustomProfileProperties(builder, customPropertiesOffset)
        }

        // endUserProfile returns the table offset, and finish records it as the root.
        // sizedByteArray copies out only the bytes in use.
        val labaKyaAyaPhirSe = UserProfileTable.endUserProfile(builder)
        builder.finish(labaKyaAyaPhirSe)
        return builder.sizedByteArray()
    }

    /**
     * Returns the offset of the new string, or the Int.MIN_VALUE sentinel for null. A real offset
     * from createString is never negative, so the two cannot collide.
     */
    private fun FlatBufferBuilder.getBufferIndex(value: String?): Int {
        return if (value != null) {
            createString(value)
        } else Int.MIN_VALUE
    }

    /**
     * Rebuilds each custom property from its tag. Tags outside 0–4 match no branch and are skipped
     * silently. Tag 3 goes through setProperties with the rebuilt list instead of setProperty.
     */
    private fun addCustomPropertiesToBuilder(
        savedProfile: UserProfileTable,
        builder: UserProfile.Builder
    ) {
        for (index in 0 until savedProfile.customProfilePropertiesLength()) {
            val customProfileProperties = savedProfile.customProfileProperties(index)
            val valuetype = customProfileProperties.valueType().toInt()
            // Value types: 0 string, 1 boolean, 2 integer, 3 list of strings, 4 null
            when (valuetype) {
                0 -> builder.setProperty(
                    customProfileProperties.key(),
                    customProfileProperties.stringValue()
                )
                1 -> builder.setProperty(
                    customProfileProperties.key(),
                    customProfileProperties.booleanValue()
                )
                2 -> builder.setProperty(
                    customProfileProperties.key(),
                    customProfileProperties.integerValue()
                )
                3 -> {
                    val key = customProfileProperties.key()
                    builder.setProperties(key, getStringList(customProfileProperties))
                }
                4 -> builder.setProperty(
                    customProfileProperties.key(),
                    null
                )
            }
        }
    }

    /**
     * Only exact matches of the MALE or FEMALE value strings map to a Gender. Null or any other
     * text yields null.
     */
    private fun getGender(genderValue: String?): Gender? {
        return when {
            genderValue == Gender.MALE.value -> Gender.MALE
            genderValue == Gender.FEMALE.value -> Gender.FEMALE
            else -> null
        }
    }

    /**
     * Entries follow HashMap iteration order, not insertion order, and the reader does not depend
     * on that order. Each key string is created before writeAndCreateOffset opens the entry table.
     */
    private fun getCustomPropertiesVector(builder: FlatBufferBuilder, propertiesMap: HashMap<String, Any?>): IntArray {
        val offsets = IntArray(propertiesMap.size)
        var index = 0
        for ((key, value) in propertiesMap) {
            val propertyKey = builder.createString(key)
            offsets[index] = writeAndCreateOffset(value, builder, propertyKey)
            index++
        }
        return offsets
    }

    /**
     * Dispatches on the runtime type. Anything that is not String, Int, Boolean or List, such as a
     * Long or Double, falls to else and is stored with the null tag. For example, 3L reads back as
     * null.
     */
    private fun writeAndCreateOffset(
        value: Any?,
        builder: FlatBufferBuilder,
        propertyKey: Int
    ): Int = when (value) {
        is String -> writeStrings(builder, value, propertyKey)
        is Int -> writeIntegers(builder, propertyKey, value)
        is Boolean -> writeBoolean(builder, propertyKey, value)
        is List<*> -> createOffsetForListTypeValue(builder, propertyKey, value)
        else -> writeNullValue(builder, propertyKey)
    }

    /**
     * Writes a boolean entry under tag 1, with both the key and the value inline in the table.
     */
    private fun writeBoolean(
        builder: FlatBufferBuilder,
        propertyKey: Int,
        value: Boolean
    ): Int {
        CustomProfileProperties.startCustomProfileProperties(builder)
        CustomProfileProperties.addKey(builder, propertyKey)
        CustomProfileProperties.addValueType(builder, 1)
        CustomProfileProperties.addBooleanValue(builder, value)
        return CustomProfileProperties.endCustomProfileProperties(builder)
    }

    /**
     * Writes an Int entry under tag 2.
     */
    private fun writeIntegers(
        builder: FlatBufferBuilder,
        propertyKey: Int,
        value: Int
    ): Int {
        CustomProfileProperties.startCustomProfileProperties(builder)
        CustomProfileProperties.addKey(builder, propertyKey)
        CustomProfileProperties.addValueType(builder, 2)
        CustomProfileProperties.addIntegerValue(builder, value)
        return CustomProfileProperties.endCustomProfileProperties(builder)
    }

    /**
     * Writes only the key and tag 4, so the reader sets the property to null.
     */
    private fun writeNullValue(
        builder: FlatBufferBuilder,
        propertyKey: Int
    ): Int {
        CustomProfileProperties.startCustomProfileProperties(builder)
        CustomProfileProperties.addKey(builder, propertyKey)
        CustomProfileProperties.addValueType(builder, 4)
        return CustomProfileProperties.endCustomProfileProperties(builder)
    }

    /**
     * A list is kept only if every element is a String. ["a", 1] filters to size 1, which is not
     * 2, so it is stored as null. An empty list gives 0 == 0 and is written as an empty string
     * list.
     */
    private fun createOffsetForListTypeValue(
        builder: FlatBufferBuilder,
        propertyKey: Int,
        value: List<*>
    ): Int {
        return if (value.filterIsInstance<String>().size == value.size) {
            // The check above guarantees that every element is a String.
            writeListOfStrings(builder, propertyKey, value as List<String>)
        } else {
            writeNullValue(builder, propertyKey)
        }
    }

    private fun writeListOfStrings(
        builder: FlatBufferBuilder,
        propertyKey: Int,
        value: List<String>
    ): Int {
        // The element strings and their vector are built before the entry table is started, as
        // FlatBuffers requires.
        val listOfStringValueVector = CustomProfileProperties.createListOfStringValueVector(
            builder,
            getStringListVector(builder, value)
        )
        CustomProfileProperties.startCustomProfileProperties(builder)
        CustomProfileProperties.addKey(builder, propertyKey)
        CustomProfileProperties.addValueType(builder, 3)
        if (listOfStringValueVector != Int.MIN_VALUE) {
            CustomProfileProperties.addListOfStringValue(builder, listOfStringValueVector)
        }
        return CustomProfileProperties.endCustomProfileProperties(builder)
    }

    /**
     * The value string is created before the entry table is started.
     */
    private fun writeStrings(
        builder: FlatBufferBuilder,
        value: String,
        propertyKey: Int
    ): Int {
        val stringValue = builder.createString(value)
        CustomProfileProperties.startCustomProfileProperties(builder)
        CustomProfileProperties.addKey(builder, propertyKey)
        CustomProfileProperties.addValueType(builder, 0)
        CustomProfileProperties.addStringValue(builder, stringValue)
        return CustomProfileProperties.endCustomProfileProperties(builder)
    }

    /**
     * Creates one string per item and keeps the offsets in list order, so the vector keeps the
     * original element order.
     */
    private fun getStringListVector(builder: FlatBufferBuilder, items: List<String>): IntArray {
        val offsets = IntArray(items.size)
        val size = items.size
        for (i in 0 until size) {
            offsets[i] = builder.createString(items[i])
        }
        return offsets
    }

    /**
     * Rebuilds the list in stored order. A missing vector has length 0 and yields an empty list.
     */
    private fun getStringList(customProfileProperties: CustomProfileProperties): List<String> {
        val list = mutableListOf<String>()
        for (index in 0 until customProfileProperties.listOfStringValueLength()) {
            val item = customProfileProperties.listOfStringValue(index)
            list.add(item)
        }
        return list
    }

}
