/*
 * Keeps the six views of a profile row: a circular image, title, subtitle and description texts,
 * and phone and email buttons. Each is found once by id in the constructor. The holder only stores
 * them and sets no text, images or listeners; binding code does that through the getters.
 */
package com.prisario.santasa.more.moredetail.section.vh;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileViewHolder extends RecyclerView.ViewHolder {
    private CircleImageView profileImageIv;
    private TextView titleTv;
    private TextView subTitleTv;
    private TextView descTv;
    private Button phoneBtn;
    private Button emailBtn;

    public ProfileViewHolder(@NonNull View itemView) {
        super(itemView);
        // The caller_iv id is also used for the round image in the testimonial and YouTube
        // holders, so those layouts share this id.
        profileImageIv = itemView.findViewById(R.id.caller_iv);
        titleTv = itemView.findViewById(R.id.title_tv);
        subTitleTv = itemView.findViewById(R.id.sub_title_tv);
        descTv = itemView.findViewById(R.id.desc_tv);
        // The buttons are only looked up here; any phone or email action must be attached by the
        // code that binds this holder.
        phoneBtn = itemView.findViewById(R.id.phone_btn);
        emailBtn = itemView.findViewById(R.id.email_btn);
    }

    public CircleImageView getProfileImageIv() {
        return profileImageIv;
    }

    /**
     * Setters swap only the stored reference, not the view inside the layout.
     */
    public void setProfileImageIv(CircleImageView profileImageIv) {
        this.profileImageIv = profileImageIv;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    public TextView getSubTitleTv() {
        return subTitleTv;
    }

    public void setSubTitleTv(TextView subTitleTv) {
        this.subTitleTv = subTitleTv;
    }

    public TextView getDescTv() {
        return descTv;
    }

    public void setDescTv(TextView descTv) {
        this.descTv = descTv;
    }

    public Button getPhoneBtn() {
        return phoneBtn;
    }

    public void setPhoneBtn(Button phoneBtn) {
        this.phoneBtn = phoneBtn;
    }

    public Button getEmailBtn() {
        return emailBtn;
    }

    public void setEmailBtn(Button emailBtn) {
        this.emailBtn = emailBtn;
    }
}
