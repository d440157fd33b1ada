/*
 * Immutable pair of default locale and time zone strings, made only through the nested Builder.
 * The setters reject null and build() throws until both are set, so equals and hashCode can call
 * methods on both fields without null checks.
 */
package app.model;

final class DeviceSettingDetailValue extends DeviceSettingDetailModel {

    private final String deviceDefaultLocale;
    private final String timeZone;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceSettingDetailModel) {
            DeviceSettingDetailModel that = (DeviceSettingDetailModel) o;
            // Uses the other object's getters, so any DeviceSettingDetailModel with equal strings
            // matches regardless of its concrete class.
            return (this.deviceDefaultLocale.equals(that.getDeviceDefaultLocale()))
                    && (this.timeZone.equals(that.getTimeZone()));
        }
        return false;
    }

    @Override
    public String getDeviceDefaultLocale() {
        return deviceDefaultLocale;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public int hashCode() {
        // The locale hash is mixed in first and multiplied by 1000003 before the time zone hash is
        // XORed in, so the order of the two fields matters.
        int h = 1000003;
        h ^= this.deviceDefaultLocale.hashCode();
        h *= 1000003;
        h ^= this.timeZone.hashCode();
        return h;
    }


    @Override
    public String toString() {
        return "DeviceSettingDetailModel{"
                + "deviceDefaultLocale=" + deviceDefaultLocale + ", "
                + "timeZone=" + timeZone
                + "}";
    }

    /**
     * Private, so the Builder is the only way to create instances and its non-null checks cannot
     * be skipped.
     */
    private DeviceSettingDetailValue(String deviceDefaultLocale, String timeZone) {
        this.deviceDefaultLocale = deviceDefaultLocale;
        this.timeZone = timeZone;
    }

    static final class Builder extends DeviceSettingDetailModel.Builder {
        private String deviceDefaultLocale;
        private String timeZone;

        Builder() {

        }

        @Override
        public DeviceSettingDetailModel.Builder setDeviceDefaultLocale(String deviceDefaultLocale) {
            // Fails fast on null, so build() only has to check whether each setter was called.
            if (deviceDefaultLocale == null) {
                throw new NullPointerException("Null deviceDefaultLocale");
            }
            this.deviceDefaultLocale = deviceDefaultLocale;
            return this;
        }

        @Override
        public DeviceSettingDetailModel.Builder setTimeZone(String timeZone) {
            if (timeZone == null) {
                throw new NullPointerException("Null timeZone");
            }
            this.timeZone = timeZone;
            return this;
        }

        @Override
        public DeviceSettingDetailModel build() {
            if (deviceDefaultLocale != null
                    && timeZone != null) {
                return new DeviceSettingDetailValue(
                        this.deviceDefaultLocale,
                        this.timeZone);
            }
            // Example: calling only setTimeZone gives "Missing required properties:
            // deviceDefaultLocale". If neither setter was called, both names are listed, locale
            // first.
            StringBuilder missing = new StringBuilder();
            if (deviceDefaultLocale == null) {
                missing.append(" deviceDefaultLocale");
            }
            if (timeZone == null) {
                missing.append(" timeZone");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }


}
