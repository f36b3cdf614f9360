// Stand-in for the Places SDK type filter.
package com.google.android.libraries.places.api.model;

public enum TypeFilter { ADDRESS }
