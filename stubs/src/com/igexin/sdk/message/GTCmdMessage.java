// Stand-in for the GeTui SDK's GTCmdMessage (see PushManager): a command result; none ever arrives.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
