/*
 * Shared edit-mode, delete and select-all contract for the download tab fragments.
 */
package com.norvavio.excellentclass.download.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseDownloadFragment extends Fragment {
    public abstract void setEditMode(boolean edit);
    public abstract void delete();
    public abstract void checkAll();
}
