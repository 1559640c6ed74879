/*
 * Turns handler messages into NetDetector calls, holding detector.lock for each one. what 0 passes
 * a host-to-result map to processResult. what 1 restarts the check, and what 3 stores a real IP
 * and advances; other codes are ignored.
 */
package com.xiaomi.netdetect;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class NetHandler extends Handler {
  final NetDetector detector;
  
  NetHandler(NetDetector detector) {
    this.detector = detector;
  }
  
  public void handleMessage(Message message) {
    synchronized (this.detector.lock) {
      int what = message.what;
      switch (what) {
        case 0:
          HashMap hashMap = (HashMap)message.obj;
          this.detector.processResult(hashMap);
          break;
        case 1:
          // Resetting to 0 makes advanceState begin again with the device-info stage; a fetch
          // still running is cancelled first.
          this.detector.state = 0;
          if (this.detector.realIpTask != null)
            this.detector.realIpTask.cancel(true); 
          this.detector.advanceState();
          break;
        case 3:
          if (message.obj != null) {
            String str = (String)message.obj;
            if (this.detector.store != null)
              this.detector.store.setRealIp(str); 
          } 
          // Advances even when obj is null, so a failed real-IP lookup still leads to the report.
          this.detector.advanceState();
          break;
        default:
          return;
      } 
      return;
    } 
  }
}
