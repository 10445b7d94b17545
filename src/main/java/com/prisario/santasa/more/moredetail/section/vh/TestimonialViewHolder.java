/*
 * Keeps a testimonial row's circular image, quote text and author text views. Each is found once
 * by id, so the adapter can fill them on every bind.
 */
package com.prisario.santasa.more.moredetail.section.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TestimonialViewHolder extends RecyclerView.ViewHolder {
    private CircleImageView profileIv;
    private TextView testTv;
    private TextView authorTv;

    public TestimonialViewHolder(@NonNull View itemView) {
        super(itemView);
        // Shares the caller_iv id with the profile and YouTube holders.
        profileIv = itemView.findViewById(R.id.caller_iv);
        testTv = itemView.findViewById(R.id.test_tv);
        authorTv = itemView.findViewById(R.id.author_tv);

    }

    public CircleImageView getProfileIv() {
        return profileIv;
    }

    /**
     * Setters replace only the stored reference; the inflated layout is untouched.
     */
    public void setProfileIv(CircleImageView profileIv) {
        this.profileIv = profileIv;
    }

    public TextView getTestTv() {
        return testTv;
    }

    public void setTestTv(TextView testTv) {
        this.testTv = testTv;
    }

    public TextView getAuthorTv() {
        return authorTv;
    }

    public void setAuthorTv(TextView authorTv) {
        this.authorTv = authorTv;
    }
}
