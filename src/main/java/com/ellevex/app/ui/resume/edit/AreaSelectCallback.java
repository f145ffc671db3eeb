/*
 * Gives ResumeEditDelegate an address-selector object over AreaData at all four levels; it adds no
 * methods of its own.
 */
package com.ellevex.app.ui.resume.edit;

import com.ellevex.app.widget.address.AddressSelector;
import com.ellevex.data.entity.AreaData;

class AreaSelectCallback implements AddressSelector<AreaData, AreaData, AreaData, AreaData> {

    final ResumeEditDelegate owner;

    AreaSelectCallback(ResumeEditDelegate resumeEditDelegate) {
        this.owner = resumeEditDelegate;

    }
}
