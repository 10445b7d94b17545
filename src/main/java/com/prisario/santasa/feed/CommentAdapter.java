/*
 * Binds a list of Comment objects to RecyclerView rows inflated from item_comment. For each row it
 * puts the comment text into a TextView and loads the picture URL into a circular avatar with
 * Picasso. The adapter keeps the list reference it was given, so the caller must notify it after
 * changing that list.
 */
package com.prisario.santasa.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.feed.model.Comment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Comment list adapter for showing the comments
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private List<Comment> commentList;

    private Context context;

    public CommentAdapter(Context context, List<Comment> commentList){
        this.commentList = commentList;
        this.context = context;
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        //get the reference for various views

        public CircleImageView profileImageCiv;
        public TextView commentTv;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // If the layout lacks the caller_iv id, this field is null and onBindViewHolder fails
            // when it sets the avatar.
            profileImageCiv = itemView.findViewById(R.id.caller_iv);
            commentTv= itemView.findViewById(R.id.comment_tv);
        }
    }

    @Override
    public CommentAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment, parent, false);
        return new CommentAdapter.CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {

        Comment comment = commentList.get(position);

        holder.commentTv.setText(comment.getComment());

        //profile picture
        if (!TextUtils.isEmpty(comment.getPicture())) {
            // Rows are recycled, so both branches must set an image; without the else branch, a
            // reused row would keep the previous comment's avatar. The avatar drawable shows while
            // loading and stays if loading fails.
            Picasso.get()
                    .load(comment.getPicture())
                    .placeholder(context.getResources().getDrawable(R.drawable.avatar))
                    .error(context.getResources().getDrawable(R.drawable.avatar))
                    .noFade()
                    .into(holder.profileImageCiv);
        } else {
            holder.profileImageCiv.setImageResource(R.drawable.avatar);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing, so no rows are bound.
        return commentList != null ? commentList.size() : 0;
    }
}
