/*
 * Pages a single quality-classification fragment. Each fragment it creates is given the
 * classification id passed to the constructor as its "id" argument. setPrimaryItem records the
 * page currently shown, so outside code can reach that fragment.
 */
package com.norvavio.excellentclass.course.adpter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norvavio.excellentclass.course.fragment.QualityClassificationFragment;

public class QualityClassAdapter extends FragmentPagerAdapter {

    public QualityClassificationFragment currentFragment;

    private String id;
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
        // position. At other times the existing fragment, with its original arguments, is reused.
        QualityClassificationFragment qcf = new QualityClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        qcf.setArguments(bundle);
        return qcf;
    }

    public QualityClassAdapter(FragmentManager fm, String PCID) {
        super(fm);
        id = PCID;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only ever creates QualityClassificationFragment pages.
        currentFragment = (QualityClassificationFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
