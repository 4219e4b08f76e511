package com.zalvera;

/**
 * Enumerate for gender types.
 *
 */
public enum MemberGender {
	/**
	 * Default value if none. Male might not be unknown,
	 * and cannot presume empty value as 0.
	 */
	GenderUnknown,
	/**
	 * Declaration order fixes ordinal(); keep GenderUnknown first as the default.
	 */
	GenderMale,
	GenderFemale
}
