/*
 * Carries one usage transaction as display strings for benefit, savings and spends, plus a set of
 * show flags and grouping flags. Savings, spends, monthly group and the grouping flags can be set
 * from outside; the remaining text and show fields have getters only. The raw transaction time is
 * kept as a number and turned into a short day-month label only when getTransactionDate is called.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UsageTransaction {
  private String benefitText;
  private String savings;
  private String savingsText;
  private String spends;
  private String spendsText;
  private String transactionDateText;
  private String monthlyGroup;
  private boolean firstItemInGroup;
  private boolean showBenefit;
  private boolean showTransactionDate;
  private boolean showSavings;
  private boolean showSpends;
  /**
   * Passed straight to java.util.Date, so it is read as milliseconds since the epoch.
   */
  private long transactionDate;
  private boolean lastItemInLastGroup;
  private boolean lastGroup;

  /**
   * Returns null for null or negative input, so times before the epoch show no date. Otherwise it
   * formats as "dd MMM" in the default locale and time zone; for example 0 gives "01 Jan" when the
   * zone is UTC.
   */
  private String getDateMonth(Long aLong) {
    if (aLong == null) {
      return null;
    }
    if (aLong >= 0) {
      Date date = new Date(aLong);
      SimpleDateFormat format = new SimpleDateFormat("dd MMM");
      return format.format(date);
    }
    return null;
  }

  public String getBenefitText() {
    return benefitText;
  }

  public String getMonthlyGroup() {
    return monthlyGroup;
  }

  public String getSavings() {
    return savings;
  }

  public String getSavingsText() {
    return savingsText;
  }

  public String getSpends() {
    return spends;
  }

  public String getSpendsText() {
    return spendsText;
  }

  /**
   * The primitive long is boxed and can never be null here, so a field that was never filled stays
   * 0 and formats as the epoch day, not as null.
   */
  public String getTransactionDate() {
    return getDateMonth(transactionDate);
  }

  public String getTransactionDateText() {
    return transactionDateText;
  }

  public boolean isFirstItemInGroup() {
    return firstItemInGroup;
  }

  public boolean isLastGroup() {
    return lastGroup;
  }

  public boolean isShowBenefit() {
    return showBenefit;
  }

  public boolean isShowSavings() {
    return showSavings;
  }

  public boolean isShowSpends() {
    return showSpends;
  }

  public boolean isShowTransactionDate() {
    return showTransactionDate;
  }

  public void setFirstItemInGroup(boolean firstItemInGroup) {
    this.firstItemInGroup = firstItemInGroup;
  }

  public void setLastGroup(boolean lastGroup) {
    this.lastGroup = lastGroup;
  }

  public void setLastItemInLastGroup(boolean lastItemInLastGroup) {
    this.lastItemInLastGroup = lastItemInLastGroup;
  }

  public void setMonthlyGroup(String monthlyGroup) {
    this.monthlyGroup = monthlyGroup;
  }

  public void setSavings(String savings) {
    this.savings = savings;
  }

  public void setSpends(String spends) {
    this.spends = spends;
  }

  /**
   * Gson writes fields, not getters, so the JSON holds the raw transactionDate number and not the
   * formatted label.
   */
  @NonNull
  @Override public String toString() {
    return new Gson().toJson(this);
  }
}
