/*
 * Public abstract type for a latitude and longitude as boxed Doubles. builder() returns
 * LocationValue.Builder, which requires both coordinates.
 */
package app.model;

public abstract class LocationModel {

    public abstract Double getLatitude();
    public abstract Double getLongitude();

    public static Builder builder() {
        return new LocationValue.Builder();
    }


    public abstract static class Builder {
        public abstract Builder setLatitude(Double latitude);
        public abstract Builder setLongitude(Double longitude);
        public abstract LocationModel build();
    }
}
