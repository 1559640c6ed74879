package com.xiaomi.netdetect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.HandlerThread;

/**
 * Watches connectivity on its own thread. TaskHandler message 2 carries the connected state,
 * message 1 reports the connection lost. The listener hears only changes; pause() stops it hearing.
 */
class NetworkMonitor {
  private final Context context;

  private HandlerThread thread;

  private TaskHandler handler;

  private volatile NetworkListener listener;

  private volatile boolean paused;

  private Boolean lastState;

  private boolean registered;

  private final BroadcastReceiver receiver = new BroadcastReceiver() {
      public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
          NetworkMonitor.this.handler.sendEmptyMessage(1);
        } else {
          postState();
        } 
      }
    };

  NetworkMonitor(Context context) {
    this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
  }

  void start() {
    if (this.thread != null)
      return; 
    this.thread = new HandlerThread("NetworkMonitor");
    this.thread.start();
    this.handler = new TaskHandler(this, this.thread.getLooper());
    this.context.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), null, this.handler);
    this.registered = true;
    postState();
  }

  // The current state is sent again, so a listener set after start() still hears it once
  void setListener(NetworkListener listener) {
    this.listener = listener;
    postState();
  }

  void pause() {
    this.paused = true;
  }

  void stop() {
    if (this.registered) {
      this.context.unregisterReceiver(this.receiver);
      this.registered = false;
    } 
    if (this.handler != null)
      this.handler.removeCallbacksAndMessages(null); 
  }

  void release() {
    this.listener = null;
    if (this.thread != null) {
      this.thread.quit();
      this.thread = null;
    } 
    this.handler = null;
  }

  // Runs on the monitor thread; a state is kept only once a listener has heard it
  void updateState(boolean connected) {
    NetworkListener current = this.listener;
    if (current == null || this.paused || (this.lastState != null && this.lastState.booleanValue() == connected))
      return; 
    this.lastState = Boolean.valueOf(connected);
    current.onNetworkChanged(connected);
  }

  private void postState() {
    TaskHandler taskHandler = this.handler;
    if (taskHandler == null)
      return; 
    ConnectivityManager manager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean connected = (manager != null && manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected());
    taskHandler.obtainMessage(2, Boolean.valueOf(connected)).sendToTarget();
  }
}
