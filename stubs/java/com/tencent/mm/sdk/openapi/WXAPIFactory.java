// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), which no registry
// serves. WeChat itself (the payment) can't be had, so the IWXAPI made here answers every pay
// request UNPAID: sendReq(PayReq) starts the app's <package>.wxapi.WXPayEntryActivity with the
// extras EXTRA_ERR_CODE = "wxstub_errCode" (int, always -2: user cancel) and
// EXTRA_TYPE = "wxstub_type" (int, TYPE_PAY = 5). handleIntent(intent, handler) reads those two
// extras and calls handler.onResp with a PayResp carrying errCode; an intent without
// "wxstub_errCode", or of another type, is not a pay answer and is ignored (returns false).
// Nothing here can answer "paid": only test code may build such an intent itself (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    public static final String EXTRA_ERR_CODE = "wxstub_errCode";
    public static final String EXTRA_TYPE = "wxstub_type";
    public static final int TYPE_PAY = 5;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                intent.putExtra(EXTRA_ERR_CODE, -2);
                intent.putExtra(EXTRA_TYPE, TYPE_PAY);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(EXTRA_ERR_CODE)
                        || intent.getIntExtra(EXTRA_TYPE, TYPE_PAY) != TYPE_PAY) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
