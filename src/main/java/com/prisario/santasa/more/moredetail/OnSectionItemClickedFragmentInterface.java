/*
 * Asks the host activity to open a section item's detail screen, passing the section string along.
 */
package com.prisario.santasa.more.moredetail;

import com.prisario.santasa.more.model.SectionDataItem;

public interface OnSectionItemClickedFragmentInterface {
    void onSectionItemClickedFragment(SectionDataItem sectionDataItem, String section);
}
