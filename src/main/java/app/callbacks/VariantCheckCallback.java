package app.callbacks;

import com.bralatro.timesprimeandroid.data.model.InvalidVariantInfo;

/** Result of checking the user's plan variant against the blacklist. */
public interface VariantCheckCallback {

    void isInvalidVariant(InvalidVariantInfo invalidVariantInfo);

    void isValidVariant();
}
