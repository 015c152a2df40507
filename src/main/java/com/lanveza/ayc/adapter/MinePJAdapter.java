/*
 * Shows the comments in a ListView. Each row has the commenter's avatar, fetched by user id, plus
 * the name, the text, a comma-joined line of like names, and a nested list of replies handed to
 * MinePJReplyAdapter. The adapter keeps its own copy of the comments, which clearList and
 * updateList change. Row actions call the server: reply opens SearchPJReplyActivity, like posts to
 * saveCmt, and delete calls delCmt. When the server answers with success, the hosting
 * MinePJActivity's handler gets a message. So the context must be a MinePJActivity, and for the
 * reply action also an Activity.
 */
package com.lanveza.ayc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanveza.ayc.R;
import com.lanveza.ayc.bean.MinePJiaList;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.aty.mine.MinePJActivity;
import com.lanveza.ayc.ui.aty.search.SearchPJReplyActivity;
import com.lanveza.ayc.ui.view.CircleImageView;
import com.lanveza.ayc.ui.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePJAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<MinePJiaList.ListBean> commentList;
    /**
     * One holder field shared by every getView call and reassigned on each one; the click
     * listeners below capture the final local comment, not this field.
     */
    private ViewHolder viewHolder;
    private List<MinePJiaList.ListBean.ReplyBean> commentReplyList;
    /**
     * Set only while binding a row that has type-0 replies; rows without any leave the value from
     * an earlier bind in place, and the like click reads it at click time.
     */
    String zanStr;
    /**
     * Copies the given comments into a list the adapter owns, so later changes to the caller's
     * list are not seen here; a null list throws on addAll.
     */
    public MinePJAdapter(Context context, List<MinePJiaList.ListBean> commentList,MinePJReplyAdapter myAdapter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.commentList = new ArrayList<>();
        this.commentReplyList = new ArrayList<>();
        this.commentList.addAll(commentList);
    }
    /** 清空list **/
    public void clearList(){

        // Does not call notifyDataSetChanged; the caller must do so after this method and after
        // updateList before the ListView redraws.
        commentList.clear();
    }
    /** 更新list **/
    public void updateList(List<MinePJiaList.ListBean> commentList){
        // Appends after any existing entries without checking for duplicates, so call clearList
        // first to replace the page instead of extending it.
        this.commentList.addAll(commentList);
    }
    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public MinePJiaList.ListBean getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up once per new row and cached in a ViewHolder kept in the
        // view's tag; recycled rows fetch that holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comment, null);
            viewHolder.iv_user_photo = (CircleImageView) convertView.findViewById(R.id.iv_user_photo);
            viewHolder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);//留言者
            viewHolder.tv_user_comment = (TextView) convertView.findViewById(R.id.tv_user_comment);//留言
            viewHolder.tv_user_del = (TextView) convertView.findViewById(R.id.tv_user_del);//删除
            viewHolder.tv_user_dianzan= (TextView) convertView.findViewById(R.id.tv_user_dianzan);//点赞
            viewHolder.tv_user_zan =(TextView) convertView.findViewById(R.id.tv_user_zan);//点赞的人
            viewHolder.btn_comment_reply = (TextView) convertView.findViewById(R.id.tv_user_reply);//回复
            //被回复的留言列表
            viewHolder.lv_user_comment_replys= (MyListView) convertView.findViewById(R.id.lv_user_comment_replys);
            viewHolder.btn_comment_reply.setTag(position);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        //setDate
        final MinePJiaList.ListBean comment = getItem(position);
        //头像
        Glide.with(context).load("http://203.0.113.10:8080/rest/user/icon/"+comment.getUserId()).into(viewHolder.iv_user_photo);
        // Like and reply controls are hidden on every row, and a GONE view receives no clicks, so
        // their listeners below only act if this visibility changes.
        viewHolder.tv_user_dianzan.setVisibility(View.GONE);
        viewHolder.btn_comment_reply.setVisibility(View.GONE);
        viewHolder.tv_user_name.setText(comment.getUserName());
        viewHolder.tv_user_comment.setText(comment.getContent());
        // Resets the nested list to an empty adapter first, so a recycled row does not keep the
        // previous comment's replies when this comment has none of type 1.
        viewHolder.lv_user_comment_replys.setAdapter(new MinePJReplyAdapter(context, new ArrayList<MinePJiaList.ListBean.ReplyBean>(),position));
        //按类型拆分：0点赞，拼接点赞人；1回复，放入回复列表
        StringBuilder sb=new StringBuilder();
        // A fresh list per row, because each nested adapter keeps the list it is given, and
        // sharing one would mix replies from different rows.
        commentReplyList = new ArrayList<>();
        for (int i=0;comment.getReply()!=null&&i<comment.getReply().size();i++){
            // Type 0 adds the replier's name to the like line, type 1 goes into the nested reply
            // list, and other values are ignored. Example: A(0), B(1), C(0) gives "A,C," and the
            // list [B].
            int types = comment.getReply().get(i).getTypes();
            if (types==0){
                String replyName = comment.getReply().get(i).getUserName();
                sb.append(replyName+",");
            }
            if (types==1){
                commentReplyList.add(comment.getReply().get(i));
                if ((comment.getReply()!=null)&&(comment.getReply().size()!=0)){
                    // A new adapter is set for every type-1 reply; all of them share the same
                    // growing list, so the last one shows every reply.
                    viewHolder.lv_user_comment_replys.setAdapter(new MinePJReplyAdapter(context, commentReplyList,position));
                }
            }
        }
        // Cleared before the conditional set below, so a recycled row shows no like names from the
        // comment it showed before.
        viewHolder.tv_user_zan.setText("");
        if (!TextUtils.isEmpty(sb.toString())){
            String replyName = sb.toString();
            // Removes the trailing comma left by the loop, turning "A,C," into "A,C".
            zanStr = replyName.substring(0, replyName.length() - 1);
            viewHolder.tv_user_zan.setText(""+zanStr);
        }
        // A transparent selector stops the nested reply rows from showing the default highlight
        // when tapped.
        viewHolder.lv_user_comment_replys.setSelector(new ColorDrawable(0));
        viewHolder.btn_comment_reply.setTag(position);
        //回复
        viewHolder.btn_comment_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reply screen for this comment's id and then finishes the current
                // screen, which needs the context to be an Activity.
                Intent intent = new Intent(context, SearchPJReplyActivity.class);
                intent.putExtra("commentId",comment.getId());
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });
        //点赞
        viewHolder.tv_user_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored user id, with "" when none is saved.
                String uid = (String) SP.getParam(context, "UID", "");
                // Sends isReply "1" and types "0" for a like on this comment.
                likeMeth(uid,  String.valueOf(1), String.valueOf(comment.getId()),String.valueOf(0), zanStr);

            }
        });
        //删除评论
        viewHolder.tv_user_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPlMeth(comment.getId());
            }
        });
        return convertView;
    }
    //点赞评论
    private void likeMeth(String userId,String isReply,String id,String types,String zanStr) {

        //net
        HttpParam param = new HttpParam();
        // Form fields for the like request; stationId and content are sent as empty strings.
        param.put("userId",userId);
        param.put("isReply",isReply);
        param.put("stationId","");
        param.put("commentId",id);
        param.put("types",types);
        param.put("content","");
        Log.e("zhao","点赞 参数：-uid- "+userId +" -是否回复- "+isReply +" -id- "+id +" -评论类型- "+types);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/saveCmt")).param(param).httpMode(HttpMode.post).execute(new StringCallBackResult() {
            @Override
            public void success(Api api, String result) {
                Log.e("zhao", "点赞 success："+"-- " + result);

                try {
                    // optInt returns 0 when the "state" key is missing, so such a response is
                    // handled like a success.
                    int state=new JSONObject(result).optInt("state");
                    // 0 means success and 1 means failure; any other value shows nothing.
                    if (state==0){
                        //成功
                        Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                        ((MinePJActivity)context).handler.sendEmptyMessage(121212);

                    }else if(state==1){
                        Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    // A body that is not JSON is only printed; no toast is shown.
                    e.printStackTrace();
                }


            }

            @Override
            public void failure(Api api, String error) {
                // Network failure is only logged; unlike delete, the user sees no message.
                Log.e("zhao", "点赞 "+"failure：-- " + error);
            }
        });

    }
    //删除评论
    private void delPlMeth(int id) {

        //net
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/delCmt/"+id)).httpMode(HttpMode.get).execute(new StringCallBackResult() {

            @Override
            public void success(Api api, String result) {
                Log.e("zhao", "删除评论" + " - " + result);
                try {
                    int state=new JSONObject(result).optInt("state");
                    if (state==0){
                        //成功
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        //刷新列表
                        ((MinePJActivity)context).handler.sendEmptyMessage(121212);
                    }else if(state==1){
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void failure(Api api, String error) {
                // A long toast is shown for a network failure; JSON errors above are only printed.
                ToastUtils.showLongToast(context,"网络连接失败");
            }
        });

    }

    /**
     * Caches the row's child views so getView skips findViewById on recycled rows.
     */
    public class ViewHolder {
        private CircleImageView iv_user_photo;
        private TextView tv_user_name;
        private TextView tv_user_comment;
        private TextView tv_user_del;
        private TextView tv_user_dianzan;
        private TextView tv_user_zan;
        private TextView btn_comment_reply;
        private MyListView lv_user_comment_replys;
    }
}
