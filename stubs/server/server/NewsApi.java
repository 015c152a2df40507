// Part of the stand-in for the app's backend (not to be had); see StubServer.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.ok;

/** News and document area of the stand-in backend (see StubServer): news list/detail/images, help document. */
final class NewsApi {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/rest/news/api/list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            List<String> banners = new ArrayList<>();
            for (Store.News n : st.news) {
                l.add(json(n));
                if (n.banner) {
                    banners.add(String.valueOf(n.id));
                }
            }
            return ok("list", l, "banners", banners);
        });
        s.route("/rest/news/api/image/*", r -> StubServer.png());
        s.route("/rest/news/api/thumb/*", r -> StubServer.png());
        s.route("/rest/news/api/*", r -> {
            for (Store.News n : st.news) {
                if (String.valueOf(n.id).equals(r.arg(0))) {
                    return ok("content", n.content);
                }
            }
            return fail(1);
        });
        s.route("/rest/doc/api/*", r -> {
            for (Store.Doc d : st.docs) {
                if (d.id.equals(r.arg(0))) {
                    return ok("types", d.types, "content", d.content);
                }
            }
            return fail(1);
        });
    }

    private static Map<String, Object> json(Store.News n) {
        return obj("id", n.id, "title", n.title, "subTitle", n.subTitle, "content", n.content,
                "image", "/rest/news/api/image/" + n.id, "thumbnail", "/rest/news/api/thumb/" + n.id,
                "createTime", n.createTime);
    }
}
