/*
 * Edits QQ with a numeric keyboard, from "loginQQ" to "qq".
 */
package com.lanveza.ayc.ui.aty.mine;

import android.text.InputType;

/**
 * 我的资料 -- 修改QQ
 */
public class UpdateQQActivity extends UpdateTextActivity {

    public UpdateQQActivity() {
        super("QQ", "loginQQ", "qq", "请输入QQ号", InputType.TYPE_CLASS_NUMBER);
    }
}
