/*
 * Holds one alarm recipient: a user id plus its permissions as a single ##-joined string.
 */
package com.Player.Source;

/**
 * 描述：接收报警信息的用户
 */
public final class TAccepterUser {
	
	public String      sUserId;         /**接收用户的UserId*/ 
	public String      sPopIdTable;     /**接收权限列表（多个用##分开：1##2##62），见manpopedom_pdu.h*/
   
    
   
}
