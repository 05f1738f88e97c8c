/*
 * Shows a screen that lists every entry held by the singleton FirebaseRemoteConfigManager, along
 * with whether a config has been received and when. onCreate loads a snapshot of the manager's
 * config map into the adapter. It then reads the receive timestamp, where 0 means none received,
 * and formats it. Each touch is reported to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.FirebaseAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public final class FirebaseVerificationActivity extends BaseActivity {
   /**
    * All four fields are assigned in onCreate.
    */
   public RecyclerView rvList;
   public FirebaseAdapter firebaseAdapter;
   public AppCompatTextView tvReceived;
   public AppCompatTextView tvReceivedTime;

   public FirebaseVerificationActivity() {
      super();
   }

   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_firebase_verification);
      View view = this.findViewById(R.id.rv_firebase_list);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.rv_firebase_list)");
      this.rvList = (RecyclerView)view;
      this.firebaseAdapter = new FirebaseAdapter(this);
      FirebaseAdapter adapter = this.firebaseAdapter;

      RecyclerView recyclerView = this.rvList;
      if (recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rvList");
         throw null;
      }

      recyclerView.setAdapter(adapter);
      recyclerView = this.rvList;
      if (recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rvList");
         throw null;
      }

      // A grid with one span and vertical orientation (1) lays rows out as a single-column list.
      LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
      layoutManager.setOrientation(1);
      recyclerView.setLayoutManager(layoutManager);
      adapter = this.firebaseAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAdapter");
         throw null;
      }

      // The same singleton instance supplies both the config map here and the receive time below.
      FirebaseRemoteConfigManager.Companion companion = FirebaseRemoteConfigManager.Companion;
      HashMap configMap = companion.getInstance(this).configMap;
      Intrinsics.checkNotNullParameter(configMap, "map");
      // Clears and refills the adapter's own map and key list, so rows show the config as it was
      // when onCreate ran, not later changes.
      adapter.entries.clear();
      adapter.entries.putAll(configMap);
      adapter.keyList.clear();
      // Keys come from a HashMap, whose iteration order is unspecified, so row order is not
      // sorted.
      adapter.keyList.addAll(CollectionsKt.toList(configMap.keySet()));
      RecyclerView.Adapter listAdapter = this.firebaseAdapter;
      if (listAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAdapter");
         throw null;
      }

      listAdapter.notifyDataSetChanged();
      view = this.findViewById(R.id.tv_received_value);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_received_value)");
      this.tvReceived = (AppCompatTextView)view;
      view = this.findViewById(R.id.tv_received_time_value);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_received_time_value)");
      this.tvReceivedTime = (AppCompatTextView)view;
      // A value of 0 counts as "not received".
      long receivedTime = FirebaseRemoteConfigManager.Companion.getInstance(this).receivedTime;
      // For example, a receivedTime of 0 shows "false", and the time field then shows the epoch
      // start formatted in the device's time zone.
      boolean received = receivedTime != 0L;
      TextView textView = this.tvReceived;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvReceived");
         throw null;
      }

      String receivedText = String.valueOf(received);
      textView.setText(receivedText);
      textView = this.tvReceivedTime;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvReceivedTime");
         throw null;
      }

      // The pattern gives a 24-hour local time with seconds.
      CharSequence receivedTimeText = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(receivedTime));
      textView.setText(receivedTimeText);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev){DetectTouchUtils.activityOnTouch("bolts", ev);
return super.dispatchTouchEvent(ev);}
}
