/*
 * Receives WeChat payment results and turns a successful payment into a recharge request to the
 * server. The IWXAPI created in onCreate parses both the launch intent and any later one from
 * onNewIntent, then calls onResp. On success, the user id, pay account and amount saved earlier in
 * SP are posted. The outcome is shown in a dialog whose buttons both finish the activity, while a
 * request failure or a server state of 1 only shows a toast.
 */
package com.lanveza.ayc.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanveza.ayc.R;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.net.Constants;
import com.lanveza.ayc.view.ChongZWrongDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
  public void onCreate(Bundle savedInstanceState) {
  	super.onCreate(savedInstanceState);
  	setContentView(R.layout.wx_pay_result);
    	
    	api = WXAPIFactory.createWXAPI(this, Constants.WXAPPID);
        api.handleIntent(getIntent(), this);
  }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the one just handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("zhao", "errCode = " + resp.errCode);
		
		// Code 0 is success and -1 is failure; any other code, such as a user cancel, shows the
		// cancel message.
		if(resp.errCode == 0){
			// Each value falls back to an empty string when unset, and the casts require that the
			// values were stored as strings.
			String uid = (String) SP.getParam(WXPayEntryActivity.this, "UID", "");
			String payType = "1";
			String payAccount = (String) SP.getParam(this, "PAYACCOUNT","");
			String amount = (String) SP.getParam(this, "MONEY","");
			
			startCZMeth(uid, payType, amount, payAccount,this);
		}else if(resp.errCode == -1){
			showAlertDialog(this, "充值失败");
		}else{
			showAlertDialog(this, "用户取消");
		}
	}
	
	
	/**
	 * 微信充值功能请求
	 */
	public void startCZMeth(final String uid,String payType,String amount,String payAccount,final Context mContext){
		
		HttpParam httpParam = new HttpParam();
		
		httpParam.put("userId", uid);
		httpParam.put("amount", amount);
		httpParam.put("payBy", payType);
		httpParam.put("payAccount", payAccount);
		
		Log.e("zhao", "充值参数： -- " + uid + " - - " + amount + " - - " + payType + " - - " + payAccount);
		
		APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/recharge/api/add/"))
		.param(httpParam).httpMode(HttpMode.post).execute(new StringCallBackResult() {
			
			@Override
			public void success(Api api, String result) {
				Log.e("zhao", "充值ok： -- " + result);
				
				try {
					JSONObject jsonObject = new JSONObject(result);
					// optInt returns 0 when state is missing or cannot be converted, so such a
					// reply counts as success. Other values show nothing, and unparseable JSON is
					// only printed.
					int state = jsonObject.optInt("state");
					
					/**
					 * state的状态标识，0为成功，1为失败
					 */
					if(state == 0){
						showAlertDialog(mContext,"充值成功");
					}else if(state == 1){
						Toast.makeText(mContext, "充值失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void failure(Api api, String error) {
				Toast.makeText(mContext, "网络连接异常", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Uses the message as both title and text. Either button dismisses the dialog and finishes
	 * this activity, so showing any result closes the page.
	 */
	public void showAlertDialog(Context mContext ,String msg) {
		
		/**
		 * 充值结果提示弹框，点击任一按钮后关闭页面
		 */
		ChongZWrongDialog.Builder builder = new ChongZWrongDialog.Builder(mContext);
		
		builder.setMessage(msg);
		builder.setTitle(msg);
		
		//确定
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				WXPayEntryActivity.this.finish();

			}
		});
		
		//取消按钮
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				dialog.dismiss();
				WXPayEntryActivity.this.finish();
			}
		});

		builder.create().show();
	}
}
