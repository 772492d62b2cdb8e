/*
 * Project record whose toString prints every field, with the strings single-quoted.
 */
package com.zenlenix.net.response;

public class ProjectHttpModel {
    public long id;
    public String projectId;
    public String projectName;
    public String introduction;
    public int count;

    /**
     * String fields are wrapped in quotes, so null prints as 'null' and an empty string prints as
     * ''.
     */
    @Override
    public String toString() {
        return "ProjectHttpModel{" +
                "id=" + id +
                ", projectId='" + projectId + '\'' +
                ", projectName='" + projectName + '\'' +
                ", introduction='" + introduction + '\'' +
                ", count=" + count +
                '}';
    }
}
