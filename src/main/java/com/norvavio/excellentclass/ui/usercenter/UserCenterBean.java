/*
 * Holds a user-centre profile with learning counts and a balance that is shown with two decimals
 * and a unit suffix.
 */
package com.norvavio.excellentclass.ui.usercenter;

import java.text.DecimalFormat;

public class UserCenterBean {

    public String image;
    public String userName;
    public String userId;
    public int weekLearn;
    public int cumulativeLearn;
    public float balance;
    /**
     * A balance of 3.5 gives "3.50知米", and 12 gives "12.00知米".
     */
    public String getBalanceText(){
        return new DecimalFormat("0.00").format(balance)+"知米";
    }
}
