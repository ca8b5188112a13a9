/*
 * Loads the history file into the model. It opens the model's file and pulls the historical-record
 * elements under a historical-records root into a list. It then swaps that list into the model's
 * records under the lock and posts a trim and sort to the model's handler. Parsing runs on
 * whatever thread runs the task; the trim and sort run on the handler's thread, holding the same
 * lock.
 */
package com.mivorio.dev260217.app334291;

import android.content.ComponentName;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the model's history file on the model's executor, then trims and sorts on its handler.
 */
final class ReadHistoryTask implements Runnable {
   final ActivityHistoryModel model;

   ReadHistoryTask(ActivityHistoryModel model) {
      this.model = model;
   }

   @Override
   public final void run() {
      FileInputStream in;
      try {
         in = this.model.appContext.openFileInput(this.model.fileName);
      } catch (FileNotFoundException e) {
         // Nothing has been saved yet.
         return;
      }

      // On a parse error the records read before it are kept.
      List<HistoricalRecord> records = new ArrayList<HistoricalRecord>();
      try {
         XmlPullParser parser = Xml.newPullParser();
         parser.setInput(in, "UTF-8");
         int type = XmlPullParser.START_DOCUMENT;
         // Skips the prolog and anything else before the first start tag. On an empty document the
         // loop stops at END_DOCUMENT, getName returns null, and the root check below fails.
         while(type != XmlPullParser.END_DOCUMENT && type != XmlPullParser.START_TAG) {
            type = parser.next();
         }

         if(!"historical-records".equals(parser.getName())) {
            throw new XmlPullParserException("Share records file does not start with historical-records tag.");
         }

         while(true) {
            type = parser.next();
            if(type == XmlPullParser.END_DOCUMENT) {
               break;
            }

            // End tags and the text between records are passed over; only start tags are checked.
            if(type != XmlPullParser.START_TAG) {
               continue;
            }

            if(!"historical-record".equals(parser.getName())) {
               throw new XmlPullParserException("Share records file not well-formed.");
            }

            ComponentName activity = ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity"));
            // A time of "1500" gives 1500L. A non-numeric time or weight throws
            // NumberFormatException, which ends the read with the records added so far.
            long time = Long.parseLong(parser.getAttributeValue(null, "time"));
            float weight = Float.parseFloat(parser.getAttributeValue(null, "weight"));
            records.add(new HistoricalRecord(activity, time, weight));
         }
      } catch (XmlPullParserException e) {
         Log.e(ActivityHistoryModel.TAG, "Error reading historical record file: " + this.model.fileName, e);
      } catch (NumberFormatException e) {
         Log.e(ActivityHistoryModel.TAG, "Error reading historical record file: " + this.model.fileName, e);
      } catch (IOException e) {
         Log.e(ActivityHistoryModel.TAG, "Error reading historical record file: " + this.model.fileName, e);
      } finally {
         try {
            in.close();
         } catch (IOException e) {
         }
      }

      // The records are replaced rather than merged. When the file is missing, the method has
      // already returned above and the model's records stay as they were.
      synchronized(this.model.lock) {
         this.model.historicalRecords.clear();
         this.model.historicalRecords.addAll(records);
      }

      this.model.handler.post(new Runnable() {
         @Override
         public void run() {
            synchronized(ReadHistoryTask.this.model.lock) {
               ReadHistoryTask.this.model.trimHistory();
               ReadHistoryTask.this.model.sortAndNotify();
            }
         }
      });
   }
}
