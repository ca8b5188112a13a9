package com.mivorio.dev260217.app334291;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weighs each activity by its history records, newer records counting more.
 */
final class DefaultSortStrategy implements SortStrategy {
   /**
    * Each record one step older counts this much less than the one after it.
    */
   private static final float WEIGHT_DECAY = 0.95F;

   final ActivityHistoryModel model;

   DefaultSortStrategy(ActivityHistoryModel model) {
      this.model = model;
   }

   @Override
   public final void sort(List<ActivityRecord> activities, List<HistoricalRecord> historicalRecords) {
      Map<ComponentName, ActivityRecord> byComponent = new HashMap<ComponentName, ActivityRecord>();
      int activityCount = activities.size();

      for(int index = 0; index < activityCount; ++index) {
         ActivityRecord record = activities.get(index);
         record.weight = 0.0F;
         ActivityInfo info = record.resolveInfo.activityInfo;
         byComponent.put(new ComponentName(info.packageName, info.name), record);
      }

      // The list is oldest first, so the walk starts at its end.
      float factor = 1.0F;

      for(int index = historicalRecords.size() - 1; index >= 0; --index) {
         HistoricalRecord historicalRecord = historicalRecords.get(index);
         ActivityRecord record = byComponent.get(historicalRecord.activity);
         if(record != null) {
            record.weight += historicalRecord.weight * factor;
         }

         factor *= WEIGHT_DECAY;
      }

      Collections.sort(activities);
   }
}
