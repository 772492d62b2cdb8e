/*
 * Study totals kept as strings, plus the knowledge points learned.
 */
package com.zenlenix.net.response;

import java.io.Serializable;
import java.util.List;

public class SectionFeedBackResponse implements Serializable {

    public String studyDay;
    public String studyMinutes;
    public String studySectionNum;
    public List<String> knowledgeList;
}
