/*
 * Groups a list of usage transactions under one month-year label. With no setters or constructor,
 * the fields are set only by reflection, as Gson does, and toString writes them back as Gson JSON.
 */
package com.bralatro.timesprimeandroid.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;

public class UsagesDTO {
  private String monthYearGroup;
  private ArrayList<UsageTransaction> usageTransactions;

  public String getMonthYearGroup() {
    return monthYearGroup;
  }

  public ArrayList<UsageTransaction> getUsageTransactions() {
    return usageTransactions;
  }

  @NonNull
  @Override public String toString() {
    return new Gson().toJson(this);
  }
}
