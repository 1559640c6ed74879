// Stand-in for the HMS SDK's SignInHuaweiId, a signed-in account (see HMSAgent, which never signs anyone in).
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String photoUrl;
    private final String accessToken;
    private final String openId;
    private final String displayName;

    public SignInHuaweiId(String photoUrl, String accessToken, String openId, String displayName) {
        this.photoUrl = photoUrl;
        this.accessToken = accessToken;
        this.openId = openId;
        this.displayName = displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
