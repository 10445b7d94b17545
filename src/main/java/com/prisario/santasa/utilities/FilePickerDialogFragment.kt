package com.prisario.santasa.utilities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.prisario.santasa.R
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * [FilePickerDialogFragment] dialog to display options to pick Documents, Pdf, Picture or
 * capture new image using Camera.
 *
 * Callback are made available through [FilePickerInterface].
 *
 * Callbacks : [FilePickerInterface.onFilePicked]
 *
 * Usage:
 *
 * You need to create an instance of [FilePickerDialogFragment] and call it where
 * you want to access it.
 *
 *
 * ```
 * val filePickerDialogFragment = FilePickerDialogFragment.newInstance(true,true,true)
 * ```
 * here first parameter >> True to flag picking image from camera
 * here second parameter >> True to flag picking image from file
 * here third parameter >> True to flag picking Pdf and other doc from file
 *
 *
 * ```
 * filePickerDialogFragment.show(activity.supportFragmentManager,
 *      FilePickerDialogFragment::class.java.canonicalName) // Show it on Activity
 *
 * or
 *
 * filePickerDialogFragment.show(childFragmentManager,
 *      FilePickerDialogFragment::class.java.canonicalName) // Show it on Fragment
 * ```
 *
  */
class FilePickerDialogFragment : DialogFragment(), View.OnClickListener {

    interface FilePickerInterface {
        /**
         * Callback after a [FilePickerDialogFragment] option has been selected
         * by member
         *
         * The callback will contain the [fileUrl] of selected resource. Also [fileName]
         * of the resource is returned for use under TextView.
         *
         * NOTE : either value may be null and should be handled.
         *
         * @param fileUrl containing url of the selected file
         * @param fileName containing name of the selected file
         */
        fun onFilePicked(fileUrl: String?, fileName: String?)
    }

    companion object {
        private const val START_ACTIVITY_REQUEST_CODE_PICK_FILE = 113
        private const val START_ACTIVITY_REQUEST_CODE_TAKE_PHOTO = 111
        private const val PERM_REQUEST_CODE_TAKE_PHOTO = 101

        private val REQUESTED_PERMISSIONS_TAKE_PHOTO = arrayOf(Manifest.permission.CAMERA)

        /**
         * Argument keys that choose which pick options are visible. Any flag that is missing
         * defaults to hidden.
         */
        private const val ARG_CAM = "take_image"
        private const val ARG_IMAGE = "pick_image"
        private const val ARG_PDF = "pick_file"
        private const val STATE_PHOTO_PATH = "photo_uri"

        /**
         * [FilePickerDialogFragment] can be created only through [newInstance]
         * method. Which accept 3 boolean values
         * @param camera True to flag picking image from camera.
         * @param image True to flag picking image from file.
         * @param document True to flag picking Pdf and other doc from file.
         */
        fun newInstance(camera: Boolean , @SuppressWarnings("SameParameterValue") image: Boolean, @SuppressWarnings("SameParameterValue") document: Boolean):FilePickerDialogFragment {
            val filePickerDialogFragment = FilePickerDialogFragment()
            val args = Bundle(3)
            args.putBoolean(ARG_CAM,camera)
            args.putBoolean(ARG_IMAGE,image)
            args.putBoolean(ARG_PDF,document)
            filePickerDialogFragment.arguments = args
            return filePickerDialogFragment
        }
    }

    private lateinit var takePhotoIv: ImageView
    private lateinit var pickImageIv: ImageView
    private lateinit var pickFileIv: ImageView
    private var photoPath = ""

    /**
     * Looks for the callback in the activity first, then the parent fragment, then the target
     * fragment. It throws if none of them implements the interface, so a result with no listener
     * crashes instead of being lost.
     */
    private fun getFilePickerInterface() : FilePickerInterface {
        val callback = when {
            activity is FilePickerInterface -> activity as? FilePickerInterface
            parentFragment is FilePickerInterface -> parentFragment as? FilePickerInterface
            targetFragment is FilePickerInterface -> targetFragment as? FilePickerInterface
            else -> null
        }
        return callback ?: throw IllegalStateException("No callback found")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoPath = savedInstanceState?.getString(STATE_PHOTO_PATH) ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept for a camera result that arrives after the fragment is recreated.
        outState.putString(STATE_PHOTO_PATH, photoPath)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates into the container without passing attachToRoot, so the default of attaching to
        // a non-null container applies.
        val filePickerView= inflater.inflate(R.layout.df_filepicker,container)
        initViews(filePickerView)
        initialize()
        return filePickerView
    }

