/*
 * Holds an account's money figures, its status and group-leader flag strings, and, for group data,
 * order counts nested in groupAccountRes.
 */
package com.zenlenix.net.response;

public class AccountResponse {

    public int id;//账户id
    public int totalMoney;//账户余额
    public int canWithdrawCashBackMoney;//可提现金额
    public int cashBackMoney;
    public int frozenMoney;//冻结金额
    public int alreadyWithdrawMoney;//已提现金额
    public int canNotWithdrawCashBackMoney;
    public int canWithdrawAwardMoney;//可提现奖金
    public int canNotWithdrawAwardMoney;
    public int alreadyWithdrawAwardMoney;//已提现奖金
    public int familyId;//家庭id
    public String status;//账户状态
    public String isGroupLeader;//是否团长
    public GroupAccountBean groupAccountRes;

    /**
     * Order counts for yesterday, the last seven days, the last 30 days and in total.
     */
    public static class GroupAccountBean {

        public int yesterdayOrderNum;//昨日新增订单数
        public int day7OrderNum;//七天内新增订单数
        public int day30OrderNum;//30天内新增订单数
        public int totalOrderNum;//总订单数
    }
}
