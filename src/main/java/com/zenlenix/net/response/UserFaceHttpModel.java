/*
 * Face record for a user: identity, age, gender, feature data and image URL, linked to a
 * ProjectHttpModel.
 */
package com.zenlenix.net.response;

public class UserFaceHttpModel {
    public long id;
    public String userId;
    public String username;
    public String userData;
    public int age;
    public int gender;
    public int featsize;
    public String feats;
    public String imageUrl;
    /**
     * The linked project; toString prints it through ProjectHttpModel.toString.
     */
    public ProjectHttpModel project;

    /**
     * String concatenation renders a null project as the text null, so toString never throws on
     * it. The string fields are single-quoted, and the numeric fields, including age, gender and
     * featsize, are printed bare.
     */
    @Override
    public String toString() {
        return "UserFaceHttpModel{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", userData='" + userData + '\'' +
                ", age=" + age +
                ", gender=" + gender +
                ", featsize=" + featsize +
                ", feats='" + feats + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", project=" + project +
                '}';
    }
}
