package com.prisario.santasa.profile.tab.emr.model;

import com.google.gson.annotations.SerializedName;

/**
 * A medical record file; ext is "pdf", "image" or another kind.
 */
public class EmrFile {

    @SerializedName("title")
    private String title;

    @SerializedName("create_at")
    private String createAt;

    /**
     * Compared as text; values other than "pdf" and "image" count as another kind.
     */
    @SerializedName("ext")
    private String ext;

    @SerializedName("file_url")
    private String fileUrl;

    public String getTitle() {
        return title;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getExt() {
        return ext;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