    private fun initViews(root: View)
    {
        takePhotoIv = root.findViewById(R.id.iv_cam)
        takePhotoIv.setOnClickListener(this)
        pickImageIv = root.findViewById(R.id.iv_pick_image)
        pickImageIv.setOnClickListener(this)
        pickFileIv = root.findViewById(R.id.iv_pick_doc)
        pickFileIv.setOnClickListener(this)
    }

    private fun initialize() {
        val showCamera: Boolean = arguments?.getBoolean(ARG_CAM,false) ?: false
        val showImage: Boolean = arguments?.getBoolean(ARG_IMAGE, false) ?: false
        val showDocument: Boolean = arguments?.getBoolean(ARG_PDF, false) ?: false

        takePhotoIv.visibility = if(showCamera) View.VISIBLE else View.GONE
        pickImageIv.visibility = if(showImage) View.VISIBLE else View.GONE
        pickFileIv.visibility = if(showDocument) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when {
            // The camera needs a runtime permission check first, while file picking goes through
            // the system picker and needs none.
            v == takePhotoIv -> {
                requestPermission(v.context, REQUESTED_PERMISSIONS_TAKE_PHOTO,PERM_REQUEST_CODE_TAKE_PHOTO,"take_picture")
            }
            v == pickImageIv || v == pickFileIv -> {
                pickFile()
            }
        }
    }

    private fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Check if any of the requested permissions has rationale to display
     */
    private fun showRationale(permissions: Array<String>): Boolean {
        var showRationale = false
        // return@forEach only skips to the next element and does not stop the loop. The result is
        // still true as soon as any permission needs a rationale.
        permissions.forEach {
            if (shouldShowRequestPermissionRationale(it)) {
                showRationale = true
                return@forEach
            }
        }
        return showRationale
    }

    /**
     * Function to check if requested permission has been granted
     */
    private fun isRequestedPermissionGranted(grantResults: IntArray) : Boolean =
        grantResults.isNotEmpty() && (grantResults.sum() == PackageManager.PERMISSION_GRANTED)


    /**
     * If user allowed us to access the requested permissions then we can execute
     * action.
     *
     * If user declined and didn't check "declined and no ask me again option"
     * then we show a dialog stating permissions are important for access to
     * perform actions.
     */
    private fun requestPermission(context: Context, permissions: Array<String>, requestCode: Int, action: String) {
        // The action string is compared literally, so "take_picture" is the only action that does
        // anything.
        if (hasPermissions(context, permissions)) {
            if (action == "take_picture")  capturePhoto()
        } else if (showRationale(permissions)) {
            permissionsAlertDialog(permissions, requestCode).show()
        } else {
            requestPermissions(permissions, requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // If permission is denied and no rationale can be shown, the user chose "don't ask again",
        // so only a toast is shown.
        if (requestCode == PERM_REQUEST_CODE_TAKE_PHOTO)
            if(isRequestedPermissionGranted(grantResults)) capturePhoto()
            else if(!showRationale(REQUESTED_PERMISSIONS_TAKE_PHOTO)) showToast()
    }

    private fun showToast()
    {
        // requireContext throws IllegalStateException once the fragment is detached. Catching it
        // silently drops the toast.
        try {
            Toast.makeText(requireContext(),
                requireContext().resources.getString(R.string.perm_denied),Toast.LENGTH_SHORT).show()
        } catch (e: IllegalStateException) {}
    }

    /**
     * AlertDialog to display info message to user about required permissions.
     * Either dismiss it or request permission again.
     */
    private fun permissionsAlertDialog(permissions: Array<String>, requestCode: Int): AlertDialog {
        // The positive button only dismisses the dialog, and the negative ("yes") button asks for
        // permission again. The labels are swapped on purpose to match that behaviour.
        return AlertDialog.Builder(requireContext())
            .setTitle(requireContext().getString(R.string.file_upload))
            .setMessage(requireContext().resources.getString(R.string.perm_required))
            .setPositiveButton(getString(R.string.dismiss_msg)) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.yes_msg)) { dialog, _ ->
                dialog.dismiss()
                requestPermissions(permissions, requestCode)
            }
            .setCancelable(true)
            .create()
    }

