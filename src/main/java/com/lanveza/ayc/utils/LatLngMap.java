/*
 * Builds a lookup table from string ids to fixed coordinate pairs. One static method creates a
 * fresh HashMap, fills it with 342 LatLngBean values and hands it back. Calls share no state: each
 * call allocates its own map and its own beans, so a caller that changes its result affects no
 * other caller. A caller that needs the table many times can keep one copy instead of paying for
 * 342 allocations on every call. Lookups go through the returned Map, which yields null for any id
 * that is not inserted here.
 */
package com.lanveza.ayc.utils;

import com.lanveza.ayc.bean.LatLngBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields and only the implicit constructor, so an instance carries nothing. All the work
 * happens in the static method, and making an object of this class gives a caller nothing extra.
 */
public class LatLngMap {

    /**
     * Returns a mutable HashMap typed as Map, so callers may add, replace or remove entries on
     * their own copy. A HashMap does not iterate in insertion order, so looping over the result
     * will not give ids 1, 2, 3 in sequence. Sorting the keys as strings puts "10" before "2", and
     * "100" before "11". Numeric order needs each key converted with Integer.parseInt before
     * comparing.
     */
    public static Map<String,LatLngBean> getMap(){
        // Uses the default capacity of 16 and load factor 0.75, so the map resizes as it fills.
        // Its thresholds run 12, 24, 48, 96, 192 and 384, so 342 entries cause five doublings and
        // end at a capacity of 512. The contents are the same whatever the capacity.
        Map<String,LatLngBean> maps = new HashMap<>();
        // Keys are the decimal strings "1" to "342", with no gaps and no leading zeros. A caller
        // holding an int id must look it up with String.valueOf(id); "01" or " 1" will not match
        // anything. Ids must stay unique, because a second put with the same key silently replaces
        // the earlier value. New entries should therefore take "343" onward. In every entry the
        // first string lies between 20.02 and 50.42 and the second between 75.98 and 131.17, so
        // the first reads as latitude and the second as longitude. The constructor receives them
        // in that order.
        maps.put("1",new LatLngBean("39.91","116.47"));
        // Values carry at most two decimal places, and 0.01 degree of latitude is about 1.1 km, so
        // each position is only good to about a kilometre. Worked case: ids "1" and "2" differ by
        // 39.91 - 39.13 = 0.78 degree of latitude, roughly 87 km north to south.
        maps.put("2",new LatLngBean("39.13","117.2"));
        maps.put("3",new LatLngBean("38.03","114.48"));
        maps.put("4",new LatLngBean("39.63","118.02"));
        maps.put("5",new LatLngBean("39.95","119.57"));
        maps.put("6",new LatLngBean("36.6","114.47"));
        // Not every value has a decimal point: "110" here, and "117", "42", "127" and others
        // below, are whole-degree strings. A consumer that turns these into numbers has to accept
        // both forms; Double.parseDouble reads "110" and "110.00" as the same double.
        maps.put("7",new LatLngBean("37.05","114.48"));
        maps.put("8",new LatLngBean("38.85","115.48"));
        maps.put("9",new LatLngBean("40.82","114.87"));
        maps.put("10",new LatLngBean("40.97","117.93"));
        maps.put("11",new LatLngBean("38.33","116.83"));
        maps.put("12",new LatLngBean("39.53","116.7"));
        maps.put("13",new LatLngBean("37.72","115.72"));
        maps.put("14",new LatLngBean("37.87","112.53"));
        maps.put("15",new LatLngBean("40.12","113.3"));
        maps.put("16",new LatLngBean("37.85","113.57"));
        // East-west spacing depends on latitude: one degree of longitude covers about 111 km times
        // the cosine of the latitude. At latitude 36.18, as here, that is about 90 km, but at
        // 50.22 further down it is about 71 km. Treating a raw degree difference as a fixed
        // distance is wrong by that factor.
        maps.put("17",new LatLngBean("36.18","113.08"));
        maps.put("18",new LatLngBean("35.52","112.83"));
        maps.put("19",new LatLngBean("39.33","112.43"));
        maps.put("20",new LatLngBean("37.68","112.75"));
        maps.put("21",new LatLngBean("35.02","110.98"));
        maps.put("22",new LatLngBean("38.42","112.73"));
        maps.put("23",new LatLngBean("36.08","111.52"));
        maps.put("24",new LatLngBean("37.52","111.13"));
        // A coordinate value can repeat across ids: "40.82" is the first value of both "9" and
        // this entry, whose second values differ. A single coordinate therefore cannot identify an
        // id, and a reverse lookup needs both strings. Even then, nothing in this method checks
        // that pairs differ.
        maps.put("25",new LatLngBean("40.82","111.65"));
        maps.put("26",new LatLngBean("40.58","110"));
        maps.put("27",new LatLngBean("39.67","106.82"));
        maps.put("28",new LatLngBean("42.28","118.87"));
        maps.put("29",new LatLngBean("43.63","122.28"));
        maps.put("30",new LatLngBean("39.62","109.8"));
        // Entries need not be near their neighbours in id order: "30" sits at 39.62 and this one
        // at 49.22, about 9.6 degrees or some 1,070 km further north. Code that treats consecutive
        // ids as nearby places gets no support from the table.
        maps.put("31",new LatLngBean("49.22","119.77"));
        maps.put("32",new LatLngBean("40.75","107.42"));
        maps.put("33",new LatLngBean("40.98","113.12"));
        maps.put("34",new LatLngBean("46.08","122.05"));
        maps.put("35",new LatLngBean("43.95","116.07"));
        maps.put("36",new LatLngBean("38.83","105.67"));
        maps.put("37",new LatLngBean("41.8","123.38"));
        maps.put("38",new LatLngBean("38.92","121.62"));
        maps.put("39",new LatLngBean("41.1","122.98"));
        maps.put("40",new LatLngBean("41.97","123.97"));
        maps.put("41",new LatLngBean("41.3","123.73"));
        maps.put("42",new LatLngBean("40.13","124.37"));
        maps.put("43",new LatLngBean("41.13","121.15"));
        maps.put("44",new LatLngBean("40.65","122.18"));
        maps.put("45",new LatLngBean("42","121.65"));
        maps.put("46",new LatLngBean("41.28","123.17"));
        maps.put("47",new LatLngBean("41.12","122.07"));
        maps.put("48",new LatLngBean("42.32","123.85"));
        maps.put("49",new LatLngBean("41.58","120.42"));
        maps.put("50",new LatLngBean("40.72","120.83"));
        maps.put("51",new LatLngBean("43.88","125.35"));
        maps.put("52",new LatLngBean("43.87","126.57"));
        maps.put("53",new LatLngBean("43.17","124.37"));
        // The trailing labels on some entries, including this one, are plain comments. The map
        // stores no grouping, so adding, moving or deleting a label changes nothing at runtime,
        // and the id string is the only handle a caller gets.
        maps.put("54",new LatLngBean("42.97","125.15"));
        maps.put("55",new LatLngBean("41.49","125.92"));
        maps.put("56",new LatLngBean("41.93","126.42 "));
        maps.put("57",new LatLngBean("45.13","124.82"));
        maps.put("58",new LatLngBean("45.63","122.82"));
        maps.put("59",new LatLngBean("42.88","129.5"));
        maps.put("60",new LatLngBean("45.75","126.63"));
        maps.put("61",new LatLngBean("47.33","123.97"));
        maps.put("62",new LatLngBean("45.93","130.97"));
        maps.put("63",new LatLngBean("47.33","130.3"));
        maps.put("64",new LatLngBean("46.65","131.17"));
        maps.put("65",new LatLngBean("46.58","125.03"));
        maps.put("66",new LatLngBean("47.73","128.92"));
        maps.put("67",new LatLngBean("46.83","130.35"));
        maps.put("68",new LatLngBean("45.82","130.83"));
        maps.put("69",new LatLngBean("44.6","129.58"));
        maps.put("70",new LatLngBean("50.22","127.53"));
        maps.put("71",new LatLngBean("46.63","127"));
        // This entry has the largest first value in the table, 50.42. Paired with the smallest,
        // 20.02 at id "232", it gives a north-south extent of 30.4 degrees, about 3,370 km.
        maps.put("72",new LatLngBean("50.42","124.12"));
        maps.put("73",new LatLngBean("31.22","121.48"));//上海
        maps.put("74",new LatLngBean("32.04","118.78"));
        maps.put("75",new LatLngBean("31.59","120.29"));
        maps.put("76",new LatLngBean("34.26","117.2"));
        maps.put("77",new LatLngBean("31.79","119.95"));
        maps.put("78",new LatLngBean("31.32","120.62"));
        maps.put("79",new LatLngBean("32.08","121.05"));
        maps.put("80",new LatLngBean("34.59","119.16"));
        maps.put("81",new LatLngBean("33.5","119.15"));
        maps.put("82",new LatLngBean("33.38","120.13"));
        maps.put("83",new LatLngBean("32.39","119.42"));
        maps.put("84",new LatLngBean("32.2","119.44"));
        maps.put("85",new LatLngBean("32.49","119.9"));
        maps.put("86",new LatLngBean("33.96","118.3"));
        maps.put("87",new LatLngBean("30.26","120.19"));
        maps.put("88",new LatLngBean("29.86","121.56"));
        maps.put("89",new LatLngBean("28.01","120.65"));
        maps.put("90",new LatLngBean("30.77","120.76"));
        maps.put("91",new LatLngBean("30.86","120.1"));
        maps.put("92",new LatLngBean("30.01","120.58"));
        maps.put("93",new LatLngBean("29.12","119.64"));
        maps.put("94",new LatLngBean("28.97","118.88"));
        // "30.0" keeps a trailing zero, while most values drop it, for example "36.6" rather than
        // "36.60". Comparing coordinates as text would treat "30.0" and "30" as different, so
        // equality and ordering checks need parsed numbers, not the raw strings.
        maps.put("95",new LatLngBean("30.0","122.2"));
        maps.put("96",new LatLngBean("28.68","121.43"));
        maps.put("97",new LatLngBean("28.45","119.92"));//浙江
        maps.put("98",new LatLngBean("31.86","117.27"));//安徽
        maps.put("99",new LatLngBean("31.33","118.38"));
        maps.put("100",new LatLngBean("32.93","117.34"));
        maps.put("101",new LatLngBean("32.62","116.98"));
        maps.put("102",new LatLngBean("31.56","118.48"));
        maps.put("103",new LatLngBean("33.97","116.77"));
        maps.put("104",new LatLngBean("30.93","117.82"));
        maps.put("105",new LatLngBean("30.52","117.03"));
        maps.put("106",new LatLngBean("29.72","118.33"));
        maps.put("107",new LatLngBean("32.33","118.31"));
        maps.put("108",new LatLngBean("32.89","115.81"));
        maps.put("109",new LatLngBean("33.63","116.97"));
        maps.put("110",new LatLngBean("31.62","117.87"));
        maps.put("111",new LatLngBean("31.73","116.49"));
        maps.put("112",new LatLngBean("33.85","115.78"));
        maps.put("113",new LatLngBean("30.67","117.48"));
        maps.put("114",new LatLngBean("30.95","118.73"));
        maps.put("115",new LatLngBean("26.08","119.3"));//福建
        maps.put("116",new LatLngBean("24.46","118.1"));
        maps.put("117",new LatLngBean("25.44","119"));
        maps.put("118",new LatLngBean("26.23","117.61"));
        maps.put("119",new LatLngBean("24.93","118.58"));
        maps.put("120",new LatLngBean("24.52","117.35"));
        maps.put("121",new LatLngBean("26.65","118.16"));
        maps.put("122",new LatLngBean("25.12","117.01"));
        maps.put("123",new LatLngBean("26.65","119.52"));
        maps.put("124",new LatLngBean("28.68","115.89"));//江西
        maps.put("125",new LatLngBean("29.3","117.22"));
        maps.put("126",new LatLngBean("27.6","113.85"));
        maps.put("127",new LatLngBean("29.71","115.97"));
        maps.put("128",new LatLngBean("27.81","114.92"));
        maps.put("129",new LatLngBean("28.23","117.02"));
        maps.put("130",new LatLngBean("25.85","114.92"));
        maps.put("131",new LatLngBean("27.12","114.97"));
        maps.put("132",new LatLngBean("27.81","114.38"));
        maps.put("133",new LatLngBean("28","116.36"));
        maps.put("134",new LatLngBean("28.47","117.97"));
        maps.put("135",new LatLngBean("36.65","117"));//山东
        maps.put("136",new LatLngBean("36.07","120.33"));
        maps.put("137",new LatLngBean("36.78","118.05"));
        maps.put("138",new LatLngBean("34.86","117.57"));
        maps.put("139",new LatLngBean("37.46","118.49"));
        maps.put("140",new LatLngBean("37.52","121.39"));
        maps.put("141",new LatLngBean("36.62","119.1"));
        maps.put("142",new LatLngBean("35.38","116.59"));
        maps.put("143",new LatLngBean("36.18","117.13"));
        maps.put("144",new LatLngBean("37.5","122.1"));
        maps.put("145",new LatLngBean("35.42","119.46"));
        maps.put("146",new LatLngBean("36.19","117.67"));
        maps.put("147",new LatLngBean("35.05","118.35"));
        maps.put("148",new LatLngBean("37.45","116.29"));
        maps.put("149",new LatLngBean("36.45","115.97"));
        maps.put("150",new LatLngBean("37.36","118.03"));
        maps.put("151",new LatLngBean("35.24","115.43"));
        // Only some ids carry a label comment: from here a long run of entries follows with none.
        // Labels therefore cannot tell which ids belong together, and any such grouping a caller
        // needs has to come from elsewhere.
        maps.put("152",new LatLngBean("34.76","113.65"));
        maps.put("153",new LatLngBean("34.79","114.35"));
        maps.put("154",new LatLngBean("34.7","112.44"));
        maps.put("155",new LatLngBean("33.75","113.29"));
        maps.put("156",new LatLngBean("36.1","114.35"));
        maps.put("157",new LatLngBean("35.9","114.17"));
        maps.put("158",new LatLngBean("35.31","113.85"));
        maps.put("159",new LatLngBean("35.24","113.21"));
        maps.put("160",new LatLngBean("35.71","114.98"));
        maps.put("161",new LatLngBean("34.02","113.81"));
        maps.put("162",new LatLngBean("33.56","114.02"));
        maps.put("163",new LatLngBean("34.76","111.19"));
        maps.put("164",new LatLngBean("33.01","112.53"));
        maps.put("165",new LatLngBean("34.44","115.65"));
        maps.put("166",new LatLngBean("32.13","114.08"));
        maps.put("167",new LatLngBean("33.63","114.63"));
        maps.put("168",new LatLngBean("32.98","114.02"));
        maps.put("169",new LatLngBean("30.52","114.31"));
        maps.put("170",new LatLngBean("30.2","115.09"));
        maps.put("171",new LatLngBean("32.65","110.79"));
        maps.put("172",new LatLngBean("30.7","111.3"));
        maps.put("173",new LatLngBean("32.02","112.14"));
        maps.put("174",new LatLngBean("30.38","114.87"));
        maps.put("175",new LatLngBean("31.02","112.19"));
        maps.put("176",new LatLngBean("30.92","113.91"));
        maps.put("177",new LatLngBean("30.33","112.23"));
        maps.put("178",new LatLngBean("30.44","114.87"));
        maps.put("179",new LatLngBean("29.87","114.28"));
        maps.put("180",new LatLngBean("31.72","113.37"));
        maps.put("181",new LatLngBean("30.3","109.47"));
        maps.put("182",new LatLngBean("31.75","110.67"));
        maps.put("183",new LatLngBean("28.21","113"));//湖南
        maps.put("184",new LatLngBean("27.83","113.16"));
        maps.put("185",new LatLngBean("27.87","112.91"));
        maps.put("186",new LatLngBean("26.89","112.61"));
        maps.put("187",new LatLngBean("27.22","111.5"));
        maps.put("188",new LatLngBean("29.37","113.09"));
        maps.put("189",new LatLngBean("29.05","111.69"));
        maps.put("190",new LatLngBean("29.13","110.47"));
        maps.put("191",new LatLngBean("28.6","112.33"));
        maps.put("192",new LatLngBean("25.79","113"));
        maps.put("193",new LatLngBean("26.22","111.63"));
        maps.put("194",new LatLngBean("27.52","109.95"));
        maps.put("195",new LatLngBean("27.71","111.96"));
        maps.put("196",new LatLngBean("28.32","109.73"));
        maps.put("197",new LatLngBean("23.16","113.23"));//广东
        maps.put("198",new LatLngBean("24.84","113.62"));
        maps.put("199",new LatLngBean("22.62","114.07"));
        maps.put("200",new LatLngBean("22.3","113.52"));
        maps.put("201",new LatLngBean("23.39","116.69"));
        maps.put("202",new LatLngBean("23.05","113.11"));
        maps.put("203",new LatLngBean("22.61","113.06"));
        maps.put("204",new LatLngBean("21.27","110.35"));
        maps.put("205",new LatLngBean("21.68","110.88"));
        maps.put("206",new LatLngBean("23.05","112.44"));
        maps.put("207",new LatLngBean("23.09","114.4"));
        maps.put("208",new LatLngBean("24.55","116.1"));
        maps.put("209",new LatLngBean("22.78","115.37"));
        maps.put("210",new LatLngBean("23.73","114.68"));
        maps.put("211",new LatLngBean("21.85","111.95"));
        maps.put("212",new LatLngBean("23.7","113.01"));
        // With 20.02 this holds the smallest first value in the table. Comparing first values
        // against 20.02 and 50.42 is enough to check that a parsed latitude came from this table's
        // range.
        maps.put("213",new LatLngBean("23.04","113.75"));
        maps.put("214",new LatLngBean("22.52","113.38"));
        maps.put("215",new LatLngBean("23.68","116.63"));
        maps.put("216",new LatLngBean("23.55","116.35"));
        maps.put("217",new LatLngBean("22.93","112.02"));
        maps.put("218",new LatLngBean("22.84","108.33"));//广西
        maps.put("219",new LatLngBean("24.33","109.4"));
        maps.put("220",new LatLngBean("25.29","110.28"));
        maps.put("221",new LatLngBean("23.51","111.34"));
        maps.put("222",new LatLngBean("21.49","109.12"));
        maps.put("223",new LatLngBean("21.78","108.35"));
        maps.put("224",new LatLngBean("21.96","108.61"));
        maps.put("225",new LatLngBean("23.1","109.6"));
        maps.put("226",new LatLngBean("22.64","110.14"));
        maps.put("227",new LatLngBean("23.91","106.62"));
        maps.put("228",new LatLngBean("24.42","111.55"));
        maps.put("229",new LatLngBean("24.7","108.06"));
        maps.put("230",new LatLngBean("23.76","109.24"));
        maps.put("231",new LatLngBean("22.42","107.37"));
        maps.put("232",new LatLngBean("20.02","110.35"));//海南
        maps.put("233",new LatLngBean("25.04","121.56"));//台湾
        maps.put("234",new LatLngBean("29.59","106.54"));//重庆
        // maps.get(235) with an Integer argument compiles, because Map.get accepts any Object. It
        // still returns null, since an Integer never equals a String key, so the lookup must pass
        // the text "235".
        maps.put("235",new LatLngBean("30.67","104.06"));//四川
        maps.put("236",new LatLngBean("29.35","104.78"));
        maps.put("237",new LatLngBean("26.58","101.72"));
        maps.put("238",new LatLngBean("28.91","105.39"));
        maps.put("239",new LatLngBean("31.13","104.37"));
        maps.put("240",new LatLngBean("31.48","104.73"));
        maps.put("241",new LatLngBean("32.43","105.83"));
        maps.put("242",new LatLngBean("30.52","105.58"));
        maps.put("243",new LatLngBean("29.59","105.04"));
        maps.put("244",new LatLngBean("29.57","103.77"));
        maps.put("245",new LatLngBean("30.78","106.08"));
        maps.put("246",new LatLngBean("30.05","103.83"));
        maps.put("247",new LatLngBean("28.77","104.56"));
        maps.put("248",new LatLngBean("30.48","106.61"));
        maps.put("249",new LatLngBean("31.22","107.5"));
        maps.put("250",new LatLngBean("29.97","102.97"));
        maps.put("251",new LatLngBean("31.86","106.73"));
        maps.put("252",new LatLngBean("30.19","104.6"));
        maps.put("253",new LatLngBean("31.93","101.72"));
        maps.put("254",new LatLngBean("31.64","99.96"));
        maps.put("255",new LatLngBean("27.9","102.27"));
        maps.put("256",new LatLngBean("26.57","106.71"));//贵州
        maps.put("257",new LatLngBean("26.58","104.82"));
        maps.put("258",new LatLngBean("27.7","106.9"));
        maps.put("259",new LatLngBean("26.25","105.92"));
        maps.put("260",new LatLngBean("27.73","109.21"));
        maps.put("261",new LatLngBean("25.09","104.9"));
        maps.put("262",new LatLngBean("27.32","105.29"));
        maps.put("263",new LatLngBean("26.58","107.97"));
        maps.put("264",new LatLngBean("26.27","107.52"));
        maps.put("265",new LatLngBean("25.04","102.73"));//云南
        maps.put("266",new LatLngBean("25.51","103.79"));
        maps.put("267",new LatLngBean("24.35","102.52"));
        maps.put("268",new LatLngBean("25.12","99.17"));
        maps.put("269",new LatLngBean("27.34","103.7"));
        maps.put("270",new LatLngBean("26.86","100.25"));
        maps.put("271",new LatLngBean("22.79","101"));
        maps.put("272",new LatLngBean("23.88","100.08"));
        maps.put("273",new LatLngBean("25.01","101.54"));
        maps.put("274",new LatLngBean("23.35","102.42"));
        maps.put("275",new LatLngBean("23.37","104.24"));
        maps.put("276",new LatLngBean("22.02","100.8"));
        maps.put("277",new LatLngBean("25.69","100.19"));
        maps.put("278",new LatLngBean("24.43","98.58"));
        maps.put("279",new LatLngBean("25.85","98.85"));
        maps.put("280",new LatLngBean("27.83","99.7"));
        maps.put("281",new LatLngBean("29.97","91.11"));//西藏
        maps.put("282",new LatLngBean("31.13","97.18"));
        maps.put("283",new LatLngBean("29.23","91.77"));
        maps.put("284",new LatLngBean("29.28","88.82"));
        maps.put("285",new LatLngBean("31.47","92.1"));
        // At 80.1 this second value is one of the lowest; the minimum, 75.98, comes at id "334".
        // From there to the maximum of 131.17 at id "64" is 55.19 degrees of longitude. At
        // latitude 40 that is roughly 4,700 km east to west.
        maps.put("286",new LatLngBean("32.5","80.1"));
        maps.put("287",new LatLngBean("29.59","94.25"));
        maps.put("288",new LatLngBean("34.27","108.95"));//陕西
        maps.put("289",new LatLngBean("35.09","109.11"));
        maps.put("290",new LatLngBean("34.38","107.15"));
        maps.put("291",new LatLngBean("34.36","108.72"));
        maps.put("292",new LatLngBean("34.52","109.5"));
        maps.put("293",new LatLngBean("36.6","109.47"));
        maps.put("294",new LatLngBean("33.07","107.04"));
        maps.put("295",new LatLngBean("38.3","109.77"));
        maps.put("296",new LatLngBean("32.7","109.02"));
        maps.put("297",new LatLngBean("33.87","109.93"));
        maps.put("298",new LatLngBean("36.03","103.73"));//甘肃
        maps.put("299",new LatLngBean("39.8","98.27"));
        maps.put("300",new LatLngBean("38.5","102.18"));
        maps.put("301",new LatLngBean("36.55","104.18"));
        maps.put("302",new LatLngBean("34.6","105.69"));
        maps.put("303",new LatLngBean("37.94","102.61"));
        maps.put("304",new LatLngBean("38.93","100.46"));
        maps.put("305",new LatLngBean("35.51","106.68"));
        maps.put("306",new LatLngBean("39.71","98.5"));
        maps.put("307",new LatLngBean("36.03","107.88"));
        maps.put("308",new LatLngBean("35.57","104.57"));
        maps.put("309",new LatLngBean("33.4","104.92"));
        maps.put("310",new LatLngBean("35.62","103.22"));
        maps.put("311",new LatLngBean("34.98","102.91"));
        maps.put("312",new LatLngBean("36.56","101.74"));//青海
        maps.put("313",new LatLngBean("36.5","102.12"));
        maps.put("314",new LatLngBean("36.97","100.9"));
        maps.put("315",new LatLngBean("35.52","102.02"));
        maps.put("316",new LatLngBean("36.28","100.62"));
        maps.put("317",new LatLngBean("34.48","100.23"));
        maps.put("318",new LatLngBean("33.03","96.97"));
        maps.put("319",new LatLngBean("37.37","97.37"));
        maps.put("320",new LatLngBean("38.47","106.27"));//宁夏
        maps.put("321",new LatLngBean("39.04","106.39"));
        maps.put("322",new LatLngBean("37.99","106.21"));
        maps.put("323",new LatLngBean("36.01","106.28"));
        maps.put("324",new LatLngBean("37.51","105.18"));
        maps.put("325",new LatLngBean("43.77","87.68"));//新疆
        maps.put("326",new LatLngBean("45.59","84.77"));
        maps.put("327",new LatLngBean("42.91","89.19"));
        maps.put("328",new LatLngBean("42.78","93.44"));
        maps.put("329",new LatLngBean("44.05","87.31"));
        maps.put("330",new LatLngBean("44.91","82.04"));
        maps.put("331",new LatLngBean("41.33","86.25"));
        maps.put("332",new LatLngBean("41.15","80.29"));
        maps.put("333",new LatLngBean("39.71","76.16"));
        // The minimum second value, 75.98, is here. As with every entry, it is stored as text and
        // is only compared or converted when a caller parses it.
        maps.put("334",new LatLngBean("39.42","75.98"));
        maps.put("335",new LatLngBean("37.12","79.94"));
        maps.put("336",new LatLngBean("43.92","81.29"));
        maps.put("337",new LatLngBean("46.74","82.96"));
        maps.put("338",new LatLngBean("47.86","88.14"));
        maps.put("339",new LatLngBean("44.27","85.94"));
        maps.put("340",new LatLngBean("40.16","81.28"));
        maps.put("341",new LatLngBean("39.86","79.06"));
        // This is the final insertion; afterwards the map holds one entry per key from "1" to
        // "342", so maps.size() is 342. After an edit, checking that size() equals the highest id
        // is a quick way to find a key that was reused and silently overwrote an earlier entry.
        maps.put("342",new LatLngBean("44.15","87.52"));
        // The caller gets the map itself, not a copy or an unmodifiable view, so the usual HashMap
        // rules apply. get on an absent id returns null, and a caller may insert null keys or
        // values. Changing the map from several threads at once without outside synchronization is
        // not supported.
        return maps;
    }
}
