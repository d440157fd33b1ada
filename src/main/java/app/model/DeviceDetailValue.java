/*
 * Immutable device description built through the nested Builder, which rejects null strings in its
 * setters and will not build until manufacturer, model, OS version and API level are all set. Only
 * androidId may be null, so equals and hashCode dereference the other three strings directly and
 * null-check androidId alone. The API level is a primitive, so a bit in initBits records whether
 * it was set, because a value of 0 alone cannot show that.
 */
package app.model;

final class DeviceDetailValue extends DeviceDetailModel {

    private final String deviceManufacturer;
    private final String deviceModel;
    private final String osVersion;
    private final int osApiLevel;
    /**
     * The only optional property. It is null when setAndroidID was never called or was given null.
     */
    private final String androidId;


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceDetailModel) {
            DeviceDetailModel that = (DeviceDetailModel) o;
            // The three strings are dereferenced without null checks, which relies on build()
            // having guaranteed them. Comparison goes through the getters, so any
            // DeviceDetailModel can match.
            return (this.deviceManufacturer.equals(that.getDeviceManufacturer()))
                    && (this.deviceModel.equals(that.getDeviceModel()))
                    && (this.osVersion.equals(that.getOSVersion()))
                    && (this.osApiLevel == that.getOSAPILevel())
                    && (this.androidId == null ? that.getAndroidID() == null : this.androidId.equals(that.getAndroidID()));
        }
        return false;
    }

    @Override
    public String getAndroidID() {
        return androidId;
    }

    @Override
    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    @Override
    public String getDeviceModel() {
        return deviceModel;
    }

    @Override
    public int getOSAPILevel() {
        return osApiLevel;
    }

    @Override
    public String getOSVersion() {
        return osVersion;
    }

    @Override
    public int hashCode() {
        // Each field is XORed in and the running value is multiplied by 1000003, so field order
        // matters; the int API level is XORed in directly. Keep the fields the same as in equals
        // so that equal values hash alike.
        int h = 1000003;
        h ^= this.deviceManufacturer.hashCode();
        h *= 1000003;
        h ^= this.deviceModel.hashCode();
        h *= 1000003;
        h ^= this.osVersion.hashCode();
        h *= 1000003;
        h ^= this.osApiLevel;
        h *= 1000003;
        h ^= (androidId == null) ? 0 : this.androidId.hashCode();
        return h;
    }


    @Override
    public String toString() {
        return "DeviceDetailModel{"
                + "deviceManufacturer=" + deviceManufacturer + ", "
                + "deviceModel=" + deviceModel + ", "
                + "OSVersion=" + osVersion + ", "
                + "OSAPILevel=" + osApiLevel + ", "
                + "androidID=" + androidId
                + "}";
    }

    private DeviceDetailValue(
            String deviceManufacturer,
            String deviceModel,
            String OSVersion,
            int OSAPILevel,
            String androidID) {
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.osVersion = OSVersion;
        this.osApiLevel = OSAPILevel;
        this.androidId = androidID;
    }

    static final class Builder extends DeviceDetailModel.Builder {
        private String deviceManufacturer;
        private String deviceModel;
        private String osVersion;
        private int osApiLevel;
        private String androidId;
        /**
         * Bit 0x1 is set once setOSAPILevel runs. No other bit is used, so build() can test it
         * with == 0x1.
         */
        private byte initBits;

        Builder() {

        }

        @Override
        public DeviceDetailModel.Builder setDeviceManufacturer(String deviceManufacturer) {
            // Nulls are rejected here rather than in build(), so a null argument fails at the call
            // site with this message.
            if (deviceManufacturer == null) {
                throw new NullPointerException("Null deviceManufacturer");
            }
            this.deviceManufacturer = deviceManufacturer;
            return this;
        }

        @Override
        public DeviceDetailModel.Builder setDeviceModel(String deviceModel) {
            if (deviceModel == null) {
                throw new NullPointerException("Null deviceModel");
            }
            this.deviceModel = deviceModel;
            return this;
        }

        @Override
        public DeviceDetailModel.Builder setOSVersion(String OSVersion) {
            if (OSVersion == null) {
                throw new NullPointerException("Null OSVersion");
            }
            this.osVersion = OSVersion;
            return this;
        }

        @Override
        public DeviceDetailModel.Builder setOSAPILevel(int OSAPILevel) {
            this.osApiLevel = OSAPILevel;
            // Records that the level was supplied, which a default of 0 could not show. Calling
            // the setter again keeps the bit set.
            initBits |= 0x1;
            return this;
        }

        @Override
        public DeviceDetailModel.Builder setAndroidID(String androidID) {
            this.androidId = androidID;
            return this;
        }

        @Override
        public DeviceDetailModel build() {
            // All four required properties must be present; androidId is not checked.
            if (initBits == 0x1
                    && deviceManufacturer != null
                    && deviceModel != null
                    && osVersion != null) {
                return new DeviceDetailValue(
                        this.deviceManufacturer,
                        this.deviceModel,
                        this.osVersion,
                        this.osApiLevel,
                        this.androidId);
            }
            // Lists every missing property, not just the first. Example: with only manufacturer
            // and model set, the message is "Missing required properties: OSVersion OSAPILevel".
            StringBuilder missing = new StringBuilder();
            if (deviceManufacturer == null) {
                missing.append(" deviceManufacturer");
            }
            if (deviceModel == null) {
                missing.append(" deviceModel");
            }
            if (osVersion == null) {
                missing.append(" OSVersion");
            }
            if ((initBits & 0x1) == 0) {
                missing.append(" OSAPILevel");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }


}
