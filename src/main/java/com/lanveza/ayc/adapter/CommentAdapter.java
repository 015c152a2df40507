/*
 * Backs a list of comments: each row shows the author's avatar, name and text, the names of users
 * who liked it, and a nested list of text replies built from the same reply records. getView
 * splits each comment's replies by their type field and shows a delete action only when the stored
 * UID matches the comment's author. It also wires the row's buttons to three HTTP calls. A
 * successful like, unlike or delete posts message 1212 to the hosting SearchCDZPJActivity's
 * handler, so the context passed in must be that activity. The reply button instead opens
 * SearchPJReplyActivity and finishes the current one.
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
import com.lanveza.ayc.bean.DZPLBean;
import com.lanveza.ayc.bean.ReplyBean;
import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.SP;
import com.lanveza.ayc.lib.utils.ToastUtils;
import com.lanveza.ayc.ui.aty.search.SearchCDZPJActivity;
import com.lanveza.ayc.ui.aty.search.SearchPJReplyActivity;
import com.lanveza.ayc.ui.view.CircleImageView;
import com.lanveza.ayc.ui.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows shown by the adapter. The constructor copies the caller's entries into this list, so
     * the caller's later edits only take effect through clearList and updateList.
     */
    private List<DZPLBean.ListBean> commentList;
    /**
     * Text replies (type 1) of the row being bound. getView swaps in a new list for each row, so
     * it only holds the most recently bound row's replies.
     */
    private List<DZPLBean.ListBean.ReplyBean> commentReplyList;
    private LayoutInflater inflater;

    /**
     * Holder of the row most recently bound. Since it is a field, each getView call reassigns it
     * before use; the click listeners capture the final comment, not this holder.
     */
    private ViewHolder viewHolder;
    ArrayList<ReplyBean> replyBeanArrayList = new ArrayList<>();
    ArrayList<ReplyBean> replyBeanArrayListTemp = new ArrayList<>();
    String replyStr = "";

    /**
     * Copies commentList into a new list owned by the adapter.
     */
    public CommentAdapter(Context context, List<DZPLBean.ListBean> commentList, CommentReplyAdapter myAdapter) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.commentList = new ArrayList<>();
        this.commentReplyList = new ArrayList<>();
        this.commentList.addAll(commentList);
    }

    /**
     * Empties the rows. As with updateList, nothing here notifies the list view, so the caller
     * must call notifyDataSetChanged for it to redraw.
     */
    public void clearList() {
        commentList.clear();
    }

    /**
     * Appends rather than replaces, so a reload of the same data should call clearList first or
     * rows repeat.
     */
    public void updateList(List<DZPLBean.ListBean> commentList) {
        this.commentList.addAll(commentList);
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public DZPLBean.ListBean getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up once per new row; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comment, null);
            viewHolder.iv_user_photo = (CircleImageView) convertView.findViewById(R.id.iv_user_photo);
            viewHolder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.tv_user_comment = (TextView) convertView.findViewById(R.id.tv_user_comment);
            viewHolder.tv_user_del = (TextView) convertView.findViewById(R.id.tv_user_del);
            viewHolder.tv_user_dianzan = (TextView) convertView.findViewById(R.id.tv_user_dianzan);
            viewHolder.tv_user_zan = (TextView) convertView.findViewById(R.id.tv_user_zan);
            viewHolder.btn_comment_reply = (TextView) convertView.findViewById(R.id.tv_user_reply);
            viewHolder.lv_user_comment_replys = (MyListView) convertView.findViewById(R.id.lv_user_comment_replys);
            // This tag holds the position only at inflation time. The retag further down runs on
            // every bind, and recycled rows rely on that.
            viewHolder.btn_comment_reply.setTag(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The avatar is fetched by Glide from a URL ending in the comment's userId. Glide ties the
        // request to the target view, so a recycled row's earlier request is replaced.
        final DZPLBean.ListBean comment = getItem(position);
        //加载头像
        Glide.with(context)
                .load("http://203.0.113.10:8080/rest/user/icon/" + comment.getUserId())
                .into(viewHolder.iv_user_photo);


        viewHolder.tv_user_name.setText(comment.getUserName());
        viewHolder.tv_user_comment.setText(comment.getContent());
        //点赞和回复
        commentReplyList = new ArrayList<>();
        // A fresh reply list and adapter are set before the loop, so a recycled row never shows
        // the previous comment's replies, even when this comment has none.
        viewHolder.lv_user_comment_replys.setAdapter(new CommentReplyAdapter(context, commentReplyList, position));

        StringBuilder sb = new StringBuilder();
        // Replies of type 0 are likes and type 1 are text replies. For replies A(0), B(1), C(0),
        // the like names are "A,C," and the reply list gets B. A null reply list has neither.
        for (int i = 0; comment.getReply() != null && i < comment.getReply().size(); i++) {
            int types = comment.getReply().get(i).getTypes();
            if (types == 0) {//点赞
                String replyName = comment.getReply().get(i).getUserName();
                int id = comment.getReply().get(i).getId();
                int userId = comment.getReply().get(i).getUserId();

                sb.append(replyName + ",");

                replyBeanArrayList.add(new ReplyBean(id, userId, replyName));
            }

            if (types == 1) {//回复
                commentReplyList.add(comment.getReply().get(i));

                if (comment.getReply() == null || comment.getReply().size() == 0) {

                } else {
                    // The adapter set above already holds this list; a new one on the same list
                    // shows the type-1 replies added so far.
                    viewHolder.lv_user_comment_replys.setAdapter(new CommentReplyAdapter(context, commentReplyList, position));
                }
            }
        }

        // The trailing comma is dropped, so "A,C," becomes "A,C". The result stays in the field
        // zanStr. A comment without likes shows none.
        viewHolder.tv_user_zan.setText("");
        if (!TextUtils.isEmpty(sb.toString())) {
            //点赞人名字
            zanStr = sb.toString().substring(0, sb.toString().length() - 1);
            viewHolder.tv_user_zan.setText("" + zanStr);
        }

        //评论人与登录是同一人，显示删除文本
        String uid = (String) SP.getParam(context, "UID", "");
        // The Integer is unboxed before != compares it with the int userId, so this is a numeric
        // comparison, not an identity check.
        if (Integer.valueOf(uid) != comment.getUserId()) {

            viewHolder.tv_user_del.setVisibility(View.GONE);

        } else {

            viewHolder.tv_user_del.setVisibility(View.VISIBLE);

        }
        //设置回复列表不可点击
        viewHolder.lv_user_comment_replys.setSelector(new ColorDrawable(0));

        // Retagging on every bind keeps the tag in step with the row's current position after
        // recycling.
        viewHolder.btn_comment_reply.setTag(position);
        viewHolder.btn_comment_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply screen receives the comment id. The cast below means context must be
                // an Activity, which is finished right after the reply screen starts.
                Intent intent = new Intent(context, SearchPJReplyActivity.class);
                intent.putExtra("commentId", comment.getId());
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
        // If one of the replies is the current user's like, that like is removed. Otherwise a new
        // like is posted with isReply "1" and types "0".
        viewHolder.tv_user_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The UID is read again at tap time, so it reflects the login state when tapped,
                // not when the row was bound.
                String uid = (String) SP.getParam(context, "UID", "");

                if (comment.getReply() != null && comment.getReply().size() > 0) {

                    // Only a type-0 record by this user counts as an existing like; a text reply
                    // by the same user does not return, so the scan goes on. Example: for replies
                    // [my reply (type 1), my like (type 0) with id 42], record 42 is deleted.
                    for (int i = 0; i < comment.getReply().size(); i++) {

                        int replyUserId = comment.getReply().get(i).getUserId();

                        if (replyUserId == Integer.valueOf(uid)) {
                            Log.e("devlog", "点赞 id   重复：-- ");
                            //取消点赞
                            if (comment.getReply().get(i).getTypes() == 0) {//是否为点赞 0:点赞;1:回复
                                delLikeMeth(comment.getReply().get(i).getId());
                                return;
                            }
                        } else {
                            Log.e("devlog", "点赞 id   不重复：-- ");
                        }

                    }
                }

                // Reached when the scan finds no like by this user, including when the reply list
                // is null or empty.
                likeMeth(uid, String.valueOf(1), String.valueOf(comment.getId()), String.valueOf(0), zanStr);
                Log.e("devlog", "点赞 id " + (comment.getReply() == null ? 0 : comment.getReply().size()));

            }
        });
        viewHolder.tv_user_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String uid = (String) SP.getParam(context, "UID", "");

                // The delete action is only visible on the user's own comments, but the request
                // itself carries only the comment id.
                delPlMeth(comment.getId());

                Log.e("devlog", " iiiiiii  -- " + uid + " -***- " + comment.getUserId());
            }
        });

        return convertView;
    }

    //开始点赞
    private void likeMeth(String userId, String isReply, String id, String types, String zanStr) {
        HttpParam param = new HttpParam();
        param.put("userId", userId);
        param.put("isReply", isReply);
        param.put("stationId", "");
        param.put("commentId", id);
        param.put("types", types);
        param.put("content", "");


        Log.e("devlog", "点赞 参数：-uid- " + userId + " -是否回复- " + isReply + " -id- " + id + " -评论类型- " + types);

        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/saveCmt"))
                .param(param).httpMode(HttpMode.post)
                .execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("devlog", "点赞 success：-- " + result);

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state");
                            // optInt yields 0 when state is missing, so such a response counts as
                            // success. Values other than 0 and 1 show no toast, and unparseable
                            // text is only printed.
                            if (state == 0){//点赞成功，刷新列表

                                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                                ((SearchCDZPJActivity)context).handler.sendEmptyMessage(1212);

                            }else if (state == 1){//点赞失败

                                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void failure(Api api, String error) {
                        // A network failure is only logged here, while the unlike and delete calls
                        // show a toast.
                        Log.e("devlog", "点赞 failure：-- " + error);
                    }
                });

    }

    //开始取消点赞
    private void delLikeMeth(int id) {

        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/delCmt/" + id)).httpMode(HttpMode.get).
                execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("devlog", "删除点赞 - " + result);


                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state");
                            if (state == 0){//取消点赞成功，刷新列表

                                Toast.makeText(context, "取消点赞成功", Toast.LENGTH_SHORT).show();
                                ((SearchCDZPJActivity)context).handler.sendEmptyMessage(1212);

                            }else if (state == 1){//取消点赞失败

                                Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        ToastUtils.showLongToast(context, "网络连接失败");
                    }
                });

    }

    //删除评论
    private void delPlMeth(int id) {

        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/station/api/delCmt/" + id)).httpMode(HttpMode.get).
                execute(new StringCallBackResult() {
                    @Override
                    public void success(Api api, String result) {
                        Log.e("devlog", "删除评论 - " + result);


                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state");
                            if (state == 0){//删除成功，刷新列表

                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                ((SearchCDZPJActivity)context).handler.sendEmptyMessage(1212);
                            }else if (state == 1){//删除失败

                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(Api api, String error) {
                        ToastUtils.showLongToast(context, "网络连接失败");
                    }
                });
    }


    /**
     * Cached child views of one row, stored in the row's tag.
     */
    public class ViewHolder {
        private CircleImageView iv_user_photo;
        private TextView tv_user_name, tv_user_comment, tv_user_del, tv_user_dianzan, tv_user_zan, btn_comment_reply;
        private MyListView lv_user_comment_replys;
    }

    /**
     * Like names of the most recently bound row that had at least one like. Rows without likes
     * leave the previous value in place.
     */
    String zanStr;


}
