/*
 * Maps layout resource ids to this module's internal layout constants; only one layout is
 * registered.
 */
package com.drateza.coreui;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LOYALTYITEMCAROUSELNEWOFFER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Filled once at class load, linking the carousel offer layout to constant 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drateza.coreui.R.layout.loyalty_item_carousel_new_offer, LAYOUT_LOYALTYITEMCAROUSELNEWOFFER);
  }
}
