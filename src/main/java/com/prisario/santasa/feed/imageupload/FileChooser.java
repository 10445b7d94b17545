package com.prisario.santasa.feed.imageupload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.prisario.santasa.databinding.FragmentFileChooserBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Takes a picture with the camera or picks one from the gallery, and hands the picture's file path
 * to the listener that opened it.
 */
public class FileChooser extends DialogFragment {

    public interface MediaSelectorDialogInterface {
        void onImageSelectedListener(String path, String requestCode);
    }

    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_GALLERY = 2;

    private final MediaSelectorDialogInterface mediaSelectorDialogInterface;
    private File picture;

    public FileChooser(MediaSelectorDialogInterface mediaSelectorDialogInterface) {
        this.mediaSelectorDialogInterface = mediaSelectorDialogInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFileChooserBinding binding = FragmentFileChooserBinding.inflate(inflater, container, false);
        binding.fileChooserCamera.setOnClickListener(v -> takePicture());
        binding.fileChooserGallery.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_GALLERY));
        return binding.getRoot();
    }

    private File newPictureFile() {
        return new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "feed_" + System.currentTimeMillis() + ".jpg");
    }

    private void takePicture() {
        picture = newPictureFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(),
                "com.prisario.santasa.provider", picture));
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_GALLERY) {
            // The picked content is copied to a file, since the upload needs a path.
            picture = newPictureFile();
            try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(picture)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Timber.e(e, "picture copy failed");
                return;
            }
        }
        mediaSelectorDialogInterface.onImageSelectedListener(picture.getPath(),
                String.valueOf(getTargetRequestCode()));
        dismiss();
    }
}
