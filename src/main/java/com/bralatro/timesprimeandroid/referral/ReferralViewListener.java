/*
 * Callbacks the referral presenter sends to its view: code validation results for GC and REFERRAL
 * codes, referee linking success or failure, and the user-details refresh that follows a
 * successful link.
 */
package com.bralatro.timesprimeandroid.referral;

import com.bralatro.timesprimeandroid.BaseComponent;
import com.bralatro.timesprimeandroid.models.CodeDetailResponse;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;

public interface ReferralViewListener extends BaseComponent {
    void gcValidationSuccess(String code, CodeDetailResponse codeDetailResponse);
    void referralLinkingSuccess(String code);
    void referralLinkingFailed();
    void referralValidationSuccess(String code, CodeDetailResponse codeDetailResponse);
    void referralValidationFailed(String errorMessage, String code);
    void getUserDetailsFailed(String errorMessage);
    void getUserDetailsSuccess(String code, GetUserDetailsResponse getUserDetailsResponse);
}
