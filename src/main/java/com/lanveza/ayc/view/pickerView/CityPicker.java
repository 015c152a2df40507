/*
 * Shows two side-by-side lists built from the PROVINCES table: provinces on the left and the
 * selected province's cities on the right. Clicking a province refills the city list and records
 * its index. Clicking a city turns that index and the row position into a city Id, then passes the
 * province name and "Id|name" to the listener set with setCity. Until a province is clicked, the
 * first one's cities are shown.
 */
package com.lanveza.ayc.view.pickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择：左边省份，右边城市。选中城市后回调 cityAll(省, "城市Id|城市名")，
 * 城市Id与 utils/LatLngMap 的键一致（"1" 到 "342"，按顺序连续编号）。
 */
public class CityPicker extends LinearLayout {

    /** 省份、该省第一个城市的Id、城市名（Id依次加一） */
    private static final String[][] PROVINCES = {
            {"北京市", "1", "北京市"},
            {"天津市", "2", "天津市"},
            {"河北省", "3", "石家庄市,唐山市,秦皇岛市,邯郸市,邢台市,保定市,张家口市,承德市,沧州市,廊坊市,衡水市"},
            {"山西省", "14", "太原市,大同市,阳泉市,长治市,晋城市,朔州市,晋中市,运城市,忻州市,临汾市,吕梁市"},
            {"内蒙古自治区", "25", "呼和浩特市,包头市,乌海市,赤峰市,通辽市,鄂尔多斯市,呼伦贝尔市,巴彦淖尔市,乌兰察布市,兴安盟,锡林郭勒盟,阿拉善盟"},
            {"辽宁省", "37", "沈阳市,大连市,鞍山市,抚顺市,本溪市,丹东市,锦州市,营口市,阜新市,辽阳市,盘锦市,铁岭市,朝阳市,葫芦岛市"},
            {"吉林省", "51", "长春市,吉林市,四平市,辽源市,通化市,白山市,松原市,白城市,延边州"},
            {"黑龙江省", "60", "哈尔滨市,齐齐哈尔市,鸡西市,鹤岗市,双鸭山市,大庆市,伊春市,佳木斯市,七台河市,牡丹江市,黑河市,绥化市,大兴安岭地区"},
            {"上海市", "73", "上海市"},
            {"江苏省", "74", "南京市,无锡市,徐州市,常州市,苏州市,南通市,连云港市,淮安市,盐城市,扬州市,镇江市,泰州市,宿迁市"},
            {"浙江省", "87", "杭州市,宁波市,温州市,嘉兴市,湖州市,绍兴市,金华市,衢州市,舟山市,台州市,丽水市"},
            {"安徽省", "98", "合肥市,芜湖市,蚌埠市,淮南市,马鞍山市,淮北市,铜陵市,安庆市,黄山市,滁州市,阜阳市,宿州市,巢湖市,六安市,亳州市,池州市,宣城市"},
            {"福建省", "115", "福州市,厦门市,莆田市,三明市,泉州市,漳州市,南平市,龙岩市,宁德市"},
            {"江西省", "124", "南昌市,景德镇市,萍乡市,九江市,新余市,鹰潭市,赣州市,吉安市,宜春市,抚州市,上饶市"},
            {"山东省", "135", "济南市,青岛市,淄博市,枣庄市,东营市,烟台市,潍坊市,济宁市,泰安市,威海市,日照市,莱芜市,临沂市,德州市,聊城市,滨州市,菏泽市"},
            {"河南省", "152", "郑州市,开封市,洛阳市,平顶山市,安阳市,鹤壁市,新乡市,焦作市,濮阳市,许昌市,漯河市,三门峡市,南阳市,商丘市,信阳市,周口市,驻马店市"},
            {"湖北省", "169", "武汉市,黄石市,十堰市,宜昌市,襄阳市,鄂州市,荆门市,孝感市,荆州市,黄冈市,咸宁市,随州市,恩施州,神农架林区"},
            {"湖南省", "183", "长沙市,株洲市,湘潭市,衡阳市,邵阳市,岳阳市,常德市,张家界市,益阳市,郴州市,永州市,怀化市,娄底市,湘西州"},
            {"广东省", "197", "广州市,韶关市,深圳市,珠海市,汕头市,佛山市,江门市,湛江市,茂名市,肇庆市,惠州市,梅州市,汕尾市,河源市,阳江市,清远市,东莞市,中山市,潮州市,揭阳市,云浮市"},
            {"广西壮族自治区", "218", "南宁市,柳州市,桂林市,梧州市,北海市,防城港市,钦州市,贵港市,玉林市,百色市,贺州市,河池市,来宾市,崇左市"},
            {"海南省", "232", "海口市"},
            {"台湾省", "233", "台湾省"},
            {"重庆市", "234", "重庆市"},
            {"四川省", "235", "成都市,自贡市,攀枝花市,泸州市,德阳市,绵阳市,广元市,遂宁市,内江市,乐山市,南充市,眉山市,宜宾市,广安市,达州市,雅安市,巴中市,资阳市,阿坝州,甘孜州,凉山州"},
            {"贵州省", "256", "贵阳市,六盘水市,遵义市,安顺市,铜仁市,黔西南州,毕节市,黔东南州,黔南州"},
            {"云南省", "265", "昆明市,曲靖市,玉溪市,保山市,昭通市,丽江市,普洱市,临沧市,楚雄州,红河州,文山州,西双版纳州,大理州,德宏州,怒江州,迪庆州"},
            {"西藏自治区", "281", "拉萨市,昌都市,山南市,日喀则市,那曲市,阿里地区,林芝市"},
            {"陕西省", "288", "西安市,铜川市,宝鸡市,咸阳市,渭南市,延安市,汉中市,榆林市,安康市,商洛市"},
            {"甘肃省", "298", "兰州市,嘉峪关市,金昌市,白银市,天水市,武威市,张掖市,平凉市,酒泉市,庆阳市,定西市,陇南市,临夏州,甘南州"},
            {"青海省", "312", "西宁市,海东市,海北州,黄南州,海南州,果洛州,玉树州,海西州"},
            {"宁夏回族自治区", "320", "银川市,石嘴山市,吴忠市,固原市,中卫市"},
            {"新疆维吾尔自治区", "325", "乌鲁木齐市,克拉玛依市,吐鲁番市,哈密市,昌吉州,博尔塔拉州,巴音郭楞州,阿克苏地区,克孜勒苏州,喀什地区,和田地区,伊犁州,塔城地区,阿勒泰地区,石河子市,阿拉尔市,图木舒克市,五家渠市"},
    };

