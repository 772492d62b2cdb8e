/*
 * Main customer's profile: name, mobile, type, id, avatar, creation time.
 */
package com.zenlenix.net.response;

public class CustomerMainResponse {

    public long dateCreated;
    public String nickname;
    public String mobile;
    public String type;
    public int customerId;
    public String headimg;
}
