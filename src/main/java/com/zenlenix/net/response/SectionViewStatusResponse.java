/*
 * Section access result. When blocked, it gives the reason, the remaining unlock counts, the
 * invite count with head images, and the previous lesson.
 */
package com.zenlenix.net.response;

import java.util.List;

public class SectionViewStatusResponse {
    public String type;
    public boolean canView;
    /**
     * Filled in by the server; nothing in this class ties it to canView.
     */
    public String unableViewReason;//不可进入的原因
    public int residueSectionNum;
    public int residualUnlockNum;
    public int shouldInvitePeople;//需要邀请的人数
    public List<String> headImageList;//头像列表
    public int previousLessonId;//前课id
    public String previousLessonName;//前课名称
    public int sectionId;//小节id
    public boolean showProgress;//是否显示进度
    public String courseProductType;//课程产品类型
}
