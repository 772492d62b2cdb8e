/*
 * Reports through a "1"/other string flag whether appreciation content exists.
 */
package com.zenlenix.net.response;

public class CourseAppreciateResponse {

    public String isHasAppreciate;

    /**
     * Returns true only for "1". A null flag gives false without an exception, because the literal
     * is the receiver of equals.
     */
    public boolean hasAppreciate() {
        return "1".equals(isHasAppreciate);
    }

    /**
     * A course type record; this outer class holds no field of this type.
     */
    public static class CourseTypeResBean {

        public String name;
        public String slogan;
        public String status;
        public Object sign;
        public int id;
        public long dateCreated;
        public long lastUpdated;
    }
}
