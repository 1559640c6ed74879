/*
 * Posts a tab id through UserPostDataModel and reports the outcome to the attached view as
 * postUserDataSuccess or postUserDataFail. If no view is attached, the report is skipped.
 */
package com.norvavio.excellentclass.course.presenter;

import android.content.Context;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpPresenter;
import com.norvavio.excellentclass.course.dataview.UserPostDataViewIm;
import com.norvavio.excellentclass.course.model.UserPostDataModel;

public class UserPostDataPresenter extends FoundationMvpPresenter<UserPostDataViewIm> {

    UserPostDataModel courseModel = new UserPostDataModel();
    public void getData(final Context context, String  tabID){
        if (courseModel==null){
            courseModel = new UserPostDataModel();
        }
        // Neither callback carries data, so the view learns only which of the two happened.
        courseModel.postUserData(context, tabID, new UserPostDataModel.postUserDataResult() {
            @Override
            public void callBackError() {
                if (getView()!=null){
                    getView().postUserDataFail();
                }
            }

            @Override
            public void callBackSuccess() {
                if (getView()!=null){
                    getView().postUserDataSuccess();
                }
            }
        });
    }

}
