/*
 * Holds the settings that StatAgent.init checks and hands to the controller: a Context, app key,
 * channel and account ids, a debug switch and a map of extra app parameters. Instances come from
 * the nested Builder, which collects values and copies its parameter map into the config on build,
 * or from the public constructor. The string getters turn null into an empty string. The parameter
 * map stays mutable after construction through setAppParam, setAppParams and the live map returned
 * by getAppParams.
 */
package com.velberia.support.stat;

import android.content.Context;

import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class StatConfig {
    private Context mContext;
    private String mAppKey;
    private String mChannelId;
    private String mAccountId;
    private boolean mDebug;
    /**
     * Never null after construction because the constructor always creates it, so setAppParam can
     * put without a null check.
     */
    private Map<String, Object> mAppPrams;

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public String getChannelId() {
        // Null becomes an empty string so callers such as StatAgent.init can test it without a
        // null check; an explicitly set empty string is returned as is.
        if (mChannelId == null) {
            return "";
        }
        return mChannelId;
    }

    public Context getContext() {
        return mContext;
    }

    public String getAppKey() {
        if (mAppKey == null) {
            return "";
        }
        return mAppKey;
    }

    public void setAccountId(String accountId) {
        this.mAccountId = accountId;
    }

    public String getAccountId() {
        if (mAccountId == null) {
            return "";
        }
        return mAccountId;
    }

    public void setDebug(boolean debug) {
        // Switches LogUtil output immediately, so logging follows the most recent debug value set
        // on any config or builder.
        LogUtil.setOut(debug);
        this.mDebug = debug;
    }

    public boolean getDebug() {
        return mDebug;
    }

    public void setAppParam(String key, Object value) {
        // Writes into the same map that getAppParams returns; putting an existing key replaces its
        // value.
        mAppPrams.put(key, value);
    }

    public void setAppParams(Map<String, ? extends Object> params) {
        if (!Utils.isEmpty(params)) {
            mAppPrams.putAll(params);
        }
    }

    public Map<String, Object> getAppParams() {
        // Returns the internal map itself, not a copy, so changes made through it alter this
        // config's parameters.
        return mAppPrams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private String appKey;
        private String channelId;
        private String accountId;
        private boolean debug;
        /**
         * Starts as an empty HashMap so the setters can put without a null check; build copies its
         * entries, so later builder changes do not reach a config that was already built.
         */
        private Map<String, Object> mAppPrams = new HashMap<>();

        public StatConfig build() {
            return new StatConfig(context, appKey, channelId, accountId, debug, mAppPrams);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppKey(String mAppKey) {
            this.appKey = mAppKey;
            return this;
        }

        public Builder setChannelId(String mChannelId) {
            this.channelId = mChannelId;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            // Takes effect on LogUtil at call time, even if build is never called.
            LogUtil.setOut(debug);
            this.debug = debug;
            return this;
        }

        public Builder setAppParam(String key, Object value) {
            mAppPrams.put(key, value);
            return this;
        }

        public Builder setAppParams(Map<String, ? extends Object> params) {
            if (!Utils.isEmpty(params)) {
                mAppPrams.putAll(params);
            }
            return this;
        }
    }

    public StatConfig(Context context, String appKey, String channelId, String accountId, boolean debug, Map<String, Object> appParams) {
        mContext = context;
        mAppKey = appKey;
        mChannelId = channelId;
        mAccountId = accountId;
        mDebug = debug;
        // The field has no initializer, so it is always null here and every config gets its own
        // HashMap; copying the entries below keeps the caller's map and this one separate.
        if (mAppPrams == null) {
            mAppPrams = new HashMap<>();
        }
        // Maps that Utils.isEmpty reports as empty are skipped, leaving the new map empty.
        if (!Utils.isEmpty(appParams)) {
            mAppPrams.putAll(appParams);
        }
    }
}
