package com.xiaomi.netdetect;

/**
 * Told by NetworkMonitor when the connection comes or goes; each new connection restarts the
 * detection (NetHandler message 1).
 */
class NetworkListener {
  private final NetDetector detector;

  NetworkListener(NetDetector detector) {
    this.detector = detector;
  }

  void onNetworkChanged(boolean connected) {
    if (connected)
      this.detector.handler.sendEmptyMessage(1); 
  }
}
