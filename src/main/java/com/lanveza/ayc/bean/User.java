/*
 * Holds one account's profile as a flat record: a numeric id and type, then sixteen string fields
 * for login, contact, payment and account-state details. The type is meant to be compared with the
 * TYPE_ADMIN, TYPE_CAR, TYPE_PILE and TYPE_OPERATOR constants, which the static getters also
 * return. Nothing checks that the stored type is one of them. Instances come only from the
 * eighteen-argument constructor and are then changed through setters. There is no no-argument
 * constructor, so reflection that needs one cannot create a User.
 */
package com.lanveza.ayc.bean;

/**
 * 用户信息
 */

public class User {
    private int id;//用户id
    /**
     * Expected to hold one of the TYPE_ constants, 0 through 3. The constructor and setter accept
     * any int, so a value such as 7 is stored unchanged and matches none of them.
     */
    private int types;//用户类型，0：管理员 1：汽车 2：充电桩 3:运营商
    private String username;//用户名
    /**
     * Stored and returned exactly as given. Nothing in this class hashes or masks it.
     */
    private String password;//密码
    private String icon;//用户头像
    private String name;//用户昵称
    private String userNo;//用户编号,可不考虑
    private String mail;//邮箱
    private String idNo;//身份证
    private String gender;//性别
    private String qq;//qq号
    private String payAccount;//支付账号
    private String address;//地址
    private String manager;//运营商经理
    private String phone;//手机号码
    private String invoiceTitle;//发票个人title
    /**
     * Held as text, so the two states are the strings "1" and "0", not ints. Any other text is
     * kept unchanged.
     */
    private String status;//状态账户,(是否当前登录)用于自动登录状态：1：未登录，0：已登录,可不考虑
    /**
     * Kept as text, so callers must parse it before doing arithmetic. A null or non-numeric value
     * makes that parse fail.
     */
    private String remainder;//余额

    /**
     * Values for the types field, matching the numbering in its comment. Compare getTypes()
     * against these names rather than bare numbers.
     */
    public static final int TYPE_ADMIN = 0;
    public static final int TYPE_CAR = 1;
    public static final int TYPE_PILE = 2;
    public static final int TYPE_OPERATOR = 3;

    /**
     * The static getters return the same constants as the fields, so either form gives the same
     * value to compare with getTypes().
     */
    public static int getTypeAdmin() {
        return TYPE_ADMIN;
    }

    public static int getTypeCar() {
        return TYPE_CAR;
    }

    public static int getTypePile() {
        return TYPE_PILE;
    }

    public static int getTypeOperator() {
        return TYPE_OPERATOR;
    }

    /**
     * Arguments are assigned in field-declaration order. Sixteen adjacent String parameters mean a
     * swapped pair, such as mail and idNo, compiles and stores each value in the other's field.
     */
    public User(int id,int types, String username, String password, String icon,
                String name, String userNo, String mail, String idNo, String gender,
                String qq, String payAccount, String address, String manager,
                String phone, String invoiceTitle, String status, String remainder) {
        this.id = id;
        this.types = types;
        this.username = username;
        this.password = password;
        this.icon = icon;
        this.name = name;
        this.userNo = userNo;
        this.mail = mail;
        this.idNo = idNo;
        this.gender = gender;
        this.qq = qq;
        this.payAccount = payAccount;
        this.address = address;
        this.manager = manager;
        this.phone = phone;
        this.invoiceTitle = invoiceTitle;
        this.status = status;
        this.remainder = remainder;
    }

    public int getId() {
        return id;
    }

    public int getTypes() {
        return types;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getMail() {
        return mail;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getGender() {
        return gender;
    }

    public String getQq() {
        return qq;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getAddress() {
        return address;
    }

    public String getManager() {
        return manager;
    }

    public String getPhone() {
        return phone;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getStatus() {
        return status;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }
}
