/*
 * Implements the user and friend operations by packing arguments into form name-value pairs,
 * POSTing them through one HttpUtil to HttpUri.BASE_URL plus a per-operation path, and parsing the
 * JSON reply with fastjson. getAllFriend parses a list of FriendGroup, and every other method
 * parses a ResultBean. Both fields are static, so all instances share the same HttpUtil and the
 * same debug switch. With debug on, every method except addFriend prints the raw reply before
 * parsing it.
 */
package net.lorraren.im.service.impl;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.lorraren.im.entity.FriendGroup;
import net.lorraren.im.entity.ResultBean;
import net.lorraren.im.entity.UserFriend;
import net.lorraren.im.entity.UserInfo;
import net.lorraren.im.service.UserHttpService;
import net.lorraren.util.HttpUri;
import net.lorraren.util.HttpUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserHttpServiceImpl implements UserHttpService {

    /**
     * Static but reassigned by each constructor call, so every instance ends up using whatever
     * HttpUtil.getInstance returned most recently.
     */
    static HttpUtil httpUtil;
    /**
     * Public and static, so setting it false silences reply logging for all instances at once.
     */
    public static boolean debug = true;

    public UserHttpServiceImpl() {
        httpUtil = HttpUtil.getInstance();
    }

    @Override
    public ResultBean login(String name, String password) throws Exception {

        // 我们必须把所有参数封装成 name-value 的形式！并添加到 ArrayList中
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("password", password));

        // The reply body is taken as text, and any exception from post propagates to the caller.
        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.login, params);

        if (debug) System.out.println(responseTxt);

        // fastjson maps the reply's JSON fields onto ResultBean by name.
        return JSON.parseObject(responseTxt, ResultBean.class);
    }


    @Override
    public ResultBean regist(String name, String password) throws Exception {
        // 我们必须把所有参数封装成 name-value 的形式！并添加到 ArrayList中
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("password", password));

        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.regist, params);


        if (debug) System.out.println(responseTxt);
        return JSON.parseObject(responseTxt, ResultBean.class);
    }



    @Override
    public ResultBean changePassword(int uid, String password) throws Exception {
        // 我们必须把所有参数封装成 name-value 的形式！并添加到 ArrayList中
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Concatenating with an empty string gives the decimal form, so uid 42 is sent as "42".
        params.add(new BasicNameValuePair("uid", uid + ""));
        params.add(new BasicNameValuePair("password", password));

        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.changePassword, params);


        if (debug) System.out.println(responseTxt);
        return JSON.parseObject(responseTxt, ResultBean.class);
    }


    @Override
    public ResultBean updateUserInfo(UserInfo userInfo) throws Exception {

        // Each field is read once up front; any of them may be null, and null means that field is
        // left out of the request.
        Integer uid = userInfo.getUid();
        String name = userInfo.getName();
        String signature = userInfo.getSignature();
        String phoneNum = userInfo.getPhoneNum();
        String email = userInfo.getEmail();;
        String address = userInfo.getAddress();;
        String photoFile = userInfo.getPhotoFile();;

        // 我们必须把所有参数封装成 name-value 的形式！并添加到 ArrayList中
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // uid is left out when it is null or 0, while the other fields are left out only when
        // null, so an empty string is still sent. For example, uid 7, name "a" and every other
        // field null yields just uid=7 and name=a.
        if (uid != null && uid != 0) params.add(new BasicNameValuePair("uid", uid + ""));
        if (name != null) params.add(new BasicNameValuePair("name", name));
        if (signature != null) params.add(new BasicNameValuePair("signature", signature));
        if (phoneNum != null) params.add(new BasicNameValuePair("phoneNum", phoneNum));
        if (email != null) params.add(new BasicNameValuePair("email", email));
        if (address != null) params.add(new BasicNameValuePair("address", address));
        if (photoFile != null) params.add(new BasicNameValuePair("photoFile", photoFile));

        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.updateUserInfo, params);


        if (debug) System.out.println(responseTxt);
        return JSON.parseObject(responseTxt, ResultBean.class);
    }


    @Override
    public ResultBean addGroup(FriendGroup group) throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // For example, uid 3 with name "work" is sent as uid=3 and name=work.
        params.add(new BasicNameValuePair("uid", group.getUid() + ""));
        params.add(new BasicNameValuePair("name", group.getName()));

        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.addFriendGroup, params);

        if (debug) System.out.println(responseTxt);
        return JSON.parseObject(responseTxt, ResultBean.class);

    }


    @Override
    public ResultBean deleteFriendGroup(FriendGroup group) throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", group.getUid() + ""));
        // The group's own id goes under the key gid, next to the owner's uid.
        params.add(new BasicNameValuePair("gid", group.getId() + ""));

        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.deleteFriendGroup, params);

        if (debug) System.out.println(responseTxt);
        return JSON.parseObject(responseTxt, ResultBean.class);

    }


    @Override
    public ResultBean addFriend(UserFriend friend) throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only uid and gid are sent, and this method does not print the reply even when debug is
        // on.
        params.add(new BasicNameValuePair("uid", friend.getUid() + ""));
        params.add(new BasicNameValuePair("gid", friend.getGid() + ""));

        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.addFriend, params);
        return JSON.parseObject(responseTxt, ResultBean.class);
    }


    @Override
    public ResultBean moveFriendToOtherGroup(String uid, String gid) throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Both strings are sent exactly as the caller passes them, without conversion.
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("gid", gid));

        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.moveFriendToOtherGroup, params);

        if (debug) System.out.println(responseTxt);
        return JSON.parseObject(responseTxt, ResultBean.class);
    }

    @Override
    public ResultBean removeFriend(String id, String gid) throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The friend is keyed as id here, not uid as in the other friend calls.
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("gid", gid));

        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.removeFriend, params);

        if (debug) System.out.println(responseTxt);
        return JSON.parseObject(responseTxt, ResultBean.class);
    }


    @Override
    public List<FriendGroup> getAllFriend(String uid) throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", uid));

        String responseTxt = httpUtil.post(HttpUri.BASE_URL + HttpUri.getAllFriend, params);

        if (debug) System.out.println(responseTxt);

        // The reply must be a top-level JSON array, and each element becomes one FriendGroup.
        return JSON.parseArray(responseTxt, FriendGroup.class);
    }

}
