/*
 * Adapts the unboxed data to SectionEntity so a sectioned list can mix header entries with
 * UnBoxedItemDetail rows.
 */
package com.pelviren.check.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class UnBoxedListSection extends SectionEntity<UnBoxedListResult.UnBoxedItem.UnBoxedItemDetail> {

    /**
     * Public and never set by either constructor, so it stays 0 unless a caller assigns it.
     */
    public int remaining_unboxed;

    public UnBoxedListSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public UnBoxedListSection(UnBoxedListResult.UnBoxedItem.UnBoxedItemDetail unBoxedItemDetail) {
        super(unBoxedItemDetail);
    }
}
