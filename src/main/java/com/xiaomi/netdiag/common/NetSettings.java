package com.xiaomi.netdiag.common;

public class NetSettings {
  private static final String VERSION = "1.0";

  /** Version of the diagnosis, sent in its report. */
  public static String getVersion() {
    return VERSION;
  }
}
