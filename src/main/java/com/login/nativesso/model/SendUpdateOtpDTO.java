package com.login.nativesso.model;

/**
 * Where the re-auth OTP went, and the uuid to verify it with.
 */
public class SendUpdateOtpDTO {
    public String primaryMobile;
    public String primaryEmail;
    public String loggedInEmail;
    public String uuid;

    public SendUpdateOtpDTO(String primaryMobile, String primaryEmail, String loggedInEmail, String uuid) {
        this.primaryMobile = primaryMobile;
        this.primaryEmail = primaryEmail;
        this.loggedInEmail = loggedInEmail;
        this.uuid = uuid;
    }
}
