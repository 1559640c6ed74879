/*
 * Requests one page of courses for a category label through QualityClassificationActivityModel and
 * delivers the MoreClassBean to the attached view's showData. If the model reports an exception or
 * a data exception, it hides the view's loading state and shows a long Toast. With no view
 * attached, every callback does nothing.
 */
package com.norvavio.excellentclass.course.presenter;

import android.content.Context;
import android.widget.Toast;

import com.norvavio.excellentclass.course.basemvp.FoundationMvpPresenter;
import com.norvavio.excellentclass.course.bean.MoreClassBean;
import com.norvavio.excellentclass.course.dataview.QualityClassificationActivityViewIm;
import com.norvavio.excellentclass.course.model.QualityClassificationActivityModel;

public class QualityClassificationActivityPresenter extends FoundationMvpPresenter<QualityClassificationActivityViewIm> {

    QualityClassificationActivityModel courseModel = new QualityClassificationActivityModel();
    /**
     * lable_id is a String here and pageNumber is passed through unchanged; how both reach the
     * request is up to the model.
     */
    public void getData(final Context context, String lable_id, int pageNumber){
        if (courseModel==null){
            courseModel = new QualityClassificationActivityModel();
        }
        courseModel.getFindMoreCourseListData(context,"http://courses.example/API_V2/category/courses", lable_id  , pageNumber ,new QualityClassificationActivityModel.FindWPSCourseDataResult(){
            @Override
            public void callBackFindMoreCourseResultList(MoreClassBean stepData) {
                if (getView()!=null){
                    getView().showData(stepData);
                }

            }

            @Override
            public void callBackFindMoreCourseError(Exception error) {
                // Both failure callbacks share this handling, so the view cannot tell an exception
                // from a data exception.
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
