/*
 * A list row that is either a header with a title or an item wrapping one packed detail, plus the
 * caller-set values packageId, count and unPackedCount.
 */
package com.pelviren.check.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PackedListSection extends SectionEntity<PackedListResult.PackedItem.PackedDetailItem> {

    public int packageId;
    public int count;
    public int unPackedCount;

    public PackedListSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PackedListSection(PackedListResult.PackedItem.PackedDetailItem packedDetailItem) {
        super(packedDetailItem);
    }
}
