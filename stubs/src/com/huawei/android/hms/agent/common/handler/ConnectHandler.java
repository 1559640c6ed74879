// Stand-in for the HMS Agent kit's ConnectHandler (see HMSAgent): gets the connect result code.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
