/*
 * Drives UserHttpServiceImpl against the in-memory HTTP server from WebImService. That server is
 * started on a free port before each test and stopped after it, so no accounts or groups carry
 * over between tests. The tests walk through accounts (regist, login, password, profile) and
 * groups with friends (add, list, move, remove, delete). They check each answer's code and the ids
 * in its data. One more test checks what Test.main prints.
 */
package net.lorraren.im.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import net.lorraren.im.entity.FriendGroup;
import net.lorraren.im.entity.ResultBean;
import net.lorraren.im.entity.UserFriend;
import net.lorraren.im.entity.UserInfo;
import net.lorraren.im.service.UserHttpService;
import net.lorraren.util.HttpUri;
import stubs.WebImService;

public class UserHttpServiceImplTest {
    private HttpServer server;
    private final UserHttpService service = new UserHttpServiceImpl();

    @Before
    public void startServer() throws Exception {
        server = WebImService.start(0);
        // BASE_URL is static, so this address holds for the whole JVM until the next test sets it
        // again.
        HttpUri.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/WebImService/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static int data(ResultBean result, String key) {
        // Fails with the server's msg unless code is 0, then reads an int field from data as a
        // JSONObject.
        assertEquals(result.getMsg(), 0, result.getCode());
        return ((JSONObject) result.getData()).getIntValue(key);
    }

    @Test
    public void accounts() throws Exception {
        int uid = data(service.regist("li", "pw1"), "uid");
        // Names are unique: a second regist with the same name is refused, even with another
        // password.
        assertNotEquals(0, service.regist("li", "other").getCode());
        assertNotEquals(0, service.login("li", "wrong").getCode());
        assertEquals(uid, data(service.login("li", "pw1"), "uid"));

        assertEquals(0, service.changePassword(uid, "pw2").getCode());
        assertNotEquals(0, service.login("li", "pw1").getCode());
        assertEquals(uid, data(service.login("li", "pw2"), "uid"));

        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setEmail("li@example.org");
        // Only email is set here, yet the name read back is still "li". Fields left null do not
        // blank what the server holds.
        assertEquals(0, service.updateUserInfo(info).getCode());
        JSONObject user = (JSONObject) service.login("li", "pw2").getData();
        assertEquals("li@example.org", user.getString("email"));
        assertEquals("li", user.getString("name"));
        // uid 0 is left out of the form, so the server cannot tell whose info it is
        info.setUid(0);
        assertNotEquals(0, service.updateUserInfo(info).getCode());
    }

    @Test
    public void groupsAndFriends() throws Exception {
        int owner = data(service.regist("owner", "pw"), "uid");
        int friendUid = data(service.regist("friend", "pw"), "uid");
        // The ids come from each answer's data. Classmates is created first, so getAllFriend lists
        // it first.
        int classmates = data(service.addGroup(new FriendGroup(owner, "大学同学")), "id");
        int colleagues = data(service.addGroup(new FriendGroup(owner, "同事")), "id");
        UserFriend friend = new UserFriend();
        friend.setUid(friendUid);
        friend.setGid(classmates);
        int entry = data(service.addFriend(friend), "id");

        List<FriendGroup> groups = service.getAllFriend(owner + "");
        assertEquals("大学同学", groups.get(0).getName());
        assertEquals(friendUid, groups.get(0).getFriends().get(0).getUid());

        // The move goes by the friend's user id, not the entry id. The entry keeps its id, as
        // checked below, and classmates is left empty.
        assertEquals(0, service.moveFriendToOtherGroup(friendUid + "", colleagues + "").getCode());
        groups = service.getAllFriend(owner + "");
        assertTrue(groups.get(0).getFriends().isEmpty());
        assertEquals(entry, groups.get(1).getFriends().get(0).getId());

        // Removal takes the entry id together with the group that holds the entry.
        assertEquals(0, service.removeFriend(entry + "", colleagues + "").getCode());
        assertTrue(service.getAllFriend(owner + "").get(1).getFriends().isEmpty());

        FriendGroup group = new FriendGroup(owner, "大学同学");
        group.setId(classmates);
        // The group is named by its id and owner uid. After it is deleted, only colleagues
        // remains.
        assertEquals(0, service.deleteFriendGroup(group).getCode());
        groups = service.getAllFriend(owner + "");
        assertEquals(1, groups.size());
        assertEquals(colleagues, groups.get(0).getId());
    }

    @Test
    public void testMainPrintsTheNewGroup() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures stdout as UTF-8 so the Chinese group name can be matched. The original stream
        // is put back in finally, even if main throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            net.lorraren.test.Test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The printed JSON must end with a group named 大学同学 whose uid is 2.
        assertTrue(printed.toString("UTF-8").contains("\"name\":\"大学同学\",\"uid\":2}]"));
    }
}
