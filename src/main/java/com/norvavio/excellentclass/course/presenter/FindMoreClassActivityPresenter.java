/*
 * Loads one page of a labelled course list through FindMoreClassActivityModel and hands the
 * MoreClassBean to the attached view's showData. The label id and page number go to the model
 * unchanged, together with a fixed endpoint. Either failure callback hides the view's loading
 * state and shows a long Toast. All three callbacks do nothing when no view is attached.
 */
package com.norvavio.excellentclass.course.presenter;

import android.content.Context;
import android.widget.Toast;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpPresenter;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.FindMoreClassActivityViewIm;
import com.norvavio.excellentclass.course.model.FindMoreClassActivityModel;

public class FindMoreClassActivityPresenter extends FoundationMvpPresenter<FindMoreClassActivityViewIm> {

    FindMoreClassActivityModel courseModel = new FindMoreClassActivityModel();
    public void getData(final Context context, int lable_id,int pageNumber){
        if (courseModel==null){
            courseModel = new FindMoreClassActivityModel();
        }
        // The result comes back asynchronously through this callback, so context is final to be
        // usable for the Toast inside it.
        courseModel.getFindMoreCourseListData(context,"http://courses.example/API_V2/operation/page", lable_id  , pageNumber ,new FindMoreClassActivityModel.FindWPSCourseDataResult(){
            @Override
            public void callBackFindMoreCourseResultList(MoreClassBean stepData) {
                if (getView()!=null){
                    getView().showData(stepData);
                }

            }

            @Override
            public void callBackFindMoreCourseError(Exception error) {
                // Both failure paths share this handling, so an exception and a data exception
                // look the same to the view.
                if (getView()!=null){
                    getView().hideLoading();
                    Toast.makeText(context,"请求数据超时，请重新滑动列表刷新数据",Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void callBackFindMoreCourseDataException() {
                if (getView()!=null){
                    getView().hideLoading();
                    Toast.makeText(context,"请求数据超时，请重新滑动列表刷新数据",Toast.LENGTH_LONG).show();

                }
            }
        });
    }

}
