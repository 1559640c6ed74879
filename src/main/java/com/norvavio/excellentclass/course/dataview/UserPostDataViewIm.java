/*
 * View callbacks that report whether posting the user's data succeeded or failed.
 */
package com.norvavio.excellentclass.course.dataview;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpView;

public interface UserPostDataViewIm  extends FoundationMvpView{
   void postUserDataSuccess();
    void postUserDataFail();
}
