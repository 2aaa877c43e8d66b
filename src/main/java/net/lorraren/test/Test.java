/*
 * Manual check of the user HTTP service that adds a friend group for id 2, then fetches all
 * friends for that id, printing each result as JSON.
 */
package net.lorraren.test;

import com.alibaba.fastjson.JSON;

import net.lorraren.im.entity.FriendGroup;
import net.lorraren.im.service.UserHttpService;
import net.lorraren.im.service.impl.UserHttpServiceImpl;

public class Test {
	
	public static void main(String[] args) {
		UserHttpService service = new UserHttpServiceImpl();
		try {
			System.out.println(JSON.toJSONString(service.addGroup(new FriendGroup(2,"大学同学"))));
			System.out.println(JSON.toJSONString(service.getAllFriend("2")));
			
		} catch (Exception e) {
			// If the first call throws, the second is skipped.
			e.printStackTrace();
		}
	}

}
