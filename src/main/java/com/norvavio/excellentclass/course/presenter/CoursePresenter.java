/*
 * Fetches course home page data through a CourseModel and passes the result to the attached
 * CourseFragmentViewIm. If the fetch fails, it tells the view the refresh failed and shows a long
 * Toast using the caller's context. postUserTab sends a tab id through the same model and, on
 * success, stores an empty string under a fixed key. Every view callback checks getView() first,
 * so a response that arrives after the view has gone is dropped.
 */
package com.norvavio.excellentclass.course.presenter;

import android.content.Context;
import android.widget.Toast;

import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpPresenter;
import com.norvavio.excellentclass.course.dataview.CourseFragmentViewIm;
import com.norvavio.excellentclass.course.model.CourseModel;
import com.norvavio.excellentclass.util.Utils;

public class CoursePresenter extends FoundationMvpPresenter<CourseFragmentViewIm> {

    CourseModel courseModel = new CourseModel();
    public void getData(final Context context){
        // The field is initialized where it is declared, so this only recreates the model if it
        // was set to null.
        if (courseModel==null){
            courseModel = new CourseModel();
        }
        // The response arrives later through the anonymous callback, which is why context is
        // final: the Toast inside needs it.
        courseModel.getFindMoreCourseListData(context, "http://courses.example/API_V2/operation/homepage", new CourseModel.FindWPSCourseDataResult(){
            @Override
            public void callBackFindMoreCourseResultList(CourseHomeBean stepData) {
                if (getView()!=null){
                    getView().showData(stepData);
                }

            }

            @Override
            public void callBackFindMoreCourseError(Exception error) {
                // The error callback and the data-exception callback behave the same way, so the
                // view cannot tell them apart.
                if (getView()!=null){
                    getView().refreshFail();
                    Toast.makeText(context,"请求数据超时，请下拉刷新",Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void callBackFindMoreCourseDataException() {
                if (getView()!=null){
                    getView().refreshFail();
                    Toast.makeText(context,"请求数据超时，请下拉刷新",Toast.LENGTH_LONG).show();

                }
            }
        });
    }
    /**
     * 上传用户数据
     * @param context
     */
    public void postUserTab(Context context,String tabId){
        if (courseModel==null){
            courseModel = new CourseModel();
        }
        courseModel.postUserData(context, tabId, new CourseModel.postUserDataResult() {
            @Override
            public void callBackSuccess() {
                Utils.saveString("USER_TAB_POST_tab_content", "");

            }

            @Override
            public void callBackError() {
            }
        });
    }
}
