// Stand-in for the HMS SDK's PayReq: the order fields handed to HMSAgent.Pay.pay (see HMSAgent).
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String country;
    public String currency;
    public int sdkChannel;
    public String urlVer;
    public String merchantName;
    public String serviceCatalog;
    public String url;
    public String sign;
}
