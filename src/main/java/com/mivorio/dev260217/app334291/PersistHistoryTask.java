/*
 * Writes the model's history records to its private file as XML. A copy of the list is taken under
 * the model's lock, then a historical-records root is written with one historical-record element
 * per record. Each element carries activity, time and weight attributes, the form ReadHistoryTask
 * parses back.
 */
package com.mivorio.dev260217.app334291;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a snapshot of the model's history to its file on the model's executor.
 */
final class PersistHistoryTask implements Runnable {
   final ActivityHistoryModel model;

   PersistHistoryTask(ActivityHistoryModel model) {
      this.model = model;
   }

   @Override
   public final void run() {
      List<HistoricalRecord> records;
      synchronized(this.model.lock) {
         // The copy is taken under the lock, and the lock is released before any file I/O starts.
         records = new ArrayList<HistoricalRecord>(this.model.historicalRecords);
      }

      FileOutputStream out;
      try {
         // MODE_PRIVATE truncates any earlier file rather than appending, so each run rewrites the
         // whole list.
         out = this.model.appContext.openFileOutput(this.model.fileName, Context.MODE_PRIVATE);
      } catch (FileNotFoundException e) {
         Log.e(ActivityHistoryModel.TAG, "Error writing historical record file: " + this.model.fileName, e);
         return;
      }

      XmlSerializer serializer = Xml.newSerializer();
      // If writing fails midway, the file is left partly written. ReadHistoryTask then keeps the
      // records it parsed before the error.
      try {
         serializer.setOutput(out, "UTF-8");
         serializer.startDocument("UTF-8", true);
         serializer.startTag(null, "historical-records");
         int size = records.size();

         for(int index = 0; index < size; ++index) {
            HistoricalRecord record = records.get(index);
            serializer.startTag(null, "historical-record");
            serializer.attribute(null, "activity", record.activity.flattenToString());
            serializer.attribute(null, "time", String.valueOf(record.time));
            serializer.attribute(null, "weight", String.valueOf(record.weight));
            serializer.endTag(null, "historical-record");
         }

         serializer.endTag(null, "historical-records");
         serializer.endDocument();
      } catch (IOException e) {
         Log.e(ActivityHistoryModel.TAG, "Error writing historical record file: " + this.model.fileName, e);
      } finally {
         try {
            // The stream is closed in finally so it is released on both the success and the error
            // path. A failing close is ignored.
            out.close();
         } catch (IOException e) {
         }
      }
   }
}
