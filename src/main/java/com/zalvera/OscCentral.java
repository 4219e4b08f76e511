/*
 * Declares an empty class with no members.
 */
package com.zalvera;

public class OscCentral {
}
