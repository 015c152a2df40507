/*
 * Brand operator record built through one twenty-argument constructor; only id and name have
 * getters, and name is the text MyAdapterBrand puts on each filter row.
 */
package com.lanveza.ayc.bean;

/**
 * 品牌运营商
 */
public class OperatorBean {
    private String id;
    private String types;
    private String username;
    private String password;
    private String icon;
    private String name;
    private String userNo;
    private String mail;
    private String idNo;
    private String gender;
    private String qq;
    private String payAccount;
    private String address;
    private String manager;
    private String phone;
    private String invoiceTitle;
    /**
     * Status and remainder are strings too, with no parsing or validation in this class.
     */
    private String status;
    private String remainder;
    private String roleId;
    private String roleName;

    /**
     * All twenty parameters are Strings, so arguments passed in the wrong order still compile;
     * keep call sites in this exact order.
     */
    public OperatorBean(String id, String types, String username, String password, String icon, String name,
                        String userNo, String mail, String idNo, String gender, String qq, String payAccount,
                        String address, String manager, String phone, String invoiceTitle, String status, String remainder,
                        String roleId, String roleName) {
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
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public String getId() {
        return id;
    }

    /**
     * Returned as stored; a null name reaches the row's setText and shows as an empty row.
     */
    public String getName() {
        return name;
    }
}
