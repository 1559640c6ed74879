/*
 * Handles callbacks from the GeTui push SDK, and only two of them do anything: onReceiveClientId
 * logs the device client id, and onReceiveMessageData acts on pass-through messages. The payload
 * bytes are decoded as text and sent down one of three paths by prefix. A "custom" prefix is
 * followed by an intent URI that is launched. "onNotificationClick:" is followed by JSON that is
 * handed to Utils.urlJump. Any other payload is read as JSON, and a VIEW intent opens its "data"
 * when its "type" is "intent". Every exception is printed and swallowed, so a bad payload never
 * reaches the SDK.
 */
package com.norvavio.excellentclass.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.norvavio.excellentclass.util.Utils;

import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {



    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        //返回设备的cid
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // "custom" 透传的 payload 后面是一个 Intent URI
        String s = new String(gtTransmitMessage.getPayload());


        try {
            if (s.startsWith("custom")) {
                try {
                    // split with limit 2 keeps everything after the first "custom" as one piece,
                    // e.g. "customABC" gives ["", "ABC"], so index 1 is the URI text.
                    String command = s.split("custom", 2)[1];
                    // A malformed URI throws here and is caught below, so nothing is started.
                    Intent intent = Intent.parseUri(command, 0);
                    // Dropping the selector means the activity is resolved from the parsed
                    // intent's own fields.
                    intent.setSelector(null);
                    // Clears every URI-grant flag the payload may carry, so the started activity
                    // gets no read or write access to content URIs through this intent.
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // The context is a service, so Android requires NEW_TASK to start an activity
                    // from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (s.startsWith("onNotificationClick:")) {
                try {
                    // Splitting on the first colon only keeps colons inside the JSON intact.
                    // optInt yields 0 and optString yields "" for missing keys.
                    JSONObject jsonObject = new JSONObject(s.split(":", 2)[1]);
                    int jumpType = jsonObject.optInt("jumpType");
                    String link = jsonObject.optString("link");
                    Utils.urlJump(context, jumpType, link);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {


                // A non-JSON payload throws here and is caught by the outer handler.
                JSONObject jsonObject = new JSONObject(s);
                // optString returns "" for a missing key, so equals never sees null.
                if (jsonObject.optString("type").equals("intent")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(jsonObject.optString("data")));
                    // setFlags replaces all flags rather than adding, leaving NEW_TASK as the only
                    // one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
