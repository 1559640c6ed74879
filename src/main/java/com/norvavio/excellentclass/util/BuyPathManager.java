package com.norvavio.excellentclass.util;

import com.norvavio.excellentclass.WpsApp;

/**
 * The purchase path ("market") sent with an order: the last buy_path a page jump carried.
 */
public class BuyPathManager {

    public static String getBuyPath() {
        return WpsApp.getApplication().getBuyPath();
    }
}
