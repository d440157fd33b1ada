/*
 * Component contract that inject() uses to fill a UserAddressSuccessFragment's dependencies.
 */
package com.bralatro.timesprimeandroid.onboarding.fragments;

public interface UserAddressSuccessInjector {
    void injectUserAddressSuccessFragment(com.bralatro.timesprimeandroid.onboarding.fragments.UserAddressSuccessFragment userAddressSuccessFragment);
}