    private fun pickFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            val mimeTypes = arrayOf("image/*", "application/pdf")
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        }
        // If no app can handle the intent, the click does nothing.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(intent, START_ACTIVITY_REQUEST_CODE_PICK_FILE)
        }
    }

    /**
     * Copies the chosen content into app-private external storage so the caller gets a real file
     * path. The name is based on a timestamp, for example temp1700000000000.pdf. If the storage
     * directory or the MIME extension is unknown, the string "null" ends up in the path. Returns
     * null if the copy fails.
     */
    private fun openStreamAndCopyContent(uri: Uri) : String? {
        return try {
            val millis = System.currentTimeMillis()
            val dest = File(
                "${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath}${File.separator}temp$millis.${
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(requireContext().contentResolver.getType(uri))
                }"
            )
            // If openInputStream returns null, no file is written, but the path is still returned.
            requireContext().contentResolver.openInputStream(uri)?.use { copyInputStreamToFile(dest, it) }
            dest.path
        } catch (e: IOException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
    }

    private fun dumpImageMetaData(uri: Uri) : String? {
        try {
            // Reads DISPLAY_NAME from the first row only. Returns null when there is no row or the
            // query fails.
            val cursor: Cursor = requireContext().contentResolver.query(uri, null ,null,null,null,null) ?: return null
            cursor.use { c ->
                if (c.moveToFirst()) {
                    return c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        } catch (e: IllegalStateException) {}
        return null
    }

    @Throws(IOException::class)
    private fun copyInputStreamToFile(file: File, inputStream: InputStream) {
        // `use` closes only the output stream here; the caller closes the input stream.
        FileOutputStream(file).use { outputStream -> inputStream.copyTo(outputStream) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == START_ACTIVITY_REQUEST_CODE_PICK_FILE && resultCode == Activity.RESULT_OK) {
            // A result with no data URI produces no callback.
            data?.data?.also {
                val fileUrl = openStreamAndCopyContent(it)
                val fileName = dumpImageMetaData(it)
                getFilePickerInterface().onFilePicked(fileUrl,fileName)
            }
        }
        if (requestCode == START_ACTIVITY_REQUEST_CODE_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // photoPath holds the absolute path set in createImageFile, not the content URI given
            // to the camera; it survives recreation through the saved state.
            val fileName = Uri.parse(photoPath).lastPathSegment
            getFilePickerInterface().onFilePicked(photoPath,fileName)
        }
    }

    private fun capturePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // Returns silently if there is no camera app or the fragment is detached.
            if (intent.resolveActivity(requireContext().packageManager) == null) return
        } catch (e: IllegalStateException) {return}

        try {
            val photoFile: File? = createImageFile()
            photoFile?.also {
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.prisario.santasa.provider",
                    it
                )
                // The camera writes the full-size image to this URI. Because of that, the result
                // intent carries no data and the stored path is used instead.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI)
                startActivityForResult(intent, START_ACTIVITY_REQUEST_CODE_TAKE_PHOTO)
            }
        } catch (e: IllegalStateException) {}
    }


    private fun createImageFile(): File? {
        try {
            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val storageDir: File =
                requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
            return File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            ).apply {
                // Keep the file path for the result callback
                Timber.e("$timeStamp ${storageDir.path} $path")
                // The path is kept here because the camera result does not return it.
                photoPath = absolutePath
            }
        } catch (e: IOException) { return null}
        catch (e: IllegalStateException) {return null}
    }
}
