/*
 * Reports unbound goods, each with its order id, name, id and course names.
 */
package com.zenlenix.net.response;

import java.util.List;

public class IndexGoodsUnbindResponse {

    public String isHasUnbindGoods;//是否有未绑定的商品 1有
    public List<GoodsBean> goods;

    /**
     * Returns true only when the flag is "1"; null gives false.
     */
    public boolean isHasUnBind() {
        return "1".equals(isHasUnbindGoods);
    }

    public static class GoodsBean {
        public String orderId;
        public String name;
        public int id;
        public List<String> courseNameList;//课程名称
    }
}
