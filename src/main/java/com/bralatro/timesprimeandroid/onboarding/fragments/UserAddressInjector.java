/*
 * Lets inject() supply a UserAddressFragment's dependencies from the component.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

public interface UserAddressInjector {
    void injectUserAddressFragment(com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressFragment userAddressFragment);
}
