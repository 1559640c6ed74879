/*
 * Accepts event records and, on a pool thread, sets their timely flag and encrypts configured
 * fields before putting them on an unbounded queue. A single consumer thread drains the queue into
 * EventConsumerImpl one record at a time. startConsumerIfIdle starts that thread on demand under
 * the instance lock. The thread stops itself after five idle minutes with an empty queue, or on
 * any error, and shuts down its own executor. mRunning is the state shared between producers and
 * the consumer; enqueueing before rechecking it means a record added after an idle exit still gets
 * a new consumer.
 */
package com.velberia.support.stat.logic.event;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.encrypt.AESCoder;
import com.velberia.support.stat.encrypt.RSACoder;
import com.velberia.support.stat.logic.model.DynamicParam;
import com.velberia.support.stat.logic.model.EventRecord;
import com.velberia.support.stat.logic.task.ExecutorPool;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class EventProducerImpl implements EventProducer {
    /**
     * Volatile so the consumer loop sees the flag that producers set, and producers see it cleared
     * when the consumer stops.
     */
    private volatile boolean mRunning = false;
    private LinkedBlockingQueue<EventRecord> mQueue;
    private EventConsumer mConsumer;

    private EventProducerImpl() {
        mQueue = new LinkedBlockingQueue<>();
        mConsumer = EventConsumerImpl.getInstance();
    }

    public static EventProducer getInstance() {
        return InstanceHolder.sInstance;
    }

    private static final class InstanceHolder {
        private static EventProducer sInstance = new EventProducerImpl();
    }

    @Override
    public void produce(final EventRecord record) {
        startConsumerIfIdle();

        ExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    checkSendTimely(record);
                    encryptParams(record);
                    mQueue.put(record);
                    // Rechecked after put: the consumer's empty check and this start both lock the
                    // instance, so a record queued just as the consumer exits starts a fresh
                    // consumer.
                    startConsumerIfIdle();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        });
    }

    private synchronized void startConsumerIfIdle() {
        if (!mRunning) {
            mRunning = true;
            ExecutorService exec = Executors.newSingleThreadExecutor();
            exec.submit(new ConsumerTask(exec));
        }
    }

    private void checkSendTimely(EventRecord record) {
        // A record already marked timely stays timely; otherwise per-event configuration decides,
        // and without any event configuration the flag is left unchanged.
        if (record.mSendTimely) {
            return;
        }
        if (!Utils.isEmpty(FrequentAgent.mEvents)) {
            DynamicParam.Event eventCfg = FrequentAgent.mEvents.get(record.mEventName);
            record.mSendTimely = eventCfg != null && eventCfg.sendTimely;
        }
    }

    private void encryptParams(final EventRecord eventParcel) {
        if (Utils.isEmpty(FrequentAgent.mEvents)) {
            return;
        }
        final DynamicParam.Event eventCfg = FrequentAgent.mEvents.get(eventParcel.mEventName);
        final Map<String, Object> originParams = eventParcel.mOriginParams;
        Set<String> waitEncrypt = eventCfg == null ? null : eventCfg.encryptAttrs;
        // Encryption runs only when the event names fields to encrypt and the record has
        // parameters; the record's own map is changed in place.
        if (Utils.isEmpty(waitEncrypt) || Utils.isEmpty(originParams)) {
            return;
        }
        // A fresh 16-character key per record encrypts the listed fields with AES. The key itself
        // is RSA-encrypted with the configured public key and Base64-encoded into _encrypted_key.
        final String aesKey = Utils.randomString(16);
        final String rsaUtf8 = Utils.base64Encode(RSACoder.encoderByPublicKey(
                aesKey.getBytes(), FrequentAgent.getRSAPubKey()));
        originParams.put("_encrypted_version", "20160113");
        originParams.put("_encrypted_key", rsaUtf8);
        StringBuilder keyStr = new StringBuilder(16);
        // The two marker entries added above are skipped unless listed for encryption.
        // encryptParam only replaces values of existing keys, which is not a structural change to
        // a HashMap during this iteration.
        for (Map.Entry<String, Object> entry : originParams.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (Utils.isEmpty(key) || value == null || !waitEncrypt.contains(key)) {
                continue;
            }
            encryptParam(originParams, key, value, aesKey);
            keyStr.append(key);
            keyStr.append(",");
        }

        // Removes the trailing comma: fields a and b build "a,b,", length 4, and delete(3, 4)
        // leaves "a,b". The entry is written only when at least one field was encrypted.
        if (keyStr.length() > 1) {
            int delPos = keyStr.length();
            originParams.put("_encrypted_fields", keyStr.delete(delPos - 1, delPos)
                    .toString());
        }
    }

    /**
     * pubKey here receives the random AES key from encryptParams. Values that are not a String,
     * List or Map are left unencrypted.
     */
    private void encryptParam(Map<String, Object> originParams, String key, Object value,
                              String pubKey) {
        if (value instanceof String) {
            originParams.put(key, Utils.base64Encode(AESCoder.encoder(((String) value)
                    .getBytes(), pubKey.getBytes())));
        } else if (value instanceof List) {
            originParams.put(key, encryptList(((List<Map<String, String>>) value), pubKey));
        } else if (value instanceof Map) {
            originParams.put(key, encryptMap(((Map<String, String>) value), pubKey));
        }
    }

    /**
     * Each map in the list is encrypted separately into a new list, keeping the original order.
     */
    private List<Map<String, String>> encryptList(List<Map<String, String>> list, String pubKey) {
        List<Map<String, String>> encrypted = new ArrayList<>();
        Map<String, String> map;
        for (Map<String, String> aList : list) {
            map = aList;
            encrypted.add(encryptMap(map, pubKey));
        }

        return encrypted;
    }

    /**
     * Keys stay plain and only values are AES-encrypted and Base64-encoded, into a new HashMap
     * that leaves the input untouched.
     */
    private Map<String, String> encryptMap(Map<String, String> map, String pubKey) {
        Map<String, String> encrypted = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            encrypted.put(entry.getKey(), Utils.base64Encode(AESCoder.encoder(entry.getValue()
                    .getBytes(), pubKey.getBytes())));
        }
        return encrypted;
    }

    /**
     * Consumer loop owned by its own single-thread executor, which it shuts down when the loop
     * ends.
     */
    private class ConsumerTask implements Runnable {
        private ExecutorService mService;

        public ConsumerTask(ExecutorService exec) {
            LogUtil.d("ConsumerTask running.");
            mService = exec;
        }

        @Override
        public void run() {
            while (mRunning) {
                try {
                    // Waits up to five minutes for a record; a null result means the wait timed
                    // out.
                    EventRecord record = mQueue.poll(5L, TimeUnit.MINUTES);
                    if (record == null) {
                        synchronized (EventProducerImpl.this) {
                            // The emptiness recheck runs under the same lock as
                            // startConsumerIfIdle, so a record put after the timeout keeps this
                            // loop alive.
                            if (mQueue.isEmpty()) {
                                mRunning = false;
                                break;
                            }
                        }
                        continue;
                    }
                    mConsumer.consumer(record);
                } catch (InterruptedException e) {
                    mRunning = false;
                    break;
                } catch (Throwable e) {
                    mRunning = false;
                    break;
                }

            }
            // Shutting down the executor this task was submitted to releases its thread once run
            // returns.
            if (mService != null) {
                LogUtil.d("ConsumerTask shutdown.");
                mService.shutdown();
            }
        }
    }
}
