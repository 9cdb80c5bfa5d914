/*
 * register builds a filter for package additions and removals and attaches a new receiver to the
 * given context. Each matching broadcast then reaches onReceive, which sends one event.
 */
package com.quavevex.stepgold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import sdk.stats.event.EventTracker;

/**
 * Reports each app installed or removed on the device to analytics, with its package name.
 */
public class PackageManagerReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        context.registerReceiver(new PackageManagerReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than added counts as removed; the filter lets only those two through.
        String event = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? "package_added" : "package_removed";
        // The scheme-specific part of the package: URI is the bare package name.
        EventTracker.onEvent(event, intent.getData().getSchemeSpecificPart());
    }
}
