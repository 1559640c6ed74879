/*
 * Applies a dynamic-configuration JSON response to the shared static fields of FrequentAgent and
 * saves the versioned sections through DynamicStore. parseParams parses the root once and passes
 * it to each section parser in a fixed order, skipping server time when loadCache is true. The A/B
 * test, send URL, upload strategy and events sections share one pattern. When the section's
 * version differs from the stored one, the raw section is saved and its parsed form replaces the
 * field. When the versions match, the field is only filled from the stored copy if it is still
 * empty, so the saved text is what the next comparison reads.
 */
package com.velberia.support.stat.logic.dynamic;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.model.DynamicParam;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 动态控制解析器
 * <li>解析动态配置文件</li>
 */

public class DynamicParamParser {

    /**
     * 解析配置
     * @param response 服务返回
     * @param loadCache 为true时不更新服务器时间
     */
    public static void parseParams(String response, boolean loadCache) {
        // An empty or null response leaves every field and every stored section untouched.
        if (Utils.isEmpty(response)) {
            return;
        }
        // One try covers all steps, so an exception in any section stops the sections after it,
        // while those already applied stay applied.
        try {
            JSONObject root = new JSONObject(response);
            // Server time is updated only when loadCache is false; otherwise the previous value in
            // FrequentAgent is kept.
            if (!loadCache) {
                parseServerTime(root);
            }
            parseDnsIp(root);
            parseDynamicUrl(root);
            parseABTest(root);
            parseSendUrl(root);
            parseUploadStrategy(root);
            parseEvents(root);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    /**
     * 解析服务器时间
     * @param root 服务返回根节点
     */
    private static void parseServerTime(JSONObject root) {
        // optLong yields 0 when serverTime is missing or not convertible to a number, and that 0
        // is still passed on.
        long serverTime = root.optLong("serverTime");
        FrequentAgent.setServerTime(serverTime);
    }

    /**
     * 解析头域名
     * @param root 服务返回根节点
     */
    private static void parseDynamicUrl(JSONObject root) {
        // optString gives an empty string when dynamicUrl is missing, and that is stored as is, so
        // DynamicStore.getDynamicUrl then returns an empty string.
        String dunnamicUrl = root.optString("dynamicUrl");
        DynamicStore.setDynamicUrl(dunnamicUrl);
    }

    /**
     * 解析dns指定ip
     * @param root 服务返回根节点
     */
    private static void parseDnsIp(JSONObject root) {
        String ip = root.optString("dnsParseIp");
        // Written directly to the shared field with no version check or persistence, so a response
        // without the key replaces any earlier value with an empty string.
        FrequentAgent.mDnsParseIp = ip;
    }

    /**
     * 解析ABTest
     * @param root 服务返回根节点
     */
    private static void parseABTest(JSONObject root) {
        JSONObject content =  root.optJSONObject("abTestTag");
        if (null != content) {
            long newVersion = content.optLong("version");
            // The old version is read from the previously saved section, and a missing version on
            // either side reads as 0. So a first response whose section has no version counts as
            // unchanged and is not saved.
            if (newVersion != DynamicStore.getABTestVersion()) {
                // The raw JSON is saved before parsing, so the next call compares against this
                // version even if parsing yields nothing.
                DynamicStore.setABTestContent(content.toString());
                FrequentAgent.mABTestTag = (DynamicParam.ABTestTag) JsonParser.parseObject(content, DynamicParam.ABTestTag.class);
            }else if (null == FrequentAgent.mABTestTag){
                FrequentAgent.mABTestTag = DynamicStore.getABTestContent();
            }
        }
    }

    /**
     * 解析sendUrl
     * <li>如果版本号变化则直接设置
     * <li>否则如果上报url为null则从缓存获取
     * @param root 服务返回根节点
     */
    private static void parseSendUrl(JSONObject root) {
        JSONObject content =  root.optJSONObject("sendUrls");
        if (null != content) {
            long newVersion = content.optLong("version");
            long oldVersion = DynamicStore.getSendUrlVersion();
            LogUtil.d("parse sendUrl nv = {}, ov = {}",newVersion , oldVersion);
            // Same rule as parseABTest: a new version replaces the cached JSON and the live
            // SendUrl, while an equal one only fills a null field from the cache.
            if (newVersion != oldVersion) {
                DynamicStore.setSendUrlContent(content.toString());
                FrequentAgent.mSendUrl = (DynamicParam.SendUrl) JsonParser.parseObject(content, DynamicParam.SendUrl.class);
            }else if (null == FrequentAgent.mSendUrl){
                FrequentAgent.mSendUrl = DynamicStore.getSendUrlContent();
            }
        }
    }

    /**
     * 解析上报策略
     * <li>如果版本号变化则直接设置
     * @param root 服务返回根节点
     */
    private static void parseUploadStrategy(JSONObject root) {
        JSONObject content =  root.optJSONObject("uploadStrategy");
        if (null != content) {
            long newVersion = content.optLong("version");
            long oldVersion = DynamicStore.getUploadStrategyVersion();
            // A new version replaces all six strategy fields together from sub-objects of this one
            // section; a sub-object absent from the section is passed to JsonParser as null.
            if (newVersion != oldVersion) {
                DynamicStore.setUploadStrategy(content.toString());
                FrequentAgent.mTransportControl = (DynamicParam.TransportControl) JsonParser.parseObject(content.optJSONObject("transportControl"), DynamicParam.TransportControl.class);
                FrequentAgent.mPowerAndWifi = (DynamicParam.PowerAndWifi) JsonParser.parseObject(content.optJSONObject("powerAndWifi"), DynamicParam.PowerAndWifi.class);
                FrequentAgent.mPowerNotWifi = (DynamicParam.PowerNotWifi) JsonParser.parseObject(content.optJSONObject("powerNotWifi"), DynamicParam.PowerNotWifi.class);
                FrequentAgent.mUsbAndWifi = (DynamicParam.UsbAndWifi) JsonParser.parseObject(content.optJSONObject("usbAndWifi"), DynamicParam.UsbAndWifi.class);
                FrequentAgent.mUsbNotWifi = (DynamicParam.UseNotWifi) JsonParser.parseObject(content.optJSONObject("usbNotWifi"), DynamicParam.UseNotWifi.class);
                FrequentAgent.mPowerRemain = (DynamicParam.PowerRemain) JsonParser.parseObject(content.optJSONObject("powerRemain"), DynamicParam.PowerRemain.class);
            }else{
                // Same version: each field that is still null is filled from the stored section
                // and fields already set keep their values; if the cache is empty or unreadable,
                // strategy is null and nothing changes.
                DynamicStore.UploadStrategy strategy = DynamicStore.getUploadStrategy();
                if (null != strategy){
                    if (null == FrequentAgent.mTransportControl){
                        FrequentAgent.mTransportControl = strategy.control;
                    }
                    if (null == FrequentAgent.mPowerAndWifi){
                        FrequentAgent.mPowerAndWifi = strategy.powerAndWifi;
                    }
                    if (null == FrequentAgent.mPowerNotWifi){
                        FrequentAgent.mPowerNotWifi = strategy.powerNotWifi;
                    }
                    if (null == FrequentAgent.mUsbAndWifi){
                        FrequentAgent.mUsbAndWifi = strategy.usbAndWifi;
                    }
                    if (null == FrequentAgent.mUsbNotWifi){
                        FrequentAgent.mUsbNotWifi = strategy.usbNotWifi;
                    }
                    if (null ==FrequentAgent.mPowerRemain){
                        FrequentAgent.mPowerRemain = strategy.powerRemain;
                    }
                }
            }
        }
    }

    /**
     * 解析事件配置
     * @param root 服务返回根节点
     */
    private static void parseEvents(JSONObject root) {
        JSONObject events = root.optJSONObject("events");
        if (null != events){
            long newVersion = events.optLong("version");
            long oldVersion = DynamicStore.getEventsVersion();
            LogUtil.d("parse events nv = {}, ov = {}",newVersion , oldVersion);
            // On a new version the whole events map is replaced, not merged.
            if (newVersion != oldVersion){
                DynamicStore.setEventsContent(events.toString());
                FrequentAgent.mEvents = parseEventArray(events.optJSONArray("data"));
            }else if (Utils.isEmpty(FrequentAgent.mEvents)){
                FrequentAgent.mEvents = DynamicStore.getEventsContent();
            }
        }
    }

    /**
     * 解析事件数组
     * @param array 服务返回的事件数组
     * @return 事件数组map
     */
    public static HashMap<String, DynamicParam.Event> parseEventArray(JSONArray array) {
        // A null array gives a length of 0, so the method returns an empty map rather than null.
        int length = null == array ? 0 : array.length();
        HashMap<String,DynamicParam.Event> events = new HashMap<>();
        for (int i = 0; i < length; i++) {
            JSONObject item = array.optJSONObject(i);
            DynamicParam.Event event = (DynamicParam.Event) JsonParser.parseObject(item,DynamicParam.Event.class);
            JSONArray attrs = item.optJSONArray("encryptAttrs");
            // encryptAttrs is attached only when the item parsed into an event and also carries
            // the array; each element is read with optString, and repeated names collapse in the
            // HashSet.
            if (null != attrs && null != event){
                int attrCount = attrs.length();
                event.encryptAttrs = new HashSet<>();
                for (int j = 0;j < attrCount;j++){
                    event.encryptAttrs.add(attrs.optString(j));
                }
            }
            if (null != event){
                // Keyed by event name, so a later item with the same name replaces an earlier one,
                // and items that parse to null are dropped.
                events.put(event.name,event);
            }
        }
        return events;
    }
}
