package com.xiaomi.netdiag;

/**
 * Receives the network diagnosis report; the Context given to NetDetector.init must implement it.
 */
public interface ResultReporter {
  void reportResult(String json);
}
