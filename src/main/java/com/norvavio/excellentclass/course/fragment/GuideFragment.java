/*
 * Shows one page of a three-page intro sequence. The page index from the arguments picks the
 * picture. It also marks the matching dot of three as selected by giving it the selected drawable
 * and a 15dp width, while the other two get the unselected drawable and 7dp. The start button is
 * shown only on the last page. Pressing it stores a flag through Utils, opens MainActivity and
 * finishes the hosting activity, so the whole intro is left in one step.
 */
package com.norvavio.excellentclass.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.norvavio.excellentclass.BaseFragment;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.util.Utils;

/**
 * 引导页UI层
 */
public class GuideFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the container passed in is not used; the fragment system
        // attaches the returned view itself.
        return View.inflate(getActivity(), R.layout.fragment_guide, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView guideImage = (ImageView) view.findViewById(R.id.image);
        ImageView point1 = (ImageView) view.findViewById(R.id.point_1);
        ImageView point2 = (ImageView) view.findViewById(R.id.point_2);
        ImageView point3 = (ImageView) view.findViewById(R.id.point_3);
        Button bt = (Button) view.findViewById(R.id.start_app);
        // The value 1 is saved under a version-named key before leaving. Finishing the activity
        // after starting MainActivity removes the guide from the back stack, so Back does not
        // return to it.
        bt.setOnClickListener(v -> {
            Utils.saveInteger(getActivity(), "GUIDE_V_1_3_1", 1);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        });

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle. A missing "index" falls back to 0, the first page. Any value other
        // than 0, 1 or 2 matches no case and leaves the layout's own images and button visibility
        // unchanged.
        Bundle arguments = getArguments();
        int index = arguments.getInt("index", 0);
        switch (index) {
            case 0:
                guideImage.setImageResource(R.drawable.guide_1);

                point1.setImageResource(R.drawable.guide_point_select_bg);
                // applyDimension converts dp to pixels with the screen density; for example, 15dp
                // at density 2.0 gives 30px, and the cast truncates any fraction. The width is
                // changed on the existing params object, which takes effect because this runs
                // before the view is first laid out.
                point1.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

                point2.setImageResource(R.drawable.guide_point_unselect_bg);
                point2.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());


                point3.setImageResource(R.drawable.guide_point_unselect_bg);
                point3.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());

                bt.setVisibility(View.GONE);
                break;
            case 1:
                guideImage.setImageResource(R.drawable.guide_2);

                point1.setImageResource(R.drawable.guide_point_unselect_bg);
                point1.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());

                point2.setImageResource(R.drawable.guide_point_select_bg);
                point2.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

                point3.setImageResource(R.drawable.guide_point_unselect_bg);
                point3.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());

                bt.setVisibility(View.GONE);
                break;
            case 2:
                guideImage.setImageResource(R.drawable.guide_3);

                point1.setImageResource(R.drawable.guide_point_unselect_bg);
                point1.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());

                point2.setImageResource(R.drawable.guide_point_unselect_bg);
                point2.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());

                point3.setImageResource(R.drawable.guide_point_select_bg);
                point3.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

                // Only the last page shows the start button; the first two pages hide it with GONE
                // so it takes no space.
                bt.setVisibility(View.VISIBLE);
                break;
        }

    }
}
