// Part of the stand-in for the app's backend (not to be had); see StubServer.
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * In-memory data of the stand-in backend (see {@link StubServer}), seeded from stubs/server/server/seed.json
 * (read by file path relative to user.dir, the project root under Maven): operators, stations, piles, news, docs.
 * No users are seeded.
 *
 * Test API (get the instance with StubServer.store(); the methods are synchronized, the records have public fields):
 * <ul>
 * <li>{@code addUser(phone, md5Password, balance)}: a registered user (md5Password = MD5 hex as the app sends it).</li>
 * <li>{@code user(id)}, {@code userByPhone(phone)}: the record, incl. {@code remainder} (balance), profile, avatar.</li>
 * <li>{@code favourites(uid)}: favourite station ids; {@code comments(stationId)}: a station's comments (replies and
 * likes have parentId != 0); {@code orders(uid)}: the user's charging orders (id, status 1 charging / 3 finished,
 * energy, amount); {@code order(id)}; {@code pile(no)} (status 0 in review / 1 approved / 2 rejected);
 * {@code station(id)}; {@code recharges}, {@code timeSlots} lists.</li>
 * <li>{@code now()} / {@code advance(ms)}: the server clock (StubServer.advance does the same).</li>
 * </ul>
 */
public final class Store {

    public static final class User {
        public int id;
        public int types;
        public String phone;
        public String name = "";
        public String gender = "";
        public String idNo = "";
        public String qq = "";
        public String address = "";
        public String payAccount = "";
        public double remainder;
        public byte[] avatar;
        String salt;
        String pwHash;
    }

    /** A brand (运营商); its id is the stations' "operator" and "userId" (logo at /rest/user/icon/{id}). */
    public static final class Operator {
        public int id;
        public int types = 1;
        public String name;
        public String phone = "";
        public String address = "";
    }

    public static final class Station {
        public int id;
        public String no = "";
        public String name;
        public String contact = "";
        public String phone = "";
        public String types = "0";
        public int userId;
        public int operator;
        public double lng;
        public double lat;
        public String province = "";
        public String city = "";
        public String district = "";
        public String provinceName = "";
        public String cityName = "";
        public String districtName = "";
        public String address = "";
        public String photo = "";
        public double star;
        public String intro = "";
        public String jian = "";
        public String feng = "";
        public String ping = "";
        public String gu = "";
    }

    public static final class Pile {
        public String no;
        public int stationId;
        public int userId;
        public String types = "1"; // "0" 直流 (DC), "1" 交流 (AC)
        public String power = "7";
        public String voltage = "220";
        public String electricity = "32";
        public String feeJ = "";
        public String feeF = "";
        public String feeP = "";
        public String feeG = "";
        public String phone = "";
        public String serveDays = "1,2,3,4,5,6,7"; // seeded piles are on stations open round the clock
        public String serveTimeBegin = "00:00";
        public String serveTimeEnd = "23:59";
        public String address = "";
        public int status = 1; // 0 in review, 1 approved, 2 rejected
        public long createTime;
        public List<byte[]> photos = new ArrayList<>();
    }

    /** A station comment (parentId 0), or a reply (types 1) / like (types 0) on comment parentId. */
    public static final class Comment {
        public int id;
        public int stationId;
        public int parentId;
        public int userId;
        public int types = 1;
        public String content = "";
    }

    public static final class Order {
        public int id;
        public String orderNo;
        public int userId;
        public String pileNo;
        public String money;
        public double targetKwh;
        public long beginTime;
        public long endTime;
        public int status = 1; // 1 charging, 3 finished
        public double energy;
        public double amount;
        public boolean settled; // paid out to the pile owner
    }

    public static final class News {
        public int id;
        public String title;
        public String subTitle = "";
        public String content = "";
        public boolean banner;
        public long createTime;
    }

    public static final class Doc {
        public String id;
        public int types;
        public String content;
    }

