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
  
  Handler handler = new NetHandler(this);
  
  Object lock = new Object();
  
  private NetworkListener listener;
  
  private NetworkMonitor monitor;
  
  RealIpFetcher realIpTask;
  
  ResultStore store = new ResultStore();
  
  int state = 0;
  
  public static NetDetector getInstance() {
    if (instance == null)
      instance = new NetDetector(); 
    return instance;
  }
  
  // Steps through the detection stages: device info and ping, then real IP lookup, then report
  void advanceState() {
    if (!AppConfig.getInstance().isEnabled())
      return; 
    int current = this.state;
    if (current != 0) {
      if (current != 1) {
        if (current != 2) {
          if (current == 3) {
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
    StringBuffer stringBuffer = new StringBuffer(baseUrl);
    stringBuffer.append("/api/v2/realip");
    this.realIpTask.execute(new String[] { stringBuffer.toString() });
  }
  
  private void notifyResult() {
    if (this.state == 4 && this.store != null) {
      String str = this.store.getReport().toJson().toString();
      ResultReporter resultReporter = (ResultReporter)this.context;
      resultReporter.reportResult(str);
    } 
  }
  
  private void resumeState() {
    advanceState();
  }
  
  private void reportDevice() {
    String str3 = NetUtils2.getNetworkType(this.context);
    String str2 = NetUtils2.getAddress(this.context, 2);
    String str1 = NetUtils2.getAddress(this.context, 1);
    if (str3 == null || str2 == null || str1 == null)
      return; 
    String str4 = Build.MODEL;
    if (this.store != null)
      this.store.setModel(str4).setVersion(NetSettings.getVersion()).setNetworkType(str3).setSecondaryAddress(str2).setPrimaryAddress(str1).setTaskInfo(TaskExecutors.getTaskInfo()).setTaskState(TaskExecutors.getTaskState()); 
  }
  
  private void scheduleAlarm() {
    AlarmScheduler.schedule(this.context, this.handler, 0);
  }
  
  public void destroy() {
    if (this.monitor != null) {
      this.monitor.stop();
      this.monitor.release();
      this.monitor = null;
    } 
    this.listener = null;
  }
  
  void processResult(HashMap map) {
    if (map == null)
      return; 
    String str = NetUtils2.getGatewayHost(this.context);
    if (this.store != null && str != null) {
      this.store.setGateway(str);
      if (map.containsKey(str))
        this.store.setGatewayResult((String)map.get(str)); 
    } 
    str = NetUtils2.getLocalHost(this.context);
    if (str != null && map.containsKey(str))
      map.remove(str); 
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
    this.monitor.setListener(this.listener);
  }
  
  public void pause() {
    if (this.monitor != null)
      this.monitor.pause(); 
  }
}
