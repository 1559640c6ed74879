// Stand-in for the GeTui SDK's GTNotificationMessage (see PushManager): a notification; none ever arrives.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
