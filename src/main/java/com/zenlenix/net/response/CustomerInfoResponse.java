/*
 * Customer profile returned with its token and the family's babies.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.BabyInfoRes;

import java.util.List;

public class CustomerInfoResponse {

    /**
     * This flag is kept as a string, so callers compare its text rather than reading a boolean.
     */
    public String isMainCustomer;
    public int customerId;
    public String username;
    public String nickname;
    public String headimg;
    public int familyId;
    public String type;
    public int courseNum;
    public String realname;
    public String token;
    public long dateCreated;
    public String gender;
    /**
     * Every baby attached to this customer, as BabyInfoRes entries.
     */
    public List<BabyInfoRes> babyInfoResList;
}
