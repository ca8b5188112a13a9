package com.mivorio.dev260217.app334291;

import android.content.ComponentName;

/**
 * One past choice: the activity, when it was chosen (milliseconds) and its weight.
 */
final class HistoricalRecord {
   final ComponentName activity;
   final long time;
   final float weight;

   HistoricalRecord(ComponentName activity, long time, float weight) {
      this.activity = activity;
      this.time = time;
      this.weight = weight;
   }
}
