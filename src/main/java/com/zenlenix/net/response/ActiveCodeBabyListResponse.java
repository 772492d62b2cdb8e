/*
 * One baby candidate for an activation code, with selection and exchange flags.
 */
package com.zenlenix.net.response;

public class ActiveCodeBabyListResponse {

    public int babyId;//宝宝id
    public String name;//宝宝昵称
    public String headimg;//宝宝头像
    public Boolean isSelect;//是否已选择
    public Boolean isExchangeCourseProduct;
}
