/*
 * Holds the service's base address and the endpoint names, which are relative to it, one field for
 * each user and friend operation.
 */
package net.lorraren.util;

public class HttpUri {

	/**
	 * The fields are not final, so a reassignment changes the value for every later reader.
	 */
	public static String BASE_URL = "http://localhost:8080/WebImService/";
	/**
	 * Endpoint names have no leading slash, and BASE_URL ends with one.
	 */
	public static String login = "login.do";
	public static String regist = "regist.do";
	/**
	 * 修改用户信息
	 */
	public static String updateUserInfo = "updateUserInfo.do";
	/**
	 * 修改用户密码
	 */
	public static String changePassword = "changePassword.do";
	/**
	 * 添加好友分组
	 */
	public static String addFriendGroup = "addFriendGroup.do";
	/**
	 * 删除好友分组
	 */
	public static String deleteFriendGroup = "deleteFriendGroup.do";
	/**获取全部好友*/
	public static String getAllFriend = "getAllFriend.do";
	/**搜索并且添加好友到好友列表*/
	public static String addFriend = "addFriend.do"; 
	/**删除好友*/
	public static String removeFriend = "removeFriend.do";
	/**移动好友到其它分组*/
	public static String moveFriendToOtherGroup = "moveFriendToOtherGroup.do";
		
}
