// Part of the stand-in for the app's backend (not to be had); see StubServer.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.money;
import static server.StubServer.ok;

/**
 * User area of the stand-in backend (see StubServer): login, registration with SMS code, password reset/change,
 * profile and avatar, balance, operators (brands), user icons.
 */
final class UserApi {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/rest/user/api/login", r -> {
            Store.User u = st.userByPhone(r.p("username"));
            return u != null && st.checkPassword(u, r.p("password")) ? ok("uid", u.id) : fail(1);
        });
        s.route("/rest/user/api/exists", r -> ok("exists", st.userByPhone(r.p("username")) != null));
        s.route("/rest/user/api/code", r -> {
            if (!isPhone(r.p("phone"))) {
                return fail(1);
            }
            SmsGateway.send(r.p("phone"));
            return ok();
        });
        s.route("/rest/user/api/verify", r -> {
            String code = SmsGateway.lastCode(r.p("phone"));
            if (code == null || !code.equals(r.p("code"))) {
                return fail(1);
            }
            SmsGateway.used(r.p("phone"));
            st.verifiedPhones.add(r.p("phone"));
            return ok();
        });
        s.route("/rest/user/api/signin", r -> {
            String phone = r.p("username");
            if (st.userByPhone(phone) != null) {
                return fail(-1);
            }
            if (!st.verifiedPhones.remove(phone) || isEmpty(r.p("password"))) {
                return fail(1);
            }
            Store.User u = st.addUser(phone, r.p("password"), 0);
            if (!isEmpty(r.p("name"))) {
                u.name = r.p("name");
            }
            return ok("uid", u.id);
        });
        s.route("/rest/user/api/resetpwd", r -> {
            Store.User u = st.userByPhone(r.p("phone"));
            if (u == null) {
                return fail(2);
            }
            if (!st.verifiedPhones.remove(u.phone) || isEmpty(r.p("password"))) {
                return fail(1);
            }
            st.setPassword(u, r.p("password"));
            return ok();
        });
        s.route("/rest/user/api/updatePwd", r -> {
            Store.User u = st.user(r.intP("id"));
            if (u == null || isEmpty(r.p("password"))) {
                return fail(1);
            }
            if (!st.checkPassword(u, r.p("opassword"))) {
                return fail(2);
            }
            st.setPassword(u, r.p("password"));
            return ok();
        });
        s.route("/rest/user/api/update", UserApi::update);
        s.route("/rest/user/api/remainder/*", r -> {
            Store.User u = st.user(r.intArg(0));
            return u == null ? fail(1) : ok("remainer", money(u.remainder));
        });
        s.route("/rest/user/api/operator", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Operator o : st.operators) {
                l.add(StubServer.obj("id", o.id, "types", o.types, "name", o.name, "phone", o.phone, "address", o.address,
                        "remainder", 0));
            }
            return l;
        });
        s.route("/rest/user/api/*", r -> {
            Store.User u = st.user(r.intArg(0));
            return u == null ? "" : userJson(u);
        });
        s.route("/rest/user/icon/*", r -> {
            Store.User u = st.user(r.intArg(0));
            return u != null && u.avatar != null ? u.avatar : StubServer.png();
        });
    }

    /** Multipart: id + any of gender/idNo/name/qq/address, or the file part avatar. */
    private static Object update(StubServer.Req r) {
        Store.User u = StubServer.store().user(r.intP("id"));
        if (u == null) {
            return fail(1);
        }
        List<byte[]> img = r.files.get("avatar");
        if (img != null) {
            u.avatar = img.get(0);
        }
        if (r.p("gender") != null) {
            u.gender = r.p("gender");
        }
        if (r.p("idNo") != null) {
            u.idNo = r.p("idNo");
        }
        if (r.p("name") != null) {
            u.name = r.p("name");
        }
        if (r.p("qq") != null) {
            u.qq = r.p("qq");
        }
        if (r.p("address") != null) {
            u.address = r.p("address");
        }
        return ok();
    }

    /** The user record as GET /rest/user/api/{uid} sends it; "state" is the account state (0 normal). */
    private static Map<String, Object> userJson(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("types", u.types);
        m.put("username", u.phone);
        m.put("icon", u.avatar == null ? "" : "/rest/user/icon/" + u.id);
        m.put("name", u.name);
        m.put("userNo", String.valueOf(u.id));
        m.put("mail", "");
        m.put("idNo", u.idNo);
        m.put("gender", u.gender);
        m.put("qq", u.qq);
        m.put("payAccount", u.payAccount);
        m.put("address", u.address);
        m.put("manager", "");
        m.put("phone", u.phone);
        m.put("invoiceTitle", "");
        m.put("state", 0);
        m.put("remainder", money(u.remainder));
        return m;
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
