package com.velberia.support.stat.logic;

import com.velberia.support.stat.utils.PreUtils;
import com.velberia.support.stat.utils.Utils;

/**
 * The current session id, stamped on every event. A new one starts with each app start event;
 * until then the id stored by the last start (stat_session_id) goes on.
 */
public class SessionMgr {

    private static final SessionMgr sInstance = new SessionMgr();

    private String mSessionId;

    private SessionMgr() {
    }

    public static SessionMgr getInstance() {
        return sInstance;
    }

    public synchronized String getSessionId() {
        if (Utils.isEmpty(mSessionId)) {
            mSessionId = PreUtils.getString("stat_session_id", "");
            if (Utils.isEmpty(mSessionId)) {
                mSessionId = Utils.uuid();
            }
        }
        return mSessionId;
    }

    public synchronized void reset() {
        mSessionId = Utils.uuid();
    }
}
