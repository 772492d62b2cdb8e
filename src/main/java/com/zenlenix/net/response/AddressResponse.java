/*
 * One page of addresses with its paging numbers and total count.
 */
package com.zenlenix.net.response;

import com.zenlenix.net.bean.AddressBean;

import java.util.List;

public class AddressResponse {

    public int currentPage;
    public int pageSize;
    public int total;
    public List<AddressBean> list;
}
