/*
 * Holds the castle's available soldier count in one static int, shared by every caller through
 * INSTANCE.
 */
package com.drarotor.pasaj.games.castle;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class CastleData {
   @NotNull
   public static final CastleData INSTANCE = new CastleData();

   /**
    * It reads 0 until setAvailableSoldiers runs. The setter stores any int as given, negatives
    * included.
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
