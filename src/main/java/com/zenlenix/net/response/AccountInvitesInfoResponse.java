/*
 * Counts of invited customers and of orders from those invites.
 */
package com.zenlenix.net.response;

public class AccountInvitesInfoResponse {

    public int inviteCustomerNum;
    public int inviteOrderNum;
}
