/*
 * Works out the network type, DNS servers, default gateway and local IPv4 address, first from the
 * active network's link properties and otherwise from Linux system files. AlarmScheduler pings the
 * gateway and local addresses found here. Lookups return null or "" rather than throwing.
 */
package com.xiaomi.netdetect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Facts about the current network. Where the system's link properties say nothing, the Linux
 * files /proc/net/route and /etc/resolv.conf are read.
 */
class NetUtils2 {

  // "wifi", "mobile", another type name in lower case, or "none"; null without a context
  static String getNetworkType(Context context) {
    ConnectivityManager manager = manager(context);
    if (manager == null)
      return null; 
    NetworkInfo info = manager.getActiveNetworkInfo();
    if (info == null || !info.isConnected())
      return "none"; 
    if (info.getType() == ConnectivityManager.TYPE_WIFI)
      return "wifi"; 
    if (info.getType() == ConnectivityManager.TYPE_MOBILE)
      return "mobile"; 
    // String.valueOf turns a missing type name into the text "null".
    return String.valueOf(info.getTypeName()).toLowerCase();
  }

  // DNS server number index (1 primary, 2 secondary), "" when there is none; null without a context
  static String getAddress(Context context, int index) {
    if (context == null)
      return null; 
    List<String> servers = new ArrayList<String>();
    LinkProperties properties = linkProperties(context);
    if (properties != null)
      for (InetAddress address : properties.getDnsServers())
        servers.add(address.getHostAddress());  
    // The file is read only when the link properties gave no servers, e.g. before Marshmallow.
    if (servers.isEmpty())
      for (String line : readLines("/etc/resolv.conf")) {
        String[] parts = line.trim().split("\\s+");
        if (parts.length > 1 && parts[0].equals("nameserver"))
          servers.add(parts[1]); 
      }  
    // The index counts from 1, e.g. with two servers index 2 gives the second and index 3 gives
    // "".
    return (index >= 1 && index <= servers.size()) ? servers.get(index - 1) : "";
  }

  // The default route's gateway, or null when it is not known
  static String getGatewayHost(Context context) {
    LinkProperties properties = linkProperties(context);
    if (properties != null)
      for (RouteInfo route : properties.getRoutes()) {
        if (route.isDefaultRoute() && route.getGateway() != null && !route.getGateway().isAnyLocalAddress())
          return route.getGateway().getHostAddress(); 
      }  
    for (String line : readLines("/proc/net/route")) {
      String[] parts = line.trim().split("\\s+");
      // Columns are interface, destination and gateway; the default route has destination
      // 00000000, a zero gateway means none, and the header row fails the test.
      if (parts.length > 2 && parts[1].equals("00000000") && !parts[2].equals("00000000"))
        try {
          long hex = Long.parseLong(parts[2], 16);
          return (hex & 0xFF) + "." + (hex >> 8 & 0xFF) + "." + (hex >> 16 & 0xFF) + "." + (hex >> 24 & 0xFF);
        } catch (NumberFormatException e) {
          return null;
        }  
    } 
    return null;
  }

  // This device's first IPv4 address other than loopback, or null
  static String getLocalHost(Context context) {
    try {
      // The context is not used. Interfaces that are down or loopback are passed over and IPv6
      // addresses skipped; any failure while listing gives null.
      for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        if (!face.isUp() || face.isLoopback())
          continue; 
        for (InetAddress address : Collections.list(face.getInetAddresses())) {
          if (address instanceof Inet4Address)
            return address.getHostAddress(); 
        } 
      } 
    } catch (Exception e) {
      e.printStackTrace();
    } 
    return null;
  }

  private static ConnectivityManager manager(Context context) {
    return (context == null) ? null : (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  private static LinkProperties linkProperties(Context context) {
    ConnectivityManager manager = manager(context);
    // getActiveNetwork exists only from Marshmallow (API 23), so older systems get null and
    // callers fall back to the files.
    if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return null; 
    Network network = manager.getActiveNetwork();
    return (network == null) ? null : manager.getLinkProperties(network);
  }

  private static List<String> readLines(String path) {
    List<String> lines = new ArrayList<String>();
    try {
      BufferedReader reader = new BufferedReader(new FileReader(path));
      try {
        String line;
        while ((line = reader.readLine()) != null)
          lines.add(line); 
      } finally {
        // Closed in finally so the file is released even if a read fails; lines read before a
        // failure are kept, and an unreadable file gives an empty list.
        reader.close();
      } 
    } catch (Exception e) {
      // not readable here
    } 
    return lines;
  }
}
