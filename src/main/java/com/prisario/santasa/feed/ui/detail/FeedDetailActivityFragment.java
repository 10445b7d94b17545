/*
 * Shows one feed post with its comments and lets a signed-in user add a comment. The post id
 * arrives through the fragment arguments, and onCreateView reads it, binds the views, then runs
 * initialize. Initialize loads the stored post through RealmController, fills the text and image,
 * prepares the comment list and fetches comments over Retrofit when online. The comment button
 * either posts the comment or offers a sign-in dialog. A successful post clears the input and
 * refetches, so the list is only filled from server responses.
 */
package com.prisario.santasa.feed.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.feed.CommentAdapter;
import com.prisario.santasa.feed.database.FeedEntity;
import com.prisario.santasa.feed.model.CommentList;
import com.prisario.santasa.network.RetrofitApiManager;
import com.prisario.santasa.network.RetrofitApiServices;
import com.prisario.santasa.signinpage.SignInActivity;
import com.prisario.santasa.utilities.RealmController;
import com.prisario.santasa.utilities.Utilities;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FeedDetailActivityFragment extends Fragment implements View.OnClickListener {

    private TextView postTv;
    private ImageView postIv;
    private EditText commentEt;
    private Button commentBtn;
    private RecyclerView commentRv;

    /**
     * Set in initialize and reused by the click handler and by makeComment to read login state and
     * user info.
     */
    private RealmController realmController;
    private String feedId;
    /**
     * Read once from the local store at creation and not refreshed afterwards.
     */
    private FeedEntity feedEntity;

    /**
     * The id is stored in the fragment arguments so it survives recreation, under the same key
     * that onCreateView reads back.
     */
    public static FeedDetailActivityFragment newInstance(String feedId) {
        FeedDetailActivityFragment fragment = new FeedDetailActivityFragment();
        Bundle args = new Bundle();
        args.putString("feed_id_feed_detail_frag", feedId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feed_detail, container, false);

        // Arguments are only present when the fragment was created through newInstance.
        feedId = getArguments().getString("feed_id_feed_detail_frag");

        Timber.e("feed id %s", feedId);
        // initViews must run before initialize, because setData and setCommentRv use the view
        // fields it assigns.
        initViews(view);
        initialize(view);
        return view;
    }

    private void initViews(View view) {
        postTv = view.findViewById(R.id.post_tv);
        postIv = view.findViewById(R.id.post_iv);
        commentEt = view.findViewById(R.id.comment_et);
        commentBtn = view.findViewById(R.id.comment_btn);
        commentRv = view.findViewById(R.id.comment_rv);

        commentBtn.setOnClickListener(this);
    }

    private void initialize(View view) {
        realmController = RealmController.with(this);
        // The post is read from the local store rather than the network, and setData reads its
        // fields directly.
        feedEntity = realmController.getFeedById(feedId);
        setData();
        setCommentRv(view);
        // Without a connection the list gets no adapter and stays empty after the toast.
        if (Utilities.isConnected(getContext())) {
            fetchComments();
        } else {
            Toast.makeText(getContext(),
                    getResources().getString(R.string.internet_issue), Toast.LENGTH_SHORT).show();
        }

        // The hint reflects login state at creation only, while onClick checks it again on each
        // press.
        if (realmController.isUserAvailable()) {
            commentEt.setHint("Make a comment");
        } else {
            commentEt.setHint("Please login before commenting");
        }
    }

    private void setData() {
        // TextUtils.isEmpty treats null as empty, so a missing text or image hides its view
        // instead of leaving a blank gap.
        if (!TextUtils.isEmpty(feedEntity.getText())) {
            postTv.setVisibility(View.VISIBLE);
            postTv.setText(feedEntity.getText());
        } else {
            postTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(feedEntity.getImage())) {
            postIv.setVisibility(View.VISIBLE);
            // Picasso shows the loading drawable until the download ends and no_image_available if
            // it fails.
            Picasso.get().load(feedEntity.getImage()).placeholder(getResources().getDrawable(R.drawable.loading))
                    .error(getResources().getDrawable(R.drawable.no_image_available)).into(postIv);
        } else {
            postIv.setVisibility(View.GONE);
        }
    }

    private void setCommentRv(View view) {
        // This declares that adapter changes never alter the RecyclerView's own size, so it can
        // skip re-measuring itself.
        commentRv.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        commentRv.setLayoutManager(linearLayoutManager);
        // The divider follows the layout manager's orientation, which is vertical by default, so
        // it is drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(commentRv.getContext(),
                linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_decoration));
        commentRv.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Each call creates a service, and only a successful reply replaces the adapter, so a failure
     * leaves the current list in place.
     */
    private void fetchComments() {
        RetrofitApiServices retrofitApiServices =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<CommentList> commentListCall = retrofitApiServices.getCommentByFeedId("YOUR_API_KEY", feedId);
        commentListCall.enqueue(new Callback<CommentList>() {
            @Override
            public void onResponse(Call<CommentList> call, Response<CommentList> response) {
                // Callbacks can arrive after the fragment is detached, when getContext and
                // getResources are no longer usable, so they return early.
                if (!isAdded()) {return;}
                // Only status "1" counts as success, and any other status leaves the list
                // unchanged without a message.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("1")) {
                    commentRv.setAdapter(new CommentAdapter(getContext(), response.body().getCommentData()));
                }
            }

            @Override
            public void onFailure(Call<CommentList> call, Throwable t) {
                if (!isAdded()) {return;}
                Toast.makeText(getContext(),
                        getResources().getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                Timber.e(t, "onFailure");
            }
        });
    }

    @Override
    public void onClick(@NonNull View view) {
        // Only comment_btn is registered with this listener in initViews, so the default branch
        // does nothing.
        switch (view.getId()) {
            case R.id.comment_btn:
                if (realmController.isUserAvailable()) {
                    makeComment();
                } else {
                    displayAlertDialog(getString(R.string.login_comment_msg));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose either dismiss or login, and login
     * opens SignInActivity.
     */
    private void displayAlertDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog alert = builder.create();
        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.dismiss_msg),
                        (dialog, which) -> alert.dismiss())
                .setNegativeButton(getResources().getString(R.string.login_msg),
                        (dialog, which) -> {
                            alert.dismiss();
                            startActivity(new Intent(getContext(), SignInActivity.class));
                        })
                .setCancelable(false)
                .show();
    }

    /**
     * Blank input only shows a prompt and sends no request. Otherwise the post id, the stored
     * user's id and role, and the text are sent.
     */
    private void makeComment() {
        if (!TextUtils.isEmpty(commentEt.getText().toString())) {
            RetrofitApiServices retrofitApiServices =
                    RetrofitApiManager.getClient().create(RetrofitApiServices.class);
            Call<CommentList> commentCall = retrofitApiServices.makeComment("YOUR_API_KEY",
                    feedId, realmController.getUserInfo().getUserId(), realmController.getUserInfo().getUserRole(),
                    commentEt.getText().toString());
            commentCall.enqueue(new Callback<CommentList>() {
                @Override
                public void onResponse(Call<CommentList> call, Response<CommentList> response) {
                    if (!isAdded()) {return;}
                    // On success the server message is shown, the input is cleared and the
                    // comments are fetched again so the new comment appears.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("1")) {
                        alertDialogPositive(response.body().getMessage());
                        commentEt.setText(null);
                        fetchComments();
                    } else if (response.body() != null) {
                        alertDialogPositive(response.body().getMessage());
                    } else {
                        Toast.makeText(getContext(),
                                getResources().getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommentList> call, Throwable t) {
                    if (!isAdded()) {return;}
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    Timber.e(t, "onFailure");
                }
            });

        } else {
            alertDialogPositive("Please enter comment before posting");
        }
    }

    /**
     * Shows a message with a single dismiss button, and the dialog cannot be cancelled.
     */
    private void alertDialogPositive(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog alert = builder.create();
        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.dismiss_msg),
                        (dialog, which) -> alert.dismiss())
                .setCancelable(false)
                .show();
    }
}
