package sdk;

/**
 * Base of the sign-in callbacks: each is a facade {@link Callback}.
 */
public interface SdkFailureCallback extends Callback {
}
