/*
 * Backs a section screen. loadSectionData stores the section, class and lesson ids, hides the
 * award toast, and starts the section list and poster status requests. Each result lands in its
 * own ObservableData field that the view observes. Lessons come from the local database first and
 * from the network only when that list is missing or empty, and the cached list then lets
 * requestNextLesson answer from memory. Failures go through the BaseViewModel helpers, which
 * either log out or publish a FailInfo. Call loadSectionData before requestNextLesson, because the
 * latter reuses the stored section and class ids when it must fetch.
 */
package com.alnerio.tvbox.section;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.zenlenix.BaseApplication;
import com.zenlenix.ObservableData;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.db.Lesson;
import com.zenlenix.db.model.LessonDbModel;
import com.zenlenix.db.model.SectionDbModel;
import com.zenlenix.net.bean.LessonBean;
import com.zenlenix.net.bean.LessonMetaData;
import com.zenlenix.net.bean.LessonPosterBean;
import com.zenlenix.net.model.LessonHttpModel;
import com.zenlenix.net.model.SectionHttpModel;
import com.zenlenix.net.response.LessonPosterStatusResponse;
import com.zenlenix.net.response.LessonViewStatusResponse;
import com.zenlenix.net.response.SectionListResponse;
import com.zenlenix.net.response.SectionViewStatusResponse;
import com.alnerio.tvbox.viewmodel.BaseViewModel;
import com.miroto.xlog.f;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SectionViewModel extends BaseViewModel<SectionHttpModel> {

    /**
     * Handles the lesson-level calls; the inherited model field holds the section-level
     * SectionHttpModel, and the constructor sets both.
     */
    private LessonHttpModel lessonHttpModel;
    public ObservableData<SectionListResponse> sectionList = new ObservableData<>();
    public ObservableData<LessonPosterBean> lessonPoster = new ObservableData<>();
    public ObservableData<String> lessonPosterError = new ObservableData<>();
    public ObservableData<SectionViewStatusResponse> sectionStatus = new ObservableData<>();
    public ObservableData<String> sectionStatusError = new ObservableData<>();
    public ObservableData<LessonPosterStatusResponse> lessonPosterStatus = new ObservableData<>();
    public ObservableData<String> lessonPosterStatusError = new ObservableData<>();
    /**
     * Holds View.GONE or View.VISIBLE; each loadSectionData resets it to GONE, and only
     * loadLessonMetaData can make it visible.
     */
    public ObservableField<Integer> awardToastVisibility = new ObservableField<>();
    /**
     * Fired with no value when requestNextLesson has to wait for a network fetch, so the view can
     * show progress meanwhile.
     */
    public ObservableData<Void> loadingEvent = new ObservableData<>();

    public ObservableData<Lesson> nextLesson = new ObservableData<>();
    /**
     * Saved by loadSectionData; requestNextLesson passes sectionId and classId to loadLessons when
     * the cache is empty.
     */
    private int sectionId;
    private int classId;
    private int lessonId;
    /**
     * Cached lessons of the current section, from the database or from loadLessons; null or empty
     * makes the next-lesson lookup fetch first.
     */
    private List<Lesson> lessons;

    public SectionViewModel(@NonNull Application application) {
        super(application);
        model = SectionHttpModel.getInstance();
        lessonHttpModel = LessonHttpModel.getInstance();
    }

    /**
     * With a cached list the answer is immediate; otherwise loadingEvent fires and loadLessons,
     * carrying this lessonId, runs the lookup once the list arrives.
     */
    public void requestNextLesson(int lessonId) {
        f.e("lessonId:" + lessonId);
        if (lessons == null || lessons.size() == 0) {
            loadingEvent.call();
            loadLessons(sectionId, classId, lessonId);
        } else {
            findNextLesson(lessonId, lessons);
        }
    }

    // Emits the lesson following the given one, or null when it is the last one
    private void findNextLesson(int lessonId, List<Lesson> lessons) {
        // With lesson ids [5, 8, 9] and lessonId 8, index 1 matches and lesson 9 is emitted; with
        // lessonId 9 the last index matches and null is emitted; an id not in the list emits
        // nothing.
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).lessonId == lessonId) {
                if (i == lessons.size() - 1) {
                    nextLesson.setValue(null);
                    return;
                }
                nextLesson.setValue(lessons.get(i + 1));
            }
        }
    }

    public void loadSectionData(int sectionId, int classId, int lessonId) {
        this.sectionId = sectionId;
        this.classId = classId;
        this.lessonId = lessonId;

        awardToastVisibility.set(View.GONE);
        loadSectionList(sectionId, classId, lessonId);
        loadLessonPosterStatus(sectionId, classId, lessonId);
        // The network is asked only when the database has no lessons, and it is passed lessonId 0
        // so that its failures stay silent.
        lessons = LessonDbModel.loadAll(sectionId);
        if (lessons == null || lessons.size() == 0) {
            loadLessons(sectionId, classId, 0);
        }
    }

    public void loadSectionList(int sectionId, int classId, int lessonId) {
        model.getSectionList(sectionId, classId, lessonId, new HttpResultCallback<SectionListResponse>() {
            @Override
            public void onSuccess(SectionListResponse response) {
                // A null body is published as a generic error through failEvent instead of
                // reaching sectionList.
                if (response == null) {
                    showError("未获取到数据");
                } else {
                    sectionList.setValue(response);
                    // The database write runs on a new thread so the callback does not block on
                    // it; sectionList already holds the response by then.
                    new Thread(() -> saveSections(response)).start();
                }

            }

            @Override
            public void onFailure(int errorCode, @NotNull String exception) {
                handleError(errorCode, exception);
            }
        });
    }

    private static void saveSections(SectionListResponse response) {
        SectionDbModel.save(response.list);
    }

    /**
     * The model takes the ids in the order class, lesson, part, section, unlike this method's
     * parameters; the section id and showProgress flag are attached to the response so
     * sectionStatus observers get them with it.
     */
    public void updateSectionStatus(int sectionId, int classId, int lessonId, int partId, boolean showProgress) {
        model.viewSectionStatus(classId, lessonId, partId, sectionId, new HttpResultCallback<SectionViewStatusResponse>() {
            @Override
            public void onSuccess(SectionViewStatusResponse response) {
                if (response == null) {
                    sectionStatusError.setValue("未获取到数据");
                    return;
                }
                response.sectionId = sectionId;
                response.showProgress = showProgress;
                sectionStatus.setValue(response);
            }

            @Override
            public void onFailure(int errorCode, @NotNull String exception) {
                // Code 30004 logs out and fires logoutEvent; every other failure goes to
                // sectionStatusError rather than failEvent.
                if (!handleExpiredLogin(errorCode)) {
                    sectionStatusError.setValue(exception);
                }
            }
        });
    }

    public void loadLessonPoster(int sectionId, int classId, int lessonId) {
        // Unlike the other requests, the poster request also sends the current user's id from the
        // application.
        int userId = BaseApplication.Companion.getUserId();
        lessonHttpModel.getLessonPoster(userId, sectionId, classId, lessonId, new HttpResultCallback<LessonPosterBean>() {
            @Override
            public void onSuccess(LessonPosterBean response) {
                if (response == null) {
                    lessonPosterError.setValue("未获取到数据");
                } else {
                    lessonPoster.setValue(response);
                }
            }

            @Override
            public void onFailure(int errorCode, @NotNull String exception) {
                if (!handleExpiredLogin(errorCode)) {
                    lessonPosterError.setValue(exception);
                }
            }
        });
    }

    public void loadAwardToast(int sectionId, int classId, int lessonId) {
        lessonHttpModel.getAwardToast(sectionId, classId, lessonId, new HttpResultCallback<LessonViewStatusResponse>() {
            @Override
            public void onSuccess(LessonViewStatusResponse response) {

            }

            @Override
            public void onFailure(int errorCode, @NotNull String exception) {
            }
        });

    }

    public void loadLessonPosterStatus(int sectionId, int classId, int lessonId) {
        lessonHttpModel.getLessonPosterViewStatus(sectionId, classId, lessonId, new HttpResultCallback<LessonPosterStatusResponse>() {
            @Override
            public void onSuccess(LessonPosterStatusResponse response) {
                // Published unchecked, so a null body reaches observers as null.
                lessonPosterStatus.setValue(response);
            }

            @Override
            public void onFailure(int errorCode, @NotNull String exception) {
                f.i("code:" + errorCode + ",msg:" + exception);
                // Every failure lands here, code 30004 included; this request never triggers a
                // logout.
                lessonPosterStatusError.setValue(exception);
            }
        });
    }

    public void loadLessonMetaData(int sectionId, int classId, int lessonId) {
        lessonHttpModel.getLessonMetaData(sectionId, classId, lessonId, new HttpResultCallback<LessonMetaData>() {
            @Override
            public void onSuccess(LessonMetaData response) {
                // The toast is shown only when all four counts are non-zero; a single zero hides
                // it. On failure or an empty body the visibility stays as it was.
                if (response == null) {
                    return;
                }
                if (response.pictureBookNum != 0
                        && response.sentencesNum != 0
                        && response.songNum != 0
                        && response.wordNum != 0) {
                    awardToastVisibility.set(View.VISIBLE);
                } else {
                    awardToastVisibility.set(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, @NotNull String exception) {
                f.i("code:" + errorCode + ",msg:" + exception);
            }
        });
    }

    /**
     * lessonId is used only to choose the next lesson once the list arrives. A failure or an empty
     * body is reported only to a requestNextLesson call (lessonId not 0), which waits for it.
     */
    public void loadLessons(int sectionId, int classId, int lessonId) {
        HttpResultCallback<List<LessonBean>> callback = new HttpResultCallback<List<LessonBean>>() {
            @Override
            public void onSuccess(List<LessonBean> response) {
                // The list that save returns replaces the cache, so a null result leaves it null
                // and the next requestNextLesson fetches again.
                lessons = LessonDbModel.save(response);
                if (lessons != null) {
                    findNextLesson(lessonId, lessons);
                } else if (lessonId != 0) {
                    showError("未获取到数据");
                }
            }

            @Override
            public void onFailure(int errorCode, @NotNull String exception) {
                if (lessonId != 0) {
                    handleError(errorCode, exception);
                }
            }
        };
        lessonHttpModel.getLessonList(sectionId, classId, callback);
    }
}
