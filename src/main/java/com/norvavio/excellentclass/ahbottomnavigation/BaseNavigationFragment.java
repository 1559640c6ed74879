package com.norvavio.excellentclass.ahbottomnavigation;

import android.support.v4.app.Fragment;

/**
 * A page of the main screen's bottom navigation.
 */
public abstract class BaseNavigationFragment extends Fragment {
}
