package com.norvavio.excellentclass;

/**
 * Permission name strings under the com.norvavio.excellentclass.huawei package name. The field names do
 * not always match the strings they hold.
 */
public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.norvavio.excellentclass.huawei.permission.C2D_MESSAGE";
        public static final String PROCESS_PUSH_MSG = "com.norvavio.excellentclass.huawei.PROCESS_PUSH_MSG";
        public static final String MIPUSH_RECEIVE = "com.norvavio.excellentclass.huawei.permission.MIPUSH_RECEIVE";
        public static final String MESSAGE = "com.norvavio.excellentclass.huawei.push.permission.MESSAGE";
        public static final String huawei = "getui.permission.GetuiService.com.wps.excellentclass.huawei";
    }
}
