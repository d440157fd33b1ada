/*
 * Pairs a login type string with the image string for it, through plain getters and setters.
 */
package com.bralatro.timesprimeandroid.models.newLogin;

public class SocialLoginOptions {
  private String loginType;
  private String loginTypeImage;

  public String getLoginType() {
    return loginType;
  }

  public String getLoginTypeImage() {
    return loginTypeImage;
  }

  public void setLoginType(String loginType) {
    this.loginType = loginType;
  }

  public void setLoginTypeImage(String loginTypeImage) {
    this.loginTypeImage = loginTypeImage;
  }
}
