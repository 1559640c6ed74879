/*
 * Shows the course classification layout as a plain AppCompat activity, with no presenter, data
 * loading or click handling.
 */
package com.norvavio.excellentclass.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norvavio.excellentclass.R;

public class CourseClassiFicationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_classi_fication);
    }
}
