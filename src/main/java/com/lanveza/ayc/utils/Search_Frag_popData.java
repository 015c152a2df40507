/*
 * Supplies the option lists for search popup filters and loads the operator list from the server.
 * The distance, brand and price methods each build a fresh, fixed ArrayList of son items, each
 * with an id and a display name, so callers may change what they get. getPopBrandLists instead
 * sends an asynchronous GET, turns each element of the returned JSON array into an OperatorBean,
 * and hands the list or an error text to the caller's GetOperatorList callback. The methods share
 * no state.
 */
package com.lanveza.ayc.utils;

import android.util.Log;

import com.lanveza.ayc.bean.OperatorBean;
import com.lanveza.ayc.bean.son;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search_Frag_popData {
	/**
	 * Every index gets its own id, so the index id set first is always replaced. The id holds the
	 * label's distance in kilometres, e.g. 500m gives 0.5, and the no-limit entry uses 100.
	 */
	public static ArrayList<son> getPopDistanceList(){
		ArrayList<son> sList = new ArrayList<son>();
		for(int i = 0;i< 5;i++){
			son s = new son();
			s.setId("" + i);
			if(i==0){
				s.setName("不限");
				s.setId("100");
			}
			if(i==1){
				s.setName("500m");
				s.setId("0.5");
			}
			if(i==2){
				s.setName("1000m");
				s.setId("1");
			}
			if(i==3){
				s.setName("2000m");
				s.setId("2");
			}
			if(i==4){
				s.setName("5000m");
				s.setId("5");
			}
			
			sList.add(s);
		}
		return sList;
	}
	
	/**
	 * Ids stay as the loop index, so the no-limit entry is 0 and the two brands are 1 and 2.
	 */
	public static ArrayList<son> getPopBrandList(){
		ArrayList<son> sList = new ArrayList<son>();
		for(int i = 0;i<3;i++){
			son s = new son();
			s.setId("" + i);
			if(i==0){
				s.setName("不限");
			}
			if(i==1){
				s.setName("品牌1");
			}
			if(i==2){
				s.setName("品牌2");
			}
			
			sList.add(s);
		}
		return sList;
	}
	
	/**
	 * 获取运营商列表数据
	 */
	public static void getPopBrandLists(final GetOperatorList getOperatorList){
			HttpApi httpApi = new HttpApi("http://203.0.113.10:8080/rest/user/api/operator");	
			// The request runs asynchronously and this method returns at once; the callback later
			// receives either a list or the error text.
			APIManager.createApi(httpApi).httpMode(HttpMode.get).execute(new StringCallBackResult(){
				
				@Override
				public void success(Api api, String result) {
					
					Log.e("zhao", "-------  ==  - ");
					
					ArrayList<OperatorBean> operatorBeanList = new ArrayList<OperatorBean>();	
					
					try {
						
						// The body must be a top-level JSON array: anything else throws
						// JSONException and is reported as failure, while an empty array yields
						// success with an empty list.
						JSONArray jsonArray = new JSONArray(result);
						
						for(int i=0;i<jsonArray.length();i++){
							
							JSONObject jsonObject = jsonArray.optJSONObject(i);
							
							// optString returns an empty string for a missing key, so absent
							// fields do not stop parsing.
							String id = jsonObject.optString("id");
							String types = jsonObject.optString("types");
							String username = jsonObject.optString("username");
							String password = jsonObject.optString("password");
							String icon = jsonObject.optString("icon");
							String name = jsonObject.optString("name");
							String userNo = jsonObject.optString("userNo");
							String mail = jsonObject.optString("mail");
							String idNo = jsonObject.optString("idNo");
							String gender = jsonObject.optString("gender");
							String qq = jsonObject.optString("qq");
							String payAccount = jsonObject.optString("payAccount");
							String address = jsonObject.optString("address");
							String manager = jsonObject.optString("manager");
							String phone = jsonObject.optString("phone");
							String invoiceTitle = jsonObject.optString("invoiceTitle");
							String status = jsonObject.optString("status");
							String remainder = jsonObject.optString("remainder");
							String roleId = jsonObject.optString("roleId");
							String roleName = jsonObject.optString("roleName");
							
							// The arguments are positional and must follow the order of
							// OperatorBean's constructor parameters.
							OperatorBean operatorBean = new OperatorBean(id, types, username, password, icon, name, userNo, mail, idNo, gender, qq, payAccount, address, manager, phone, invoiceTitle, status, remainder, roleId,roleName);
							
							operatorBeanList.add(operatorBean);
						}
						getOperatorList.getOperatorListSuccess(operatorBeanList);
					} catch (JSONException e) {
						e.printStackTrace();
						getOperatorList.getOperatorListFailure("网络连接失败！");
					}
				}
				
				@Override
				public void failure(Api api, String error) {
					getOperatorList.getOperatorListFailure("网络连接失败！");
				}
			});
		}
	
	public static ArrayList<son> getPopPriceList(){
		ArrayList<son> sList = new ArrayList<son>();
		for(int i = 0;i<2;i++){
			son s = new son();
			s.setId("" + i);
			if(i==0){
				s.setName("不限");
			}
			if(i==1){
				s.setName("价格优先");
			}
			
			sList.add(s);
		}
		return sList;
	}
	/**
	 * A one-entry variant that holds only the no-limit option, with id 0.
	 */
	public static ArrayList<son> getPopPriceListOne(){
		ArrayList<son> sList = new ArrayList<son>();
		for(int i = 0;i<1;i++){
			son s = new son();
			s.setId("" + i);
			if(i==0){
				s.setName("不限");
			}
			sList.add(s);
		}
		return sList;
	}
	
	public interface GetOperatorList{
		public void getOperatorListSuccess(ArrayList<OperatorBean> operatorList);
		public void getOperatorListFailure(String error);
	}
}
