package com.drarotor.pasaj.games.castle;

import annotations.NotNull;

import metadata.CreatorAnnotation;

/**
 * Process-wide holder for the soldier count; the static field is shared by every user of INSTANCE.
 */
@CreatorAnnotation
public final class CastleData {
   @NotNull
   public static final CastleData INSTANCE = new CastleData();

   /**
    * Zero until set; the setter accepts any int, including negative values.
    */
   private static int availableSoldiers;

   private CastleData() {
   }

   public final int getAvailableSoldiers() {
      return availableSoldiers;
   }

   public final void setAvailableSoldiers(int availableSoldiers) {
      CastleData.availableSoldiers = availableSoldiers;
   }
}
