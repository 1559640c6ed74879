/*
 * Uploads stored general and count events and removes the ones the server accepts. send() runs
 * doSendEventsData on a background thread; under a shared lock it loads both stores grouped by app
 * version, merges them per version, optionally keeps only system events, peels off events
 * configured for their own URLs, and posts the rest to the main or debug URL. sendTo builds bodies
 * through EventSendBodyBuilder, splits and compresses according to
 * FrequentAgent.mTransportControl, and deletes only records from batches whose send succeeded, so
 * failed ones stay stored for a later run.
 */
package com.velberia.support.stat.logic.event;

import android.util.Log;

import com.velberia.support.stat.EventType;
import com.velberia.support.stat.StatAgent;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.ApiManager;
import com.velberia.support.stat.logic.UrlExpressionSender;
import com.velberia.support.stat.logic.model.DynamicParam;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.logic.model.dao.EventCountDao;
import com.velberia.support.stat.logic.model.dao.EventGeneralDao;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.PreUtils;
import com.velberia.support.stat.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventSender {

    /**
     * Static lock shared by every send thread, so two runs never read and delete the stores at the
     * same time.
     */
    private final static Object LOCK = new Object();

    private static final class InstanceHolder {
        /**
         * Holder idiom: the instance is created by class initialization on the first getInstance
         * call.
         */
        private static EventSender sInstance = new EventSender();
    }

    private static EventSender getInstance() {
        return InstanceHolder.sInstance;
    }

    private EventSender() {
    }

    private void doSendEventsData() {
        synchronized (LOCK) {
            // Checked first so the special-event map, send URLs and transport control used below
            // are refreshed before they are read.
            ApiManager.checkRequestDynamicParamsIfNecessary();
            boolean isDebug = (FrequentAgent.mConf != null && FrequentAgent.mConf.getDebug());
            Log.d("SENDMSG","StartSendMsg");
            Map<String, List<EventRecord>> eventGeneralList = EventGeneralDao.getInstance().getEventGeneralList();
            Map<String, List<EventRecord>> eventCountList = EventCountDao.getInstance().getEventCountList();
            // Union of app versions from both stores; each version is sent as its own batch
            // because the body's "_av" field holds a single version.
            Set<String> versions = new HashSet<String>();
            if (eventGeneralList.size() > 0) {
                versions.addAll(eventGeneralList.keySet());
            }
            if (eventCountList.size() > 0) {
                versions.addAll(eventCountList.keySet());
            }
            Log.d("SENDMSG", String.valueOf(versions.size()));
            for (String version : versions) {
                Log.d("av:",version);
                List<EventRecord> generalList = eventGeneralList.get(version);
                List<EventRecord> countList = eventCountList.get(version);
                int generalListSize = generalList == null ? 0 : generalList.size();
                int countListSize = countList == null ? 0 : countList.size();
                List<EventRecord> records = new ArrayList<EventRecord>(generalListSize + countListSize);
                if (generalList != null && generalList.size()>0) {
                    records.addAll(generalList);
                }
                if (countList != null && countList.size()>0) {
                    records.addAll(countList);
                }
                boolean allowCustomEventSend = StatAgent.isAllowCustomEventSend();
                if(!allowCustomEventSend){
                    // Replaces the merged list with a new list holding only the six system event
                    // names.
                    records = getSystemEvents(records);
                }
                // Debug runs skip per-event routing, so in debug every event goes to the debug
                // URL.
                if (!isDebug && !Utils.isEmpty(FrequentAgent.mEvents)) {
                    // Must run before the main send: it removes routed records from this list so
                    // they are not posted twice.
                    checkSpecialSend(records, version);
                }
                String sendUrl = null;
                // Without send URLs the remaining records are not posted and stay stored.
                if (FrequentAgent.mSendUrl != null) {
                    sendUrl = isDebug ? FrequentAgent.mSendUrl.debugUrls : FrequentAgent.mSendUrl.urls;
                    sendTo(records, version, sendUrl);
                }
            }
        }
    }

    /**
     * Groups records whose name maps to an event with non-empty sendUrls by that URL string,
     * removing them from the caller's list through the iterator, then sends each group. Example:
     * records A, B, C with A and C mapped to url1 leave only B in records and send [A, C] to url1.
     */
    private void checkSpecialSend(List<EventRecord> records, String version) {
        Map<String, DynamicParam.Event> specialMap = FrequentAgent.mEvents;
        if (Utils.isEmpty(specialMap) || Utils.isEmpty(records)) {
            return;
        }
        Map<String, ArrayList<EventRecord>> sendMap = new HashMap<String, ArrayList<EventRecord>>();
        Iterator<EventRecord> iterator = records.iterator();
        while (iterator.hasNext()) {
            EventRecord recordTemp = iterator.next();
            if (!specialMap.containsKey(recordTemp.mEventName)) {
                continue;
            }
            DynamicParam.Event event = specialMap.get(recordTemp.mEventName);
            String sendUrlTemp = event.sendUrls;
            if (Utils.isEmpty(sendUrlTemp)) {
                continue;
            }
            ArrayList<EventRecord> listTemp = sendMap.get(sendUrlTemp);
            if (listTemp == null) {
                listTemp = new ArrayList<EventRecord>();
                sendMap.put(sendUrlTemp, listTemp);
            }
            listTemp.add(recordTemp);
            iterator.remove();
        }

        if (Utils.isEmpty(sendMap)) {
            return;
        }
        for (Map.Entry<String, ArrayList<EventRecord>> entry : sendMap.entrySet()) {
            String urlTemp = entry.getKey();
            ArrayList<EventRecord> listTemp = entry.getValue();
            sendTo(listTemp, version, urlTemp);
            LogUtil.d("send special records is : {}", listTemp.toString());
        }
    }

    private void sendTo(List<EventRecord> records, String version, String url) {
        // One UrlExpressionSender serves every group for this URL; the last-send time is stored
        // after any attempt, whether or not the sends succeeded.
        int size = records == null ? 0 : records.size();
        if (size == 0) {
            return;
        }
        UrlExpressionSender sender = new UrlExpressionSender(url);
        if (!splitSend(size)) {
            String contentBody = EventSendBodyBuilder.buildSendBody(records, version);
            boolean isSendSuccess = sender.send(contentBody, compressSend(records.size()));
            LogUtil.d("send data result is: {}", isSendSuccess);
            if (isSendSuccess) {
                deleteRecords(records);
            }
        } else {
            // Each group is sent and deleted on its own, so a failed group stays stored while
            // groups that succeeded are already removed.
            List<List<EventRecord>> splitRecords = splitSendBody(records);
            int groupSize = splitRecords == null ? 0 : splitRecords.size();
            LogUtil.d("send data, split group count is: {}", groupSize);
            for (int i = 0; i < groupSize; i++) {
                List<EventRecord> itemRecords = splitRecords.get(i);
                String contentBody = EventSendBodyBuilder.buildSendBody(itemRecords, version);
                boolean isSendSuccess = sender.send(contentBody, compressSend(itemRecords.size()));
                LogUtil.d("send data result is: {}", isSendSuccess);
                if (isSendSuccess) {
                    deleteRecords(itemRecords);
                }
            }
        }
        PreUtils.putLong("stat_last_send_events_time", FrequentAgent.regulateTime());
    }

    private void deleteRecords(List<EventRecord> list) {
        // Splits a sent batch by type and deletes each part from its own store; records of other
        // types are left alone.
        List<EventRecord> eventGenerals = new ArrayList<EventRecord>();
        List<EventRecord> eventCounts = new ArrayList<EventRecord>();
        for (EventRecord eventRecord : list) {
            if (eventRecord.mEventType == EventType.COUNT) {
                eventCounts.add(eventRecord);
            } else if (eventRecord.mEventType == EventType.GENERAL) {
                eventGenerals.add(eventRecord);
            }
        }
        if (!Utils.isEmpty(eventGenerals)) {
            EventGeneralDao.getInstance().delete(eventGenerals);
        }
        if (!Utils.isEmpty(eventCounts)) {
            EventCountDao.getInstance().delete(eventCounts);
        }
    }

    private boolean compressSend(int bodyCount) {
        // Gzip is used when no transport control exists; otherwise only when the batch has at
        // least gzipSize records, e.g. gzipSize 50 compresses 50 records but not 49.
        if (FrequentAgent.mTransportControl == null) {
            return true;
        }
        return bodyCount >= FrequentAgent.mTransportControl.gzipSize;
    }

    /**
     * 是否采用分片发送
     */
    private boolean splitSend(int bodyCount) {
        // No transport control means one request; otherwise splitting starts once the count
        // reaches splitSize, and a splitSize of zero or less makes this true for any count,
        // leaving splitSendBody to return the whole list as one group.
        if (FrequentAgent.mTransportControl == null) {
            return false;
        }
        LogUtil.d("dynamic transport control is: {}", FrequentAgent.mTransportControl.toString());
        return bodyCount >= FrequentAgent.mTransportControl.splitSize;
    }

    /**
     * 按记录条数切分，将list切分成若干个子list
     * 
     * @return 切分后的数据集合
     */
    private List<List<EventRecord>> splitSendBody(List<EventRecord> origRecords) {
        List<List<EventRecord>> splitRecords = new ArrayList<List<EventRecord>>();
        int length = origRecords == null ? 0 : origRecords.size();
        // Falls back to a single group holding the whole list when splitting is off or the list is
        // shorter than splitSize.
        if (FrequentAgent.mTransportControl == null || FrequentAgent.mTransportControl.splitSize <= 0
                || FrequentAgent.mTransportControl.splitSize > length) {
            splitRecords.add(origRecords);
            return splitRecords;
        }
        int splitSize = FrequentAgent.mTransportControl.splitSize;
        // Ceiling division: 25 records with splitSize 10 give 3 groups, covering indexes 0-9,
        // 10-19 and 20-24 once endIndex is clamped to the length.
        int groupCount = (length % splitSize == 0) ? (length / splitSize) : (length / splitSize + 1);
        for (int i = 0; i < groupCount; i++) {
            int startIndex = splitSize * i;
            int endIndex = startIndex + splitSize;
            if (endIndex >= length) {
                endIndex = length;
            }
            // subList returns views over origRecords rather than copies, so every group shares the
            // caller's list.
            List<EventRecord> subList = origRecords.subList(startIndex, endIndex);
            splitRecords.add(subList);
        }
        return splitRecords;
    }

    public static void send() {
        // A new single-thread executor per call; shutdown right after execute still runs the
        // queued task and lets the thread end afterwards, and concurrent calls are serialized by
        // LOCK.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        EventSender.getInstance().doSendEventsData();
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage(), e);
                    }
                }

            });
        } finally {
            executor.shutdown();
        }
    }
    public List<EventRecord> getSystemEvents(List<EventRecord> records) {
        // Keeps records whose names pass isSystemEvent, in their original order, in a new list.
        List<EventRecord> systemRecords = new ArrayList<EventRecord>();
        for (EventRecord record : records) {
            if (isSystemEvent(record.mEventName)) {
                systemRecords.add(record);
            }
        }
        return systemRecords;
    }
    /**
     * 判断是否是系统事件
     */
    public static boolean isSystemEvent(String event) {
        // Null or empty names are never system events; any name outside the six cases below counts
        // as custom.
        if (Utils.isEmpty(event))
            return false;
        switch (event) {
            case "_app_end":
                return true;
            case "_app_start":
                return true;
            case "_apps":
                return true;
            case "_device_registry":
                return true;
            case "_exception_log":
                return true;
            case "_page_view":
                return true;
            default:
                return false;
        }
    }
}
