package net.lorraren.im.service;

import java.util.List;

import net.lorraren.im.entity.FriendGroup;
import net.lorraren.im.entity.ResultBean;
import net.lorraren.im.entity.UserFriend;
import net.lorraren.im.entity.UserInfo;

/**
 * Account and friend-list operations done over HTTP. Every call except getAllFriend returns a
 * ResultBean; getAllFriend returns the groups themselves. All may throw on transport or parse
 * failure.
 */
public interface UserHttpService {

    /**
     * 登录
     * 
     * @param name
     * @param password
     * @return
     * @throws Exception
     */
    public ResultBean login(String name, String password) throws Exception;

    /**
     * 注册
     * 
     * @param name
     * @param password
     * @return
     * @throws Exception
     */
    public ResultBean regist(String name, String password) throws Exception;

    /**
     * 改用户密码
     * 
     * @param uid
     * @param password
     * @return
     * @throws Exception
     */
    public ResultBean changePassword(int uid, String password) throws Exception;

    /**
     * 更新用户信息
     * 
     * @param userInfo
     * @return
     */
    public ResultBean updateUserInfo(UserInfo userInfo) throws Exception;

    /**
     * 添加 好友分组
     * 
     * @param group
     * @return
     * @throws Exception
     */
    public ResultBean addGroup(FriendGroup group) throws Exception;

    /**
     * 删除 好友分组
     * 
     * @param group
     * @return
     * @throws Exception
     */
    public ResultBean deleteFriendGroup(FriendGroup group) throws Exception;

    /**
     * 添加 好友信息
     * 
     * @param userFriend
     * @return
     * @throws Exception
     */
    public ResultBean addFriend(UserFriend userFriend) throws Exception;

    /**
     * 跟换好友所在分组
     * 
     * @param uid
     * @param gid
     * @return
     * @throws Exception
     */
    public ResultBean moveFriendToOtherGroup(String uid, String gid) throws Exception;

    /**
     * 删除 好友
     * 
     * @param id
     * @param gid
     * @return
     * @throws Exception
     */
    public ResultBean removeFriend(String id, String gid) throws Exception;

    /**
     * 获取 所有好友信息
     * 
     * @param uid
     * @return
     * @throws Exception
     */
    public List<FriendGroup> getAllFriend(String uid) throws Exception;

}
