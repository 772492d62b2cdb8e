/*
 * Poster flags: viewable, all homework finished, progress finished.
 */
package com.zenlenix.net.response;

public class LessonPosterStatusResponse {

    public boolean canView;
    public boolean finishAllHomework;
    public boolean finishProcess;
}
