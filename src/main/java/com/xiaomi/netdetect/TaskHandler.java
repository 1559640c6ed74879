/*
 * Handler on the given Looper that forwards messages to NetworkMonitor.updateState: what 2 passes
 * the Boolean in obj, what 1 passes false, and other codes are ignored.
 */
package com.xiaomi.netdetect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TaskHandler extends Handler {
  final NetworkMonitor owner;
  
  public TaskHandler(NetworkMonitor monitor, Looper looper) {
    super(looper);
    this.owner = monitor;
  }
  
  public void handleMessage(Message message) {
    int what = message.what;
    // Default used when a what 2 message has a null obj, so it is treated like what 1.
    boolean bool = false;
    switch (what) {
      case 2:
        if (message.obj != null)
          bool = ((Boolean)message.obj).booleanValue(); 
        this.owner.updateState(bool);
        break;
      case 1:
        this.owner.updateState(false);
        break;
    } 
  }
}
