/*
 * Shows a list of doctors, one row per doctor, from live Realm results. Each row shows a round
 * photo (or a default avatar), the first and last name, and the designation, specialty and
 * department. Rows whose optional fields are empty collapse those views. Tapping a row opens the
 * DoctorDetail screen for that doctor's user id. setData swaps in a new set of results and redraws
 * the whole list.
 */
package com.prisario.santasa.doctorslist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.doctordetail.DoctorDetail;
import com.prisario.santasa.doctorslist.database.DoctorEntity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

/**
 *  Adapter to show doctors list
 */
public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.DoctorListViewHolder> {
    /**
     * Used only to load the avatar drawable that Picasso shows as the placeholder and the error
     * image.
     */
    private Context context;
    /**
     * Live results behind the rows. The value may be null, and getItemCount then reports zero
     * rows. It is replaced wholesale by setData.
     */
    private RealmResults<DoctorEntity> doctorEntityRealmResults;


    /**
     * results may be null here; the list stays empty until setData supplies data.
     */
    public DoctorListAdapter(final Context context,
                             RealmResults<DoctorEntity> results) {
        this.context = context;
        this.doctorEntityRealmResults = results;
    }

    @NonNull
    @Override
    public DoctorListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches and detaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_doctor, viewGroup, false);
        return new DoctorListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorListViewHolder holder, int position) {
        DoctorEntity doctorEntity = doctorEntityRealmResults.get(position);
        // The listener is set again on every bind, so a recycled row opens the entity it currently
        // shows, not the one it held before.
        holder.itemView.setOnClickListener(v -> startDoctorDetailActivity(v, doctorEntity, holder));

        // Picasso shows the avatar while the picture loads and again if loading fails. noFade
        // draws the loaded picture at once, without a fade-in.
        if (doctorEntity != null && !TextUtils.isEmpty(doctorEntity.getPicture())) {
            Picasso.get()
                    .load(doctorEntity.getPicture())
                    .placeholder(context.getResources().getDrawable(R.drawable.avatar))
                    .error(context.getResources().getDrawable(R.drawable.avatar))
                    .noFade()
                    .into(holder.profileImage);

        } else {
            // Setting the avatar explicitly also clears a photo left behind by the row's previous
            // use.
            holder.profileImage.setImageResource(R.drawable.avatar);

        }

        String firstName = doctorEntity.getFirstName();
        String lastName = doctorEntity.getLastName();

        // A missing part is left out rather than shown as the text "null".
        String name = (firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "");

        // trim drops the separating space when one part is missing: first "Lee" with last null
        // gives "Lee ", which is shown as "Lee".
        holder.nameTv.setText(name.trim());


        // Visibility is set in both branches because holders are recycled; GONE also removes the
        // empty field's space from the row.
        if (!TextUtils.isEmpty(doctorEntity.getDesignation())) {
            holder.designTv.setVisibility(View.VISIBLE);
            holder.designTv.setText(doctorEntity.getDesignation());

        } else {
            holder.designTv.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(doctorEntity.getSpecialist())) {
            holder.specialityTv.setVisibility(View.VISIBLE);
            holder.specialityTv.setText(doctorEntity.getSpecialist());

        } else {
            holder.specialityTv.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(doctorEntity.getDepartmentName())) {
            holder.departmentTv.setVisibility(View.VISIBLE);
            holder.departmentTv.setText(doctorEntity.getDepartmentName());

        } else {
            holder.departmentTv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return doctorEntityRealmResults != null ? doctorEntityRealmResults.size() : 0;
    }


    /**
     * Looks up the row's child views once, when the row is inflated, so binding does not search
     * the view tree again.
     */
    public static class DoctorListViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public TextView nameTv;
        public TextView designTv;
        public TextView specialityTv;
        public TextView departmentTv;

        public DoctorListViewHolder(@NonNull View v) {
            super(v);
            profileImage = v.findViewById(R.id.caller_iv);
            nameTv = v.findViewById(R.id.name_tv);
            designTv = v.findViewById(R.id.desig_tv);
            specialityTv = v.findViewById(R.id.speciality_tv);
            departmentTv = v.findViewById(R.id.dept_tv);
        }
    }


    /**
     * Method to Set results to adapter and refresh the data sets
     *
     * @param results Results to be set to adapter.
     */
    public void setData(RealmResults<DoctorEntity> results) {
        // Any earlier results are dropped; notifyDataSetChanged rebinds every visible row, without
        // per-item animations.
        doctorEntityRealmResults = results;
        notifyDataSetChanged();
    }

    private void startDoctorDetailActivity(View view, DoctorEntity doctorEntity,
                                           DoctorListViewHolder holder) {
        Intent intent = new Intent(view.getContext(), DoctorDetail.class);
        // DoctorDetail must read the user id under this same key.
        intent.putExtra("key_start_activity", doctorEntity.getUserId());
        view.getContext().startActivity(intent);
    }

}
