/*
 * Hosts a CourseFragment as the course screen's content, under the shared MVP activity base with a
 * CoursePresenter. init swaps the fragment into the layout's frame. The view callbacks have empty
 * bodies, so presenter results that arrive here don't change the screen.
 */
package com.norvavio.excellentclass.course.activity;

import android.support.v4.app.FragmentTransaction;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.bean.CourseHomeBean;
import com.norvavio.excellentclass.course.basemvp.FoundationMvpActivity;
import com.norvavio.excellentclass.course.dataview.CourseFragmentViewIm;
import com.norvavio.excellentclass.course.fragment.CourseFragment;
import com.norvavio.excellentclass.course.presenter.CoursePresenter;

public class CourseActivity extends FoundationMvpActivity<CourseFragmentViewIm, CoursePresenter> implements CourseFragmentViewIm {

    CourseFragment mCourseFragment;

    @Override
    public void init() {
        initFragment();
    }


    @Override
    public CoursePresenter createPresent() {
        return new CoursePresenter();
    }

    /**
     * Uses replace rather than add, so only one CourseFragment stays in R.id.framelayout.
     * commitAllowingStateLoss still commits after the activity state has been saved, at the cost
     * of the change possibly being lost on restore.
     */
    private void initFragment() {
        mCourseFragment = new CourseFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.framelayout, mCourseFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showData(CourseHomeBean courseFragmentProject) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showdata() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideData() {

    }

    @Override
    public CourseFragmentViewIm CreateView() {
        return this;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_course;
    }

    @Override
    public void refreshFail() {

    }

    @Override
    public void hide() {

    }
}
