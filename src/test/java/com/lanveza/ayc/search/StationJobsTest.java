/*
 * Drives the Search tab of MainActivity through its station jobs: nearby stations as list rows and
 * map markers, distance and brand filters, the city picker, keyword search, the marker card, the
 * detail screen, favourites and the hand-off to a map app. Each test starts from open, which logs
 * in its own user, fixes the device position and waits for the first list. Lists are read through
 * their adapter, markers through the tags of the map view's children, and popups through the
 * latest popup window. Steps that start a search run inside awaitNewList, and server data is
 * changed directly between steps to check that the next search picks it up.
 */
package com.lanveza.ayc.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lanveza.ayc.R;
import com.lanveza.ayc.adapter.SearchFragmentAdapter;
import com.lanveza.ayc.bean.SearchDZListBean;
import com.lanveza.ayc.ui.aty.search.SearchCDZActivity;
import com.lanveza.ayc.utils.DataUtils;
import com.lanveza.ayc.ui.aty.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station jobs of the Search tab (Search_Frag in MainActivity) against the stand-in server's seeded stations. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {

    /**
     * The seeded stations around the device position set in open, in list order; tests compare
     * whole lists, so order counts as well as membership.
     */
    private static final List<String> BEIJING = Arrays.asList("朝阳CBD充电站", "国贸快充站", "望京充电站");

    /**
     * Set by open; tests use its id to read or change this user's favourites on the server.
     */
    private Store.User user;

    /** Logs in, opens the Search tab and waits for the first list. */
    private MainActivity open(String phone) {
        user = loggedIn(phone, 0);
        // This position is what "near me" is measured from: the distance test relies on one
        // station lying about 10 km away, and the navigation test expects these exact numbers as
        // the route's origin.
        device(39.906853, 116.463043);
        MainActivity main = launch(new Intent(app(), MainActivity.class).putExtra("IntentFlag", 2));
        // An adapter that is missing or has no rows gives an empty names list, so this waits past
        // the blank list shown before the first search answers.
        await(() -> !names(main).isEmpty());
        return main;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recy);
    }

    /** The station names of all list rows (bound through the list's adapter: the screen shows only the first few). */
    @SuppressWarnings("unchecked")
    private static List<String> names(Activity a) {
        // Rows are created and bound through the adapter instead of read from attached children,
        // so rows scrolled off screen are counted too; these holders are never attached to the
        // list.
        RecyclerView.Adapter ad = list(a).getAdapter();
        List<String> l = new ArrayList<>();
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list(a), ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            l.add(text(h.itemView, R.id.tv_search_title));
        }
        return l;
    }

    /** A row shown on screen. */
    private static View row(Activity a, String name) {
        // Unlike names, this walks only the attached children, so the view returned is the live
        // one whose clicks reach the app; a row that is not laid out fails the test.
        for (int i = 0; i < list(a).getChildCount(); i++) {
            View v = list(a).getChildAt(i);
            if (name.equals(text(v, R.id.tv_search_title))) {
                return v;
            }
        }
        throw new AssertionError("not shown: " + name);
    }

    /** Waits for the list of the next search to replace the shown one. */
    private static void awaitNewList(Activity a, Runnable action) {
        // The app is expected to set a fresh adapter for each search result, so a change of
        // adapter identity marks the new list; also requiring children means row can find its rows
        // straight after.
        RecyclerView.Adapter before = list(a).getAdapter();
        action.run();
        await(() -> list(a).getAdapter() != before && list(a).getChildCount() > 0);
    }

    private static List<Marker> markers(Activity a) {
        MapView map = a.findViewById(R.id.map);
        List<Marker> l = new ArrayList<>();
        // Only children tagged with a Marker count, so the size is the number of marker views on
        // the map.
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                l.add((Marker) map.getChildAt(i).getTag());
            }
        }
        return l;
    }

    private static boolean starred(View row, int id) {
        // Starred means the drawable was made from the pressed favourite mipmap; any other
        // resource, including none recorded, reads as not starred.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_sc_pressed;
    }

    @Test
    public void stationsNearMeAsListAndMarkersRefreshAndSwitch() {
        MainActivity main = open("13800050001");
        assertEquals(BEIJING, names(main));
        assertEquals(3, markers(main).size());
        // Index 1 lies at latitude 39.91, the value the marker card test uses to find 国贸快充站.
        assertEquals(39.91, markers(main).get(1).getPosition().latitude, 1e-9);

        // The server is changed behind the app's back, so the shown row must stay unstarred until
        // a new search is made.
        server().favourites(user.id).add(2); // favoured elsewhere: the next search says so
        assertTrue(!starred(row(main, "国贸快充站"), R.id.img_search_sc));
        awaitNewList(main, () -> pull(list(main)));
        assertEquals(BEIJING, names(main));
        assertTrue(starred(row(main, "国贸快充站"), R.id.img_search_sc));
        assertEquals(3, markers(main).size());

        // img_daohang toggles between the map and list panels, so two taps come back to the list.
        click(main, R.id.img_daohang);
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_map).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.search_list).getVisibility());
        click(main, R.id.img_daohang);
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_list).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.search_map).getVisibility());
    }

    private static View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Taps the item of a list (popup or picker) whose text is the given one. */
    private static void pick(ListView lv, String text) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            // A fresh view is made for each position; rows may be a bare TextView or a layout
            // holding tv_pop_item, and both shapes are read.
            View v = lv.getAdapter().getView(i, null, lv);
            items.add(((TextView) (v instanceof TextView ? v : v.findViewById(R.id.tv_pop_item))).getText().toString());
        }
        int i = items.indexOf(text);
        // On failure the message lists every item text found.
        assertTrue(text + " not in " + items, i >= 0);
        // The index is passed as both position and id; the clicked view is null.
        lv.performItemClick(null, i, i);
    }

    @Test
    public void filterByDistanceThenBrandKeepsBoth() {
        MainActivity main = open("13800050002");
        // The distance choices sit in the popup's lv3 list.
        click(main, R.id.ll_distance);
        ListView distances = popup().findViewById(R.id.lv3);
        assertEquals(5, distances.getCount()); // 不限 500m 1000m 2000m 5000m
        awaitNewList(main, () -> pick(distances, "5000m"));
        assertEquals(Arrays.asList("朝阳CBD充电站", "国贸快充站"), names(main)); // 望京 lies ~10 km away

        // The brand filter is applied while 5000m stays in force, so only the station within range
        // and of that brand is left.
        click(main, R.id.ll_brand);
        awaitNewList(main, () -> pick((ListView) popup().findViewById(R.id.lv3), "蓝电运营"));
        assertEquals(Arrays.asList("朝阳CBD充电站"), names(main));
        // A plain refresh must keep both filters.
        awaitNewList(main, () -> pull(list(main)));
        assertEquals(Arrays.asList("朝阳CBD充电站"), names(main));
        click(main, R.id.ll_brand);
        // Clearing the brand brings back the two in range, showing the distance filter is still
        // held.
        awaitNewList(main, () -> pick((ListView) popup().findViewById(R.id.lv3), "不限"));
        assertEquals(Arrays.asList("朝阳CBD充电站", "国贸快充站"), names(main));
    }

    /** Opens the city picker and picks a province and a city; returns the picker's popup (not yet confirmed). */
    private static View pickCity(Activity a, String province, String city) {
        click(a, R.id.tv_address);
        View pop = popup();
        // The picker's first child lists provinces and the second lists cities; the province pick
        // has to come first so the city list holds the wanted city.
        ViewGroup picker = pop.findViewById(R.id.citypicker);
        pick((ListView) picker.getChildAt(0), province);
        pick((ListView) picker.getChildAt(1), city);
        // Waits until the get_shi label shows the city, so the confirm click acts on this pick.
        await(() -> city.equals(text(pop, R.id.get_shi)));
        return pop;
    }

    @Test
    public void pickCityMovesCameraAndListsItsStations() {
        MainActivity main = open("13800050003");
        View pop = pickCity(main, "上海市", "上海市");
        awaitNewList(main, () -> pop.findViewById(R.id.Select_City_Ok).performClick());
        assertEquals("上海市", text(main, R.id.tv_address));
        assertEquals(Arrays.asList("陆家嘴充电站", "徐家汇充电站"), names(main));
        // The camera target is compared within 1e-9, so the centre for this city must match
        // exactly.
        LatLng centre = ((MapView) main.findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(31.22, centre.latitude, 1e-9);
        assertEquals(121.48, centre.longitude, 1e-9);
        assertEquals(2, markers(main).size());
    }

    @Test
    public void pickedCityCentresTheMapOnIt() {
        MainActivity main = open("13800050009");
        // Each row holds province, city, expected latitude and expected longitude; the city name
        // is the assertion message, so a failure names the city.
        String[][] cities = {{"台湾省", "台湾省", "25.04", "121.56"}, {"云南省", "昭通市", "27.34", "103.72"},
                {"甘肃省", "甘南州", "34.98", "102.91"}, {"湖北省", "襄阳市", "32.01", "112.12"},
                {"湖北省", "孝感市", "30.92", "113.92"}, {"安徽省", "宣城市", "30.94", "118.76"},
                {"江西省", "抚州市", "27.95", "116.36"}, {"四川省", "宜宾市", "28.77", "104.63"},
                {"贵州省", "黔西南州", "25.09", "104.9"}, {"陕西省", "汉中市", "33.07", "107.03"}};
        for (String[] c : cities) {
            // Confirmed without awaitNewList: the camera is checked at once, before the city's
            // list arrives.
            pickCity(main, c[0], c[1]).findViewById(R.id.Select_City_Ok).performClick();
            LatLng centre = ((MapView) main.findViewById(R.id.map)).getMap().getCameraPosition().target;
            assertEquals(c[1], Double.parseDouble(c[2]), centre.latitude, 0.1);
            assertEquals(c[1], Double.parseDouble(c[3]), centre.longitude, 0.1);
            // Waiting here keeps the next pick from starting while this city's search is still
            // loading.
            await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the city's list has come
        }
    }

    @Test
    public void keywordSearchSuggestsListsMarksAndMovesCamera() {
        MainActivity main = open("13800050004");
        // A keyword search reaches past the current city, so stations from several cities come
        // back in one list.
        awaitNewList(main, () -> type(main, R.id.et_search, "充电站"));
        assertEquals(Arrays.asList("朝阳CBD充电站", "望京充电站", "陆家嘴充电站", "徐家汇充电站", "天河充电站", "珠江新城充电站"),
                names(main));
        int atLujiazui = 0;
        for (Marker m : markers(main)) {
            // Latitudes are compared exactly, so this counts the markers standing on the 陆家嘴
            // station.
            atLujiazui += m.getPosition().latitude == 31.2397 ? 1 : 0;
        }
        assertEquals(1, atLujiazui); // one marker per found station
        assertEquals("对不起，没有搜索到相关数据！", ShadowToast.getTextOfLatestToast()); // no such place on the map

        // This keyword also gives a place suggestion: its first entry fills the adapter and the
        // camera moves to it.
        awaitNewList(main, () -> type(main, R.id.et_search, "国贸"));
        assertEquals(Arrays.asList("国贸快充站"), names(main));
        AutoCompleteTextView et = main.findViewById(R.id.et_search);
        assertEquals("国贸大厦", et.getAdapter().getItem(0));
        LatLng centre = ((MapView) main.findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(39.9087, centre.latitude, 1e-9);
        assertEquals(116.4605, centre.longitude, 1e-9);
    }

    @Test
    public void markerCardShowsNearestStationAndOpensDetail() {
        MainActivity main = open("13800050005");
        // Switches to the map panel so the marker views are shown before one is clicked.
        click(main, R.id.img_daohang);
        MapView map = main.findViewById(R.id.map);
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker
                    && ((Marker) map.getChildAt(i).getTag()).getPosition().latitude == 39.91) {
                map.getChildAt(i).performClick();
            }
        }
        // The latest popup window can be null before any popup is made, so both conditions are
        // needed.
        await(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        View card = popup();
        assertEquals("国贸快充站", text(card, R.id.tv_search_mapdz_title));
        assertEquals("北京市朝阳区国贸大厦地下二层", text(card, R.id.tv_search_mapdz_address));
        assertEquals("￥" + price() + "/kwh", text(card, R.id.tv_search_price));
        // The card's root view opens the detail screen with the station bean under "result"; its
        // id is the station id as text.
        card.findViewById(R.id.pop).performClick();
        Intent detail = nextStarted();
        assertEquals(SearchCDZActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", ((SearchDZListBean) detail.getSerializableExtra("result")).getId());
    }

    /** The seeded tariff of the band DataUtils gives for now (every seeded station has the same). */
    private static String price() {
        // The band from DataUtils.getTime is 1-based: band 1 gives "1.60" and band 4 gives "0.60";
        // any value outside 1 to 4 throws.
        return new String[]{"1.60", "1.30", "1.00", "0.60"}[DataUtils.getTime() - 1];
    }

    @Test
    public void stationDetailShowsBeanAndFirstComment() {
        // A second user writes a comment on station 1 before the screen opens, so the detail shows
        // someone else's comment.
        Store.User other = server().addUser("13800050060", "x", 0);
        Store.Comment c = new Store.Comment();
        c.id = 8050061; // outside the server's own id range
        c.stationId = 1;
        c.userId = other.id;
        c.content = "充电很快";
        // Locks on the server object, the same lock the station additions below take, so the add
        // does not interleave with other code holding it.
        synchronized (server()) {
            server().comments.add(c);
        }
        MainActivity main = open("13800050006");
        // The charger type is taken from the list row rather than written into the test, and the
        // detail must show the same text.
        String dc = text(row(main, "朝阳CBD充电站"), R.id.tv_zhiliu);
        row(main, "朝阳CBD充电站").performClick();
        SearchCDZActivity detail = launch(nextStarted());
        // The comment arrives after the detail screen opens, so this waits for it.
        await(() -> "充电很快".equals(text(detail, R.id.tv_user_comment)));
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // dismissed once the avatar arrived
        assertEquals("朝阳CBD充电站", text(detail, R.id.tvTitle));
        assertEquals("北京市朝阳区建国路88号", text(detail, R.id.tv_search_cdz_address));
        assertEquals("￥" + price() + "/kwh", text(detail, R.id.tv_search_cdz_price));
        assertEquals(dc, text(detail, R.id.tv_search_cdz_type1));
        assertEquals("公用", text(detail, R.id.tv_search_cdz_dzleixing));
        // The rating shown is the station's seeded score.
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0.01);
        // The commenter's name shows as that user's phone.
        assertEquals("13800050060", text(detail, R.id.tv_user_name));
    }

    @Test
    public void listSavesEachBrandLogoUnderItsOwnId() throws Exception {
        MainActivity main = open("13800050010");
        Store.User a = server().addUser("13800050011", "x", 0);
        // Only a gets a 3x3 PNG, so each owner's logo has a width of its own.
        Store.User b = server().addUser("13800050012", "x", 0); // keeps the server's 16x16 logo
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        a.avatar = png.toByteArray();
        for (Store.User owner : Arrays.asList(a, b)) {
            Store.Station s = new Store.Station();
            // For example, an owner with id 5 gets station id 8050015.
            s.id = 8050010 + owner.id; // outside the server's own id range
            s.name = "标志站" + owner.id;
            s.userId = owner.id;
            // City code "342" matches the picked city, so the list holds only these two stations.
            s.city = "342"; // 五家渠市: only these two
            synchronized (server()) {
                server().stations.add(s);
            }
        }
        View pop = pickCity(main, "新疆维吾尔自治区", "五家渠市");
        awaitNewList(main, () -> pop.findViewById(R.id.Select_City_Ok).performClick());
        // SAVE_REAL_PATH is a private static field, read by reflection to find where logos are
        // written.
        Field path = SearchFragmentAdapter.class.getDeclaredField("SAVE_REAL_PATH");
        path.setAccessible(true);
        File dir = new File((String) path.get(null));
        // Distinct widths prove each logo sits in a file named by its owner's id; had one
        // overwritten the other, both would share a width.
        await(() -> width(new File(dir, "" + a.id)) == 3 && width(new File(dir, "" + b.id)) == 16);
    }

    private static int width(File f) {
        Bitmap bm = BitmapFactory.decodeFile(f.getPath());
        // Returns -1 for a missing or undecodable file, so await keeps polling until both files
        // are written.
        return bm == null ? -1 : bm.getWidth();
    }

    @Test
    public void favouriteFromListAndDetail() {
        MainActivity main = open("13800050007");
        View cbd = row(main, "朝阳CBD充电站");
        cbd.findViewById(R.id.img_search_sc).performClick();
        await(() -> "添加收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().favourites(user.id).contains(1));
        // The list row's star changes at once, without a new search.
        assertTrue(starred(cbd, R.id.img_search_sc));

        cbd.performClick();
        SearchCDZActivity detail = launch(nextStarted());
        // The detail screen opened from the starred row shows its star set as well.
        assertTrue(starred(detail.getWindow().getDecorView(), R.id.img_search_cdz_sc));
        click(detail, R.id.img_search_cdz_sc);
        await(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!server().favourites(user.id).contains(1));
        awaitNewList(main, () -> pull(list(main))); // the next search says so
        // Before that pull the list row still shows the star from before.
        assertTrue(!starred(row(main, "朝阳CBD充电站"), R.id.img_search_sc));

        // Tapping again in the detail adds the favourite back, and its star follows.
        click(detail, R.id.img_search_cdz_sc); // and back again
        await(() -> "添加收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().favourites(user.id).contains(1));
        assertTrue(starred(detail.getWindow().getDecorView(), R.id.img_search_cdz_sc));
    }

    @Test
    public void navigateWithInstalledMapApp() {
        MainActivity main = open("13800050008");
        row(main, "朝阳CBD充电站").findViewById(R.id.img_search_dh).performClick();
        // No map app package is installed yet, so the tap only shows a toast.
        assertEquals("请安装地图客户端", ShadowToast.getTextOfLatestToast());

        // After this package is registered, the same tap shows the chooser, with the btn_go_baidu
        // button hidden since its package is absent.
        shadowOf(app().getPackageManager()).addPackage("com.autonavi.minimap");
        row(main, "朝阳CBD充电站").findViewById(R.id.img_search_dh).performClick();
        View chooser = popup();
        assertEquals(View.GONE, chooser.findViewById(R.id.btn_go_baidu).getVisibility());
        chooser.findViewById(R.id.btn_go_gaode).performClick();
        Intent gaode = nextStarted();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // The intent targets that package with the androidamap scheme and the station's
        // coordinates and name as query parameters.
        assertEquals("androidamap", gaode.getData().getScheme());
        assertEquals("39.9087", gaode.getData().getQueryParameter("lat"));
        assertEquals("116.4605", gaode.getData().getQueryParameter("lon"));
        assertEquals("朝阳CBD充电站", gaode.getData().getQueryParameter("poiname"));

        // With the second package installed, navigation is started from the detail screen instead
        // of the list.
        shadowOf(app().getPackageManager()).addPackage("com.baidu.BaiduMap");
        row(main, "朝阳CBD充电站").performClick();
        SearchCDZActivity detail = launch(nextStarted());
        click(detail, R.id.btn_search_cdz_daohang);
        popup().findViewById(R.id.btn_go_baidu).performClick();
        Intent baidu = nextStarted();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The origin is the device position set in open, and the destination the station's
        // coordinates.
        assertTrue(baidu.getDataString(), baidu.getDataString().contains(
                "origin=latlng:39.906853,116.463043|name:我的位置&destination=latlng:39.9087,116.4605|name:朝阳CBD充电站"));
    }
}
