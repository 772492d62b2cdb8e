/*
 * Maps a data-bound layout id to the binding object made for it. getDataBinder compares the id
 * with each known layout in turn and builds that layout's implementation from the given component
 * and the already inflated root view; no state is kept between calls, so each call returns a new
 * binding.
 */
package android.databinding;

import android.view.View;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.databinding.ActivityCourseFreeListBindingImpl;
import com.alnerio.tvbox.databinding.ActivityLessonListBindingImpl;
import com.alnerio.tvbox.databinding.ActivityMainBindingImpl;
import com.alnerio.tvbox.databinding.ActivitySectionListBindingImpl;
import com.alnerio.tvbox.databinding.ClassDetailBindingImpl;
import com.alnerio.tvbox.databinding.FragmentClassMixBindingImpl;
import com.alnerio.tvbox.databinding.FragmentClassMusicBindingImpl;
import com.alnerio.tvbox.databinding.FragmentClassQuestionBindingImpl;
import com.alnerio.tvbox.databinding.FragmentClassVideoBindingImpl;

/**
 * The binding class of each data-bound layout of the app.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The first matching id wins, and each branch returns at once, so the order of the checks
        // does not change the result.
        if (layoutId == R.layout.activity_main) {
            return new ActivityMainBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_course_free_list) {
            return new ActivityCourseFreeListBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_lesson_list) {
            return new ActivityLessonListBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_section_list) {
            return new ActivitySectionListBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_class_detail) {
            // activity_class_detail is bound by ClassDetailBindingImpl, whose name does not follow
            // the layout name.
            return new ClassDetailBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_class_video) {
            return new FragmentClassVideoBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_class_question) {
            return new FragmentClassQuestionBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_class_music) {
            return new FragmentClassMusicBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_class_mix) {
            return new FragmentClassMixBindingImpl(component, view);
        }
        // Any other id, such as a layout without data binding, gets null rather than an exception.
        return null;
    }
}
