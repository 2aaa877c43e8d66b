/*
 * Holds one friend entry as three int ids with getters and setters. Any id that is never set stays
 * 0.
 */
package net.lorraren.im.entity;

/**
 * 好友条目: id 为条目自身的编号, uid 为好友的用户ID, gid 为所在分组。
 */
public class UserFriend extends BaseBean {
    private int id;
    private int uid;
    private int gid;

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

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
}
