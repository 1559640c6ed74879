package com.xiaomi.netdiag;

/**
 * Settings of the network diagnosis: whether it runs and the server that answers the real-IP query.
 */
public class AppConfig {
  private static final AppConfig instance = new AppConfig();

  private final String baseUrl = "https://api.example";

  private AppConfig() {}

  public static AppConfig getInstance() {
    return instance;
  }

  public boolean isEnabled() {
    return true;
  }

  public String getBaseUrl() {
    return this.baseUrl;
  }
}
