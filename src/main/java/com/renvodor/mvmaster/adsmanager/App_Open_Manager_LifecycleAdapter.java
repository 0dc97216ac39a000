/*
 * Lifecycle adapter that forwards ON_START events to App_Open_Manager.onStart and ignores every
 * other event.
 */
package com.renvodor.mvmaster.adsmanager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_Open_Manager_LifecycleAdapter implements GeneratedAdapter {

  public final App_Open_Manager mReceiver;

  public App_Open_Manager_LifecycleAdapter(App_Open_Manager mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onlyIfNotCalled, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged as only-if-not-called are skipped entirely; the logger's approveCall with mask
    // 1 keeps onStart from running twice in one dispatch.
    if (onlyIfNotCalled) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
  }
}
