/*
 * A family member's profile together with the other customers in the family.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.FamilyCustomerBean;

import java.util.List;

public class FamilyCustomerResponse {

    public String nickname;
    public String mobile;
    public String type;
    public String isMainCustomer;
    public int customerId;
    public String headimg;
    public long dateCreated;
    public int familyId;
    /**
     * The other family members, each as a FamilyCustomerBean entry.
     */
    public List<FamilyCustomerBean> customerResList;
}
