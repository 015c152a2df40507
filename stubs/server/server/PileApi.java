// Part of the stand-in for the app's backend (not to be had); see StubServer.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.ok;

/** Pile-owner area of the stand-in backend (see StubServer): own piles, adding a pile, opening times, payout account. */
final class PileApi {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/rest/pile/api/u/*", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Pile p : st.piles) {
                if (p.userId == r.intArg(0)) {
                    l.add(json(st, p));
                }
            }
            return ok("count", l.size(), "list", l);
        });
        s.route("/rest/pile/api/add", r -> add(st, r));
        s.route("/rest/pile/api/time/*", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.TimeSlot t : st.timeSlots) {
                if (t.userId == r.intArg(0)) {
                    l.add(obj("id", t.id, "beginTime", t.beginTime, "endTime", t.endTime, "days", t.days));
                }
            }
            return ok("list", l);
        });
        s.route("/rest/pile/api/time", r -> {
            if (st.user(r.intP("userId")) == null) {
                return fail(1);
            }
            Store.TimeSlot t = null;
            for (Store.TimeSlot x : st.timeSlots) {
                if (String.valueOf(x.id).equals(r.p("id")) && x.userId == r.intP("userId")) {
                    t = x;
                }
            }
            if (t == null) {
                t = new Store.TimeSlot();
                t.id = st.newId();
                t.userId = r.intP("userId");
                st.timeSlots.add(t);
            }
            t.beginTime = r.p("beginTime");
            t.endTime = r.p("endTime");
            t.days = r.p("days") == null ? "" : r.p("days");
            return ok();
        });
        s.route("/rest/user/api/setPayAccount", r -> {
            Store.User u = st.user(r.intP("id"));
            if (u == null || UserApi.isEmpty(r.p("payAccount"))) {
                return fail(1);
            }
            u.payAccount = r.p("payAccount");
            return ok();
        });
    }

    /** Multipart: the pile's fields and up to five "photo" files; a new pile waits for review (status 0). */
    private static Object add(Store st, StubServer.Req r) {
        if (st.user(r.intP("userId")) == null || UserApi.isEmpty(r.p("no")) || st.pile(r.p("no")) != null) {
            return fail(1);
        }
        Store.Pile p = new Store.Pile();
        p.no = r.p("no");
        p.userId = r.intP("userId");
        p.feeJ = r.p("feeJ");
        p.feeF = r.p("feeF");
        p.feeP = r.p("feeP");
        p.feeG = r.p("feeG");
        p.types = r.p("types");
        p.power = r.p("power");
        p.voltage = r.p("voltage");
        p.electricity = r.p("electricity");
        p.phone = r.p("phone");
        p.serveDays = r.p("serveDays");
        p.serveTimeBegin = r.p("serveTimeBegin");
        p.serveTimeEnd = r.p("serveTimeEnd");
        p.address = r.p("address");
        p.status = 0;
        p.createTime = st.now();
        List<byte[]> photos = r.files.get("photo");
        if (photos != null) {
            p.photos.addAll(photos.subList(0, Math.min(5, photos.size())));
        }
        st.piles.add(p);
        return ok();
    }

    private static Map<String, Object> json(Store st, Store.Pile p) {
        Store.Station x = st.station(p.stationId);
        return obj("no", p.no, "stationName", x == null ? "" : x.name,
                "address", p.address, "createTime", p.createTime, "status", p.status,
                "types", p.types, "power", p.power, "voltage", p.voltage, "electricity", p.electricity,
                "feeJ", p.feeJ, "feeF", p.feeF, "feeP", p.feeP, "feeG", p.feeG, "phone", p.phone,
                "serveDays", p.serveDays, "serveTimeBegin", p.serveTimeBegin, "serveTimeEnd", p.serveTimeEnd);
    }
}
