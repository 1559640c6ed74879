// Stand-in for the HMS SDK's PayResultInfo (see HMSAgent, which never makes one: nothing is paid).
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
