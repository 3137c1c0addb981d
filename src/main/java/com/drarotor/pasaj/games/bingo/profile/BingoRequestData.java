/*
 * Holds one int request value for the whole process, reached through the INSTANCE singleton.
 */
package com.drarotor.pasaj.games.bingo.profile;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class BingoRequestData {
   @NotNull
   public static final BingoRequestData INSTANCE = new BingoRequestData();

   /**
    * Static, so every caller shares one value. It reads 0 until setRequest runs.
    */
   private static int request;

   private BingoRequestData() {
   }

   public final int getRequest() {
      return request;
   }

   public final void setRequest(int request) {
      BingoRequestData.request = request;
   }
}
