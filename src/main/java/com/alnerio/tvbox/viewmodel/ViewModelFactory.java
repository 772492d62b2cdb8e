/*
 * Creates the app's screen view models, each given the Application, through one lazily built
 * factory handed to ViewModelProvider. getInstance uses double-checked locking on the volatile
 * INSTANCE so that concurrent first calls share one factory. reset clears it so the next call
 * builds a fresh one. create matches the requested class against six known view models and throws
 * for any other.
 */
package com.alnerio.tvbox.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.VisibleForTesting;

import com.alnerio.tvbox.clazz.ClassViewModel;
import com.alnerio.tvbox.free.CourseFreeViewModel;
import com.alnerio.tvbox.home.HomeViewModel;
import com.alnerio.tvbox.lesson.LessonViewModel;
import com.alnerio.tvbox.login.LoginViewModel;
import com.alnerio.tvbox.section.SectionViewModel;

/**
 * Factory for ViewModels
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The only context held is the Application passed to getInstance, never an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory INSTANCE;

    /**
     * Taken from the first getInstance call; later calls with another Application still get this
     * one.
     */
    private final Application application;

    public static ViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @VisibleForTesting
    public static void reset() {
        INSTANCE = null;
    }

    private ViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself builds a
        // LoginViewModel; the order of these branches decides which model a broad type gets.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(application);
        } else if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(application);
        } else if (modelClass.isAssignableFrom(LessonViewModel.class)) {
            return (T) new LessonViewModel(application);
        } else if (modelClass.isAssignableFrom(SectionViewModel.class)) {
            return (T) new SectionViewModel(application);
        } else if (modelClass.isAssignableFrom(ClassViewModel.class)) {
            return (T) new ClassViewModel(application);
        } else if (modelClass.isAssignableFrom(CourseFreeViewModel.class)) {
            return (T) new CourseFreeViewModel(application);
        } else {
            // Any unlisted class ends here, subclasses of the listed view models included, since
            // none of the checks accepts a subtype.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }


}
