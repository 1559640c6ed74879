/*
 * Saves each dynamic-configuration section as raw JSON text through PreUtils under its own key,
 * and reads it back either as a version number or as parsed model objects. The parser saves a
 * section with a setter, compares later responses against the matching version getter and, when
 * versions match, refills its in-memory fields from the content readers. Readers parse the stored
 * string again on every call. Empty storage and unparsable text give null, or version 0, after
 * logging, so callers must handle null.
 */
package com.velberia.support.stat.logic.dynamic;

import com.velberia.support.stat.logic.model.DynamicParam;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.PreUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 动态控制缓存
 * <li>缓存头域名</li>
 * <li>缓存ABTest信息</li>
 * <li>缓存上报路径</li>
 * <li>缓存上报策略</li>
 * <li>缓存事件配置</li>
 */

public class DynamicStore {

    /** 缓存的ABTest配置*/
    private static final String CONTENT_AB_TEST = "content_ab_test";
    /** 缓存的上报路径*/
    private static final String CONTENT_SEND_URL = "content_send_url";
    /** 缓存的上报策略*/
    private static final String CONTENT_TRANSPORT_CONTROL = "content_transport_control";
    /** 缓存的事件配置*/
    private static final String CONTENT_EVENTS = "content_events";
    /** 缓存的头域名*/
    private static final String CONTENT_DYNAMIC_URL = "content_dynamic_url";

    /**
     * Version of the stored A/B test section; 0 when nothing is stored or the text can't be
     * parsed.
     */
    public static long getABTestVersion(){
        String oldContent = PreUtils.getString(CONTENT_AB_TEST,"");
        return parseVersion(oldContent);
    }

    /**
     * Rebuilds the tag from the saved JSON on each call and returns null for empty storage or,
     * after logging, when parsing throws.
     */
    public static DynamicParam.ABTestTag getABTestContent(){
        String content = PreUtils.getString(CONTENT_AB_TEST,"");
        if (Utils.isEmpty(content)){
            return null;
        }
        try {
            JSONObject root = new JSONObject(content);
            DynamicParam.ABTestTag tag = (DynamicParam.ABTestTag) JsonParser.parseObject(root, DynamicParam.ABTestTag.class);
            return tag;
        } catch (Exception e) {
            LogUtil.e(e.getMessage(),e);
        }

        return null;
    }

    /**
     * Overwrites the stored section; getABTestVersion reads its version from this text, so the
     * whole section including its version field must be passed.
     */
    public static void setABTestContent(String content){
        PreUtils.putString(CONTENT_AB_TEST,content);
    }

    public static long getSendUrlVersion(){
        String oldContent = PreUtils.getString(CONTENT_SEND_URL,"");
        return parseVersion(oldContent);
    }

    public static DynamicParam.SendUrl getSendUrlContent(){
        String content = PreUtils.getString(CONTENT_SEND_URL,"");
        if (Utils.isEmpty(content)){
            return null;
        }
        try {
            JSONObject root = new JSONObject(content);
            DynamicParam.SendUrl sendUrl = (DynamicParam.SendUrl) JsonParser.parseObject(root, DynamicParam.SendUrl.class);
            return sendUrl;
        } catch (Exception e) {
            LogUtil.e(e.getMessage(),e);
        }
        return null;
    }

    public static void setSendUrlContent(String content){
        PreUtils.putString(CONTENT_SEND_URL,content);
    }

    /**
     * The upload strategy is kept under the transport-control key, but that key holds the whole
     * uploadStrategy section, version included.
     */
    public static long getUploadStrategyVersion(){
        String oldContent = PreUtils.getString(CONTENT_TRANSPORT_CONTROL,"");
        return parseVersion(oldContent);
    }

