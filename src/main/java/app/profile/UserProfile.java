/*
 * Models a user-profile event. Callers fill a nested Builder through typed setters or free-form
 * key/value setters, then call build() to get a UserProfile holding the same values. Each typed
 * setter stores its value in a field and also writes it into a properties map under the matching
 * ProfileProperties key, so the map ends up holding every predefined and custom property that was
 * set. The private constructor copies each builder field by reference, so the built profile and
 * its builder share one map and one list. The interface methods report a fixed event name, the
 * user id and two flags, none of which enter the map.
 */
package app.profile;

import com.seldelix.entity.DateUtils;
import com.seldelix.entity.keys.Gender;
import com.seldelix.entity.keys.ProfileProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class UserProfile implements SeldeLixBaseEvent {

    private String firstName;
    private String lastName;
    private String gender;
    private String dateOfBirth;
    private Integer age;
    private String address;
    private Integer pinCode;
    private String gcmId;
    private String fcmId;
    private String uachannelId;
    private String emailID;
    private String mobileNumber;
    private String acquisitionSource;
    private String appStore;
    private String carrier;
    private String utmSource;
    private String utmMedium;
    private String utmCampaign;
    private String utmContent;
    /**
     * Boxed so that null can mean the preference was never set, unlike the primitive flags below,
     * which default to false.
     */
    private Boolean pushDisabled;
    private Boolean smsDisabled;
    private Boolean emailDisabled;
    /**
     * This flag, isBackGroundEvent and userId are kept only as fields; no builder setter writes
     * them into customPropertiesMap.
     */
    private boolean isAutoCollected;
    /**
     * Taken from the builder, where it starts as an empty ArrayList; no Builder method adds to it.
     */
    private List<ProfileProperties> modifiedPropertiesList;
    private boolean isBackGroundEvent;
    private String userId;

    /**
     * Holds every value given to a typed setter under its ProfileProperties key, plus the
     * free-form custom keys; it is the same map object the builder filled.
     */
    private HashMap<String, Object> customPropertiesMap;

    /**
     * Assigns references, not copies: the map and list are the builder's own objects. Calling
     * setters on the builder after build() therefore changes this profile's map, and two profiles
     * built from one builder share one map.
     */
    private UserProfile(Builder builder) {
        firstName = builder.getFirstName();
        lastName = builder.getLastName();
        gender = builder.getGender();
        dateOfBirth = builder.getDateOfBirth();
        age = builder.getAge();
        address = builder.getAddress();
        pinCode = builder.getPinCode();
        gcmId = builder.getGcmId();
        fcmId = builder.getFcmId();
        uachannelId = builder.getUaChannelId();
        emailID = builder.getEmailID();
        mobileNumber = builder.getMobileNumber();
        acquisitionSource = builder.getAcquisitionSource();
        appStore = builder.getAppStore();
        carrier = builder.getCarrier();
        utmSource = builder.getUtmSource();
        utmMedium = builder.getUtmMedium();
        utmCampaign = builder.getUtmCampaign();
        utmContent = builder.getUtmContent();
        pushDisabled = builder.getPushDisabled();
        smsDisabled = builder.getSmsDisabled();
        emailDisabled = builder.getEmailDisabled();
        isAutoCollected = builder.isAutoCollected();
        modifiedPropertiesList = builder.getModifiedPropertiesList();
        isBackGroundEvent = builder.isBackGroundEvent();
        userId = builder.getUserId();
        customPropertiesMap = builder.getCustomPropertiesMap();
    }

    /**
     * Each call returns a fresh Builder with its own empty map and list, so using one builder per
     * profile keeps profiles from sharing state.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getAcquisitionSource() {
        return this.acquisitionSource;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    public String getAppStore() {
        return this.appStore;
    }

    public String getCarrier() {
        return this.carrier;
    }

    /**
     * Returns the live map, not a copy, so a caller's change is seen by this profile and by its
     * builder. A key whose typed setter was called with null is present with a null value.
     */
    public HashMap<String, Object> getCustomPropertiesMap() {
        return customPropertiesMap;
    }

    /**
     * Already text, produced by Builder.setDateOfBirth with the yyyy-MM-dd pattern.
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public Boolean getEmailDisabled() {
        return emailDisabled;
    }

    public String getEmailID() {
        return emailID;
    }

    /**
     * The same constant for every profile, independent of any field.
     */
    @Override
    public String getEventName() {
        return "grx_profile";
    }

    public String getFcmId() {
        return fcmId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGcmId() {
        return gcmId;
    }

    /**
     * The value taken from the Gender passed to setGender, or null if setGender was never called
     * with a non-null argument.
     */
    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public List<ProfileProperties> getModifiedPropertiesList() {
        return modifiedPropertiesList;
    }

    public Integer getPinCode() {
        return pinCode;
    }

    /**
     * Null either because setPushDisabled was never called or because it was called with null; the
     * map has an entry only in the second case.
     */
    public Boolean getPushDisabled() {
        return pushDisabled;
    }

    public Boolean getSMSDisabled() {
        return smsDisabled;
    }

    public String getUAChannelID() {
        return uachannelId;
    }

    public String getUTMCampaign() {
        return this.utmCampaign;
    }

    public String getUTMContent() {
        return this.utmContent;
    }

    public String getUTMMedium() {
        return this.utmMedium;
    }

    public String getUTMSource() {
        return this.utmSource;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public boolean isAutoCollectedEvent() {
        return isAutoCollected;
    }

    @Override
    public boolean isBackGroundEvent() {
        return isBackGroundEvent;
    }

    /**
     * Fields start null, except the two flags, which default to false, and the map and list, which
     * start empty. Setters return this for chaining, and for any key the last call wins, since
     * each put replaces the previous entry.
     */
    public static class Builder {

        private String acquisitionSource;
        private String address;
        private Integer age;
        private String appStore;
        private String carrier;

        /**
         * Receives entries from every typed setter except setIsAutoCollected, setIsBackGroundEvent
         * and setUserId, and from the generic setProperty and setProperties methods.
         */
        private HashMap<String, Object> customPropertiesMap = new HashMap<>();
        private String dateOfBirth;
        private Boolean emailDisabled;
        private String emailID;
        private String fcmId;

        private String firstName;
        private String gcmId;
        private String gender;
        private boolean isAutoCollected = false;
        private boolean isBackGroundEvent = false;
        private String lastName;
        private String mobileNumber;
        private List<ProfileProperties> modifiedPropertiesList = new ArrayList<>();
        private Integer pinCode;
        private Boolean pushDisabled;
        private Boolean smsDisabled;
        private String uachannelId;
        private String userId;
        private String utmCampaign;

        private String utmContent;
        private String utmMedium;
        private String utmSource;

        /**
         * These private getters serve the UserProfile constructor, which can read them because
         * Builder is nested in it.
         */
        private String getAcquisitionSource() {
            return acquisitionSource;
        }

        private String getAddress() {
            return address;
        }

        private Integer getAge() {
            return age;
        }

        // Keys of the predefined profile properties must go through their own setters.
        private boolean checkForValidProperties(String key) throws RuntimeException {
            // Scans every ProfileProperties constant; for example, setProperty with FIRST_NAME's
            // key throws instead of writing, so the firstName field and its map entry cannot be
            // made to disagree. It returns true in every other case and never false, so each
            // caller's if always reaches the put. Matching is exact and case-sensitive through
            // contentEquals, and a null key throws NullPointerException on the first comparison.
            for (ProfileProperties property : ProfileProperties.values()) {
                if (key.contentEquals(property.getKey())) {
                    throw new IllegalArgumentException("Specific setter expected for " + key);
                }
            }
            return true;
        }

        private String getAppStore() {
            return appStore;
        }

        private String getCarrier() {
            return carrier;
        }

        private HashMap getCustomPropertiesMap() {
            return customPropertiesMap;
        }

        private String getDateOfBirth() {
            return dateOfBirth;
        }

        private Boolean getEmailDisabled() {
            return emailDisabled;
        }

        private String getEmailID() {
            return emailID;
        }

        private String getFcmId() {
            return fcmId;
        }

        private String getFirstName() {
            return firstName;
        }

        private String getGcmId() {
            return gcmId;
        }

        private String getGender() {
            return gender;
        }

        private boolean isAutoCollected() {
            return isAutoCollected;
        }

        private boolean isBackGroundEvent() {
            return isBackGroundEvent;
        }

        private String getLastName() {
            return lastName;
        }

        private String getMobileNumber() {
            return mobileNumber;
        }

        private List getModifiedPropertiesList() {
            return modifiedPropertiesList;
        }

        private Integer getPinCode() {
            return pinCode;
        }

        private Boolean getPushDisabled() {
            return pushDisabled;
        }

        private Boolean getSmsDisabled() {
            return smsDisabled;
        }

        private String getUaChannelId() {
            return uachannelId;
        }

        private String getUserId() {
            return userId;
        }

        private String getUtmCampaign() {
            return utmCampaign;
        }

        private String getUtmContent() {
            return utmContent;
        }

        private String getUtmMedium() {
            return utmMedium;
        }

        private String getUtmSource() {
            return utmSource;
        }

        /**
         * Does no validation; any field left unset stays null in the profile. The builder stays
         * usable afterwards, but its map is shared with the returned profile.
         */
        public UserProfile build() {
            return new UserProfile(this);
        }

        /**
         * Writes the field and the map entry together. Passing null still creates the entry, with
         * a null value, rather than removing an earlier one.
         */
        public Builder setAcquisitionSource(String acquisitionSource) {
            this.acquisitionSource = acquisitionSource;
            customPropertiesMap.put(ProfileProperties.ACQUISITION_SOURCE.getKey(), this.acquisitionSource);
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            customPropertiesMap.put(ProfileProperties.ADDRESS.getKey(), this.address);
            return this;
        }

        public Builder setAge(Integer age) {
            this.age = age;
            customPropertiesMap.put(ProfileProperties.AGE.getKey(), this.age);
            return this;
        }

        public Builder setAppStore(String appStore) {
            this.appStore = appStore;
            customPropertiesMap.put(ProfileProperties.APP_STORE.getKey(), this.appStore);
            return this;
        }

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            customPropertiesMap.put(ProfileProperties.CARRIER.getKey(), this.carrier);
            return this;
        }

        /**
         * Converts the Date to text through DateUtils with the yyyy-MM-dd pattern, so both the
         * field and the map hold the formatted string, not the Date object.
         */
        public Builder setDateOfBirth(Date dateOfBirth) {
            this.dateOfBirth = DateUtils.parseDateToString(dateOfBirth, "yyyy-MM-dd");
            customPropertiesMap.put(ProfileProperties.DATE_OF_BIRTH.getKey(), this.dateOfBirth);
            return this;
        }

        public Builder setEmailDisabled(Boolean emailDisabled) {
            this.emailDisabled = emailDisabled;
            customPropertiesMap.put(ProfileProperties.DISABLE_EMAIL.getKey(), this.emailDisabled);
            return this;
        }

        public Builder setEmailID(String emailID) {
            this.emailID = emailID;
            customPropertiesMap.put(ProfileProperties.EMAIL_ID.getKey(), this.emailID);
            return this;
        }

        public Builder setFcmId(String fcmId) {
            this.fcmId = fcmId;
            customPropertiesMap.put(ProfileProperties.FCM_ID.getKey(), this.fcmId);
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            customPropertiesMap.put(ProfileProperties.FIRST_NAME.getKey(), this.firstName);
            return this;
        }

        public Builder setGcmId(String gcmId) {
            this.gcmId = gcmId;
            customPropertiesMap.put(ProfileProperties.GCM_ID.getKey(), this.gcmId);
            return this;
        }

        public Builder setGender(Gender gender) {

            // A null gender is ignored: nothing is written to the map and a gender set earlier is
            // kept, unlike the other setters, which store null.
            if (gender == null) {
                return this;
            }
            // The map receives the string from Gender.getValue(), not the enum constant.
            this.gender = gender.getValue();
            customPropertiesMap.put(ProfileProperties.GENDER.getKey(), this.gender);
            return this;
        }

        /**
         * Sets only the field; the map is untouched.
         */
        public Builder setIsAutoCollected(boolean isAutoCollected) {
            this.isAutoCollected = isAutoCollected;
            return this;
        }

        /**
         * Like setIsAutoCollected, this flag stays out of the map.
         */
        public Builder setIsBackGroundEvent(boolean isBackGroundEvent) {
            this.isBackGroundEvent = isBackGroundEvent;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            customPropertiesMap.put(ProfileProperties.LAST_NAME.getKey(), this.lastName);
            return this;
        }

        public Builder setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            customPropertiesMap.put(ProfileProperties.MOBILE_NUMBER.getKey(), this.mobileNumber);
            return this;
        }

        public Builder setPinCode(Integer pinCode) {
            this.pinCode = pinCode;
            customPropertiesMap.put(ProfileProperties.PIN_CODE.getKey(), this.pinCode);
            return this;
        }

        /**
         * Throws IllegalArgumentException for a predefined key before anything is written. The
         * list object itself is stored, so later changes to that list show up in the map.
         */
        public Builder setProperties(String key, List<String> value) {
            if (checkForValidProperties(key))
                customPropertiesMap.put(key, value);

            return this;
        }

        /**
         * Uses the same check as setProperties; a repeat call with the same key replaces the
         * earlier value, whatever its type.
         */
        public Builder setProperty(String key, String value) {
            if (checkForValidProperties(key))
                customPropertiesMap.put(key, value);

            return this;
        }

        /**
         * The int is autoboxed to Integer when put into the map.
         */
        public Builder setProperty(String key, int value) {
            if (checkForValidProperties(key))
                customPropertiesMap.put(key, value);

            return this;
        }

        /**
         * The boolean is autoboxed to Boolean in the map, so it reads back as a Boolean object.
         */
        public Builder setProperty(String key, boolean value) {
            if (checkForValidProperties(key))
                customPropertiesMap.put(key, value);

            return this;
        }

        /**
         * Stored under the DISABLE_PUSH key; a null argument is kept as a null entry, like the
         * other boxed flags.
         */
        public Builder setPushDisabled(Boolean pushDisabled) {
            this.pushDisabled = pushDisabled;
            customPropertiesMap.put(ProfileProperties.DISABLE_PUSH.getKey(), this.pushDisabled);
            return this;
        }

        /**
         * The map key is DISABLE_SMS; the profile exposes the field through getSMSDisabled.
         */
        public Builder setSMSDisabled(Boolean smsDisabled) {
            this.smsDisabled = smsDisabled;
            customPropertiesMap.put(ProfileProperties.DISABLE_SMS.getKey(), this.smsDisabled);

            return this;
        }

        /**
         * The map key is UA_CHANNEL_ID; the profile exposes the field through getUAChannelID.
         */
        public Builder setUAChannelID(String uachannelId) {
            this.uachannelId = uachannelId;
            customPropertiesMap.put(ProfileProperties.UA_CHANNEL_ID.getKey(), this.uachannelId);

            return this;
        }

        /**
         * Each of the four UTM setters writes one field and its own map key, independent of the
         * others.
         */
        public Builder setUTMCampaign(String utmCampaign) {
            this.utmCampaign = utmCampaign;
            customPropertiesMap.put(ProfileProperties.UTM_CAMPAIGN.getKey(), this.utmCampaign);
            return this;
        }

        public Builder setUTMContent(String utmContent) {
            this.utmContent = utmContent;
            customPropertiesMap.put(ProfileProperties.UTM_CONTENT.getKey(), this.utmContent);
            return this;
        }

        public Builder setUTMMedium(String utmMedium) {
            this.utmMedium = utmMedium;
            customPropertiesMap.put(ProfileProperties.UTM_MEDIUM.getKey(), this.utmMedium);
            return this;
        }

        public Builder setUTMSource(String utmSource) {
            this.utmSource = utmSource;
            customPropertiesMap.put(ProfileProperties.UTM_SOURCE.getKey(), this.utmSource);
            return this;
        }

        /**
         * Not placed in the map; the id reaches callers only through getUserId.
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
