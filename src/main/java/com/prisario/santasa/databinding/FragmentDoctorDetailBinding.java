/*
 * Connects the views of the R.layout.fragment_doctor_detail layout to typed fields, so callers can
 * reach them without doing their own lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind finds every required view by id in a fixed order and only then calls the
 * private constructor, which just stores each reference. If any one id is absent, bind throws
 * instead of returning a partly filled object, so every public field of a returned instance is
 * non-null. The fields are final and set once, so an instance stays tied to the one tree it was
 * bound to.
 */
package com.prisario.santasa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prisario.santasa.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds a RelativeLayout root plus 43 child views: a header with name, degree and designation
 * texts, three contact ImageButtons, two action Buttons, cards, and two parallel groups of seven
 * per-day LinearLayout/TextView pairs.
 */
public final class FragmentDoctorDetailBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and exposed through getRoot. bind casts the
   * passed view to RelativeLayout, so the layout's top element must be that class or the cast
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button appointmentBtn;

  @NonNull
  public final TextView biography;

  @NonNull
  public final CardView biographyCard;

  /**
   * Typed as CircleImageView from the de.hdodenhof circleimageview library, so the layout must
   * declare this id with that widget class. A plain ImageView under this id would fail the cast in
   * bind.
   */
  @NonNull
  public final CircleImageView callerIv;

  @NonNull
  public final TextView degreeTv;

  @NonNull
  public final CardView degreeTvCard;

  @NonNull
  public final TextView desigTv;

  @NonNull
  public final LinearLayout docImageLl;

  @NonNull
  public final ImageButton emailBtn;

  @NonNull
  public final ImageButton messageBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageButton phoneBtn;

  /**
   * Card for the first schedule group. The fourteen fields after it come as one LinearLayout and
   * one TextView per weekday, ordered alphabetically by day name (Fri, Mon, Sat, Sun, Thu, Tue,
   * Wed) rather than in week order.
   */
  @NonNull
  public final CardView scheduleCard;

  @NonNull
  public final LinearLayout scheduleFriLl;

  @NonNull
  public final TextView scheduleFriTv;

  @NonNull
  public final LinearLayout scheduleMonLl;

  @NonNull
  public final TextView scheduleMonTv;

  @NonNull
  public final LinearLayout scheduleSatLl;

  @NonNull
  public final TextView scheduleSatTv;

  @NonNull
  public final LinearLayout scheduleSunLl;

  @NonNull
  public final TextView scheduleSunTv;

  @NonNull
  public final LinearLayout scheduleThuLl;

  @NonNull
  public final TextView scheduleThuTv;

  @NonNull
  public final LinearLayout scheduleTueLl;

  @NonNull
  public final TextView scheduleTueTv;

  @NonNull
  public final LinearLayout scheduleWedLl;

  @NonNull
  public final TextView scheduleWedTv;

  @NonNull
  public final Button videoBtn;

  /**
   * Card for the second schedule group, which mirrors the first under video-prefixed ids. A day
   * added to either group needs its own field, its own constructor parameter and its own lookup in
   * bind.
   */
  @NonNull
  public final CardView videoScheduleCard;

  @NonNull
  public final LinearLayout videoScheduleFriLl;

  @NonNull
  public final TextView videoScheduleFriTv;

  @NonNull
  public final LinearLayout videoScheduleMonLl;

  @NonNull
  public final TextView videoScheduleMonTv;

  @NonNull
  public final LinearLayout videoScheduleSatLl;

  @NonNull
  public final TextView videoScheduleSatTv;

  @NonNull
  public final LinearLayout videoScheduleSunLl;

  @NonNull
  public final TextView videoScheduleSunTv;

  @NonNull
  public final LinearLayout videoScheduleThuLl;

  @NonNull
  public final TextView videoScheduleThuTv;

  @NonNull
  public final LinearLayout videoScheduleTueLl;

  @NonNull
  public final TextView videoScheduleTueTv;

  @NonNull
  public final LinearLayout videoScheduleWedLl;

  @NonNull
  public final TextView videoScheduleWedTv;

  /**
   * Private, so instances come only from bind or from the inflate overloads that call it.
   * Parameters arrive in the same order bind resolves them. Many of them share a type, such as the
   * runs of LinearLayout/TextView pairs, so two swapped arguments would still compile but would
   * wire the wrong view to a field.
   */
  private FragmentDoctorDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button appointmentBtn,
      @NonNull TextView biography, @NonNull CardView biographyCard, @NonNull CircleImageView callerIv,
      @NonNull TextView degreeTv, @NonNull CardView degreeTvCard, @NonNull TextView desigTv,
      @NonNull LinearLayout docImageLl, @NonNull ImageButton emailBtn, @NonNull ImageButton messageBtn,
      @NonNull TextView nameTv, @NonNull ImageButton phoneBtn, @NonNull CardView scheduleCard,
      @NonNull LinearLayout scheduleFriLl, @NonNull TextView scheduleFriTv,
      @NonNull LinearLayout scheduleMonLl, @NonNull TextView scheduleMonTv,
      @NonNull LinearLayout scheduleSatLl, @NonNull TextView scheduleSatTv,
      @NonNull LinearLayout scheduleSunLl, @NonNull TextView scheduleSunTv,
      @NonNull LinearLayout scheduleThuLl, @NonNull TextView scheduleThuTv,
      @NonNull LinearLayout scheduleTueLl, @NonNull TextView scheduleTueTv,
      @NonNull LinearLayout scheduleWedLl, @NonNull TextView scheduleWedTv,
      @NonNull Button videoBtn, @NonNull CardView videoScheduleCard,
      @NonNull LinearLayout videoScheduleFriLl, @NonNull TextView videoScheduleFriTv,
      @NonNull LinearLayout videoScheduleMonLl, @NonNull TextView videoScheduleMonTv,
      @NonNull LinearLayout videoScheduleSatLl, @NonNull TextView videoScheduleSatTv,
      @NonNull LinearLayout videoScheduleSunLl, @NonNull TextView videoScheduleSunTv,
      @NonNull LinearLayout videoScheduleThuLl, @NonNull TextView videoScheduleThuTv,
      @NonNull LinearLayout videoScheduleTueLl, @NonNull TextView videoScheduleTueTv,
      @NonNull LinearLayout videoScheduleWedLl, @NonNull TextView videoScheduleWedTv) {
    // Plain assignments with no checks; bind has already ensured every argument is non-null before
    // this runs.
    this.rootView = rootView;
    this.appointmentBtn = appointmentBtn;
    this.biography = biography;
    this.biographyCard = biographyCard;
    this.callerIv = callerIv;
    this.degreeTv = degreeTv;
    this.degreeTvCard = degreeTvCard;
    this.desigTv = desigTv;
    this.docImageLl = docImageLl;
    this.emailBtn = emailBtn;
    this.messageBtn = messageBtn;
    this.nameTv = nameTv;
    this.phoneBtn = phoneBtn;
    this.scheduleCard = scheduleCard;
    this.scheduleFriLl = scheduleFriLl;
    this.scheduleFriTv = scheduleFriTv;
    this.scheduleMonLl = scheduleMonLl;
    this.scheduleMonTv = scheduleMonTv;
    this.scheduleSatLl = scheduleSatLl;
    this.scheduleSatTv = scheduleSatTv;
    this.scheduleSunLl = scheduleSunLl;
    this.scheduleSunTv = scheduleSunTv;
    this.scheduleThuLl = scheduleThuLl;
    this.scheduleThuTv = scheduleThuTv;
    this.scheduleTueLl = scheduleTueLl;
    this.scheduleTueTv = scheduleTueTv;
    this.scheduleWedLl = scheduleWedLl;
    this.scheduleWedTv = scheduleWedTv;
    this.videoBtn = videoBtn;
    this.videoScheduleCard = videoScheduleCard;
    this.videoScheduleFriLl = videoScheduleFriLl;
    this.videoScheduleFriTv = videoScheduleFriTv;
    this.videoScheduleMonLl = videoScheduleMonLl;
    this.videoScheduleMonTv = videoScheduleMonTv;
    this.videoScheduleSatLl = videoScheduleSatLl;
    this.videoScheduleSatTv = videoScheduleSatTv;
    this.videoScheduleSunLl = videoScheduleSunLl;
    this.videoScheduleSunTv = videoScheduleSunTv;
    this.videoScheduleThuLl = videoScheduleThuLl;
    this.videoScheduleThuTv = videoScheduleThuTv;
    this.videoScheduleTueLl = videoScheduleTueLl;
    this.videoScheduleTueTv = videoScheduleTueTv;
    this.videoScheduleWedLl = videoScheduleWedLl;
    this.videoScheduleWedTv = videoScheduleWedTv;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes no parent and does not attach. With a null parent, LayoutInflater cannot
   * create layout params for the root, so the top element's layout_* attributes are not applied.
   */
  @NonNull
  public static FragmentDoctorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params of that parent's type.
   * The inflater is always told not to attach, so it returns this layout's root rather than the
   * parent, and attaching is done afterwards with addView.
   */
  @NonNull
  public static FragmentDoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doctor_detail, parent, false);
    // attachToParent set to true needs a non-null parent; if parent is null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its top view is a RelativeLayout and every
   * id below exists somewhere in it.
   */
  @NonNull
  public static FragmentDoctorDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    // Each lookup below either succeeds and falls through to the next, or breaks out and skips the
    // return. Reaching the code after the block therefore means id holds exactly the first id that
    // was not found.
    missingId: {
      id = R.id.appointment_btn;
      // findViewById checks rootView and its descendants and returns null when no view has the id.
      // Its generic result is cast to Button on assignment, so a view of another class under this
      // id throws ClassCastException rather than breaking out.
      Button appointmentBtn = rootView.findViewById(id);
      if (appointmentBtn == null) {
        break missingId;
      }

      id = R.id.biography;
      TextView biography = rootView.findViewById(id);
      if (biography == null) {
        break missingId;
      }

      id = R.id.biography_card;
      CardView biographyCard = rootView.findViewById(id);
      if (biographyCard == null) {
        break missingId;
      }

      // The order of checks decides which id is reported when several are missing. For example, if
      // both caller_iv and name_tv are absent, the message names caller_iv because it is looked up
      // first.
      id = R.id.caller_iv;
      CircleImageView callerIv = rootView.findViewById(id);
      if (callerIv == null) {
        break missingId;
      }

      id = R.id.degree_tv;
      TextView degreeTv = rootView.findViewById(id);
      if (degreeTv == null) {
        break missingId;
      }

      id = R.id.degree_tv_card;
      CardView degreeTvCard = rootView.findViewById(id);
      if (degreeTvCard == null) {
        break missingId;
      }

      id = R.id.desig_tv;
      TextView desigTv = rootView.findViewById(id);
      if (desigTv == null) {
        break missingId;
      }

      id = R.id.doc_image_ll;
      LinearLayout docImageLl = rootView.findViewById(id);
      if (docImageLl == null) {
        break missingId;
      }

      id = R.id.email_btn;
      ImageButton emailBtn = rootView.findViewById(id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.message_btn;
      ImageButton messageBtn = rootView.findViewById(id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_btn;
      ImageButton phoneBtn = rootView.findViewById(id);
      if (phoneBtn == null) {
        break missingId;
      }

      // From here the lookups cover the first schedule group: its card, then a LinearLayout and a
      // TextView for each day, in the same order as the fields.
      id = R.id.schedule_card;
      CardView scheduleCard = rootView.findViewById(id);
      if (scheduleCard == null) {
        break missingId;
      }

      id = R.id.schedule_fri_ll;
      LinearLayout scheduleFriLl = rootView.findViewById(id);
      if (scheduleFriLl == null) {
        break missingId;
      }

      id = R.id.schedule_fri_tv;
      TextView scheduleFriTv = rootView.findViewById(id);
      if (scheduleFriTv == null) {
        break missingId;
      }

      id = R.id.schedule_mon_ll;
      LinearLayout scheduleMonLl = rootView.findViewById(id);
      if (scheduleMonLl == null) {
        break missingId;
      }

      id = R.id.schedule_mon_tv;
      TextView scheduleMonTv = rootView.findViewById(id);
      if (scheduleMonTv == null) {
        break missingId;
      }

      id = R.id.schedule_sat_ll;
      LinearLayout scheduleSatLl = rootView.findViewById(id);
      if (scheduleSatLl == null) {
        break missingId;
      }

      id = R.id.schedule_sat_tv;
      TextView scheduleSatTv = rootView.findViewById(id);
      if (scheduleSatTv == null) {
        break missingId;
      }

      id = R.id.schedule_sun_ll;
      LinearLayout scheduleSunLl = rootView.findViewById(id);
      if (scheduleSunLl == null) {
        break missingId;
      }

      id = R.id.schedule_sun_tv;
      TextView scheduleSunTv = rootView.findViewById(id);
      if (scheduleSunTv == null) {
        break missingId;
      }

      id = R.id.schedule_thu_ll;
      LinearLayout scheduleThuLl = rootView.findViewById(id);
      if (scheduleThuLl == null) {
        break missingId;
      }

      id = R.id.schedule_thu_tv;
      TextView scheduleThuTv = rootView.findViewById(id);
      if (scheduleThuTv == null) {
        break missingId;
      }

      id = R.id.schedule_tue_ll;
      LinearLayout scheduleTueLl = rootView.findViewById(id);
      if (scheduleTueLl == null) {
        break missingId;
      }

      id = R.id.schedule_tue_tv;
      TextView scheduleTueTv = rootView.findViewById(id);
      if (scheduleTueTv == null) {
        break missingId;
      }

      id = R.id.schedule_wed_ll;
      LinearLayout scheduleWedLl = rootView.findViewById(id);
      if (scheduleWedLl == null) {
        break missingId;
      }

      id = R.id.schedule_wed_tv;
      TextView scheduleWedTv = rootView.findViewById(id);
      if (scheduleWedTv == null) {
        break missingId;
      }

      // The second group follows the same pattern, starting with its button and card and then the
      // seven video day pairs.
      id = R.id.video_btn;
      Button videoBtn = rootView.findViewById(id);
      if (videoBtn == null) {
        break missingId;
      }

      id = R.id.video_schedule_card;
      CardView videoScheduleCard = rootView.findViewById(id);
      if (videoScheduleCard == null) {
        break missingId;
      }

      id = R.id.video_schedule_fri_ll;
      LinearLayout videoScheduleFriLl = rootView.findViewById(id);
      if (videoScheduleFriLl == null) {
        break missingId;
      }

      id = R.id.video_schedule_fri_tv;
      TextView videoScheduleFriTv = rootView.findViewById(id);
      if (videoScheduleFriTv == null) {
        break missingId;
      }

      id = R.id.video_schedule_mon_ll;
      LinearLayout videoScheduleMonLl = rootView.findViewById(id);
      if (videoScheduleMonLl == null) {
        break missingId;
      }

      id = R.id.video_schedule_mon_tv;
      TextView videoScheduleMonTv = rootView.findViewById(id);
      if (videoScheduleMonTv == null) {
        break missingId;
      }

      id = R.id.video_schedule_sat_ll;
      LinearLayout videoScheduleSatLl = rootView.findViewById(id);
      if (videoScheduleSatLl == null) {
        break missingId;
      }

      id = R.id.video_schedule_sat_tv;
      TextView videoScheduleSatTv = rootView.findViewById(id);
      if (videoScheduleSatTv == null) {
        break missingId;
      }

      id = R.id.video_schedule_sun_ll;
      LinearLayout videoScheduleSunLl = rootView.findViewById(id);
      if (videoScheduleSunLl == null) {
        break missingId;
      }

      id = R.id.video_schedule_sun_tv;
      TextView videoScheduleSunTv = rootView.findViewById(id);
      if (videoScheduleSunTv == null) {
        break missingId;
      }

      id = R.id.video_schedule_thu_ll;
      LinearLayout videoScheduleThuLl = rootView.findViewById(id);
      if (videoScheduleThuLl == null) {
        break missingId;
      }

      id = R.id.video_schedule_thu_tv;
      TextView videoScheduleThuTv = rootView.findViewById(id);
      if (videoScheduleThuTv == null) {
        break missingId;
      }

      id = R.id.video_schedule_tue_ll;
      LinearLayout videoScheduleTueLl = rootView.findViewById(id);
      if (videoScheduleTueLl == null) {
        break missingId;
      }

      id = R.id.video_schedule_tue_tv;
      TextView videoScheduleTueTv = rootView.findViewById(id);
      if (videoScheduleTueTv == null) {
        break missingId;
      }

      id = R.id.video_schedule_wed_ll;
      LinearLayout videoScheduleWedLl = rootView.findViewById(id);
      if (videoScheduleWedLl == null) {
        break missingId;
      }

      id = R.id.video_schedule_wed_tv;
      TextView videoScheduleWedTv = rootView.findViewById(id);
      if (videoScheduleWedTv == null) {
        break missingId;
      }

      // Reached only when all 43 lookups returned non-null. The root cast comes last, so a layout
      // that is missing a child reports that id even if its top element is also the wrong type.
      return new FragmentDoctorDetailBinding((RelativeLayout) rootView, appointmentBtn, biography,
          biographyCard, callerIv, degreeTv, degreeTvCard, desigTv, docImageLl, emailBtn,
          messageBtn, nameTv, phoneBtn, scheduleCard, scheduleFriLl, scheduleFriTv, scheduleMonLl,
          scheduleMonTv, scheduleSatLl, scheduleSatTv, scheduleSunLl, scheduleSunTv, scheduleThuLl,
          scheduleThuTv, scheduleTueLl, scheduleTueTv, scheduleWedLl, scheduleWedTv, videoBtn,
          videoScheduleCard, videoScheduleFriLl, videoScheduleFriTv, videoScheduleMonLl,
          videoScheduleMonTv, videoScheduleSatLl, videoScheduleSatTv, videoScheduleSunLl,
          videoScheduleSunTv, videoScheduleThuLl, videoScheduleThuTv, videoScheduleTueLl,
          videoScheduleTueTv, videoScheduleWedLl, videoScheduleWedTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id instead of a raw integer. For example, a missing appointment_btn gives a
    // message ending in id/appointment_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the non-null contract of the fields: callers never receive a binding
    // that holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