    /**
     * Splits the stored section into its six sub-objects, each set to whatever JsonParser returns
     * for its key; the holder itself is null only when storage is empty or parsing throws.
     */
    public static UploadStrategy getUploadStrategy(){
        String content = PreUtils.getString(CONTENT_TRANSPORT_CONTROL,"");
        if (Utils.isEmpty(content)){
            return null;
        }
        try {
            JSONObject root = new JSONObject(content);
            UploadStrategy strategy = new UploadStrategy();
            strategy.control = (DynamicParam.TransportControl) JsonParser.parseObject(root.optJSONObject("transportControl"), DynamicParam.TransportControl.class);
            strategy.powerAndWifi = (DynamicParam.PowerAndWifi) JsonParser.parseObject(root.optJSONObject("powerAndWifi"), DynamicParam.PowerAndWifi.class);
            strategy.powerNotWifi = (DynamicParam.PowerNotWifi) JsonParser.parseObject(root.optJSONObject("powerNotWifi"), DynamicParam.PowerNotWifi.class);
            strategy.usbAndWifi = (DynamicParam.UsbAndWifi) JsonParser.parseObject(root.optJSONObject("usbAndWifi"), DynamicParam.UsbAndWifi.class);
            strategy.usbNotWifi = (DynamicParam.UseNotWifi) JsonParser.parseObject(root.optJSONObject("usbNotWifi"), DynamicParam.UseNotWifi.class);
            strategy.powerRemain = (DynamicParam.PowerRemain) JsonParser.parseObject(root.optJSONObject("powerRemain"), DynamicParam.PowerRemain.class);
            return strategy;
        } catch (Exception e) {
            LogUtil.e(e.getMessage(),e);
        }
        return null;
    }

    public static void setUploadStrategy(String content){
        PreUtils.putString(CONTENT_TRANSPORT_CONTROL,content);
    }

    public static long getEventsVersion(){
        String oldContent = PreUtils.getString(CONTENT_EVENTS,"");
        return parseVersion(oldContent);
    }

    /**
     * Reuses DynamicParamParser.parseEventArray on the stored data array, so a stored section
     * without data yields an empty map, while empty storage yields null.
     */
    public static HashMap<String, DynamicParam.Event> getEventsContent(){
        String content = PreUtils.getString(CONTENT_EVENTS,"");
        if (Utils.isEmpty(content)){
            return null;
        }
        try {
            JSONObject root = new JSONObject(content);
            return DynamicParamParser.parseEventArray(root.optJSONArray("data"));
        } catch (Exception e) {
            LogUtil.e(e.getMessage(),e);
        }
        return null;
    }

    public static void setEventsContent(String content){
        PreUtils.putString(CONTENT_EVENTS,content);
    }

    public static void setDynamicUrl(String content){
        PreUtils.putString(CONTENT_DYNAMIC_URL,content);
    }

    /**
     * Appends the fixed API path only when a base is stored, so a stored base "host" becomes
     * "host/api/dynamicParam/v1/app/"; with nothing stored it returns an empty string rather than
     * a bare path.
     */
    public static String getDynamicUrl(){
        String content = PreUtils.getString(CONTENT_DYNAMIC_URL,"");
        if (!Utils.isEmpty(content)){
            content += "/api/dynamicParam/v1/app/";
        } else {
            content = "";
        }
        return content;
    }

    /**
     * Shared by all version getters: empty text gives 0, a missing version field gives optLong's
     * default of 0, and malformed JSON is logged and also gives 0, so these cases can't be told
     * apart from an explicit version 0.
     */
    private static long parseVersion(String content){
        if (Utils.isEmpty(content)){
            return 0;
        }
        long version = 0;
        try {
            JSONObject root = new JSONObject(content);
            version = root.optLong("version");
        }catch (Exception e){
            LogUtil.e(e.getMessage(),e);
        }
        return version;
    }

    /**
     * 上报策略集合
     */
    public static class UploadStrategy{
        /**
         * Carries the parsed strategy parts so the parser can fill only its null fields; control
         * holds the transportControl sub-object.
         */
        public DynamicParam.TransportControl control;
        public DynamicParam.PowerAndWifi powerAndWifi;
        public DynamicParam.PowerNotWifi powerNotWifi;
        public DynamicParam.UsbAndWifi usbAndWifi;
        public DynamicParam.UseNotWifi usbNotWifi;
        public DynamicParam.PowerRemain powerRemain;
    }
}
