/*
 * Edits the mailing address: it reads "loginAddress" from extras and uploads it as "address".
 */
package com.lanveza.ayc.ui.aty.mine;

import android.text.InputType;

/**
 * 我的资料 -- 修改通信地址
 */
public class UpdateAddressActivity extends UpdateTextActivity {

    public UpdateAddressActivity() {
        super("通信地址", "loginAddress", "address", "请输入通信地址", InputType.TYPE_CLASS_TEXT);
    }
}
