/*
 * A lesson's sections with purchase, free-lesson, unlock and award state flags.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.SectionBean;

import java.util.List;

public class SectionListResponse {

    public String courseName;
    public String courseProductType;//课程产品类型
    public int goodsId;
    public String lessonName;
    public String levelName;//名称
    public int money;//奖励金额
    public String awardStatus;//奖励状态
    public String isGetAwardMoney;//是否已领取奖励
    public String isPurchase;//是否已购买，1有
    public String isFreeLesson;//是否免费，1是
    public boolean unlock;//是否解锁
    public List<SectionBean> list;

    /**
     * Returns true only for "2" or "3": "0", "1", null and any other value give false.
     */
    public boolean isGetAward() {
        return !"0".equals(awardStatus) && !"1".equals(awardStatus)&&("2".equals(awardStatus) || "3".equals(awardStatus) );
    }

    public boolean isBuy(){

        return "1".equals(isPurchase);

    }
    /**
     * A purchased lesson is never reported as free. With isPurchase "1" the result is false
     * whatever isFreeLesson holds; otherwise the result is true only when isFreeLesson is "1".
     */
    public boolean isFree(){

        return !isBuy()&&"1".equals(isFreeLesson);
    }
}