    private ListView provinceList, cityList;
    private ArrayAdapter<String> cityAdapter;
    /**
     * Index into PROVINCES of the province whose cities the right list shows; the city click
     * handler reads it, so it must change together with the list contents, as showCities does.
     */
    private int provinceIndex;
    private testCity cityListener;

    public interface testCity {
        void cityAll(String sheng, String shi);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        List<String> provinces = new ArrayList<>();
        for (String[] p : PROVINCES) {
            provinces.add(p[0]);
        }
        provinceList = new ListView(context);
        provinceList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, provinces));
        cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        cityList = new ListView(context);
        cityList.setAdapter(cityAdapter);
        // Both lists get width 0 and weight 1, so they split the width equally.
        addView(provinceList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(cityList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Fills the city list with the first province before any click, so provinceIndex 0 matches
        // what is shown.
        showCities(0);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCities(position);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cityListener != null) {
                    String[] p = PROVINCES[provinceIndex];
                    // The Id is the province's first Id plus the row: tapping the second city of
                    // 河北省 (first Id "3") gives 3 + 1 = 4 and sends "4|唐山市". Ids stay unique only
                    // while each province's first Id is one past the previous province's last.
                    int cityId = Integer.parseInt(p[1]) + position;
                    cityListener.cityAll(p[0], cityId + "|" + cityAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Clears and refills the one shared adapter in place; ArrayAdapter.add notifies the ListView
     * by default, so no separate refresh call is needed.
     */
    private void showCities(int index) {
        provinceIndex = index;
        cityAdapter.clear();
        // Splits the comma-separated third column; a province with a single entry, such as 北京市,
        // gives a one-row list.
        for (String name : PROVINCES[index][2].split(",")) {
            cityAdapter.add(name);
        }
    }

    public void setCity(testCity cityListener) {
        this.cityListener = cityListener;
    }
}
