/*
 * Holds a user's profile: a boxed uid and six strings, each with its own getter and setter. Every
 * field starts as null.
 */
package net.lorraren.im.entity;

/**
 * 用户信息
 */
public class UserInfo extends BaseBean {
    /**
     * Boxed, unlike the int ids of the other entities, so an unset uid is null rather than 0.
     * Unboxing a null uid into an int throws NullPointerException.
     */
    private Integer uid;
    private String name;
    private String signature;
    private String phoneNum;
    private String email;
    private String address;
    private String photoFile;

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(String photoFile) {
        this.photoFile = photoFile;
    }
}
