/*
 * Edits the name: it reads "loginName" from extras and uploads it as "name".
 */
package com.lanveza.ayc.ui.aty.mine;

import android.text.InputType;

/**
 * 我的资料 -- 修改姓名
 */
public class UpdateLoginNameActivity extends UpdateTextActivity {

    public UpdateLoginNameActivity() {
        super("姓名", "loginName", "name", "请输入姓名", InputType.TYPE_CLASS_TEXT);
    }
}
