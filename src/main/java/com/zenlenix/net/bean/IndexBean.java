/*
 * Holds one index block: a title, a uiType string and a list of IndexItem entries. IndexSchema is
 * a separate holder for navigation fields such as course, period, goods, lesson and page name.
 */
package com.zenlenix.net.bean;

import java.util.List;

public class IndexBean {

    public int id;
    public String title;
    public String uiType;
    public List<IndexItem> list;

    public static class IndexItem{

        public String image;
        public String isPurchase;
        public String schema;
        public int id;
        public String title;
        public String subTitle;
        public int babyStudyNum;

        /**
         * Compares against "1", so a null isPurchase gives false. The method can share the field's
         * name because Java keeps fields and methods in separate namespaces.
         */
        public boolean isPurchase(){
            return "1".equals(isPurchase);
        }

    }
    public static class IndexSchema{
        public int courseId;
        public int courseProductId;
        public int goodsId;
        public int lessonId;
        public String courseProductType;
        public int courseIndexId;
        public String pageName;
        public String type;

        @Override
        public String toString() {
            return "IndexSchema{" +
                    "courseId=" + courseId +
                    ", courseProductId=" + courseProductId +
                    ", lessonId=" + lessonId +
                    ", courseProductType='" + courseProductType + '\'' +
                    ", courseIndexId=" + courseIndexId +
                    ", pageName='" + pageName + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }



}
