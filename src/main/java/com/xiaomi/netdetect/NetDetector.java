/*
 * Runs a staged network check and passes a JSON report to the Context it was given. init stores
 * that context, starts a NetworkMonitor and attaches a NetworkListener. Messages handled by
 * NetHandler call processResult and advanceState, which move state from 0 to 4: device info and an
 * alarm, then a real-IP fetch, then the report. NetHandler changes state, store and realIpTask
 * while holding lock. init must come before any stage, because those stages read the context, and
 * notifyResult casts it to ResultReporter.
 */
package com.xiaomi.netdetect;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.netdiag.AppConfig;
import com.xiaomi.netdiag.ResultReporter;
import com.xiaomi.netdiag.common.NetSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class NetDetector {
  private static String baseUrl;
  
  private static NetDetector instance;
  
  private Context context;
  
  /**
   * Passed to AlarmScheduler, so its messages are handled by NetHandler and fed back into this
   * detector.
   */
  Handler handler = new NetHandler(this);
  
  Object lock = new Object();
  
  private NetworkListener listener;
  
  private NetworkMonitor monitor;
  
  RealIpFetcher realIpTask;
  
  ResultStore store = new ResultStore();
  
  /**
   * Stage counter: 0 idle, 1 device info recorded, 2 passing through, 3 real-IP fetch running, 4
   * reported.
   */
  int state = 0;
  
  /**
   * Created lazily on first call; every later call returns that same object.
   */
  public static NetDetector getInstance() {
    if (instance == null)
      instance = new NetDetector(); 
    return instance;
  }
  
  // Steps through the detection stages: device info and ping, then real IP lookup, then report
  void advanceState() {
    // While disabled, state is left unchanged, so detection resumes from the same stage once it is
    // enabled again.
    if (!AppConfig.getInstance().isEnabled())
      return; 
    int current = this.state;
    if (current != 0) {
      if (current != 1) {
        if (current != 2) {
          if (current == 3) {
            // Set to 4 before notifyResult, because notifyResult reports only at state 4.
            this.state = 4;
            this.realIpTask.cancel(true);
            this.realIpTask = null;
            notifyResult();
          } 
        } else {
          this.state = 3;
          fetchRealIp();
        } 
      } else {
        // resumeState calls advanceState again at once, so a call made at state 1 ends at state 3
        // with the real-IP fetch already started.
        this.state = 2;
        resumeState();
      } 
    } else {
      this.state = 1;
      reportDevice();
      if (this.store != null)
        scheduleAlarm(); 
    } 
  }
  
  private void fetchRealIp() {
    this.realIpTask = new RealIpFetcher(this);
    baseUrl = AppConfig.getInstance().getBaseUrl();
    this.realIpTask.execute(baseUrl + "/api/v2/realip");
  }
  
  private void notifyResult() {
    if (this.state == 4 && this.store != null) {
      String report = this.store.getReport().toJson().toString();
      // Throws ClassCastException unless the context passed to init implements ResultReporter.
      ResultReporter resultReporter = (ResultReporter)this.context;
      resultReporter.reportResult(report);
    } 
  }
  
  private void resumeState() {
    advanceState();
  }
  
  private void reportDevice() {
    String networkType = NetUtils2.getNetworkType(this.context);
    String secondaryAddress = NetUtils2.getAddress(this.context, 2);
    String primaryAddress = NetUtils2.getAddress(this.context, 1);
    // If any value is missing, nothing is stored, but advanceState has already set state to 1 and
    // still schedules the alarm.
    if (networkType == null || secondaryAddress == null || primaryAddress == null)
      return; 
    String model = Build.MODEL;
    if (this.store != null)
      this.store.setModel(model).setVersion(NetSettings.getVersion()).setNetworkType(networkType).setSecondaryAddress(secondaryAddress).setPrimaryAddress(primaryAddress).setTaskInfo(TaskExecutors.getTaskInfo()).setTaskState(TaskExecutors.getTaskState()); 
  }
  
  private void scheduleAlarm() {
    AlarmScheduler.schedule(this.context, this.handler, 0);
  }
  
  /**
   * Stops and releases the monitor but leaves state, store and the singleton in place.
   */
  public void destroy() {
    if (this.monitor != null) {
      this.monitor.stop();
      this.monitor.release();
      this.monitor = null;
    } 
    this.listener = null;
  }
  
  /**
   * Records the gateway's entry, drops the local host's entry, stores the remaining values as ping
   * results and advances only if any remain. Example: {gw:"a", local:"b", x:"c"} gives gateway
   * result "a" and ping results [a, c], then advanceState runs.
   */
  void processResult(HashMap map) {
    if (map == null)
      return; 
    String host = NetUtils2.getGatewayHost(this.context);
    if (this.store != null && host != null) {
      this.store.setGateway(host);
      if (map.containsKey(host))
        this.store.setGatewayResult((String)map.get(host)); 
    } 
    host = NetUtils2.getLocalHost(this.context);
    if (host != null && map.containsKey(host))
      map.remove(host); 
    if (this.store != null && map.size() > 0) {
      ArrayList arrayList = new ArrayList(map.values());
      this.store.setPingResults(arrayList);
      advanceState();
    } 
  }
  
  public void init(Context context) {
    this.context = context;
    this.listener = new NetworkListener(this);
    this.monitor = new NetworkMonitor(context);
    this.monitor.start();
    // The listener is attached after start().
    this.monitor.setListener(this.listener);
  }
  
  public void pause() {
    if (this.monitor != null)
      this.monitor.pause(); 
  }
}
