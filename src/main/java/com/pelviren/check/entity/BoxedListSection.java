/*
 * A list row that is either a header with a title or an item wrapping one box detail, plus the
 * caller-set values boxId and packageCount.
 */
package com.pelviren.check.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BoxedListSection extends SectionEntity<BoxedListResult.BoxItem.BoxDetailItem> {

    public int boxId;
    public int packageCount;

    public BoxedListSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BoxedListSection(BoxedListResult.BoxItem.BoxDetailItem boxDetailItem) {
        super(boxDetailItem);
    }
}
