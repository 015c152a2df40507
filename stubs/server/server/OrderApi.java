// Part of the stand-in for the app's backend (not to be had); see StubServer.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.money;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.toDouble;

/**
 * Order area of the stand-in backend (see StubServer): plays the charging pile (a device) and keeps the orders.
 * Energy grows with the pile's power (kW) over the server clock's time since start, at the pile's price (feeP, ￥/kWh);
 * the order finishes when the money's worth ("money" 0 = full: FULL_KWH, at most the balance) is reached or on stop,
 * and then its amount is taken from the balance.
 */
final class OrderApi {

    static final double FULL_KWH = 40;

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/rest/order/api/start", r -> start(st, r));
        s.route("/rest/order/api/result/start/*", r -> {
            Store.Order o = st.order(r.intArg(0));
            return o == null ? ok("result", 2, "reason", 4) : ok("result", 1, "reason", 0);
        });
        s.route("/rest/order/api/info/*", r -> {
            Store.Order o = tick(st, st.order(r.intArg(0)));
            return o == null ? fail(2) : info(st, o);
        });
        s.route("/rest/order/api/stop", r -> {
            Store.Order o = tick(st, st.order(r.intP("id")));
            if (o == null || o.userId != r.intP("userId")) {
                return fail(1);
            }
            if (o.status == 1) {
                finish(st, o, st.now(), o.energy);
            }
            return ok();
        });
        s.route("/rest/order/api/result/stop/*", r -> {
            Store.Order o = tick(st, st.order(r.intArg(0)));
            return o == null ? ok("result", 2) : ok("result", o.status == 3 ? 1 : 0);
        });
        s.route("/rest/order/api//*", r -> {
            Store.Order o = tick(st, st.order(r.intArg(0)));
            if (o == null) {
                return fail(1);
            }
            boolean done = o.status == 3;
            return ok("orderNo", o.orderNo, "pileName", o.pileNo, "quantity", money(o.energy),
                    "amount", money(o.amount), "beginTime", done ? String.valueOf(o.beginTime) : "",
                    "endTime", done ? String.valueOf(o.endTime) : "");
        });
        s.route("/rest/order/api/u/*", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Order o : st.orders(r.intArg(0))) {
                if (tick(st, o).status == 3) {
                    l.add(0, row(st, o));
                }
            }
            return l.isEmpty() ? fail(1) : ok("list", l);
        });
        s.route("/rest/order/api/o/*/*", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Order o : st.orders) {
                Store.Pile p = st.pile(o.pileNo);
                if (p.userId == r.intArg(0) && tick(st, o).status == 3 && o.settled == "1".equals(r.arg(1))) {
                    l.add(0, row(st, o));
                }
            }
            return ok("count", l.size(), "list", l);
        });
    }

    /** state 0 started, 1 refused (no user, pile busy, user busy, balance short), 2 no such pile, 4 pile not approved. */
    private static Object start(Store st, StubServer.Req r) {
        Store.User u = st.user(r.intP("userId"));
        Store.Pile p = st.pile(r.p("pileNo") == null ? "" : r.p("pileNo"));
        if (p == null) {
            return fail(2);
        }
        if (p.status != 1) {
            return fail(4);
        }
        double money = toDouble(r.p("money"));
        if (u == null || busy(st, p.no) || money < 0 || u.remainder <= 0 || u.remainder < money) {
            return fail(1);
        }
        for (Store.Order o : st.orders(u.id)) {
            if (tick(st, o).status == 1) {
                return fail(1);
            }
        }
        double price = price(p);
        Store.Order o = new Store.Order();
        o.id = st.newId();
        o.userId = u.id;
        o.pileNo = p.no;
        o.money = r.p("money");
        o.beginTime = st.now();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(o.beginTime)) + o.id;
        o.targetKwh = Math.min(money > 0 ? money / price : FULL_KWH, u.remainder / price);
        st.orders.add(o);
        return ok("orderId", String.valueOf(o.id));
    }

    private static Map<String, Object> info(Store st, Store.Order o) {
        Store.Pile p = st.pile(o.pileNo);
        double v = toDouble(p.voltage) > 0 ? toDouble(p.voltage) : 220;
        double i = o.status == 1 ? power(p) * 1000 / v : 0;
        int r = (int) Math.floor(100 * o.energy / o.targetKwh + 1e-9);
        return ok("status", o.status, "id", String.valueOf(o.id), "userId", String.valueOf(o.userId),
                "pileNo", o.pileNo, "money", o.money, "i", String.format(Locale.US, "%.1f", i),
                "v", String.format(Locale.US, "%.0f", v), "w", money(o.energy), "m", money(o.energy * price(p)),
                "r", Math.min(100, r), "createTime", String.valueOf(o.beginTime));
    }

    /** An order-list row (user's orders and owner's orders). */
    private static Map<String, Object> row(Store st, Store.Order o) {
        Store.Pile p = st.pile(o.pileNo);
        Store.Station x = st.station(p.stationId);
        return obj("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(o.beginTime)),
                "orderNo", o.orderNo, "pileName", o.pileNo, "address", x == null ? p.address : x.address,
                "price", money(price(p)), "qty", money(o.energy), "amount", money(o.amount));
    }

    /** Brings a charging order up to the server clock; finishes it when the target energy is reached. */
    static Store.Order tick(Store st, Store.Order o) {
        if (o == null || o.status != 1) {
            return o;
        }
        Store.Pile p = st.pile(o.pileNo);
        long fullAt = o.beginTime + (long) (o.targetKwh / power(p) * 3600000);
        if (st.now() >= fullAt) {
            finish(st, o, fullAt, o.targetKwh);
        } else {
            o.energy = power(p) * (st.now() - o.beginTime) / 3600000;
        }
        return o;
    }

    private static void finish(Store st, Store.Order o, long end, double energy) {
        Store.Pile p = st.pile(o.pileNo);
        o.endTime = end;
        o.energy = energy;
        o.amount = Math.round(o.energy * price(p) * 100) / 100.0;
        o.status = 3;
        Store.User u = st.user(o.userId);
        u.remainder = Math.round((u.remainder - o.amount) * 100) / 100.0;
    }

    /** A pile is busy while an order on it is charging. */
    static boolean busy(Store st, String pileNo) {
        for (Store.Order o : st.orders) {
            if (o.pileNo.equals(pileNo) && tick(st, o).status == 1) {
                return true;
            }
        }
        return false;
    }

    private static double power(Store.Pile p) {
        return toDouble(p.power) > 0 ? toDouble(p.power) : 7;
    }

    private static double price(Store.Pile p) {
        return toDouble(p.feeP) > 0 ? toDouble(p.feeP) : 1;
    }
}
