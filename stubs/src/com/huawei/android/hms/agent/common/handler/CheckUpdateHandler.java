// Stand-in for the HMS Agent kit's CheckUpdateHandler (see HMSAgent): gets the update check result code.
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
