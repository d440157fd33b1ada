package com.login.nativesso.model;

import java.util.Map;

/**
 * Fields of the signed-in user; the keys are those of the getUserDetails reply.
 */
public class GetUserDetailDTO {
    public String ssoid;
    public String firstName;
    public String gender;
    public String dob;
    public String dp;
    public String mobile;
    /** Mobile number to its state, e.g. "Verified". */
    public Map<String, String> mobileList;
}
