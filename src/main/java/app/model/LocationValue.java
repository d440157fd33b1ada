/*
 * Immutable coordinate pair built only through the nested Builder, whose setters reject null and
 * whose build() requires both values. No range check is made on either coordinate, so any Double,
 * including NaN or an infinity, is kept as given.
 */
package app.model;

final class LocationValue extends LocationModel {

    private final Double latitude;
    private final Double longitude;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LocationModel) {
            LocationModel that = (LocationModel) o;
            // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ,
            // unlike with the == operator.
            return (this.latitude.equals(that.getLatitude()))
                    && (this.longitude.equals(that.getLongitude()));
        }
        return false;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // Double.hashCode follows the same bit pattern as Double.equals, which keeps hashCode
        // consistent with equals for NaN and signed zeros.
        h ^= this.latitude.hashCode();
        h *= 1000003;
        h ^= this.longitude.hashCode();
        return h;
    }


    @Override
    public String toString() {
        return "LocationModel{"
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude
                + "}";
    }

    /**
     * Private; the Builder has already ensured that both values are non-null.
     */
    private LocationValue(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    static final class Builder extends LocationModel.Builder {
        private Double latitude;
        private Double longitude;

        Builder() {

        }

        @Override
        public LocationModel.Builder setLatitude(Double latitude) {
            // Throws at once on null, so a later build() fails only when this setter was never
            // called.
            if (latitude == null) {
                throw new NullPointerException("Null latitude");
            }
            this.latitude = latitude;
            return this;
        }

        @Override
        public LocationModel.Builder setLongitude(Double longitude) {
            if (longitude == null) {
                throw new NullPointerException("Null longitude");
            }
            this.longitude = longitude;
            return this;
        }

        @Override
        public LocationModel build() {
            if (latitude != null
                    && longitude != null) {
                return new LocationValue(
                        this.latitude,
                        this.longitude);
            }
            // Example: calling setLatitude(1.5) alone and then build() throws "Missing required
            // properties: longitude".
            StringBuilder missing = new StringBuilder();
            if (latitude == null) {
                missing.append(" latitude");
            }
            if (longitude == null) {
                missing.append(" longitude");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }


}
