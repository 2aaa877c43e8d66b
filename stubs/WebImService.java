/*
 * Answers HTTP form posts on the loopback address, keeping users, passwords and friend groups in
 * memory maps. start parses each UTF-8 form body into a map, takes the last path segment as the
 * operation, and runs handle while holding the lock on the one service object, so requests never
 * change the maps at the same time. Each reply is the result turned into JSON and sent with status
 * 200. handle wraps results as code 0 with "ok" or code 1 with a reason, except getAllFriend.do,
 * which returns the bare list of groups. Users, groups and friends all take their ids from the
 * single nextId counter, so no two of them share an id.
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import net.lorraren.im.entity.FriendGroup;
import net.lorraren.im.entity.ResultBean;
import net.lorraren.im.entity.UserFriend;
import net.lorraren.im.entity.UserInfo;

/**
 * Stand-in for the WebImService server (accounts and friend lists over HTTP), for trying the
 * client and for its tests. Everything is kept in memory; ids count up from 1.
 */
public class WebImService {
    private final Map<Integer, UserInfo> users = new LinkedHashMap<Integer, UserInfo>();
    private final Map<Integer, String> passwords = new HashMap<Integer, String>();
    private final Map<Integer, FriendGroup> groups = new LinkedHashMap<Integer, FriendGroup>();
    private int nextId = 1;

    /** Serves /WebImService/*.do on localhost; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        final WebImService service = new WebImService();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/WebImService/", exchange -> {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            Map<String, String> form = new HashMap<String, String>();
            for (NameValuePair pair : URLEncodedUtils.parse(body.hasNext() ? body.next() : "", StandardCharsets.UTF_8)) {
                form.put(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
            String path = exchange.getRequestURI().getPath();
            Object answer;
            synchronized (service) {
                answer = service.handle(path.substring(path.lastIndexOf('/') + 1), form);
            }
            byte[] json = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("WebImService stand-in on http://localhost:" + server.getAddress().getPort() + "/WebImService/");
    }

    private Object handle(String op, Map<String, String> f) {
        int uid = intOf(f.get("uid"));
        FriendGroup group = groups.get(intOf(f.get("gid")));
        switch (op) {
        case "regist.do": {
            if (isEmpty(f.get("name")) || isEmpty(f.get("password")) || userNamed(f.get("name")) != null) {
                return refused("name taken or empty");
            }
            UserInfo user = new UserInfo();
            user.setUid(nextId++);
            user.setName(f.get("name"));
            users.put(user.getUid(), user);
            passwords.put(user.getUid(), f.get("password"));
            return done(user);
        }
        case "login.do": {
            UserInfo user = userNamed(f.get("name"));
            if (user == null || !passwords.get(user.getUid()).equals(f.get("password"))) {
                return refused("wrong name or password");
            }
            return done(user);
        }
        case "changePassword.do":
            if (!users.containsKey(uid) || isEmpty(f.get("password"))) {
                return refused("unknown user or empty password");
            }
            passwords.put(uid, f.get("password"));
            return done(null);
        case "updateUserInfo.do": {
            UserInfo user = users.get(uid);
            if (user == null) {
                return refused("unknown user");
            }
            if (f.containsKey("name")) user.setName(f.get("name"));
            if (f.containsKey("signature")) user.setSignature(f.get("signature"));
            if (f.containsKey("phoneNum")) user.setPhoneNum(f.get("phoneNum"));
            if (f.containsKey("email")) user.setEmail(f.get("email"));
            if (f.containsKey("address")) user.setAddress(f.get("address"));
            if (f.containsKey("photoFile")) user.setPhotoFile(f.get("photoFile"));
            return done(user);
        }
        case "addFriendGroup.do": {
            if (isEmpty(f.get("name"))) {
                return refused("empty name");
            }
            FriendGroup added = new FriendGroup(uid, f.get("name"));
            added.setId(nextId++);
            added.setFriends(new ArrayList<UserFriend>());
            groups.put(added.getId(), added);
            return done(added);
        }
        case "deleteFriendGroup.do":
            if (group == null || group.getUid() != uid) {
                return refused("no such group");
            }
            groups.remove(group.getId());
            return done(null);
        case "addFriend.do": {
            if (group == null || !users.containsKey(uid)) {
                return refused("unknown group or user");
            }
            UserFriend friend = new UserFriend();
            friend.setId(nextId++);
            friend.setUid(uid);
            friend.setGid(group.getId());
            group.getFriends().add(friend);
            return done(friend);
        }
        case "moveFriendToOtherGroup.do":
            if (group != null) {
                for (FriendGroup from : groupsOf(group.getUid())) {
                    for (UserFriend friend : from.getFriends()) {
                        if (friend.getUid() == uid) {
                            from.getFriends().remove(friend);
                            friend.setGid(group.getId());
                            group.getFriends().add(friend);
                            return done(friend);
                        }
                    }
                }
            }
            return refused("unknown group or friend");
        case "removeFriend.do":
            if (group != null) {
                for (UserFriend friend : group.getFriends()) {
                    if (friend.getId() == intOf(f.get("id"))) {
                        group.getFriends().remove(friend);
                        return done(null);
                    }
                }
            }
            return refused("no such friend in the group");
        case "getAllFriend.do":
            return groupsOf(uid);
        default:
            return refused("unknown operation " + op);
        }
    }

    private List<FriendGroup> groupsOf(int uid) {
        List<FriendGroup> list = new ArrayList<FriendGroup>();
        for (FriendGroup group : groups.values()) {
            if (group.getUid() == uid) {
                list.add(group);
            }
        }
        return list;
    }

    private UserInfo userNamed(String name) {
        for (UserInfo user : users.values()) {
            if (user.getName().equals(name)) {
                return user;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** 0, an id never handed out, for a missing or malformed number */
    private static int intOf(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static ResultBean done(Object data) {
        return answer(0, "ok", data);
    }

    private static ResultBean refused(String msg) {
        return answer(1, msg, null);
    }

    private static ResultBean answer(int code, String msg, Object data) {
        ResultBean result = new ResultBean();
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }
}
