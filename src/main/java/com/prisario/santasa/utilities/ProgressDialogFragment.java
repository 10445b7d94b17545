/*
 * Shows a modal progress dialog with a message text. The message travels through the fragment's
 * argument bundle, is read back when the view is inflated, and is put into the TextView once the
 * view exists.
 */
package com.prisario.santasa.utilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prisario.santasa.R;

public class ProgressDialogFragment extends DialogFragment{

    private String message;

    /**
     * The message goes into the arguments bundle rather than a field, so it is still there when
     * the system recreates the fragment.
     */
    public static ProgressDialogFragment newInstance(String message){
        ProgressDialogFragment fragment = new ProgressDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("message",message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects arguments set by newInstance; a fragment built with the plain constructor has no
        // bundle to read from here.
        message = getArguments().getString("message");
        return inflater.inflate(R.layout.dialog_fragment_progress,container);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog and its view are built, for the
        // custom theme to apply.
        setStyle(STYLE_NORMAL,R.style.ProgressDialogFragment);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView)view.findViewById(R.id.message_tv)).setText(message);
    }

}
