// Part of the stand-in for the app's backend (not to be had); see StubServer.
package server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.toDouble;
import static server.StubServer.toInt;

/** Station area of the stand-in backend (see StubServer): search, favourites, comments/replies/likes, icons. */
final class StationApi {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/rest/station/api/search", r -> search(st, r));
        s.route("/rest/station/api/search/tip", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Station x : st.stations) {
                if (!UserApi.isEmpty(r.p("name")) && x.name.contains(r.p("name"))) {
                    l.add(json(st, x, toInt(r.p("uid"))));
                }
            }
            return l;
        });
        s.route("/rest/station/api/alls", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Station x : st.stations) {
                l.add(json(st, x, -1));
            }
            return ok("list", l);
        });
        s.route("/rest/station/api/favor", r -> {
            if (st.user(r.intP("userId")) == null || st.station(r.intP("stationId")) == null) {
                return fail(1);
            }
            st.favourites(r.intP("userId")).add(r.intP("stationId"));
            return ok();
        });
        s.route("/rest/station/api/delfavor", r ->
                st.favourites(r.intP("userId")).remove(r.intP("stationId")) ? ok() : fail(1));
        s.route("/rest/station/api/favorites/*", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int id : st.favourites(r.intArg(0))) {
                l.add(json(st, st.station(id), r.intArg(0)));
            }
            return ok("list", l);
        });
        s.route("/rest/station/api/comments/*", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Comment c : st.comments(r.intArg(0))) {
                if (c.parentId == 0) {
                    l.add(0, commentJson(st, c));
                }
            }
            return ok("list", l);
        });
        s.route("/rest/station/api/mycmts/*", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Comment c : st.comments) {
                if (c.parentId == 0 && c.userId == r.intArg(0)) {
                    l.add(0, commentJson(st, c));
                }
            }
            return ok("list", l);
        });
        s.route("/rest/station/api/saveCmt", r -> saveCmt(st, r));
        s.route("/rest/station/api/delCmt/*", r -> {
            Store.Comment c = st.comment(r.intArg(0));
            if (c == null) {
                return fail(1);
            }
            for (Iterator<Store.Comment> it = st.comments.iterator(); it.hasNext(); ) {
                Store.Comment x = it.next();
                if (x == c || x.parentId == c.id) {
                    it.remove();
                }
            }
            return ok();
        });
        s.route("/rest/station/icon/*", r -> StubServer.png());
    }

    /**
     * Stations in city (if sent), of operator (if sent), within distance km of lat/lng (if sent and below 100: the
     * app's "不限" sends 100); nearest first.
     */
    private static Object search(Store st, StubServer.Req r) {
        double lat = toDouble(r.p("lat"));
        double lng = toDouble(r.p("lng"));
        String city = r.p("city");
        String operator = r.p("operator");
        String distance = r.p("distance");
        TreeMap<Double, List<Store.Station>> byDistance = new TreeMap<>();
        for (Store.Station x : st.stations) {
            double km = km(lat, lng, x.lat, x.lng);
            if ((UserApi.isEmpty(city) || city.equals(x.city))
                    && (UserApi.isEmpty(operator) || operator.equals(String.valueOf(x.operator)))
                    && (toDouble(distance) <= 0 || toDouble(distance) >= 100 || km <= toDouble(distance))) {
                byDistance.computeIfAbsent(km, k -> new ArrayList<>()).add(x);
            }
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (List<Store.Station> same : byDistance.values()) {
            for (Store.Station x : same) {
                l.add(json(st, x, toInt(r.p("uid"))));
            }
        }
        return l;
    }

    /** isReply 0: a comment on stationId; isReply 1: a reply (types 1) or like (types 0) on commentId. */
    private static Object saveCmt(Store st, StubServer.Req r) {
        Store.User u = st.user(r.intP("userId"));
        Store.Comment c = new Store.Comment();
        c.userId = r.intP("userId");
        c.types = r.intP("types");
        c.content = r.p("content") == null ? "" : r.p("content");
        if ("1".equals(r.p("isReply"))) {
            Store.Comment parent = st.comment(r.intP("commentId"));
            if (u == null || parent == null || parent.parentId != 0 || (c.types == 1 && c.content.isEmpty())) {
                return fail(1);
            }
            for (Store.Comment x : st.comments) {
                if (c.types == 0 && x.parentId == parent.id && x.types == 0 && x.userId == c.userId) {
                    return fail(1); // already liked
                }
            }
            c.parentId = parent.id;
            c.stationId = parent.stationId;
        } else {
            if (u == null || st.station(r.intP("stationId")) == null || c.content.isEmpty()) {
                return fail(1);
            }
            c.stationId = r.intP("stationId");
        }
        c.id = st.newId();
        st.comments.add(c);
        return ok();
    }

    private static Map<String, Object> commentJson(Store st, Store.Comment c) {
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Store.Comment x : st.comments) {
            if (x.parentId == c.id) {
                replies.add(obj("id", x.id, "userId", x.userId, "userName", userName(st, x.userId),
                        "types", x.types, "content", x.content));
            }
        }
        return obj("id", c.id, "userId", c.userId, "userName", userName(st, c.userId), "content", c.content,
                "reply", replies);
    }

    private static String userName(Store st, int uid) {
        Store.User u = st.user(uid);
        return u == null ? "" : u.name;
    }

    /** The station object of /search/, /search/tip/ and /favorites/; idle counts from the piles not charging. */
    static Map<String, Object> json(Store st, Store.Station x, int uid) {
        int ac = 0;
        int dc = 0;
        int idleAc = 0;
        int idleDc = 0;
        for (Store.Pile p : st.piles) {
            if (p.stationId == x.id && p.status == 1) {
                boolean idle = !OrderApi.busy(st, p.no);
                if ("0".equals(p.types)) {
                    dc++;
                    idleDc += idle ? 1 : 0;
                } else {
                    ac++;
                    idleAc += idle ? 1 : 0;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", x.id);
        m.put("no", x.no);
        m.put("name", x.name);
        m.put("contact", x.contact);
        m.put("phone", x.phone);
        m.put("types", x.types);
        m.put("userId", x.userId);
        m.put("lng", x.lng);
        m.put("lat", x.lat);
        m.put("province", x.province);
        m.put("city", x.city);
        m.put("district", x.district);
        m.put("address", x.address);
        m.put("photo", x.photo);
        m.put("star", x.star);
        m.put("intro", x.intro);
        m.put("provinceName", x.provinceName);
        m.put("cityName", x.cityName);
        m.put("districtName", x.districtName);
        m.put("operator", String.valueOf(x.operator));
        m.put("isFavored", st.favourites(uid).contains(x.id));
        m.put("idle", idleAc + idleDc);
        m.put("idleJiaoLiu", idleAc);
        m.put("idleZhiLiu", idleDc);
        m.put("jiaoLiu", ac);
        m.put("zhiLiu", dc);
        m.put("jian", x.jian);
        m.put("feng", x.feng);
        m.put("ping", x.ping);
        m.put("gu", x.gu);
        return m;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
