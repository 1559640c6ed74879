// Stand-in for the HMS Agent kit's SignInHandler (see HMSAgent): gets the sign-in code and account.
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public interface SignInHandler {
    void onResult(int retcode, SignInHuaweiId result);
}
