// Part of the stand-in for the app's backend (not to be had); see StubServer.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.money;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.toDouble;

/**
 * Recharge area of the stand-in backend (see StubServer): credits a top-up and lists the records. Whether a payment
 * was made is decided by the WeChat pay stand-in on the app side (unpaid unless a test says paid).
 */
final class RechargeApi {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/rest/recharge/api/add", r -> {
            Store.User u = st.user(r.intP("userId"));
            double amount = toDouble(r.p("amount"));
            if (u == null || amount <= 0) {
                return fail(1);
            }
            Store.Recharge c = new Store.Recharge();
            c.userId = u.id;
            c.amount = amount;
            c.payBy = r.intP("payBy");
            c.chargeTime = st.now();
            st.recharges.add(c);
            u.remainder = Math.round((u.remainder + amount) * 100) / 100.0;
            return ok();
        });
        s.route("/rest/recharge/api/record/*", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Recharge c : st.recharges) {
                if (c.userId == r.intArg(0)) {
                    l.add(0, obj("amount", money(c.amount), "chargeTime", String.valueOf(c.chargeTime),
                            "payBy", c.payBy));
                }
            }
            return ok("list", l);
        });
    }
}
