/*
 * Describes one category with display name, id, name, priority, prime flag and two image strings,
 * plus a slug. The JSON keys match the field names, and there are setters for the name fields, id,
 * priority and prime flag but not for images or slug.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
  @Expose
  @SerializedName("displayName")
  private String displayName;
  @Expose
  @SerializedName("id")
  private String id;
  @Expose
  @SerializedName("name")
  private String name;
  /**
   * Primitive int, so a missing key leaves 0 rather than null.
   */
  @Expose
  @SerializedName("priority")
  private int priority;
  @Expose
  @SerializedName("prime")
  private boolean prime;
  @Expose
  @SerializedName("imageUrl")
  private String imageUrl;
  private String imageUrlColoured;
  private String slug;

  public String getDisplayName() {
    return displayName;
  }

  public String getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getImageUrlColoured() {
    return imageUrlColoured;
  }

  public String getName() {
    return name;
  }

  public int getPriority() {
    return priority;
  }

  public String getSlug() {
    return slug;
  }

  public boolean isPrime() {
    return prime;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPrime(boolean prime) {
    this.prime = prime;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }
}
