package com.mivorio.dev260217.app334291;

import java.util.List;

/**
 * Orders the activities in place, using the history records (oldest first).
 */
interface SortStrategy {
   void sort(List<ActivityRecord> activities, List<HistoricalRecord> historicalRecords);
}
