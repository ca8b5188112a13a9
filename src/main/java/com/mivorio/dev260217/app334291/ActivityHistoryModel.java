/*
 * Keeps a ranked list of the activities that can handle one intent, together with a capped history
 * of past choices, and notifies registered observers whenever that ranking changes. getInstance
 * hands out one shared model per history file name and queues a background read of that file when
 * the model is first created. setIntent asks the PackageManager which activities match and
 * rebuilds the list. chooseActivity and recordSelection each add a timed, weighted record through
 * addHistoryRecord, which trims the history, queues a write and re-sorts. The per-model lock
 * guards the lists and flags, while the static lock guards the shared map.
 */
package com.mivorio.dev260217.app334291;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ActivityHistoryModel extends DataSetObservable {
   static final String TAG = ActivityHistoryModel.class
         .getSimpleName();
   /**
    * Guards sModels, so two concurrent getInstance calls for the same name cannot both create a
    * model.
    */
   private static final Object sLock = new Object();
   /**
    * Keyed by the name exactly as passed to getInstance, before ".xml" is appended.
    */
   private static final Map<String, ActivityHistoryModel> sModels = new HashMap<String, ActivityHistoryModel>();
   /**
    * A single worker thread runs the read and persist tasks one at a time in the order they were
    * queued, so a write queued after a read runs after it.
    */
   private static final Executor sExecutor = Executors.newSingleThreadExecutor();

   /**
    * Per-model lock for the activity list, the history and the read and dirty flags.
    */
   final Object lock = new Object();

   final Context appContext;
   final String fileName;
   private final List<ActivityRecord> activities = new ArrayList<ActivityRecord>();
   final List<HistoricalRecord> historicalRecords = new ArrayList<HistoricalRecord>();
   private Intent historyIntent;
   private SortStrategy sorter = new DefaultSortStrategy(this);
   /**
    * Maximum number of historical records kept; trimHistory drops the oldest ones beyond this.
    */
   private int historySize = 50;
   private VisibilityPolicy policy;
   /**
    * pendingRead and dirty both start true, so the first getInstance for a name queues a read;
    * historyRead records that this happened.
    */
   private boolean pendingRead = true;
   private boolean historyRead = false;
   boolean dirty = true;
   /**
    * The no-argument Handler binds to the Looper of the thread that constructs the model, which is
    * the thread making the first getInstance call for this name.
    */
   final Handler handler = new Handler();

   private ActivityHistoryModel(Context context, String historyFileName) {
      this.appContext = context.getApplicationContext();
      // For example, "history" becomes "history.xml" and "history.xml" stays as it is; an empty or
      // null name is kept, and no read or persist task is ever queued for it.
      if(!TextUtils.isEmpty(historyFileName) && !historyFileName.endsWith(".xml")) {
         this.fileName = historyFileName + ".xml";
      } else {
         this.fileName = historyFileName;
      }
   }

   public static ActivityHistoryModel getInstance(Context context, String historyFileName) {
      synchronized(sLock) {
         ActivityHistoryModel model = sModels.get(historyFileName);
         if(model == null) {
            model = new ActivityHistoryModel(context, historyFileName);
            sModels.put(historyFileName, model);
         }

         synchronized(model.lock) {
            // A read is queued only when both flags are set; historyRead is marked true even when
            // the empty-name check below skips the task.
            if(model.pendingRead && model.dirty) {
               model.pendingRead = false;
               model.historyRead = true;
               if(!TextUtils.isEmpty(model.fileName)) {
                  sExecutor.execute(new ReadHistoryTask(model));
               }
            }
         }

         return model;
      }
   }

   private boolean addHistoryRecord(HistoricalRecord record) {
      synchronized(this.lock) {
         boolean added = this.historicalRecords.add(record);
         if(added) {
            this.dirty = true;
            // Trimming before the write is queued keeps the history at no more than historySize
            // records.
            this.trimHistory();

            synchronized(this.lock) {
               if(!this.historyRead) {
                  // Every model comes from getInstance, whose first call for a name sets
                  // historyRead, so this only fires for a model that skipped that step.
                  throw new IllegalStateException("No preceding call to #readHistoricalData");
               }

               // Clearing dirty and raising pendingRead means a later getInstance queues a fresh
               // read only after something sets dirty again.
               if(this.dirty) {
                  this.dirty = false;
                  this.pendingRead = true;
                  if(!TextUtils.isEmpty(this.fileName)) {
                     sExecutor.execute(new PersistHistoryTask(this));
                  }
               }
            }

            this.sortAndNotify();
            return true;
         }
      }

      return false;
   }

   final void sortAndNotify() {
      synchronized(this.lock) {
         if(this.sorter != null && !this.activities.isEmpty()) {
            // The sorter reorders activities in place and receives a read-only view of the
            // history.
            this.sorter.sort(this.activities, Collections.unmodifiableList(this.historicalRecords));
            this.notifyChanged();
         }

      }
   }

   final void trimHistory() {
      List<HistoricalRecord> records = this.historicalRecords;
      // For example, 53 records with a cap of 50 gives an excess of 3, so the first three entries
      // are removed; these are the oldest, because add appends at the end.
      int excess = records.size() - this.historySize;
      if(excess > 0) {
         this.dirty = true;

         for(int index = 0; index < excess; ++index) {
            records.remove(0);
         }
      }

   }

   public final int getActivityCount() {
      synchronized(this.lock) {
         return this.activities.size();
      }
   }

   /**
    * Matches by reference rather than equals and returns -1 when the object is not in the list.
    */
   public final int getActivityIndex(ResolveInfo info) {
      List<ActivityRecord> records = this.activities;
      int size = records.size();

      for(int index = 0; index < size; ++index) {
         ActivityRecord record = records.get(index);
         if(record.resolveInfo == info) {
            return index;
         }
      }

      return -1;
   }

   public final ResolveInfo getActivity(int index) {
      synchronized(this.lock) {
         ActivityRecord record = this.activities.get(index);
         return record.resolveInfo;
      }
   }

   public final void setIntent(Intent intent) {
      synchronized(this.lock) {
         // The check is by identity, so passing the same Intent object again neither re-queries
         // nor notifies.
         if(this.historyIntent != intent) {
            this.historyIntent = intent;
            this.activities.clear();
            if(this.historyIntent != null) {
               PackageManager packageManager = this.appContext.getPackageManager();
               List<ResolveInfo> infos = packageManager.queryIntentActivities(this.historyIntent, 0);
               int size = infos.size();

               for(int index = 0; index < size; ++index) {
                  ResolveInfo info = infos.get(index);
                  ActivityRecord record = new ActivityRecord(this, info);
                  this.activities.add(record);
               }

               this.sortAndNotify();
            } else {
               // A null intent leaves the list empty and still tells observers, with no sort.
               this.notifyChanged();
            }
         }

      }
   }

   public final void setPolicy(VisibilityPolicy policy) {
      this.policy = policy;
   }

   public final Intent chooseActivity(int index) {
      ActivityRecord record = this.activities.get(index);
      ComponentName component = new ComponentName(record.resolveInfo.activityInfo.packageName, record.resolveInfo.activityInfo.name);
      // The copy constructor leaves historyIntent unchanged while the copy is pointed at the
      // chosen component.
      Intent intent = new Intent(this.historyIntent);
      intent.setComponent(component);
      if(this.policy != null) {
         // The policy may take over the choice, in which case no intent is returned
         if(this.policy.interceptChoice()) {
            return null;
         }
      }

      // A plain choice counts with weight 1.0 at the current time.
      this.addHistoryRecord(new HistoricalRecord(component, System.currentTimeMillis(), 1.0F));
      return intent;
   }

   public final ResolveInfo getDefaultActivity() {
      synchronized(this.lock) {
         if(!this.activities.isEmpty()) {
            ActivityRecord record = this.activities.get(0);
            return record.resolveInfo;
         } else {
            return null;
         }
      }
   }

   public final void recordSelection(int index) {
      ActivityRecord record = this.activities.get(index);
      ActivityRecord first = this.activities.get(0);
      // The boost lifts the chosen entry above the current first one: with a first weight of 3 and
      // a chosen weight of 1 the record gets 3 − 1 + 5 = 7, and choosing index 0 itself gives 5.
      float weight = first != null?first.weight - record.weight + 5.0F:1.0F;
      ComponentName component = new ComponentName(record.resolveInfo.activityInfo.packageName, record.resolveInfo.activityInfo.name);
      this.addHistoryRecord(new HistoricalRecord(component, System.currentTimeMillis(), weight));
   }
}
