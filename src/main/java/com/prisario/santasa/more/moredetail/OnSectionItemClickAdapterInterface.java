/*
 * Callbacks for a tapped section item, which carries its section string, and for a tapped download
 * URL.
 */
package com.prisario.santasa.more.moredetail;

import com.prisario.santasa.more.model.SectionDataItem;

public interface OnSectionItemClickAdapterInterface {
    void onSectionItemClickedAdapter(SectionDataItem sectionDataItem, String section);

    void onDownloadItemClicked(String url);
}
