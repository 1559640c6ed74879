/*
 * Holds one mutable Report that the detection fills field by field, hands out through getReport
 * and turns into JSON with Report.toJson. The first seven setters return the store so calls can be
 * chained, and the last four return nothing. No setter checks its argument, so a later call
 * replaces an earlier value and null clears it.
 */
package com.xiaomi.netdetect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects what the detection finds; its report is what ResultReporter receives.
 */
class ResultStore {
  /**
   * Created once per store and never replaced, so every setter writes into the same object that
   * getReport returns.
   */
  private final Report report = new Report();

  ResultStore setModel(String model) {
    this.report.model = model;
    return this;
  }

  ResultStore setVersion(String version) {
    this.report.version = version;
    return this;
  }

  ResultStore setNetworkType(String networkType) {
    this.report.networkType = networkType;
    return this;
  }

  ResultStore setPrimaryAddress(String address) {
    this.report.primaryAddress = address;
    return this;
  }

  ResultStore setSecondaryAddress(String address) {
    this.report.secondaryAddress = address;
    return this;
  }

  ResultStore setTaskInfo(String taskInfo) {
    this.report.taskInfo = taskInfo;
    return this;
  }

  ResultStore setTaskState(String taskState) {
    this.report.taskState = taskState;
    return this;
  }

  void setGateway(String gateway) {
    this.report.gateway = gateway;
  }

  void setGatewayResult(String result) {
    this.report.gatewayResult = result;
  }

  void setPingResults(ArrayList pingResults) {
    this.report.pingResults = pingResults;
  }

  void setRealIp(String realIp) {
    this.report.realIp = realIp;
  }

  /**
   * Returns the live report, not a copy, so setters called afterwards still change what the caller
   * holds.
   */
  Report getReport() {
    return this.report;
  }

  static class Report {
    String model;
    String version;
    String networkType;
    String primaryAddress;
    String secondaryAddress;
    String taskInfo;
    String taskState;
    String gateway;
    String gatewayResult;
    ArrayList pingResults;
    String realIp;

    // Fields not found yet are left out
    JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
        json.putOpt("model", this.model);
        json.putOpt("version", this.version);
        json.putOpt("networkType", this.networkType);
        json.putOpt("primaryAddress", this.primaryAddress);
        json.putOpt("secondaryAddress", this.secondaryAddress);
        json.putOpt("taskInfo", this.taskInfo);
        json.putOpt("taskState", this.taskState);
        json.putOpt("gateway", this.gateway);
        json.putOpt("gatewayResult", this.gatewayResult);
        // The list is wrapped in a JSONArray before it is stored, so this null check is what keeps
        // an unset list out of the JSON.
        if (this.pingResults != null)
          json.put("pingResults", new JSONArray(this.pingResults)); 
        json.putOpt("realIp", this.realIp);
      } catch (JSONException e) {
        // On a JSONException the keys stored so far stay, and the partly filled object is still
        // returned.
        e.printStackTrace();
      } 
      return json;
    }
  }
}
