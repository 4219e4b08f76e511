/*
 * Holds the app's custom permission name as a string constant.
 */
package com.obmemex.finance;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.obmemex.finance.permission.C2D_MESSAGE";
	}
}
