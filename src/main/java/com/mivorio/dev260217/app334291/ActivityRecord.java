package com.mivorio.dev260217.app334291;

import android.content.pm.ResolveInfo;

/**
 * A resolved activity and the weight the sort strategy gave it. The highest weight sorts first.
 */
final class ActivityRecord implements Comparable<ActivityRecord> {
   final ResolveInfo resolveInfo;
   float weight;

   ActivityRecord(ActivityHistoryModel model, ResolveInfo resolveInfo) {
      this.resolveInfo = resolveInfo;
   }

   @Override
   public final int compareTo(ActivityRecord other) {
      return Float.compare(other.weight, this.weight);
   }
}
