/*
 * Holds one friend group as plain fields with getters and setters. The two-argument constructor
 * sets only the owner uid and name, so id stays 0 and friends stays null until a setter fills
 * them.
 */
package net.lorraren.im.entity;

import java.util.List;

/**
 * 好友分组: 属于用户 uid, 其中是分组内的好友。
 */
public class FriendGroup extends BaseBean {
    private int id;
    private int uid;
    private String name;
    private List<UserFriend> friends;

    public FriendGroup() {
    }

    public FriendGroup(int uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<UserFriend> getFriends() {
        return friends;
    }

    public void setFriends(List<UserFriend> friends) {
        this.friends = friends;
    }
}
