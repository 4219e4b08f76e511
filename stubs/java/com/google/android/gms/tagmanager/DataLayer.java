/*
 * Stand-in for Tag Manager's data layer (see analytics/GoogleAnalytics): the app only holds a
 * reference of this type.
 */
package com.google.android.gms.tagmanager;

public class DataLayer {
}