    public static final class TimeSlot {
        public int id;
        public int userId;
        public String beginTime;
        public String endTime;
        public String days;
    }

    public static final class Recharge {
        public int userId;
        public double amount;
        public int payBy; // 0 支付宝, 1 微信
        public long chargeTime;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Operator> operators = new ArrayList<>();
    public final List<Station> stations = new ArrayList<>();
    public final List<Pile> piles = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<News> news = new ArrayList<>();
    public final List<Doc> docs = new ArrayList<>();
    public final List<TimeSlot> timeSlots = new ArrayList<>();
    public final List<Recharge> recharges = new ArrayList<>();
    /** Phones that passed /user/api/verify (needed by signin and resetpwd). */
    final Set<String> verifiedPhones = new LinkedHashSet<>();

    private long clockOffsetMs;
    private int nextId = 1000;

    private static final class Seed {
        List<Operator> operators;
        List<Station> stations;
        List<Pile> piles;
        List<News> news;
        List<Doc> docs;
    }

    synchronized void loadSeed() {
        File f = new File(System.getProperty("user.dir"), "stubs/server/server/seed.json");
        try (Reader in = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            Seed s = new Gson().fromJson(in, Seed.class);
            operators.addAll(s.operators);
            stations.addAll(s.stations);
            piles.addAll(s.piles);
            news.addAll(s.news);
            docs.addAll(s.docs);
        } catch (Exception e) {
            throw new RuntimeException("stub server: cannot read " + f, e);
        }
        long t = now();
        for (Pile p : piles) {
            p.createTime = t;
        }
        for (News n : news) {
            n.createTime = t - n.id * 86400000L;
        }
    }

    // ---- clock ----

    public synchronized long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    public synchronized void advance(long ms) {
        clockOffsetMs += ms;
    }

    synchronized int newId() {
        return nextId++;
    }

    // ---- users and lookups ----

    /** Creates a user as registration does; md5Password is the MD5 hex the app sends. */
    public synchronized User addUser(String phone, String md5Password, double balance) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.name = phone;
        u.remainder = balance;
        setPassword(u, md5Password);
        users.add(u);
        return u;
    }

    public synchronized User user(int id) {
        return first(users, u -> u.id == id);
    }

    public synchronized User userByPhone(String phone) {
        return first(users, u -> u.phone.equals(phone));
    }

    public synchronized Station station(int id) {
        return first(stations, s -> s.id == id);
    }

    public synchronized Pile pile(String no) {
        return first(piles, p -> p.no.equals(no));
    }

    public synchronized Comment comment(int id) {
        return first(comments, c -> c.id == id);
    }

    public synchronized List<Comment> comments(int stationId) {
        return all(comments, c -> c.stationId == stationId);
    }

    public synchronized Set<Integer> favourites(int uid) {
        return favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public synchronized Order order(int id) {
        return first(orders, o -> o.id == id);
    }

    public synchronized List<Order> orders(int uid) {
        return all(orders, o -> o.userId == uid);
    }

    private static <T> T first(List<T> l, Predicate<T> p) {
        for (T x : l) {
            if (p.test(x)) {
                return x;
            }
        }
        return null;
    }

    private static <T> List<T> all(List<T> l, Predicate<T> p) {
        List<T> found = new ArrayList<>();
        for (T x : l) {
            if (p.test(x)) {
                found.add(x);
            }
        }
        return found;
    }

    // ---- passwords: a salted SHA-256 of the MD5 hex the app sends ----

    void setPassword(User u, String md5) {
        byte[] b = new byte[8];
        new SecureRandom().nextBytes(b);
        u.salt = hex(b);
        u.pwHash = sha256(u.salt + md5.toLowerCase());
    }

    boolean checkPassword(User u, String md5) {
        return md5 != null && u.pwHash.equals(sha256(u.salt + md5.toLowerCase()));
    }

    private static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
